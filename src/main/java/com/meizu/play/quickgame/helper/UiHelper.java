/*
 * Turns DialogEvents posted on EventBus into UI on the main thread, and reports modal and loading
 * outcomes back to the game through GameJsBridge.sendResult. Registration happens in the
 * BaseHelper constructor, so events arrive from creation until destroy is called. Type 1 shows a
 * toast, 2 an alert with an optional cancel button, 3 a loading dialog, and 4 hides that dialog;
 * other types are ignored. Types 3 and 4 share the one dialog kept in mProgressDialog. Every
 * sendResult call casts the activity to AppActivity, so the activity passed in must be one.
 */
package com.meizu.play.quickgame.helper;

import app.common.util.log.LogHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meizu.minigame.sdk.StyleIds;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.play.quickgame.GameJsBridge;
import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.imageload.DialogEvent;
import com.meizu.play.quickgame.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UiHelper extends BaseHelper {
    private static final String TAG = "UiHelper";
    private final Activity mActivity;
    /**
     * Created on the first loading request and reused afterwards; while it is still null, a type 4
     * event does nothing.
     */
    private Dialog mProgressDialog;
    public UiHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, which the toast and dialogs need, whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShow(DialogEvent dialogEvent){
        Utils.log(TAG, LogHelper.newBuilder("onUiEventShow =").append(dialogEvent.toString()).toString());
        switch (dialogEvent.getType()){
            case 1:
                // The event's duration is passed to Toast unchanged.
                Toast.makeText(mActivity.getApplication(), dialogEvent.getMessage(), dialogEvent.getDuration()).show();
                break;
            case 2:
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, StyleIds.ALERT_DIALOG_THEME);
                String title = dialogEvent.getTitle();
                String content = dialogEvent.getContent();
                String negativeText = dialogEvent.getNegativeText();
                String negativeColor = dialogEvent.getNegativeColor();
                String positiveColor = dialogEvent.getPositiveColor();
                String positiveText = dialogEvent.getPositiveText();
                final boolean showCancel = dialogEvent.isShowCancel();
                builder.setTitle(title)
                        .setMessage(content)
                        .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("confirm", true);
                                    jsonObject.put("cancel", false);
                                    GameJsBridge.sendResult((AppActivity) mActivity, "showModal", jsonObject.toString(), 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GameJsBridge.sendResult((AppActivity) mActivity, "showModal", e.toString(), 2);
                                }
                            }
                        });
                // Without showCancel no negative button is added, and negativeText goes unused.
                if (showCancel) {
                    builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("confirm", false);
                                jsonObject.put("cancel", true);
                                GameJsBridge.sendResult((AppActivity) mActivity, "showModal", jsonObject.toString(), 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                                GameJsBridge.sendResult((AppActivity) mActivity, "showModal", e.toString(), 2);
                            }
                        }
                    });
                }
                AlertDialog mDialog =  builder.create();
                mDialog.show();
                // Colors are applied after show() because the buttons exist only once the dialog
                // is shown. A malformed or null color string throws and is caught, which leaves
                // the theme color.
                try {
                    mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(positiveColor));
                }catch (Exception e){
                    e.printStackTrace();
                }
                // When showCancel is false there is no negative button, so getButton returns null;
                // the resulting exception is caught here like a bad color.
                try {
                    mDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(negativeColor));
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Fires on every dismissal, including the one after a button click, so the game
                // gets code 3 after the code 1 or 2 result.
                mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        GameJsBridge.sendResult((AppActivity) mActivity, "showModal", "", 3);
                    }
                });
                break;
            case 3:
                // Sends code 1 on success or code 2 with the exception text; code 3 then follows
                // in every case.
                try {
                    showLoadingDialog(mActivity, dialogEvent.getMessage());
                    GameJsBridge.sendResult((AppActivity) mActivity, "showLoading", "", 1);
                }catch (Exception e){
                    e.printStackTrace();
                    GameJsBridge.sendResult((AppActivity) mActivity, "showLoading", e.toString(), 2);
                }
                GameJsBridge.sendResult((AppActivity) mActivity, "showLoading", "", 3);
                break;
            case 4:
                // Dismiss only hides the dialog. The instance is kept for the next loading
                // request.
                if(mProgressDialog !=null){
                    mProgressDialog.dismiss();
                }
                break ;
        }
    }


    /**
     * 加载
     */
    private void showLoadingDialog(Context context, String msg) {
        // Reuses one Dialog, so its context stays the one from the first call. The layout is
        // inflated anew on each call and replaces the previous content.
        LogHelper.log("showLoadingDialog message =",msg,TAG);
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(context);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View layout = LayoutInflater.from(context).inflate(LayoutIds.dialogLoading, null);
        LinearLayout layout_dialog = (LinearLayout) layout.findViewById(DrawableIds.layoutDialog);
        ProgressBar bar = (ProgressBar) layout.findViewById(DrawableIds.progressBar);
        bar.setVisibility(View.VISIBLE);
        TextView textView = (TextView) layout.findViewById(DrawableIds.loadingText);
        // A null or empty message hides the text and leaves only the progress bar.
        if (msg == null || msg.equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(msg);
        }
        mProgressDialog.setContentView(layout_dialog, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A touch outside does not close the dialog. Cancelable is left unchanged, so the back key
        // still can close it.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }
}
