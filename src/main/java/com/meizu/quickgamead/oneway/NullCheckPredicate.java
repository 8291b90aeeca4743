/*
 * Filter step for the campaign stream: it casts each item to OnewayNativeDataBean and keeps it
 * only when not null. The session argument is ignored.
 */
package com.meizu.quickgamead.oneway;

import com.meizu.play.quickgame.bean.OnewayNativeDataBean;

import io.reactivex.functions.Predicate;

import io.reactivex.annotations.NonNull;

class NullCheckPredicate implements Predicate {

    NullCheckPredicate(OnewayAdSession session) {

    }

    @Override
    public boolean test(@NonNull Object obj) throws Exception {
        OnewayNativeDataBean onewayNativeDataBean = (OnewayNativeDataBean) obj;
        return onewayNativeDataBean != null;

    }
}
