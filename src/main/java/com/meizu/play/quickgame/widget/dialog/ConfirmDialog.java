/*
 * Builds a confirmation dialog with a title and two buttons. The constructor only stores the
 * texts, and onCreate inflates the layout and fills in the views. A click on either button
 * dismisses the dialog and forwards to the OnDialogClickListener set through setListener, if there
 * is one. Subclasses can reach the three text views and override the two click handlers.
 */
package com.meizu.play.quickgame.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;

public class ConfirmDialog extends Dialog {
    private Context context;
    protected TextView leftButton;
    /**
     * Optional, and read only at click time, so it can be set before or after the dialog is shown.
     */
    private OnDialogClickListener listener;
    protected TextView rightButton;
    protected TextView titleView;
    private String title, leftText, rightText;

    public interface OnDialogClickListener {
        void onLeftClick();

        void onRightClick();
    }

    private class ButtonClickListener implements View.OnClickListener {
        ButtonClickListener() {
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            ConfirmDialog.this.dismiss();
            if (id == DrawableIds.dialog_left_button) {
                ConfirmDialog.this.handleLeftClick();
            } else if (id == DrawableIds.dialog_right_button) {
                ConfirmDialog.this.handleRightClick();
            }
        }
    }

    public ConfirmDialog(Context context, String title, String leftText, String rightText) {
        super(context);
        this.context = context;
        this.title = title;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public void initView() {
        View view = LayoutInflater.from(this.context).inflate(LayoutIds.confirm_dialog, null);
        // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView, or
        // the platform throws.
        requestWindowFeature(1);
        setContentView(view);
        titleView = (TextView) view.findViewById(DrawableIds.dialog_title);
        leftButton = (TextView) view.findViewById(DrawableIds.dialog_left_button);
        rightButton = (TextView) view.findViewById(DrawableIds.dialog_right_button);
        titleView.setText(title);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        leftButton.setOnClickListener(new ButtonClickListener());
        rightButton.setOnClickListener(new ButtonClickListener());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // -2 is WRAP_CONTENT, so the dialog window fits the inflated layout in both directions.
        lp.width = -2;
        lp.height = -2;
        dialogWindow.setAttributes(lp);
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null listener is allowed; the dialog is still dismissed.
     */
    protected void handleLeftClick() {
        if (this.listener != null) {
            this.listener.onLeftClick();
        }
        dismiss();
    }

    protected void handleRightClick() {
        if (this.listener != null) {
            this.listener.onRightClick();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after this call, so the protected text view fields stay null until
        // the dialog is first created.
        initView();
    }
}
