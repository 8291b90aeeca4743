/*
 * Decides whether a mini game should be offered a home-screen shortcut, and creates or updates
 * launcher shortcuts for it. Thresholds come from the optional ShortcutConfigBean in config, and
 * fixed defaults are used when it is absent. shouldCreateShortcut runs its checks on a
 * ThreadHandler worker and blocks the caller for up to two seconds. Installation first tries a
 * ShortcutManager update, then falls back to a launcher broadcast that carries the old name and
 * intent read from the launcher's favorites provider. The nested dialog fragment records each
 * accept or reject and decides whether the game task leaves the foreground.
 */
package com.meizu.minigame.sdk.shortcut;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.minigame.sdk.activity.GameActivity;
import com.meizu.minigame.sdk.common.network.data.ShortcutConfigBean;
import com.meizu.minigame.sdk.runtime.cache.AppCacheManager;
import com.meizu.minigame.sdk.runtime.loader.AppInfoLoader;
import com.meizu.minigame.sdk.runtime.service.ServiceRegistry;
import com.meizu.minigame.sdk.runtime.model.AppInfo;
import com.meizu.minigame.sdk.resource.model.CheckResult;
import com.meizu.minigame.sdk.runtime.common.shortcut.ShortcutManager2;
import com.meizu.minigame.sdk.runtime.common.shortcut.ShortcutUtils;
import com.meizu.minigame.sdk.o.e.VersionFlags;
import com.meizu.minigame.sdk.statistics2.PlatformStatisticsMgr;
import com.meizu.minigame.sdk.statistics2.SourceInfo;
import com.meizu.minigame.sdk.distribution.stats.DayBoundaryChecker;
import com.meizu.minigame.sdk.distribution.stats.PageStats;
import com.meizu.minigame.sdk.shortcut2.ShortcutPrefs;
import com.meizu.minigame.sdk.system.vendor.VendorChecker;
import com.meizu.minigame.sdk.utils.FileUtils;
import com.meizu.minigame.sdk.utils.IntentUtils;
import com.meizu.minigame.sdk.utils.PreferenceUtils;
import com.meizu.minigame.sdk.utils.ProcessUtils;
import com.meizu.minigame.sdk.utils.ThreadHandler;

import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.common.util.log.LogHelper;

/**
 * The isAndroid10OrLater flag used below is not declared in this class and comes through the
 * VersionFlags interface.
 */
public abstract class ShortcutProvider implements VersionFlags {
	
	/**
	 * Guards the null check and countDown on latch, which the worker thread and the waiting caller
	 * both touch.
	 */
	private final Object lock = new Object();
	/**
	 * Non-null only while a shouldCreateShortcut decision is pending; the caller sets it back to
	 * null when its wait ends.
	 */
	private CountDownLatch latch;
	/**
	 * Written by the worker thread and read by the caller once the latch wait returns.
	 */
	private boolean shouldCreate;

    /**
     * May stay null, in which case every getter below returns its fallback value.
     */
    protected ShortcutConfigBean config;

    public abstract ShortcutDialogFragment createDialogFragment();
	
	/**
	 * When isAndroid10OrLater is set on Android O or later, the answer is always false. Otherwise
	 * only a non-main process asks ShortcutManager2, and the main process gets false.
	 */
	public boolean isShortcutCreated(final Context context,final String appId) {
	    if (isAndroid10OrLater && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        return false;
	    }
		if (!ProcessUtils.isMainProcess(context)) {
		    return ShortcutManager2.getInstance().isShortcutCreated(appId);
		}
		return false;
    }
	
	/**
	 * The configured value is used only when its online flag is set; otherwise the result is 3.
	 */
	public int getOpenFrequencyPerDay(){
        if(config!= null && config.getValue()!= null && config.getValue().openFrequencyPerDay.online){
            return config.getValue().openFrequencyPerDay.value;
        }
        return 3;
    }
	
	/**
	 * Unlike the open and use-time getters, this value is not gated by an online flag. Any present
	 * config value is returned as is.
	 */
	public int getCancelFrequencyPerDay(){
        if(config!= null && config.getValue()!= null){
            return config.getValue().cancelFrequencyPerDay;
        }
        return 3;
    }
	
	/**
	 * The default of 300000 is compared against the total use time that PreferenceUtils records
	 * for the package.
	 */
	public long getUseTimePerDay(){
        if(config!= null && config.getValue()!= null && config.getValue().useTimePerDay.online){
            return config.getValue().useTimePerDay.value;
        }
        return 300000;
    }
	
	/**
	 * Returns null without config. A null result here also skips the channel1 check in
	 * shouldCreateShortcut.
	 */
	public List<String> getWhiteListChannel2(){
        if(config!= null && config.getValue()!= null){
            return config.getValue().whiteListChannel2;
        }
        return null;
    }
	
	public List<String> getWhiteListChannel1(){
        if(config!= null && config.getValue()!= null){
            return config.getValue().whiteListChannel1;
        }
        return null;
    }
	
	public boolean isOpenFrequencyOnline(){
        if(config!= null && config.getValue()!= null){
            return config.getValue().openFrequencyPerDay.online;
        }
        return false;
    }
	
	public boolean isUseTimeOnline(){
        if(config!= null && config.getValue()!= null ){
            return config.getValue().useTimePerDay.online;
        }
        return false;
    }
	

    /**
     * Returns true only if every local check passes and the config rules allow a prompt. The work
     * runs on a worker thread, and the caller waits at most two seconds. info is a channel string
     * whose part before the first underscore is matched against channel1. The whole string is
     * matched against channel2.
     */
    public boolean shouldCreateShortcut(final Context ctx,final String pkg,final String info){
        // A decision is already pending, so this overlapping call answers false instead of
        // waiting.
        if(latch!= null && latch.getCount() >0){
            return false;
        }
        // Reset before the worker starts, so a timed-out wait normally reports false.
        shouldCreate = false;
        latch = new CountDownLatch(1);
        ThreadHandler.execute(new Runnable() {
            @Override
            public void run() {
                // Every lookup in this method uses the service key "shorucut" as written; the
                // registered service is cast to ShortcutProvider wherever its config is read.
                VersionFlags shortcutService = (VersionFlags) ServiceRegistry.getInstance().getService("shorucut");
                boolean isGameTmp = ShortcutUtils.hasShortcut(ctx, pkg);
                boolean hasCreateShortcut = PageStats.getInstance().hasShortcutCreated();
                boolean isGameNotForbidden = ShortcutUtils.isShortcutAllowed(pkg);
                // the prompt was forbidden within the last week
                boolean warnedInLastWeek = PreferenceUtils.getShortcutForbiddenTime(pkg) > System.currentTimeMillis() - 604800000L;
                boolean hasLastSceneExit = DayBoundaryChecker.hasLastSceneExit(ctx, pkg);
                boolean checkError;
                // checkError becomes true when the cached manifest's CheckResult is valid or
                // absent. It is false when the app is not cached. Only a true value lets the
                // use-time, open-count and channel rules run.
                if (AppCacheManager.getInstance(ctx).isAppCached(pkg)) {
                    CheckResult mCheckResult = AppCacheManager.getInstance(ctx).getAppCache(pkg).getManifest().getCheckResult();
                    if(mCheckResult!= null){
                        checkError = mCheckResult.isValid();
                    }else{
                        checkError = true;
                    }
                } else {
                    checkError = false;
                }
                boolean shouldCreateByMzConfigRule = false;
                if (checkError) {
                    //create shortcut if useTime is enough;
                    long useTimeTmp = PreferenceUtils.getShortcutUsedTotalTime(pkg);
                    // Use time is tried first. Open count is consulted only when use time is
                    // offline or below the threshold.
                    boolean useTimeFlag = false;
                    VersionFlags versionFlag = (VersionFlags) ServiceRegistry.getInstance().getService("shorucut");
                    if((versionFlag!= null)){
                        ShortcutProvider _provider = (ShortcutProvider) versionFlag;
                        if (_provider.isUseTimeOnline()) {
                            //useTime || openCount
                            useTimeFlag = useTimeTmp >= _provider.getUseTimePerDay();
                        }
                    }
                    if(!useTimeFlag){
                        VersionFlags versionFlag2 = (VersionFlags) ServiceRegistry.getInstance().getService("shorucut");
                        if((versionFlag2!= null)){
                            ShortcutProvider _provider = (ShortcutProvider) versionFlag2;
                            if(_provider.isOpenFrequencyOnline()){
                                //freOpenFlag
                                int openCountTmp = PreferenceUtils.getShortcutUsedRecord(pkg);
                                int e = _provider.getOpenFrequencyPerDay();
                                // Fires on every e-th recorded open. For example, with e=3, 6
                                // opens gives 6/3=2>0 and 6%3=0, so true. 4 opens gives 4%3=1, so
                                // false. 2 opens gives 2/3=0, so false.
                                useTimeFlag = (openCountTmp / e) > 0 && (openCountTmp % e) == 0;
                            }
                        }
                    }
                    if (useTimeFlag) {
                        //channelFlag: a whitelisted channel gets no prompt
                        boolean channelFlag = false;
                        VersionFlags versionFlag3 = (VersionFlags) ServiceRegistry.getInstance().getService("shorucut");
                        // The channel check runs only for non-empty info and a non-null channel2
                        // whitelist. For example, info "abc_def" tests "abc" against channel1 and
                        // "abc_def" against channel2, both trimmed.
                        if(!TextUtils.isEmpty(info) && (versionFlag3!= null)&&
                                (((ShortcutProvider) versionFlag3).getWhiteListChannel2()!= null)){
                            String channel1 = info.split("_")[0];
                            List<String> whiteList1 = ((ShortcutProvider) versionFlag3).getWhiteListChannel1();
                            if (whiteList1 != null) {
                                for (String channel1White : whiteList1) {
                                    if (channel1.trim().equals(channel1White.trim())) {
                                        channelFlag = true;
                                        break;
                                    }
                                }
                            }

                            if (!channelFlag) {
                                List<String> whiteList2 = ((ShortcutProvider) versionFlag3).getWhiteListChannel2();
                                if (whiteList2 != null) {
                                    for (String channel2White : whiteList2) {
                                        if (info.trim().equals(channel2White.trim())) {
                                            channelFlag = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (!channelFlag) {
                            // refused too often within the last day
                            List<String> refusedShortcutList = PreferenceUtils.getRefusedRecord(pkg);
                            Object versionFlag5 = ServiceRegistry.getInstance().getService("shorucut");
                            // Recent refusals block the prompt. For example, with a cancel
                            // frequency of 3, three recorded refusals whose first timestamp is 10
                            // hours old gives refusedEnough, because the gap is under 86400000 ms.
                            // The first entry must parse as a millisecond value.
                            boolean refusedEnough = refusedShortcutList.size() >= ((ShortcutProvider) versionFlag5).getCancelFrequencyPerDay()
                                    && System.currentTimeMillis() - Long.parseLong(refusedShortcutList.get(0)) < 86400000L;
                            shouldCreateByMzConfigRule = !refusedEnough;
                        }
                    }
                }
                LogUtility.dd("ShortcutUtils", " shouldCreateByMzConfigRule="+ shouldCreateByMzConfigRule);
                if (shortcutService != null) {
                    ExitShortcutHelper shortcutHelper = (ExitShortcutHelper) shortcutService;
                }
                // All six conditions must agree. An existing shortcut, an already created one, a
                // forbid within the week, a recorded last-scene exit, or a disallowed game each
                // vetoes the config rule.
                shouldCreate = !isGameTmp && !hasCreateShortcut && !warnedInLastWeek && !hasLastSceneExit && isGameNotForbidden && shouldCreateByMzConfigRule;
                synchronized (lock) {
                    // The check under the lock skips the countDown when the caller has already
                    // given up and cleared the latch.
                    if (latch != null && latch.getCount() > 0) {
                        latch.countDown();
                    }
                }
            }
        });
        try {
            // If two seconds pass first, the caller reads whatever shouldCreate holds at that
            // moment and does not wait for the worker.
            latch.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }finally {
            synchronized (lock) {
                // Clearing the latch lets the next call start a fresh decision, and a late worker
                // then skips its countDown.
                latch = null;
            }
        }
        return shouldCreate;
    }
    
    /**
     * Does nothing in this class.
     */
    public void reportShortcut(Context context, String packageName, String shortcutName, String packageIcon, Uri gameIcon, SourceInfo sourceInfo, boolean isSuccess) {
    }
	
    /**
     * On API 25 and later, a pinned shortcut whose id equals the plain package name counts as
     * present. Otherwise, or if none matches, the launcher favorites table is searched by app id
     * and path.
     */
    public boolean hasPinnedShortcut(final Context ctx, final String pkg, final String data) {
	    final List<ShortcutInfo> pinnedShortcutInfoList;
	    if (Build.VERSION.SDK_INT >= 25) {
            final ShortcutManager shortcutManager = ctx.getSystemService(ShortcutManager.class);
            if (shortcutManager == null) {
                return false;
            }
            pinnedShortcutInfoList = shortcutManager.getPinnedShortcuts();
            for (final ShortcutInfo shortcutInfo : pinnedShortcutInfoList) {
                if (shortcutInfo.getId().equals(pkg)) {
                    return true;
                }
            }
        }
        return this.findShortcutIntent(ctx, pkg, data) != null;
    }
	
    /**
     * Returns true in every case, whether an update happened, the broadcast was sent, or the
     * lookups timed out.
     */
    public boolean updateOrInstallShortcut(final Context context, final String pkg, final String data, final String name, final Bitmap bitmap) {
		boolean update = false;
        String oldName = null;
        Intent oldIntent = null;
        // Below API 26 the stock launcher action is broadcast; from 26 the Flyme launcher action
        // is used.
        String action = Build.VERSION.SDK_INT < 26 ? "com.android.launcher.action.INSTALL_SHORTCUT" : "com.meizu.flyme.launcher.action.INSTALL_SHORTCUT";
        // This path updates only an already pinned shortcut. The match uses the id built from the
        // package and data, not the bare package name.
        if (isAndroid10OrLater && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutInfo shortcutInfo = null;
            List<ShortcutInfo> pinned = ((ShortcutManager) context.getSystemService(ShortcutManager.class)).getPinnedShortcuts();
            String shortcutId = ShortcutUtils.buildShortcutId(pkg, data);
            if (pinned != null) {
                Iterator it = pinned.iterator();
                while (it.hasNext()) {
                    ShortcutInfo shortcutInfo2 = (ShortcutInfo) it.next();
                    if (TextUtils.equals(shortcutInfo2.getId(), shortcutId)) {
                        shortcutInfo = shortcutInfo2;
                        break;
                    }
                }
            }
            if (shortcutInfo != null) {
                // A new ShortcutInfo is built with the old id, intent and activity, so only the
                // icon and label change. update becomes true only if the manager accepts it.
                update = ((ShortcutManager) context.getSystemService(ShortcutManager.class)).updateShortcuts(Arrays.asList(new ShortcutInfo[]{new ShortcutInfo.Builder(context, shortcutInfo.getId()).setIcon(Icon.createWithBitmap(bitmap)).setShortLabel(name).setIntent(shortcutInfo.getIntent()).setActivity(shortcutInfo.getActivity()).build()}));
            }
        }
        // Reached when no pinned shortcut matched or the update failed.
        if (!update) {

            final SourceInfo sourceInfo = new SourceInfo();
            sourceInfo.putEntry("scene","other");
            sourceInfo.putEntry("original", System.getProperty("runtime.source"));
            // Marks app_type from the cached AppInfo so the launch intent carries it; it is left
            // unset when no info is cached.
            final AppInfo appInfo = AppInfoLoader.forApp(pkg).getCache().getAppInfo(true);
            if (appInfo != null) {
                sourceInfo.getExtras().put("app_type", appInfo.getAppType());
            }
            Intent newIntent = ShortcutUtils.createLaunchIntent(context, pkg, data, sourceInfo);
            //check old shortcut
            try{
                // The old intent is looked up on a worker and capped at 1.5 s. On timeout or
                // failure oldIntent stays null.
                FutureTask<Intent> future = new FutureTask<Intent>(new ShortcutConfigCallable(this, context, pkg, data));
                ThreadHandler.execute(future);
                oldIntent = future.get(1500, TimeUnit.MILLISECONDS);
            }catch (ExecutionException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            //check old name
            try{
                // The old title is fetched the same way with its own 1.5 s cap; it stays null on
                // failure.
                FutureTask<String> future = new FutureTask<String>(new ShortcutCallable(this,context,pkg));
                ThreadHandler.execute(future);
                oldName = future.get(1500,TimeUnit.MILLISECONDS);
            }catch (ExecutionException e){
                e.printStackTrace();
            }catch (TimeoutException e){
                e.printStackTrace();
            }catch (InterruptedException e){
                e.printStackTrace();
            }
            Intent intent = new Intent(action);
            intent.putExtra("android.intent.extra.shortcut.ICON", bitmap);
            // Asks the launcher not to add a second copy when one with the same intent already
            // exists.
            intent.putExtra("duplicate", false);
            intent.putExtra("android.intent.extra.shortcut.INTENT", newIntent);
            intent.putExtra("android.intent.extra.shortcut.NAME", name);
            intent.putExtra("flyme.intent.extra.shortcut.UPDATE", true);
            // OLD_NAME is added only when a previous title was found.
            if(!TextUtils.isEmpty(oldName)){
                intent.putExtra("flyme.intent.extra.shortcut.OLD_NAME",oldName);
            }
            // With no old intent, the clone is taken before OLD_INTENT is added, so the clone
            // itself carries no OLD_INTENT extra.
            intent.putExtra("flyme.intent.extra.shortcut.OLD_INTENT", oldIntent == null ? (Intent) intent.clone() : oldIntent);
            context.sendBroadcast(intent);
		}
        return true;
    }

    // Title of the launcher shortcut that starts the given app, or null
    static String getShortcutTitle(ShortcutProvider provider, Context context, String appId) {
        Uri uri = provider.getFavoritesUri(context);
        String[] projection = new String[]{"title", "intent"};
        Cursor cursor = context.getContentResolver().query(uri, projection, "itemType=1", null, null);
        String title = null;
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String shortcutTitle = cursor.getString(0);
                    String intentUri = cursor.getString(1);
                    try {
                        Intent intent = Intent.parseUri(intentUri, 0);
                        if (!"org.sodajs.action.LAUNCH".equals(intent.getAction())
                                && !IntentUtils.getLaunchAction(context).equals(intent.getAction())) {
                            continue;
                        }
                        if (TextUtils.equals(intent.getStringExtra("EXTRA_APP"), appId) && !TextUtils.isEmpty(shortcutTitle)) {
                            return shortcutTitle;
                        }
                    } catch (URISyntaxException e) {
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return title;
    }
	
	protected Uri getFavoritesUri(final Context ctx) {
        String authority = findLauncherAuthority(ctx, "com.android.launcher.permission.READ_SETTINGS");
        if (authority == null || authority.trim().equals("")) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            ResolveInfo resolveInfo = ctx.getPackageManager().resolveActivity(intent, 0);
            String launcherPackage = "";
            // launcherPackage stays empty when nothing resolves or when the result is the system
            // "android" package. The search then uses the bare ".permission.READ_SETTINGS" string.
            if (!(resolveInfo == null || resolveInfo.activityInfo == null || resolveInfo.activityInfo.packageName.equals("android"))) {
                launcherPackage = resolveInfo.activityInfo.packageName;
            }
            authority = findLauncherAuthority(ctx, launcherPackage + ".permission.READ_SETTINGS");
        }
        if (TextUtils.isEmpty(authority)) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < 8) {
                authority = "com.android.launcher.settings";
            } else if (sdkInt < 19) {
                authority = "com.android.launcher2.settings";
            } else {
                authority = "com.android.launcher3.settings";
            }
        }
        String str = LogHelper.concat(LogHelper.concat("content://", authority), "/favorites?notify=true");
        Log.d("ShortcutProviderImpl", "authority=" + str);
        return Uri.parse(str);
    }
	
    /**
     * Returns the first provider whose read or write permission equals str and whose authority
     * contains ".launcher.settings". It returns "" for empty input, when nothing matches, or on
     * any exception.
     */
    public static String findLauncherAuthority(final Context context, final String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            // Flag 8 is PackageManager.GET_PROVIDERS, which fills in packageInfo.providers for
            // each package.
            List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(8);
            if (installedPackages == null) {
                return "";
            }
            for (PackageInfo packageInfo : installedPackages) {
                ProviderInfo[] providerInfoArr = packageInfo.providers;
                if (providerInfoArr != null) {
                    for (ProviderInfo providerInfo : providerInfoArr) {
                        if (str.equals(providerInfo.readPermission) || str.equals(providerInfo.writePermission)) {
                            if (!TextUtils.isEmpty(providerInfo.authority) && providerInfo.authority.contains(".launcher.settings")) {
                                return providerInfo.authority;
                            }
                        }
                    }
                }
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * A row matches when its launch action is accepted and the shortcut id built from its
     * EXTRA_APP and EXTRA_PATH equals the id built from appId and data. Any query error is logged
     * and yields null, and the cursor is closed in every case.
     */
    final Intent findShortcutIntent(Context context, String appId, String data) {
        Uri uri = getFavoritesUri(context);
        String[] projection = new String[]{"intent"};
        String shortcutEncodeId = ShortcutUtils.buildShortcutId(appId, data);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, "itemType=1", null, null);
            if (cursor == null) {
                return null;
            }
            while (cursor.moveToNext()) {
                String intentUri = cursor.getString(0);
                try {
                    Intent intent = Intent.parseUri(intentUri, 0);
                    if (("org.sodajs.action.LAUNCH".equals(intent.getAction()) || IntentUtils.getLaunchAction(context).equals(intent.getAction())) && TextUtils.equals(ShortcutUtils.buildShortcutId(intent.getStringExtra("EXTRA_APP"), intent.getStringExtra("EXTRA_PATH")), shortcutEncodeId)) {
                        return intent;
                    }
                } catch (URISyntaxException e) {
                }
            }
        } catch (Exception e2) {
            Log.w("ShortcutProviderImpl", "getShortcutPendingIntentOnBase: ", e2);
        } finally {
            FileUtils.closeQuietly(cursor);
        }
        return null;
    }

    /**
     * Subclasses must also implement ExitShortcutHelper.ExitDialogProvider, because onClick and
     * onCreateDialog cast this to it. T is the concrete dialog type that buildDialog returns.
     */
    public abstract static class ShortcutDialogFragment<T extends Dialog> extends DialogFragment implements DialogInterface.OnClickListener {

        protected String packageName;
        /**
         * With value 3, onClick exits through GameActivity instead of moving the task back; other
         * values use moveTaskToBack.
         */
        protected int backMode = 2;
        protected String subScene;
        protected T dialog;

        @Override
        public void onClick(DialogInterface dia, int whichButton) {
            ExitShortcutHelper.ExitDialogProvider provider = (ExitShortcutHelper.ExitDialogProvider) this;
            Activity activity = getActivity();
            // With no package name, nothing is recorded and the task is simply moved back.
            if (!TextUtils.isEmpty(packageName)) {
                // The checkbox state is read once and applies to both buttons.
                final boolean isCheck = provider.dialog.isCheckBoxChecked();
                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    PlatformStatisticsMgr.getInstance().reportShortcutPromptAccept(packageName, subScene);
                    // Accepting creates the shortcut only if none exists yet; otherwise it just
                    // logs a warning.
                    if (!ShortcutUtils.hasShortcut(activity, packageName)) {
                        SourceInfo sourceInfo = new SourceInfo();
                        sourceInfo.putEntry("scene", "dialog");
                        sourceInfo.putEntry("original", System.getProperty("runtime.source"));
                        sourceInfo.putExtra("subScene", subScene);
                        sourceInfo.setType("shortcut");
                        sourceInfo.getExtras().put("app_type", "game");
                        DayBoundaryChecker.createShortcut(activity, packageName, sourceInfo);
                    } else {
                        Log.w("ConfigShortcut", LogHelper.newBuilder("Shortcut already existed, pkg:").append(packageName).toString());
                    }
                } else {
                    PlatformStatisticsMgr.getInstance().reportShortcutPromptReject(packageName, isCheck, subScene);
                    VersionFlags flags = (VersionFlags) ServiceRegistry.getInstance().getService("shorucut");
                    if ((flags != null) ) {
                        // The refusal is recorded with the cancel frequency as the limit.
                        // shouldCreateShortcut reads this list to suppress later prompts for a
                        // day.
                        PreferenceUtils.addRefusedRecord(packageName, ((ShortcutProvider) flags).getCancelFrequencyPerDay());
                    }
                }
                if (isCheck) {
                    // A checked box on either button stores the forbid time, which blocks the
                    // prompt for a week through the warnedInLastWeek check.
                    PreferenceUtils.setShortcutForbiddenTime(packageName, System.currentTimeMillis());
                }
                int type = VendorChecker.getVendorType(activity);
                boolean isVivoCheckError = type == 3 ? ShortcutPrefs.getShortcutFlag("first_is_vivo_check_error", false) : false;
                // Vendor types 0 and 2 always leave. Type 3 leaves only when the stored
                // first_is_vivo_check_error flag is true.
                boolean shouldLeave = type == 0 || type == 2 || isVivoCheckError;
                // on other vendors an accepted prompt keeps the game in front
                if (!shouldLeave && whichButton == DialogInterface.BUTTON_POSITIVE) {
                    return;
                }
                if (backMode == 3) {
                    ((GameActivity) activity).onClickMenuBack();
                    return;
                }
            }
            try {
                activity.moveTaskToBack(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // The built dialog is kept in the dialog field so that onClick can read its checkbox.
            dialog = (T) ((ExitShortcutHelper.ExitDialogProvider) this).buildDialog();
            return dialog;
        }

        @Override
        public void show(FragmentManager manager, String tag) {
            if(Build.VERSION.SDK_INT >= 26) {
                if (manager.isStateSaved()) {
                    return;
                }
            }else{
                try {
                    Class cls = manager.getClass();
                    Field mStateSaved = cls.getDeclaredField("mStateSaved");
                    mStateSaved.setAccessible(true);
                    boolean stateSaved = mStateSaved.getBoolean(manager);
                    if (stateSaved) {
                        return;
                    }
                } catch (NoSuchFieldException e) {
                } catch (IllegalAccessException e) {
                }
            }
            super.show(manager, tag);
        }

        public void setBackMode(int backMode) {
            this.backMode = backMode;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setSubScene(String subScene) {
            this.subScene = subScene;
        }
    }
	
}
