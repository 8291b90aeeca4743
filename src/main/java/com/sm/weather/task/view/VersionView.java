/*
 * Screen callback taking the unwrapped version data that checkVersion emits.
 */
package com.sm.weather.task.view;

import com.sm.weather.bean.VersionBean;

public interface VersionView extends BaseView{
    void showVersion(VersionBean.DataBean versionBean);
}
