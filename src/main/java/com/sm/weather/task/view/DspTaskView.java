/*
 * Screen callbacks taking the data beans that checkVersion and requestDspTask deliver to their
 * observers.
 */
package com.sm.weather.task.view;

import com.sm.weather.bean.DspTaskReqBean;
import com.sm.weather.bean.VersionBean;

public interface DspTaskView extends BaseView{

    /**
     * 显示版本信息
     */
    void showVersion(VersionBean.DataBean versionBean);
    void showDspTask(DspTaskReqBean.DataBean dataBean);

}
