/*
 * Displays an invite code as text and as a QR image, and lets the user share a snapshot of the
 * invite layout. initView takes the code from the "invitecode" extra and builds a share URL from
 * the data manager's base URL. It encodes that URL into a QR bitmap with a centre icon and reports
 * the code to the server through submitInviteCode. onClickShare captures inviteLL as a bitmap and
 * passes it to the application's share method, with the target chosen by the button that was
 * pressed.
 */
package com.sm.weather.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.LoginBean;
import com.sm.weather.bean.TaskFinishBean;
import com.sm.weather.config.AppConstants;
import com.sm.weather.data.DataManager;
import com.sm.weather.presenter.WeatherPresenter;
import com.sm.weather.task.view.TaskFinishView;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.ImageUtils;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class InviteActivity extends BaseActivity implements TaskFinishView {

	@BindView(R.id.invite_ll)
	LinearLayout inviteLL;

	@BindView(R.id.invite_qr_code_iv)
	ImageView inviteQrCodeIv;

	@BindView(R.id.invite_code_tv)
	TextView inviteCodeTv;

	private WeatherPresenter presenter3 = new WeatherPresenter();

	private String inviteCode = "";

	/**
	 * Sends the code without waiting for a reply. The result and any error are only written to the
	 * log, and nothing on screen depends on them.
	 */
	private static void submitInviteCode(String inviteCode, String from) {
		DataManager.getInstance()
				.makeApk(inviteCode, from, new Observer<LoginBean>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(final LoginBean responseBody) {
						LogUtil.logInfo("InviteActivity", "onNext:" + new Gson().toJson(responseBody));
					}

					@Override
					public void onError(Throwable e) {
						LogUtil.logInfo("InviteActivity", "onError:" + e.toString());
					}

					@Override
					public void onComplete() {
					}
				});
	}

	@Override
	public void initView(View rootView, Bundle savedInstanceState) {
		try {
			Intent intent = getIntent();

			if (null != this.presenter3) {
				this.presenter3.attachView(this);
			}

			if (null != intent) {
				// getStringExtra gives null when the extra is absent. The share URL then contains
				// the text "null", and the empty check below skips the server call.
				inviteCode = intent.getStringExtra("invitecode");
				intent.getIntExtra("taskid", -1);
			}
			{
				BaseApplication.getCurrentUser();

				String inviteStr = DataManager.getInstance().getBaseUrl() +
						"interface/share.php?invitecode="
						+ inviteCode + "&from=" + AppConstants.addressText;

				// The encoder arguments are passed as they stand. The icon is then drawn over the
				// code with the factor 0.2f.
				Bitmap qrCodeBitmap = ImageUtils.createQrCode(inviteStr, 260, 260, "UTF-8", "H", "4",
						Color.BLACK, Color.WHITE);
				Bitmap overlay = BitmapFactory.decodeResource(getResources(),
						R.mipmap.invite_center_icon);
				if(qrCodeBitmap!=null && overlay!=null) {
					Bitmap qrcodeIcon = ImageUtils.overlayBitmap(qrCodeBitmap, overlay, 0.2f);
					if (qrcodeIcon != null) {
						inviteQrCodeIv.setImageBitmap(qrcodeIcon);
					}
					// Both source bitmaps are recycled only after overlayBitmap has returned, and
					// only when both were created.
					qrCodeBitmap.recycle();
					overlay.recycle();
				}
				inviteCodeTv.setText(inviteCode);

				// Only a non-empty code is sent to the server.
				if (!TextUtils.isEmpty(inviteCode)) {
					submitInviteCode(inviteCode, AppConstants.addressText);
				}
			}
		} catch (Exception e) {
		}

	}

	@OnClick({R.id.invite_finish_button})
	public void onClick() {
		this.finish();
	}

	@OnClick({R.id.invite_share_friend_button, R.id.invite_share_timeline_button})
	public void onClickShare(View view) {
		try {
			if (BaseApplication.wxApi.isWXAppInstalled()) {
				// The friend button maps to 0 and the timeline button to 1 in the share call. Any
				// other id keeps false, which also gives 0.
				boolean isTimeline = false;
				switch (view.getId()) {
					case R.id.invite_share_friend_button:
						isTimeline = false;
						break;
					case R.id.invite_share_timeline_button:
						isTimeline = true;
						break;
				}
				Bitmap shareBitmap = AppUtils.captureView(inviteLL);
				if(shareBitmap != null) {
					((BaseApplication) getApplication()).shareImageToWx(
							shareBitmap, isTimeline ? 1 : 0);
					// The captured bitmap is recycled as soon as the share call returns.
					shareBitmap.recycle();
				}
			} else {
				// When isWXAppInstalled reports false, only a toast is shown and nothing is
				// captured.
				ToastUtils.showShortToast(this, getString(R.string.wechat_is_not_installed));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Required by TaskFinishView; a task result does not change this screen.
	 */
	@Override
	public void showTaskFinish(TaskFinishBean result) {
	}


	@Override
	public int getLayoutId() {
		return R.layout.main_activity_invite;
	}

}
