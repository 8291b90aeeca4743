/*
 * Shows toasts with a custom layout whose message view receives the text. The public methods
 * differ only in duration, and the error variant uses the short one.
 */
package com.sm.weather.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sm.weather.R;

public class ToastUtils {
	private static void showToast(Context context,CharSequence tips,int duration){
		// A null context shows nothing rather than throwing.
		if(context==null)
			return;
		Toast toast=new Toast(context);
		// The view is inflated with no parent because the toast, not a view group, holds it.
		@SuppressLint("InflateParams") View root= LayoutInflater.from(context).inflate(R.layout.toast_layout,null,false);
		TextView tvToast=root.findViewById(R.id.message);
		tvToast.setText(tips);
		toast.setView(root);
		toast.setDuration(duration);
		toast.show();
	}

	public static void showLongToast(Context context, CharSequence tips){
		showToast(context,tips,Toast.LENGTH_LONG);
	}

	public static void showShortToast(Context context, CharSequence tips) {
		showToast(context,tips,Toast.LENGTH_SHORT);
	}

	public static void showErrorToast(Context context,CharSequence tips){
		showToast(context,tips,Toast.LENGTH_SHORT);
	}

}
