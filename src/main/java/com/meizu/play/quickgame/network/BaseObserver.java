/*
 * Gives subclasses one helper that logs a throwable before deciding whether to rethrow it.
 */
package com.meizu.play.quickgame.network;

import com.meizu.play.quickgame.utils.Utils;

/**
 * Rethrows fatal errors and runtime exceptions.
 */
public abstract class BaseObserver<T> {
	public void throwFatalException(Throwable e) {
		Utils.log("BaseData", "throwFatalException = " + e);
		io.reactivex.exceptions.Exceptions.throwIfFatal(e);
		// Checked, non-fatal exceptions fall through and the method returns normally.
		if (e instanceof RuntimeException) {
			throw (RuntimeException) e;
		}
	}
}
