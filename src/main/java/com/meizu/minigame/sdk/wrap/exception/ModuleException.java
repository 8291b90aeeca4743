/*
 * Unchecked exception that wraps another throwable as its cause.
 */
package com.meizu.minigame.sdk.wrap.exception;

public class ModuleException extends RuntimeException {

    public ModuleException(Throwable cause) {
        super(cause);
    }
}
