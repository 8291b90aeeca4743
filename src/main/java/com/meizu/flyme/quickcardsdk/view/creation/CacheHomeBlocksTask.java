/*
 * Background job for home-page blocks that writes each block with content to GameCache, its
 * content list, and to RomCacheHelper, the whole bean, both under the block id as a string.
 */
package com.meizu.flyme.quickcardsdk.view.creation;

import com.meizu.flyme.quickcardsdk.cache.GameCache;
import com.meizu.flyme.quickcardsdk.cache.RomCacheHelper;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;

import java.util.List;

class CacheHomeBlocksTask implements Runnable  {

    final List blocks;

    /**
     * Only the block list is stored; the creator argument is unused.
     */
    CacheHomeBlocksTask(CreateMultiViewNet createMultiViewSaasNet, List blocks) {
        this.blocks = blocks;
    }

    @Override
    public void run() {
        for (int i = 0; i < blocks.size(); i++) {
            // A block whose content is null gets no cache entry, and any element that is not a
            // QuickSaasBean fails the cast.
            if (((QuickSaasBean) blocks.get(i)).getContent() != null) {
                GameCache.getInstance().putCardContents(String.valueOf(((QuickSaasBean) blocks.get(i)).getId()), ((QuickSaasBean) blocks.get(i)).getContent());
                RomCacheHelper.save(String.valueOf(((QuickSaasBean) blocks.get(i)).getId()), blocks.get(i));
            }
        }
    }

}
