package com.meizu.play.quickgame.helper;

import com.alibaba.fastjson.JSON;
import com.meizu.play.quickgame.GameJsBridge;
import com.meizu.play.quickgame.imageload.FileEvent;
import com.meizu.play.quickgame.utils.FileUtils2;

class FileResultRunnable implements Runnable {

    final boolean success;
    final FileEvent event;

    FileResultRunnable(FileHelper fileHelper,boolean success, FileEvent event) {
        this.success = success;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            if (success) {
                GameJsBridge.onSuccess(event.getAction(), "");
            } else {
                GameJsBridge.onFail(event.getAction(), JSON.toJSONString(FileUtils2.lastError));
                FileUtils2.lastError = "";
            }
        } catch (Exception e) {
            GameJsBridge.onFail(event.getAction(), e.toString());
            e.printStackTrace();
        }
        GameJsBridge.onComplete(event.getAction(), "");
    }
}
