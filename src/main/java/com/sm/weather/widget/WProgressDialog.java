/*
 * Builds a centered loading dialog with a frame animation and a message line. createDialog stores
 * each new dialog in one static field, and setMessage, setTitile and onWindowFocusChanged act on
 * that field, not on this, so they reach the most recently created dialog. createDialog must run
 * before setMessage, or the null field makes the call throw NullPointerException.
 */
package com.sm.weather.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sm.weather.R;

public class WProgressDialog extends Dialog {
    private static WProgressDialog customProgressDialog = null;
    public WProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public WProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public WProgressDialog(Context context) {
        super(context);
    }

    public static WProgressDialog createDialog(Context context){
        customProgressDialog = new WProgressDialog(context,R.style.WeslyDialog);
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater mInflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
        View v = mInflater.inflate(R.layout.widget_progressdialog, null);
        v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sharp_toast_day));
        customProgressDialog.setContentView(v);
        // Gravity is set on the window attributes before the dialog is shown, so it opens
        // centered.
        customProgressDialog.getWindow().getAttributes().gravity= Gravity.CENTER;
        return customProgressDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        if (customProgressDialog == null){
            return;
        }
        // The animation starts on every focus change, whether gained or lost; the image's
        // background must be an AnimationDrawable or the cast throws.
        ImageView imageView = (ImageView) customProgressDialog.findViewById(R.id.loadingImageView);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    public WProgressDialog setTitile(String strTitle){
        return customProgressDialog;
    }

    public WProgressDialog setMessage(String message){
        TextView tv = (TextView)customProgressDialog.findViewById(R.id.id_tv_loadingmsg);
        if ( tv != null){
            tv.setText(message);
        }
        return customProgressDialog;
    }
    public WProgressDialog setMessage(int resID){
        TextView tv = (TextView)customProgressDialog.findViewById(R.id.id_tv_loadingmsg);
        if ( tv != null){
            tv.setText(resID);
        }
        return customProgressDialog;
    }
}
