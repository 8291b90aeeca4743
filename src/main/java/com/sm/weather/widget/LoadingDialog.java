package com.sm.weather.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int theme) {
		super(context, theme);

	}

	/**
	 * The theme, layout and background are literal resource ids and must match the app's generated
	 * R values.
	 */
	public static LoadingDialog create(Context context) {
		int l = 2131821113;
		LoadingDialog dialog = new LoadingDialog(context, l);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(2131427811, null);
		view.setBackgroundDrawable(context.getResources().getDrawable(2131165715));
		dialog.setContentView(view);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}

	public LoadingDialog setMessage(String paramString) {
		// If the text view is not found, the message is silently ignored.
		View localTextView = findViewById(2131231113);
		if (localTextView != null) {
			((TextView)localTextView).setText(paramString);
			localTextView.setVisibility(View.VISIBLE);
		}
		return this;
	}

	/**
	 * Runs on both gaining and losing focus. It assumes the image background is an
	 * AnimationDrawable, otherwise the cast throws.
	 */
	@Override
	public void onWindowFocusChanged(boolean paramBoolean) {
		// Start the spinner animation once the dialog is shown
		ImageView localImageView = (ImageView) findViewById(2131231517);
		((AnimationDrawable)localImageView.getBackground()).start();
	}

}
