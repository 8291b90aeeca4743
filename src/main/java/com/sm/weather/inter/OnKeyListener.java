/*
 * Callback that receives a key code and event for a view and answers with a boolean.
 */
package com.sm.weather.inter;

import android.view.KeyEvent;
import android.view.View;

/**
 * 按键事件
 */
public interface OnKeyListener{
    boolean onKey(View v, int keyCode, KeyEvent event);
}
