/*
 * Screen callbacks for showing a fetched ad task, a message or an error.
 */
package com.sm.weather.task.view;

import com.sm.weather.bean.AdTaskBean;

public interface AdTaskView extends BaseView{

    /**
     * 显示广告任务
     */
    void showAdTask(AdTaskBean adTaskBean);
    void showMessage(String msg);
    void showError(String errorMsg);

}
