package com.meizu.flyme.quickcardsdk;

import com.meizu.flyme.quickcardsdk.view.listener.ICardCallback;

/**
 * 无限板块游戏分页请求的参数：从 index 开始取 limit 个，结果交给 callback
 */
class SubListLoadDelegate {
    final QuickCardManager manager;
    final int index;
    final int limit;
    final ICardCallback callback;

    SubListLoadDelegate(QuickCardManager manager, int index, int limit, ICardCallback callback) {
        this.manager = manager;
        this.index = index;
        this.limit = limit;
        this.callback = callback;
    }
}
