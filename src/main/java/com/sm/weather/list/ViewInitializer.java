package com.sm.weather.list;

import android.os.Bundle;
import android.view.View;

/**
* 提供初始化接口
 */
public interface ViewInitializer {
    /**
     * 初始化数据
     */
    void initData();

    /**
     * 初始化View
     *
     * @param rootView 布局根对象
     * @param savedInstanceState 状态
     */
    void initView(View rootView, Bundle savedInstanceState);

    /**
     * 获取View Id
     *
     * @return View Id 资源
     */
    int getLayoutId();
}
