/*
 * Click handler for the right icon: it builds a deep link from a fixed scheme prefix plus the
 * package name of the creator's second content entry, then launches it.
 */
package com.meizu.flyme.quickcardsdk.view.creator.impl;

import android.view.View;

import com.meizu.flyme.quickcardsdk.models.QuickAppRequest;
import com.meizu.flyme.quickcardsdk.utils.launcher.AppLauncher;

import app.common.util.log.LogHelper;

class RightClickListener implements View.OnClickListener {
    final CombineCardCreator creator;

    @Override
    public void onClick(View v) {
        // The list is read at click time, so the link reflects the latest update.
        QuickAppRequest quickAppRequest = new QuickAppRequest.Builder()
                .deepLink(LogHelper.newBuilder("uphap://upgame/")
                        .append(creator.contents.get(1).getPackageName()).toString()).build();
        AppLauncher.launch(creator.context, quickAppRequest);
    }

    RightClickListener(CombineCardCreator creator) {
        this.creator = creator;
    }
}
