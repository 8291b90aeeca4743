/*
 * Wraps the owner's findShortcutIntent with a fixed context, package name and extra string so it
 * can run as a Callable, for example on an executor; call returns that result unchanged.
 */
package com.meizu.minigame.sdk.shortcut;

import android.content.Context;

import java.util.concurrent.Callable;

class ShortcutConfigCallable implements Callable {
    final ShortcutProvider owner;
    final Context context;
    final String pkgName;
    final String extra;

    @Override
    public Object call() throws Exception {
        return this.owner.findShortcutIntent(this.context, this.pkgName, this.extra);
    }

    ShortcutConfigCallable(ShortcutProvider owner, Context context, String pkgName, String extra) {
        this.owner = owner;
        this.context = context;
        this.pkgName = pkgName;
        this.extra = extra;
    }
}
