// Stand-in for the cocos2d-x engine's native edit box (org.cocos2dx.lib, native engine, not served by a registry).
// showNative puts a plain EditText over the running Cocos2dxActivity with the game's default text, length limit and
// placeholder; hideNative takes it away.
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

public class Cocos2dxEditBox {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static EditText sEditText;

    public static void showNative(final String defaultValue, final int maxLength, final boolean multiple,
                                  final boolean confirmHold, final String confirmType, final String placeholder) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Cocos2dxActivity activity = Cocos2dxActivity.getContext();
                if (activity == null) {
                    return;
                }
                removeEditText();
                EditText editText = new EditText(activity);
                editText.setText(defaultValue);
                editText.setHint(placeholder);
                if (maxLength > 0) {
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                }
                if (multiple) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                } else {
                    editText.setSingleLine(true);
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                activity.addContentView(editText, params);
                editText.requestFocus();
                sEditText = editText;
            }
        });
    }

    public static void hideNative() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                removeEditText();
            }
        });
    }

    private static void removeEditText() {
        if (sEditText != null && sEditText.getParent() instanceof ViewGroup) {
            ((ViewGroup) sEditText.getParent()).removeView(sEditText);
        }
        sEditText = null;
    }
}
