/*
 * Second stage after BlockLoadCallback has fetched a block over the network. It reaches the
 * BlockLoadDelegate through outer.outer and applies the same isNeedRequestForNet check to the new
 * list. If the check still passes, it reports failure code 1 instead of fetching again, so one
 * request makes at most one network trip. Otherwise it returns the index/limit slice.
 */
package com.meizu.flyme.quickcardsdk;

import app.common.util.log.LogHelper;

import android.util.Log;

import com.meizu.flyme.quickcardsdk.view.listener.ICardCallback;

import java.util.List;

class SubListNetCallback implements ICardCallback {
    final BlockLoadCallback outer;

    SubListNetCallback(BlockLoadCallback blockLoadCallback) {
        this.outer = blockLoadCallback;
    }

    @Override
    public void onSuccess(Object o) {
        List _list =(List)o;
        BlockLoadDelegate subListDelegate = outer.outer;
        if(subListDelegate.manager.isNeedRequestForNet(subListDelegate.index,subListDelegate.limit,_list)){
            subListDelegate.callback.onFailure("sorry, there is no more data",1);
        }else{
            Log.d("Saas#QuickCardManager",LogHelper.newBuilder("get subList success index=").append(subListDelegate.index).append(" limit=").append(subListDelegate.limit).toString());
            subListDelegate.callback.onSuccess(subListDelegate.manager.getSubList(subListDelegate.index ,subListDelegate.limit,_list));
        }
    }

    @Override
    public void onFailure(String error, int code) {
        outer.outer.callback.onFailure(error, code);
    }
}
