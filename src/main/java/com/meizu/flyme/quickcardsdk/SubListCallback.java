/*
 * Answers a SubListLoadDelegate request from a loaded list, with no network fallback. If the
 * manager's isNeedRequestForNet check passes for the delegate's index, limit and the list, the
 * caller gets failure code 1 with a no-more-data message. Otherwise it gets the index/limit slice
 * from getSubList. Errors from the source are forwarded unchanged.
 */
package com.meizu.flyme.quickcardsdk;

import app.common.util.log.LogHelper;

import android.util.Log;

import com.meizu.flyme.quickcardsdk.view.listener.ICardCallback;

import java.util.List;

class SubListCallback implements ICardCallback {
    final SubListLoadDelegate outer;

    SubListCallback(SubListLoadDelegate outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object o) {
        List _list = (List) o;
        SubListLoadDelegate subListLoadDelegate = this.outer;
        if (subListLoadDelegate.manager.isNeedRequestForNet(subListLoadDelegate.index, subListLoadDelegate.limit, _list)) {
            subListLoadDelegate.callback.onFailure("sorry, there is no more data", 1);
        } else {
            Log.d("Saas#QuickCardManager", LogHelper.newBuilder("get subList success index=").append(subListLoadDelegate.index).append(" limit=").append(subListLoadDelegate.limit).toString());
            subListLoadDelegate.callback.onSuccess(subListLoadDelegate.manager.getSubList(subListLoadDelegate.index, subListLoadDelegate.limit, _list));
        }
    }

    @Override
    public void onFailure(String error, int code) {
        this.outer.callback.onFailure(error, code);
    }
}
