/*
 * Handles the first answer to a block request held by a BlockLoadDelegate. If the manager's
 * isNeedRequestForNet check passes for the delegate's index, limit and the returned list, it
 * fetches the block over the network by key and hands the result to SubListNetCallback. Otherwise
 * it returns the index/limit slice through the delegate's callback. Failures are passed through
 * unchanged.
 */
package com.meizu.flyme.quickcardsdk;

import app.common.util.log.LogHelper;

import android.util.Log;

import com.meizu.flyme.quickcardsdk.view.listener.ICardCallback;

import java.util.List;

class BlockLoadCallback implements ICardCallback {
    final BlockLoadDelegate outer;

    BlockLoadCallback(BlockLoadDelegate outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object o) {
        List _list = (List) o;
        BlockLoadDelegate blockLoadDelegate = this.outer;
        if (blockLoadDelegate.manager.isNeedRequestForNet(blockLoadDelegate.index, blockLoadDelegate.limit, _list)) {
            blockLoadDelegate.manager.getBlockByNet(blockLoadDelegate.key, new SubListNetCallback(this));
        } else {
            Log.d("Saas#QuickCardManager", LogHelper.newBuilder("get subList success index=").append(blockLoadDelegate.index).append(" limit=").append(blockLoadDelegate.limit).toString());
            blockLoadDelegate.callback.onSuccess(blockLoadDelegate.manager.getSubList(blockLoadDelegate.index, blockLoadDelegate.limit, _list));
        }
    }

    @Override
    public void onFailure(String error, int code) {
        this.outer.callback.onFailure(error, code);
    }
}
