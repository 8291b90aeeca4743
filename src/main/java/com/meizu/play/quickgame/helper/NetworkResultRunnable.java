package com.meizu.play.quickgame.helper;

import com.meizu.play.quickgame.utils.Utils;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

class NetworkResultRunnable implements Runnable {

    final boolean connected;
    final String netWorkType;

    NetworkResultRunnable(NetworkHelper networkHelper, boolean connected, String netWorkType) {
        this.connected = connected;
        this.netWorkType = netWorkType;
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isConnected", connected);
            jsonObject.put("netWorkType", netWorkType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String evalStr = "Meizu.onNetWorkChange(" + jsonObject.toString() + ")";
        Utils.log("NetworkHelper", "onGetNetWorkInfo: jsEvalString = " + evalStr);
        Cocos2dxJavascriptJavaBridge.evalString(evalStr);
    }
}
