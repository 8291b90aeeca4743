/*
 * Builds a centered loading dialog whose content is an inflated progress layout with an optional
 * message line and a frame-animated spinner. Construct it through create, since setMessage and the
 * spinner lookup find their views in the content that create installs; on a dialog from the bare
 * constructor, setMessage finds no text view and does nothing.
 */
package com.sm.weather.widget;

import com.sm.weather.R;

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

	public static LoadingDialog create(Context context) {
		int l = R.style.LoadingDialogStyle;
		LoadingDialog dialog = new LoadingDialog(context, l);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.widget_progressdialog, null);
		view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sharp_toast_day));
		dialog.setContentView(view);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}

	public LoadingDialog setMessage(String message) {
		View localTextView = findViewById(R.id.id_tv_loadingmsg);
		if (localTextView != null) {
			((TextView)localTextView).setText(message);
			localTextView.setVisibility(View.VISIBLE);
		}
		return this;
	}

	/**
	 * Runs on every focus change and expects the spinner's background to be an AnimationDrawable;
	 * any other drawable makes the cast throw.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Start the spinner animation once the dialog is shown
		ImageView localImageView = (ImageView) findViewById(R.id.loadingImageView);
		((AnimationDrawable)localImageView.getBackground()).start();
	}

}
