package com.meizu.flyme.quickcardsdk;

/**
 * 无限板块游戏列表写入磁盘缓存时使用的缓存键
 */
class SubListDelegate {
    String cacheKey;

    SubListDelegate(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
