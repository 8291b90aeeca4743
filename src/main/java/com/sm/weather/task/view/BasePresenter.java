/*
 * Presenter contract parameterized by its BaseView subtype, with a single detach hook.
 */
package com.sm.weather.task.view;

public interface BasePresenter<V extends BaseView> {

    /**
     * Presenter层释放相应的view层引用
     */
    public void detachView();

}
