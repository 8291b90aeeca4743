package com.meizu.flyme.quickcardsdk.manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 绑定在一个宿主页面上的请求管理：load() 给出的 RequestTargetEngine 随页面恢复、停止、销毁。
 */
public class RequestManager implements LifecycleCallback {
    private final List<LifecycleCallback> targets = new CopyOnWriteArrayList<>();

    /**
     * 新的卡片请求，随本页面的生命周期更新、暂停和回收
     */
    public RequestTargetEngine load() {
        RequestTargetEngine engine = new RequestTargetEngine();
        targets.add(engine);
        return engine;
    }

    @Override
    public void quickGameInitAction() {
        for (LifecycleCallback target : targets) {
            target.quickGameInitAction();
        }
    }

    @Override
    public void quickGameRecycleAction() {
        for (LifecycleCallback target : targets) {
            target.quickGameRecycleAction();
        }
        targets.clear();
    }

    @Override
    public void quickGameStopAction() {
        for (LifecycleCallback target : targets) {
            target.quickGameStopAction();
        }
    }
}
