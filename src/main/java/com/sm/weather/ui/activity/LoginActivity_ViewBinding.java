/*
 * Binds LoginActivity's views by id and sends clicks on the send, login, WeChat and QQ views to
 * its onClick through debouncing listeners. The constructor runs on the UI thread, and every one
 * of the seven ids must exist in source, because the findRequired calls fail when a view is
 * missing. The four clickable views are kept so that unbind can remove their listeners; unbind
 * also nulls the activity's fields and throws if it is called a second time.
 */
package com.sm.weather.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.weather.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View sendView;
    private View loginView;
    private View weixinView;
    private View qqView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Views without a click handler are found and cast in a single step.
        target.ivUserIc = Utils.findRequiredViewAsType(source, R.id.iv_user_ic, "field 'ivUserIc'", ImageView.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        View view;
        // Clickable views are found first and cast afterwards, so the same View can be stored for
        // unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        sendView = view;
        // DebouncingOnClickListener drops clicks that follow too closely, so a double tap gives a
        // single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.editAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_login_into, "field 'ivLoginInto' and method 'onClick'");
        target.ivLoginInto = Utils.castView(view, R.id.iv_login_into, "field 'ivLoginInto'", ImageView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onClick'");
        target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
        weixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onClick'");
        target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivUserIc = null;
        target.editPhone = null;
        target.tvSend = null;
        target.editAuthCode = null;
        target.ivLoginInto = null;
        target.tvWeixin = null;
        target.tvQq = null;
        // Removing the listeners drops their reference to target, so views that outlive the
        // activity do not keep it reachable.
        sendView.setOnClickListener(null);
        sendView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        weixinView.setOnClickListener(null);
        weixinView = null;
        qqView.setOnClickListener(null);
        qqView = null;
    }
}
