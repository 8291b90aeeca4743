/*
 * Keeps an in-memory string key/value store that backs the game's session storage, driven by
 * SessionStorageEvent messages. Each of the four handlers receives every SessionStorageEvent and
 * acts only when the event's action string matches its own, so one event triggers at most one of
 * them. Only getItem answers the game: it reads the value and evaluates
 * Meizu.sessionStorage_success with it on the GL thread. The map is static, so all instances share
 * it, and destroy both unregisters from EventBus and clears it.
 */
package com.meizu.play.quickgame.helper;

import app.common.util.log.LogHelper;

import android.app.Activity;

import com.meizu.play.quickgame.imageload.SessionStorageEvent;
import com.meizu.play.quickgame.utils.Utils;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SessionHelper extends BaseHelper {
    private static final String TAG = "SessionHelper";
    private final Activity activity;
    /**
     * Static, so every SessionHelper instance reads and writes the same entries.
     */
    private static HashMap<String,String> sessionMap = new HashMap<String, String>();
    public SessionHelper(Activity activity) {
        this.activity = activity;
    }
    /**
     * Returns the live map itself, so callers' changes alter the stored session data.
     */
    public static HashMap<String, String> getSessionMap() {
        return sessionMap;
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
        Utils.log(TAG, "destroy");
        // Because the map is static, destroying any one instance wipes the data for all of them.
        if (sessionMap != null) {
            sessionMap.clear();
        }

    }
    private void sendSuccessMsg(String value) {
        // JSONObject.quote escapes the text into a JS string literal, so a"b becomes "a\"b".
        // String.valueOf turns a missing key's null into the text "null", so the game then
        // receives the string "null" rather than JS null.
        String jsEvalString = "Meizu.sessionStorage_success(" + JSONObject.quote(String.valueOf(value)) + ")";
        Utils.log(TAG, "sendSuccessMsg =" +jsEvalString);
        Cocos2dxJavascriptJavaBridge.evalString(jsEvalString);
    }

    /**
     * POSTING runs the handler on whatever thread posted the event, so map updates happen on the
     * poster's thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    
    public void clear(SessionStorageEvent sessionStorageEvent) {
        if ("clear".equals(sessionStorageEvent.getAction())) {
            if (sessionMap != null) {
                sessionMap.clear();
            }
            Utils.log(TAG, "mHashMap clear");
        }
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    
    public void getItem(SessionStorageEvent sessionStorageEvent) {
        if ("getItem".equals(sessionStorageEvent.getAction())) {
            if (sessionMap != null) {
                final String value = sessionMap.get(sessionStorageEvent.getKey());
                LogHelper.log("getSessionValue =",value,TAG);
                ((Cocos2dxActivity)activity).runOnGLThread(new Runnable() {
                    public void run() {
                        // Exceptions from evaluation are caught and printed so they do not escape
                        // into the GL thread's run loop.
                        try {
                            sendSuccessMsg(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    
      public void removeItem(SessionStorageEvent sessionStorageEvent) {
          if ("removeItem".equals(sessionStorageEvent.getAction())) {
              if (sessionMap != null) {
                  // Removing an absent key does nothing, and no reply is sent to the game.
                  sessionMap.remove(sessionStorageEvent.getKey());
              }
          }
      }
      @Subscribe(threadMode = ThreadMode.POSTING)
      public void setItem(SessionStorageEvent sessionStorageEvent) {
          if ("setItem".equals(sessionStorageEvent.getAction())) {
              if (sessionMap != null) {
                  // An existing key's value is replaced, and no confirmation is sent back.
                  sessionMap.put(sessionStorageEvent.getKey(),sessionStorageEvent.getValue());
              }
          }
      }
}
