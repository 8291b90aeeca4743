/*
 * Runnable that writes a block list to the ROM cache under its BlockDelegate's cacheKey; the key
 * is read when the task runs, not when it is built.
 */
package com.meizu.flyme.quickcardsdk;

import com.meizu.flyme.quickcardsdk.cache.RomCacheHelper;

import java.util.List;

class DeliverBlockTask implements Runnable{
    final List list;
    final BlockDelegate owner;

    DeliverBlockTask(BlockDelegate blockDelegate, List list) {
        this.owner= blockDelegate;
        this.list = list;
    }

    @Override
    public void run() {
        RomCacheHelper.save(owner.cacheKey,list);
    }
}
