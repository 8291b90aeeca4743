package com.meizu.flyme.quickcardsdk;

/**
 * 板块游戏列表写入磁盘缓存时使用的缓存键
 */
class BlockDelegate {
    String cacheKey;

    BlockDelegate(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
