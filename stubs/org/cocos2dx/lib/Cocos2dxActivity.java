// Stand-in for the cocos2d-x engine's host activity (org.cocos2dx.lib, native engine, not served by a registry).
// It only lets the project's game host run: the "GL thread" is the main looper, so a queued runnable runs there.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext;

    private final Handler glHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        Cocos2dxHelper.init(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sContext == this) {
            sContext = null;
        }
    }

    /** Queues the runnable on the engine's thread, which in this stand-in is the main looper. */
    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }

    static Cocos2dxActivity getContext() {
        return sContext;
    }
}
