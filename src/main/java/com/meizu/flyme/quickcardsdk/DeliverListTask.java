/*
 * Runnable that writes a list to the ROM cache under its SubListDelegate's cacheKey; the key is
 * read when the task runs, not when it is built.
 */
package com.meizu.flyme.quickcardsdk;

import com.meizu.flyme.quickcardsdk.cache.RomCacheHelper;

import java.util.List;

class DeliverListTask implements Runnable{
    final List list;
    final SubListDelegate owner;

    DeliverListTask(SubListDelegate subListDelegate, List list) {
        this.owner = subListDelegate;
        this.list = list;
    }

    @Override
    public void run() {
        RomCacheHelper.save(owner.cacheKey,list);
    }
}
