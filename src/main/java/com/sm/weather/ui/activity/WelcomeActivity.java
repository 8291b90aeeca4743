/*
 * Shows the splash screen. On creation it starts the SDKs, passes the launch intent's messageId to
 * UserApiHelper, attaches WelcomePresenter and asks it for the ad list at a URL built from
 * DataManager's base URL. When showAdsMessage is called, it tries to load a splash ad into the
 * splash_ad container. If no ad comes back, it shows the skip frame and a three-second countdown
 * instead. The countdown ending, a tap on the skip frame and the ad listener's onFinish all call
 * toMain, which stops the timer and replaces this screen with MainActivity.
 */
package com.sm.weather.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sm.weather.R;
import com.sm.weather.ad.AdBase;
import com.sm.weather.ad.AdUtils;
import com.sm.weather.ad.AdView2;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.constant.Constants;
import com.sm.weather.mvp.contract.WelcomeContract;
import com.sm.weather.mvp.manager.DataManager;
import com.sm.weather.mvp.presenter.WelcomePresenter;
import com.sm.weather.util.UserApiHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity implements WelcomeContract.View, AdView2.AdListener {
    private static final String TAG = "WelcomeActivity";
    @BindView(R.id.iv_ad)
    ImageView ivAd;

    @BindView(R.id.gifImageView)
    ImageView gifImageView;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView (R.id.splash_ad)
    RelativeLayout mAdSplashRl;

    /**
     * Holds the ad returned by AdUtils.loadAd; it stays null when no ad came back, which is the
     * case showAdsMessage tests and onDestroy skips.
     */
    private AdBase mAdSplash = null;

    /**
     * Owns the countdown subscription; toMain and onDestroy both dispose it, and a disposed
     * CompositeDisposable also disposes anything added to it later, so a countdown started after
     * leaving never ticks.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private WelcomePresenter mPresenter = new WelcomePresenter();
    @Override
    public int getContentLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        ((BaseApplication) getApplication()).initSdks();
        // getStringExtra gives null when the intent has no messageId extra; it is passed along
        // with the current user's getchangshangtype value.
        UserApiHelper.updateProvider(getIntent().getStringExtra("messageId"), BaseApplication.getCurrentUser().getchangshangtype());
        if(mPresenter!=null){
            mPresenter.attachView(this);
        }
        // The base URL is followed directly by "ad/" + FROM + ".json", with no slash inserted
        // between them.
        String url = DataManager.getInstance().getBaseUrl()+"ad/"+ Constants.FROM+".json";
            mPresenter.getAds(url);
    }
    private void showCountDown() {
        // countDown(3) emits 3, 2, 1, 0 one second apart, and each label shows the value plus one,
        // so it reads 4, 3, 2, 1; completion after about three seconds calls toMain.
        mCompositeDisposable.add(countDown(3).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {
                if (tvSkip != null) {
                    // Set on subscribe so the label reads 4 before the first value arrives on the
                    // main thread.
                    tvSkip.setText("跳过 4");
                }
            }
        }).subscribeWith(new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                if (tvSkip != null) {
                    tvSkip.setText("跳过 " + (integer.intValue()+1));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                toMain();
            }
        }));
    }
    /**
     * Emits count down to 0, one value per second on the main thread, then completes; the first
     * value comes at once, not after a second. A negative count is clamped to 0, which gives a
     * single 0 and then completion.
     */
    public Observable<Integer> countDown(int count) {
        if (count < 0) count = 0;

        final int countTime = count;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) throws Exception {
                        // interval ticks 0, 1, 2, ..., so with countTime 3 this maps to 3, 2, 1,
                        // 0.
                        return countTime - increaseTime.intValue();
                    }
                })
                .take(count + 1);
    }
    /**
     * Disposing first stops the countdown, so its onComplete cannot call toMain a second time
     * after a skip tap; finish removes the splash from the back stack.
     */
    private void toMain(){
    	if(mCompositeDisposable!=null){
    		 mCompositeDisposable.dispose();	
    	 }
        
    	Intent intent = new Intent();
        intent.setClass(this,MainActivity.class);
        startActivity(intent);
        finish();

    }
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Taps on the ad image do nothing; a tap on the skip frame, which showAdsMessage makes visible
     * when no ad loaded, leaves at once.
     */
    @OnClick({R.id.iv_ad, R.id.fl_ad})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                break;
            case R.id.fl_ad:
            		toMain();
                break;
        }
    }
	   @Override
	    protected void onDestroy() {
		   // Releases presenter, ad and timer, each null-checked; disposing the timer again after
		   // toMain has no further effect.
		   super.onDestroy();
		   if(mPresenter!=null){
			   mPresenter.detachView();
		   }
		   if(mAdSplash!=null){
			   mAdSplash.destroy();
		   }
		   if(mCompositeDisposable!=null){
			   mCompositeDisposable.dispose();
		   }
		}
	   @Override
	    protected void onResume() {
	        super.onResume();
	    }
	    
		@Override
		public void showAdsMessage() {
			// Loads the "kp" ad into the splash_ad container and keeps the returned object so
			// onDestroy can destroy it.
			mAdSplash = AdUtils.loadAd(this,"kp",mAdSplashRl,null);
			// The skip frame and timed exit only start when no ad object comes back; otherwise
			// the ad's end or failure (onFinish) leaves this screen.
			if(mAdSplash==null){ //没获取到广告
				flAd.setVisibility(View.VISIBLE);
				showCountDown();	
			}
		}

		@Override
		public void onFinish(AdView2 ad) {
			// This is the only way out when an ad was loaded, since no countdown runs and the skip
			// frame stays hidden in that case.
			toMain();
		}
}
