/*
 * Base for helpers that receive EventBus events. Constructing one registers it on the default bus,
 * and destroy must be called to unregister it.
 */
package com.meizu.play.quickgame.helper;

import com.google.gson.Gson;
import com.meizu.play.quickgame.bean.ErrorInfo;

import org.greenrobot.eventbus.EventBus;

public class BaseHelper {

    public BaseHelper() {
        EventBus.getDefault().register(this);
    }

    public String createErronJson(int code, String msg) {
        // Serialises an ErrorInfo holding the code and message to JSON with Gson.
        return new Gson().toJson(new ErrorInfo(code, msg));
    }

    public void destroy() {
        EventBus.getDefault().unregister(this);
    }
}
