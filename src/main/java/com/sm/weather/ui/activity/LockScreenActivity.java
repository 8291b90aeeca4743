/*
 * Shows a lock-screen page over the keyguard with an ad. Because back is ignored, the page can be
 * left only by a vertical swipe, the finish button or a click on the ad. showAd waits for the ad
 * container to be measured, then loads an ad for the "lock" source into it; if that load fails, it
 * loads one from a backup source in its place. adSplash holds whichever ad is current, and
 * onPause, onResume and onDestroy forward to it. initView sets the swipe threshold and puts a
 * touch listener on the root that calls unlockScreen.
 */
package com.sm.weather.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.sm.weather.R;
import com.sm.weather.ad.AdManager;
import com.sm.weather.ad.AdView2;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.LogUtil;

public class LockScreenActivity extends BaseActivity {

    @BindView(R.id.lock_root)
    RelativeLayout mLockRoot;

    @BindView(R.id.lock_rl)
    RelativeLayout mLockRl;

    /**
     * Raw screen Y of the last ACTION_DOWN, used as the start point of the swipe.
     */
    private int downY;
    /**
     * Swipe distance in pixels that must be exceeded to unlock. initView sets it to a sixth of the
     * screen height.
     */
    private int touchSlop;

    /**
     * The ad currently loaded. The primary and backup loads share this field, so each new load
     * destroys the previous ad first.
     */
    private AdView2 adSplash = null;

    /**
     * Upper bound on the 10 ms layout retries in showAd.
     */
    private static final int AD_WAIT_MAX = 100;
    /**
     * Counts the retries so far. Nothing in this class resets it, so the bound covers the whole
     * life of the activity.
     */
    private int adWaitCount = 0;

    @Override
    public void showAd() {
        super.showAd();
        LogUtil.logInfo("LockScreenActivity", "showAd");
        try {
            // A posted retry can arrive after the user has left, so a finishing or destroyed
            // activity loads nothing.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if ((null == mLockRl) || !isScreenResumed()) {
                return;
            }

            // A positive height means the container has been measured and can hold the ad.
            if (mLockRl.getHeight() > 0) {
                if (null != adSplash) {
                    adSplash.destroy();
                    adSplash = null;
                }

                adSplash = AdManager.loadAd(
                        this, AdManager.getAdSource("lock"),
                        mLockRl, null,
                        new AdView2.AdListener() {
                            @Override
                            public void onAdShown(AdView2 ad) {
                            }

                            @Override
                            public void onAdFinish(AdView2 ad) {
                                LogUtil.logInfo("LockScreenActivity", "onFinish");
                            }

                            @Override
                            public void onAdFail(AdView2 ad) {
                                try {
                                    LogUtil.logInfo("LockScreenActivity", "onFail");
                                    // Runs when the primary ad fails. The failed ad is destroyed,
                                    // then getBackupAdSource receives the "lock" key and the
                                    // failed ad to choose the replacement.
                                    if (null != adSplash) {
                                        adSplash.destroy();
                                        adSplash = null;
                                    }

                                    // fall back to the next ad source
                                    adSplash = AdManager.loadAd(
                                            LockScreenActivity.this,
                                            AdManager.getBackupAdSource("lock", ad),
                                            mLockRl, null,
                                            new AdView2.AdListener() {
                                                @Override
                                                public void onAdShown(AdView2 ad) {
                                                }

                                                @Override
                                                public void onAdFinish(AdView2 ad) {
                                                    LogUtil.logInfo(
                                                            "LockScreenActivity", "onFinish sub");
                                                }

                                                @Override
                                                public void onAdFail(AdView2 ad) {
                                                    // The backup's own failure is only logged; no third
                                                    // load is tried.
                                                    LogUtil.logInfo(
                                                            "LockScreenActivity", "onFail sub");
                                                }

                                                @Override
                                                public void onAdClick(AdView2 ad) {
                                                    LogUtil.logInfo(
                                                            "LockScreenActivity",
                                                            "onClick,ad=" + ad.toString());
                                                    // Clicking the backup ad unlocks the screen, just as
                                                    // a click on the primary ad does.
                                                    unlockScreen();
                                                }
                                            });
                                    LogUtil.logInfo(
                                            "LockScreenActivity",
                                            "showAds sub,mAdSplash=" + adSplash);
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onAdClick(AdView2 ad) {
                                LogUtil.logInfo("LockScreenActivity",
                                        "onClick,ad=" + ad.toString());
                                unlockScreen();
                            }
                        });
                LogUtil.logInfo(
                        "LockScreenActivity", "showAd,mAdSplash=" + adSplash);
            } else if (!mLockRl.isLaidOut() && adWaitCount++ < AD_WAIT_MAX) {
                // wait until the layout has been measured; a container laid out with no height,
                // or still not laid out after AD_WAIT_MAX tries (about 1 s), gets no ad
                mLockRl.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The retry repeats every check, so the 10 ms polling also stops
                                // once the activity finishes or is no longer resumed.
                                showAd();
                            }
                        }, 10);
            }
        } catch (Exception e) {
            // Any exception while loading is logged, and the ad slot stays as it was.
            LogUtil.logInfo("LockScreenActivity", "showAd Exception ");
        }
    }

    /**
     * The single exit used by the swipe, the button and ad clicks. Finishing the activity ends the
     * lock page, and onDestroy then releases the ad.
     */
    public void unlockScreen() {
        LogUtil.logInfo("LockScreenActivity", "unLockScreen");
        finish();
    }

    /**
     * Left empty so the back key cannot dismiss the lock page.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        int screenHeight = AppUtils.getScreenHeight(this);
        // For example, on a 1920-pixel-high screen touchSlop is 320, so a swipe must move more
        // than 320 pixels.
        touchSlop = screenHeight / 6;
        LogUtil.logInfo("LockScreenActivity", "bindView,mTouchSlop=" + touchSlop);

        mLockRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getRawY();
                        LogUtil.logInfo("LockScreenActivity", "ACTION_DOWN,mDownY=" + downY);
                        break;
                    case MotionEvent.ACTION_UP:
                        // 滑动距离
                        LogUtil.logInfo("LockScreenActivity",
                                "ACTION_UP,event.getRawY()=" + event.getRawY());
                        int distance = (int) event.getRawY() - downY;
                        // Taking abs lets a swipe in either direction unlock.
                        if (Math.abs(distance) > touchSlop) {
                            unlockScreen();
                        }
                        break;
                    default:
                        break;
                }
                // Returning true claims the gesture from ACTION_DOWN onward, which lets this
                // listener receive the matching ACTION_UP.
                return true;
            }
        });
    }

    @OnClick(R.id.lock_finish_button)
    public void onClickFinish() {
        LogUtil.logInfo("LockScreenActivity", "onClickFinish");
        unlockScreen();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The flags are set before super.onCreate, so the window carries them from the start and
        // can appear over the keyguard.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        LogUtil.logInfo("LockScreenActivity", "onDestroy");
        super.onDestroy();
        try {
            // Destroying the ad here releases it on every exit path, including unlockScreen.
            if (null != adSplash) {
                adSplash.destroy();
                adSplash = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        LogUtil.logInfo("LockScreenActivity", "onPause");
        super.onPause();
        try {
            if (null != adSplash) {
                // Pauses the ad while the page is hidden; onResume resumes the same instance.
                adSplash.pause();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        LogUtil.logInfo("LockScreenActivity", "onResume");
        super.onResume();
        try {
            if (null != adSplash) {
                adSplash.resume();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_lock_screen;
    }

}
