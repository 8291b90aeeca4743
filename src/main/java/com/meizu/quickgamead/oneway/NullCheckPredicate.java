package com.meizu.quickgamead.oneway;

import com.meizu.play.quickgame.bean.OnewayNativeDataBean;

import e.a.a0.o;

import io.reactivex.annotations.NonNull;

class NullCheckPredicate implements o {

    NullCheckPredicate(OnewayAdSession session) {

    }

    @Override
    public boolean test(@NonNull Object obj) throws Exception {
        OnewayNativeDataBean onewayNativeDataBean = (OnewayNativeDataBean) obj;
        return onewayNativeDataBean != null;

    }
}
