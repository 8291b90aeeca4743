package com.meizu.flyme.quickcardsdk;

import com.meizu.flyme.quickcardsdk.view.listener.ICardCallback;

/**
 * 板块游戏分页请求的参数：从 index 开始取 limit 个，缓存键 key，结果交给 callback
 */
class BlockLoadDelegate {
    final QuickCardManager manager;
    final int index;
    final int limit;
    final String key;
    final ICardCallback callback;

    BlockLoadDelegate(QuickCardManager manager, int index, int limit, String key, ICardCallback callback) {
        this.manager = manager;
        this.index = index;
        this.limit = limit;
        this.key = key;
        this.callback = callback;
    }
}
