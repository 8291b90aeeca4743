package com.meizu.play.quickgame.activity;

import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.play.quickgame.CocosUtil;
import com.meizu.play.quickgame.utils.Utils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * The engine host under the game screen: loads the downloaded engine library, then puts the
 * engine's GL view into the game root and lets the engine run the game from the folder that
 * CocosUtil names. The subclass sets the content view and assigns mFrameLayout before the game is
 * loaded.
 */
public class BaseGameActivity extends Cocos2dxActivity {
    private static final String TAG = "BaseGameActivity";

    /**
     * The game root of the subclass's layout; the GL view goes inside it.
     */
    protected RelativeLayout mFrameLayout;
    private GLSurfaceView mGLSurfaceView;
    private boolean mStartLoadGame = false;

    /**
     * Loads the engine library the presenter downloaded. True when it is loaded.
     */
    protected boolean onLoadNativeLibraries() {
        String soPath = DensityUtils.getDownloadDir(this);
        boolean loaded = Cocos2dxHelper.loadNativeLibrary(soPath);
        Utils.log(TAG, "onLoadNativeLibraries soPath =" + soPath + " loaded =" + loaded);
        return loaded;
    }

    public boolean isStartLoadGame() {
        return mStartLoadGame;
    }

    /**
     * Runs once: loads the library, then adds the GL view behind the other children of the game
     * root. If the library does not load, nothing more is done (the subclass decides what follows).
     */
    protected void loadGame() {
        if (mStartLoadGame) {
            Utils.log(TAG, "loadGame already started");
            return;
        }
        mStartLoadGame = true;
        if (!onLoadNativeLibraries()) {
            Utils.logE(TAG, "loadGame native libraries not loaded");
            return;
        }
        mGLSurfaceView = new GLSurfaceView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mFrameLayout.addView(mGLSurfaceView, 0, layoutParams);
        Utils.log(TAG, "loadGame gamePath =" + CocosUtil.getGamePath() + " debug =" + CocosUtil.isDebug());
    }

    public GLSurfaceView getGLSurfaceView() {
        return mGLSurfaceView;
    }
}
