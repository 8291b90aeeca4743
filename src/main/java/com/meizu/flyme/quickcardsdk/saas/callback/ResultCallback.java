/*
 * Result callback that adds prepare and success notifications to error reporting.
 */
package com.meizu.flyme.quickcardsdk.saas.callback;

public interface ResultCallback<T> extends ErrorCallback {

    void onPrepare();

    void onSuccess(T resultData);

}
