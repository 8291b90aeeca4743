/*
 * Background job for region blocks that saves each block with content into GameCache, its content
 * list, and RomCacheHelper, the whole bean, keyed by the string form of the block id.
 */
package com.meizu.flyme.quickcardsdk.view.creation;

import com.meizu.flyme.quickcardsdk.cache.GameCache;
import com.meizu.flyme.quickcardsdk.cache.RomCacheHelper;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;

import java.util.List;

class CacheRegionBlocksTask implements Runnable  {

    final List blocks;

    /**
     * The combine-view creator is accepted but not kept.
     */
    CacheRegionBlocksTask(CreateCombineViewNet createCombineViewSaasNet, List blocks) {
        this.blocks = blocks;
    }

    @Override
    public void run() {
        for (int i = 0; i < blocks.size(); i++) {
            // Null content skips the block entirely; every list element is cast to QuickSaasBean.
            if (((QuickSaasBean) blocks.get(i)).getContent() != null) {
                GameCache.getInstance().putCardContents(String.valueOf(((QuickSaasBean) blocks.get(i)).getId()), ((QuickSaasBean) blocks.get(i)).getContent());
                RomCacheHelper.save(String.valueOf(((QuickSaasBean) blocks.get(i)).getId()), blocks.get(i));
            }
        }
    }

}
