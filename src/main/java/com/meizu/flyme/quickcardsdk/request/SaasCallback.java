/*
 * Response callback that also reports failures with a numeric type code.
 */
package com.meizu.flyme.quickcardsdk.request;

import com.meizu.flyme.quickcardsdk.net.ResponseCallback;

public interface SaasCallback<T> extends ResponseCallback<T> {
    void onFailure(String error, int type);
}
