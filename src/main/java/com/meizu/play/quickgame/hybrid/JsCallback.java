/*
 * Builds a "javascript:" URL string that calls a page function: the optional prefix, then the
 * required method name, then the args joined by commas inside parentheses. With prefix "", method
 * "onBack" and no args, the result is "javascript:onBack()".
 */
package com.meizu.play.quickgame.hybrid;

import android.text.TextUtils;

public class JsCallback {
    private String[] args;
    private String prefix;
    private String method;

    private JsCallback(final String type) {
        prefix = type;
    }

    public static JsCallback create(final String type) {
        return new JsCallback(type);
    }

    public JsCallback setMethodName(final String name) {
        method = name;
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("javascript:");
        if (!TextUtils.isEmpty(prefix)) {
            sb.append(prefix);
        }
        if (!TextUtils.isEmpty(method)) {
            sb.append(method);
        } else {
            throw new IllegalArgumentException("js method required!");
        }
        sb.append("(");
        if (args != null) {
            final int len = args.length;
            for (int i = 0; i < len; i++) {
                sb.append(args[i]);
                if (i < len - 1) {
                    sb.append(",");
                }
            }
        }
        sb.append(")");
        return sb.toString();
    }
}
