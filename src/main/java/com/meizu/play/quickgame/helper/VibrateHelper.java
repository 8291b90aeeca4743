package com.meizu.play.quickgame.helper;

import android.app.Activity;
import android.os.Vibrator;

import com.meizu.play.quickgame.GameJsBridge;
import com.meizu.play.quickgame.imageload.VibrateEvent;
import com.meizu.play.quickgame.utils.Utils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VibrateHelper extends BaseHelper {

    private Activity activity;

    public VibrateHelper(Activity activity) {
        this.activity = activity;
    }

    private void vibrate2(VibrateEvent vibrateEvent, long time) {
        try {
            Utils.log("PhyHelper", "doVibrator time =" + time);
            Vibrator vibrator = (Vibrator) activity.getSystemService("vibrator");
            vibrator.vibrate(time);
            ((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    GameJsBridge.onSuccess(vibrateEvent.getAction(), "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    GameJsBridge.onFail(vibrateEvent.getAction(), "");
                }
            });
        }
        ((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                GameJsBridge.onComplete(vibrateEvent.getAction(), "");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhyHelper(VibrateEvent vibrateEvent) {
        switch (vibrateEvent.getVibrateType()) {
            case "vibrate_short":
                vibrate2(vibrateEvent, 100L);
                break;
            case "vibrate_long":
                vibrate2(vibrateEvent, 400L);
                break;
        }
    }

}
