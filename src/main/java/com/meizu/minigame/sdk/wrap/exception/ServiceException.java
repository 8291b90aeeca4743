/*
 * Unchecked exception that carries the wrapped throwable as its cause.
 */
package com.meizu.minigame.sdk.wrap.exception;

public class ServiceException extends RuntimeException {

    public ServiceException(Throwable cause) {
        super(cause);
    }

}
