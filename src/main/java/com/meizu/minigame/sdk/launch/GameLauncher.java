/*
 * Assigns mini-games to a pool of three launcher slots, using a JSON record of slot id, last-use
 * time and package read from shortcut preferences. selectGame reads the record and picks either
 * the slot the package already holds, a new slot while fewer than three exist, or the oldest slot.
 * It then puts the updated record into the launch intent under GAME_CONFIG and does not save it.
 * selectId makes the same choice but writes the record back to preferences. getPackageName maps a
 * slot id back to its package, prepareGameProcess kills the process running a slot, and launchGame
 * builds and sends the launch intent.
 */
package com.meizu.minigame.sdk.launch;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meizu.minigame.sdk.o.f.SharedPrefsStore;
import com.meizu.minigame.sdk.o.f.ShortcutPrefs;
import com.meizu.minigame.sdk.statistics2.SourceInfo;
import com.meizu.minigame.sdk.utils.IntentUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GameLauncher {
  private static final String TAG = "GameLauncher";
  public static final String GAME_CONFIG = "GAME_LAUNCHER_CONFIG";
  /**
   * New slot ids are the list size at the moment they are added, so ids stay within 0..2.
   */
  private static final int LAUNCHER_SIZE = 3;
  private static final String[] GAME_DEEP_LINK_PREFIXES = {
          "uphap://upgame/"
  };

  /**
   * Returns null when no record is stored or when no entry has this slot id.
   */
  public static String getPackageName(Context context, int id) {
    String liteGameLauncherConfig = ((SharedPrefsStore) ShortcutPrefs.getStore()).getLauncherConfig(context);
    if (TextUtils.isEmpty(liteGameLauncherConfig)) {
      return null;
    }
    LaunchConfig config = JSON.parseObject(liteGameLauncherConfig, LaunchConfig.class);
    if (config != null && config.config != null) {
      for (LaunchBean bean : config.config) {
        if (bean.id == id) {
          return bean.pkg;
        }
      }
    }
    return null;
  }


  /**
   * source must not be null, because its JSON form is read without a check.
   */
  public static void launchGame(Context context,String app, SourceInfo source,String url,int version){
    Intent intent = new Intent(IntentUtils.getGameLaunchAction(context));
    intent.putExtra("EXTRA_APP",app);
    intent.putExtra("EXTRA_SOURCE", source.toJson().toString());
    intent.putExtra("EXTRA_URL",url);
    intent.putExtra("EXTRA_VERSION",version);
    LauncherManager.launch(context,intent);
  }

  /**
   * Kills every running process whose name ends in ":GameActivity" plus this slot id, so that
   * slot's game starts in a fresh process.
   */
  public static void prepareGameProcess(Context context,int launcherId){
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
    if(procs != null){
      for(ActivityManager.RunningAppProcessInfo proc : procs){
        // Matches the process name ending in ":GameActivity" plus the slot id, e.g. "<pkg>:GameActivity2".
        if(proc.processName.endsWith(":GameActivity" + launcherId)){
          android.os.Process.killProcess(proc.pid);
        }
      }
    }
  }

  /**
   * isAlive is true only when the package already held a slot in the stored record. Example: with
   * stored slots [0:a, 1:b], a request for c adds slot 2 and returns isAlive false. A null context
   * or empty pkg returns slot 0 and leaves the intent untouched.
   */
  public static LauncherInfo selectGame(Context context, String pkg, Intent intent){
    if (context == null || TextUtils.isEmpty(pkg)) return new LauncherInfo(0, pkg, false, System.currentTimeMillis());
    String liteGameLauncherConfig = ((SharedPrefsStore) ShortcutPrefs.getStore()).getLauncherConfig(context);
    boolean alive = false;
    LaunchBean bean = null;
    if (TextUtils.isEmpty(liteGameLauncherConfig)) {
      LaunchConfig config = new LaunchConfig();
      List<LaunchBean> list = new ArrayList<>();
      list.add(new LaunchBean(0, System.currentTimeMillis(), pkg));
      config.config = list;
      liteGameLauncherConfig = JSON.toJSONString(config);
      intent.putExtra(GAME_CONFIG, liteGameLauncherConfig);
      return new LauncherInfo(0, pkg, false, System.currentTimeMillis());
    } else {
      LaunchConfig config = JSON.parseObject(liteGameLauncherConfig, LaunchConfig.class);
      // A non-empty record is expected to parse with a non-null list, because it is iterated
      // without a check.
      for (LaunchBean p : config.config) {
        if (pkg.equals(p.pkg)) {
          alive = true;
          bean = p;
          break;
        }
      }
      if (bean == null) {
        // With only slots 0 and 1 in the list, a new entry gets id 2 and is added before its time
        // and package are filled in below.
        if (config.config.size() < LAUNCHER_SIZE) {
          int size = config.config.size();
          bean = new LaunchBean();
          bean.id = size;
          config.config.add(bean);
        }
        if (bean == null) {
          // sort by time, most recent first
          Collections.sort(config.config, new Comparator<LaunchBean>() {
            @Override
            public int compare(LaunchBean o1, LaunchBean o2) {
              long result = o1.time - o2.time;
              if (result > 0) {
                return -1;
              } else if (result == 0) {
                return 0;
              } else {
                return 1;
              }
            }
          });

          // reuse the slot of the least recently used game
          bean = config.config.get(LAUNCHER_SIZE - 1);
        }
      }
      // Refreshing the time makes this slot rank newest the next time slots are sorted, which
      // keeps it from being the next one reused.
      bean.time = System.currentTimeMillis();
      bean.pkg = pkg;
      liteGameLauncherConfig = JSON.toJSONString(config);
      // The chosen record travels only in the intent extra, and the stored preference is not
      // changed by this method.
      intent.putExtra(GAME_CONFIG, liteGameLauncherConfig);
      return new LauncherInfo(bean.id, pkg, alive, System.currentTimeMillis());
    }
  }


  /**
   * Makes the same slot choice as selectGame, but saves the updated record to preferences and
   * returns only the slot id.
   */
  private static int selectId(Context context, String pkg) {
    if (context == null || TextUtils.isEmpty(pkg)) return 0;
  	String liteGameLauncherConfig = ((SharedPrefsStore) ShortcutPrefs.getStore()).getLauncherConfig(context);
    if (TextUtils.isEmpty(liteGameLauncherConfig)) {
      LaunchConfig config = new LaunchConfig();
      List<LaunchBean> list = new ArrayList<>();
      list.add(new LaunchBean(0, System.currentTimeMillis(), pkg));
      config.config = list;
      ((SharedPrefsStore) ShortcutPrefs.getStore()).setLauncherConfig(context, JSON.toJSONString(config));
      return 0;
    } else {
      LaunchConfig config = JSON.parseObject(liteGameLauncherConfig, LaunchConfig.class);
      LaunchBean bean = null;
      for (LaunchBean p : config.config) {
        if (pkg.equals(p.pkg)) {
          bean = p;
          break;
        }
      }
      if (bean == null) {
        if (config.config.size() < LAUNCHER_SIZE) {
          int size = config.config.size();
          bean = new LaunchBean();
          bean.id = size;
          config.config.add(bean);
        }
        if (bean == null) {
          // sort by time, most recent first
          Collections.sort(config.config, new Comparator<LaunchBean>() {
            @Override
            public int compare(LaunchBean o1, LaunchBean o2) {
              long result = o1.time - o2.time;
              if (result > 0) {
                return -1;
              } else if (result == 0) {
                return 0;
              } else {
                return 1;
              }
            }
          });

          // reuse the slot of the least recently used game
          bean = config.config.get(LAUNCHER_SIZE - 1);
        }
      }
      bean.time = System.currentTimeMillis();
      bean.pkg = pkg;
      ((SharedPrefsStore) ShortcutPrefs.getStore())
        .setLauncherConfig(context, JSON.toJSONString(config));
      return bean.id;
    }
  }

  /**
   * The fields are public and a no-argument constructor exists so that fastjson can fill these
   * objects when parsing the stored record.
   */
  public static class LaunchBean {
  	public int id;
  	public long time;
  	public String pkg;
    public LaunchBean(){}
  	public LaunchBean(int id, long time, String pkg) {
      this.id = id;
      this.time = time;
      this.pkg = pkg;
    }
  }

  public static class LaunchConfig {
    public List<LaunchBean> config;
  }

  /**
   * activeAt is set to the time this info was built, not to the slot's stored time.
   */
  public static class LauncherInfo {
    public final int id;
    public final String pkg;
    public final boolean isAlive;
    public final long activeAt;

    public LauncherInfo(int id, String pkg, boolean isAlive, long activeAt) {
      this.id = id;
      this.pkg = pkg;
      this.isAlive = isAlive;
      this.activeAt = activeAt;
    }
  }

}
