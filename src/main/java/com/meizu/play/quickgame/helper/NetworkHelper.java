package com.meizu.play.quickgame.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meizu.play.quickgame.imageload.NetWorkEvent;
import com.meizu.play.quickgame.utils.Utils;
import com.meizu.play.quickgame.utils.network.NetworkUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkHelper extends BaseHelper {

    private final Activity activity;
    private boolean hasRegisterByGame;
    private NetworkReceiver receiver;

    public NetworkHelper(Activity activity) {
        this.activity = activity;
        receiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        activity.registerReceiver(receiver, filter);
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
        Utils.log("NetworkHelper", "destroy");
        hasRegisterByGame = false;
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }

    private class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Utils.log("NetworkHelper", "onReceive NetWorkReceiver mHasRegisterByGame =" + hasRegisterByGame);
            // Changes are forwarded only after the game asked to listen for them
            if (hasRegisterByGame) {
                boolean connected = NetworkUtils.isConnected(context);
                String netWorkType = NetworkUtils.getNetworkType(activity.getApplication());
                ((Cocos2dxActivity) activity).runOnGLThread(new NetworkResultRunnable(NetworkHelper.this, connected, netWorkType));
            }
        }
    }

    private void sendGetNetworkTypeFail(String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errMsg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Cocos2dxJavascriptJavaBridge.evalString("Meizu.getNetworkType_fail(" + jsonObject.toString() + ")");
        Cocos2dxJavascriptJavaBridge.evalString("Meizu.getNetworkType_complete(" + jsonObject.toString() + ")");
    }

    private void sendGetNetworkTypeSuccess(String netWorkType) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("networkType", netWorkType);
        Cocos2dxJavascriptJavaBridge.evalString("Meizu.getNetworkType_success(" + jsonObject.toString() + ")");
        Cocos2dxJavascriptJavaBridge.evalString("Meizu.getNetworkType_complete(" + jsonObject.toString() + ")");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNetWorkEvent(NetWorkEvent netWorkEvent) {
        Utils.log("NetworkHelper", "onGetNetWorkEvent");
        switch (netWorkEvent.getAction()) {
            case "getNetworkType":
                ((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String netWorkType = NetworkUtils.getNetworkType(activity.getApplication());
                            sendGetNetworkTypeSuccess(netWorkType);
                        } catch (Exception e) {
                            sendGetNetworkTypeFail(e.toString());
                        }
                    }
                });
                break;
            case "onNetworkStatusChange":
            case "setNetWorkListener":
                hasRegisterByGame = true;
                break;
            default:
                break;
        }

    }
}
