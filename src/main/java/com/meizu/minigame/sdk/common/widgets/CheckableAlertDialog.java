/*
 * An AlertDialog that can show a message next to a checkbox, and tints that checkbox and the
 * positive and negative button text with colors from the SaaS config when those colors are
 * non-zero. setCheckMessage inflates and fills the checkbox layout, isCheckBoxChecked reads the
 * box back, and show applies the button colors after the dialog is built. A config color of 0 is
 * treated as unset and keeps the default.
 */
package com.meizu.minigame.sdk.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.meizu.minigame.sdk.StyleIds;
import com.meizu.minigame.sdk.ColorResIds;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.minigame.sdk.saas.SaasSdk;

public class CheckableAlertDialog extends AlertDialog {
    private View contentView;
    private TextView messageView;
    private CheckBox checkBox;

    /**
     * ColorStateList uses the first state set that matches, so the checked entry comes first and
     * the "-state_checked" entry catches everything else: a checked box gets `checked`, any other
     * box gets `unchecked`.
     */
    public static ColorStateList createColorStateList(int checked, int unchecked){
        int[] colors = new int[]{checked, unchecked};
        int[][] states = new int[2][];
        int i = 0;
        states[i++] = new int[]{android.R.attr.state_checked};
        states[i++] = new int[]{-android.R.attr.state_checked};
        return new ColorStateList(states, colors);
    }

    public CheckableAlertDialog(Context context) {
        super(context,StyleIds.ALERT_DIALOG_THEME);
    }

    /**
     * The label is loaded from a resource id, and the wrapper passes this dialog to the caller's
     * listener and does nothing when that listener is null.
     */
    public void setButtonWithText(int whichButton, int resId, final OnClickListener listener){
        setButton(whichButton, getContext().getText(resId), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(CheckableAlertDialog.this, which);
                }
            }
        });
    }


    /**
     * Each call inflates a fresh layout and replaces the previous content view and checkbox. The
     * tint starts from the checkbox tint resource and is then overridden by the SaaS positive
     * button color when one is set.
     */
    public void setCheckMessage(boolean checked, CharSequence message){
        contentView =
                LayoutInflater.from(getContext()).inflate(LayoutIds.CHECKBOX_DIALOG, null);
        checkBox = contentView.findViewById(android.R.id.checkbox);
        messageView = contentView.findViewById(DrawableIds.CHECKBOX_MESSAGE);
        setView(contentView);
        contentView.setVisibility(View.VISIBLE);
        checkBox.setChecked(checked);
        checkBox.setButtonTintList(createColorStateList(getContext().getResources().getColor(ColorResIds.CHECKBOX_TINT), Color.GRAY));
        if (SaasSdk.getInstance().getSaasConfig() != null && SaasSdk.getInstance().getSaasConfig().getPositiveBtnColor() != 0) {
            int positiveBtnColor = SaasSdk.getInstance().getSaasConfig().getPositiveBtnColor();
            checkBox.setButtonTintList(createColorStateList(positiveBtnColor, Color.GRAY));
        }
        messageView.setText(message);
    }

    /**
     * Returns false until setCheckMessage has run, because both views are still null before then.
     */
    public boolean isCheckBoxChecked(){
        return contentView != null && checkBox != null
                && contentView.getVisibility() == View.VISIBLE
                && checkBox.isChecked();
    }

    @Override
    public void show() {
        // super.show() must come first, because getButton only returns the buttons once the dialog
        // has been created.
        super.show();
        if (SaasSdk.getInstance().getSaasConfig() != null) {
            if (SaasSdk.getInstance().getSaasConfig().getPositiveBtnColor() != 0) {
                getButton(Dialog.BUTTON_POSITIVE).setTextColor(SaasSdk.getInstance().getSaasConfig().getPositiveBtnColor());
            }
            if (SaasSdk.getInstance().getSaasConfig().getNegativeBtnColor() != 0) {
                getButton(Dialog.BUTTON_NEGATIVE).setTextColor(SaasSdk.getInstance().getSaasConfig().getNegativeBtnColor());
            }
        }
    }

}
