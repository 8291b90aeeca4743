package com.meizu.flyme.quickcardsdk.manager;

import com.meizu.flyme.quickcardsdk.QuickGame;

/**
 * 组装 QuickGame
 */
public class QuickGameBuilder {
    public QuickGame build() {
        return new QuickGame(new RequestManagerRetriver());
    }
}
