/*
 * Background job that stores each block with non-null content in two caches keyed by the block id
 * as a string: the content list goes to GameCache and the whole bean to RomCacheHelper.
 */
package com.meizu.flyme.quickcardsdk.view.creation;

import com.meizu.flyme.quickcardsdk.cache.GameCache;
import com.meizu.flyme.quickcardsdk.cache.RomCacheHelper;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;

import java.util.List;

class CacheBlocksTask implements Runnable {

    final List blocks;

    /**
     * The creator argument is not kept; only the list is stored.
     */
    CacheBlocksTask(CreateMultiViewTabNet createMultiViewNet, List blocks) {
        this.blocks = blocks;
    }

    @Override
    public void run() {
        for (int i = 0; i < blocks.size(); i++) {
            // Blocks with null content are skipped, and every element must be a QuickSaasBean or
            // the cast throws ClassCastException.
            if (((QuickSaasBean) blocks.get(i)).getContent() != null) {
                GameCache.getInstance().putCardContents(String.valueOf(((QuickSaasBean) blocks.get(i)).getId()), ((QuickSaasBean) blocks.get(i)).getContent());
                RomCacheHelper.save(String.valueOf(((QuickSaasBean) blocks.get(i)).getId()), blocks.get(i));
            }
        }
    }

}
