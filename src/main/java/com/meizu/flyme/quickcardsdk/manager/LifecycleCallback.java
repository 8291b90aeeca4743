package com.meizu.flyme.quickcardsdk.manager;

/**
 * 跟随宿主页面生命周期的动作：恢复（init）、停止（stop）、销毁（recycle）
 */
public interface LifecycleCallback {
    void quickGameInitAction();

    void quickGameRecycleAction();

    void quickGameStopAction();
}
