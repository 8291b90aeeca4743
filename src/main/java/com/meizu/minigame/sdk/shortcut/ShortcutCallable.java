package com.meizu.minigame.sdk.shortcut;

import android.content.Context;

import java.util.concurrent.Callable;

class ShortcutCallable implements Callable {
    final ShortcutProvider owner;
    final Context context;
    final String pkgName;

    @Override
    public Object call() throws Exception {
        // Lets the launcher's title lookup of the game's old shortcut run as a Callable, for
        // example on an executor; the result is returned unchanged.
        return ShortcutProvider.getShortcutTitle(this.owner, this.context, this.pkgName);
    }

    ShortcutCallable(ShortcutProvider owner, Context context, String pkgName) {
        this.owner = owner;
        this.context = context;
        this.pkgName = pkgName;
    }
}
