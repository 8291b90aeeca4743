package com.meizu.play.quickgame.helper;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meizu.minigame.sdk.StringIds;
import com.meizu.play.quickgame.GameJsBridge;
import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.imageload.AuthorizeEvent;
import com.meizu.play.quickgame.bean.PermissionBean;
import com.meizu.play.quickgame.utils.DialogUtils;
import com.meizu.play.quickgame.utils.SharedPreferenceUtils;
import com.meizu.play.quickgame.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionHelper extends BaseHelper {
    private static List<PermissionBean> mPermissionBeanList = new ArrayList<>();
    private static String key_permission = "key_permission";

    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static void updatePermission(Context context, String scope, boolean isAllowed) {
        Utils.log("PermissionHelper", "updatePermissionList mPermissionBeanList =" + mPermissionBeanList + "isAlloewd =" + isAllowed);
        for (int i = 0; i < mPermissionBeanList.size(); i++) {
            PermissionBean permissionBean = mPermissionBeanList.get(i);
            if (permissionBean.getScope().equals(scope)) {
                permissionBean.setAllowed(isAllowed);
                Utils.log("PermissionHelper", "notifyDataChange mPermissionBeanList =" + mPermissionBeanList);
                String permissionBeanStr = new Gson().toJson(mPermissionBeanList);
                SharedPreferenceUtils.putPackageString(context.getApplicationContext(), key_permission, permissionBeanStr);
                return;
            }
        }
    }

    public static boolean checkPermission(String scope) {
        Utils.log("PermissionHelper", "checkPermission mPermissionBeanList =" + mPermissionBeanList + " check scope =" + scope);
        for (int i = 0; i < mPermissionBeanList.size(); i++) {
            PermissionBean permissionBean = mPermissionBeanList.get(i);
            if (scope.equals(permissionBean.getScope())) {
                return permissionBean.isAllowed();
            }
        }
        return false;
    }

    public void createPermissionList() {
        Utils.log("PermissionHelper", "createPermissionList");
        new Thread() {
            @Override
            public void run() {
                // The game's stored answers, else every known scope not yet allowed
                List<PermissionBean> list = null;
                String stored = SharedPreferenceUtils.getPackageString(activity.getApplicationContext(), key_permission);
                if (stored != null && !stored.isEmpty()) {
                    try {
                        list = new Gson().fromJson(stored, new TypeToken<List<PermissionBean>>() {}.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (list == null || list.isEmpty()) {
                    list = new ArrayList<>();
                    for (String scope : new String[]{"location", "userInfo"}) {
                        PermissionBean permissionBean = new PermissionBean();
                        permissionBean.setScope(scope);
                        permissionBean.setAllowed(false);
                        list.add(permissionBean);
                    }
                }
                mPermissionBeanList = list;
            }
        }.start();
    }

    public static int getPermissionCode(String name) {
        switch (name) {
            case "location":
                return StringIds.permissionLocation;
            case "userInfo":
                return StringIds.permissionUserInfo;
            default:
                return -1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRequestPermission(AuthorizeEvent authorizeEvent) {
        final AppActivity appActivity = (AppActivity) activity;
        try {
            new DialogUtils(activity).showPermissionDialog(authorizeEvent.getScope(), new DialogUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    GameJsBridge.sendCallback(appActivity, "authorize", "", 1);
                    GameJsBridge.sendCallback(appActivity, "authorize", "", 3);
                }

                @Override
                public void onDenied() {
                    GameJsBridge.sendCallback(appActivity, "authorize", createErronJson(1, "auth deny"), 2);
                    GameJsBridge.sendCallback(appActivity, "authorize", "", 3);
                }
            });
        } catch (Exception e) {
            // A scope without a permission text cannot be asked for
            GameJsBridge.sendCallback(appActivity, "authorize", createErronJson(2, "unknown scope"), 2);
            GameJsBridge.sendCallback(appActivity, "authorize", "", 3);
        }
    }

}
