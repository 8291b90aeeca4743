/*
 * Screen callback taking the TaskFinishBean that finishTask's observer receives.
 */
package com.sm.weather.task.view;

import com.sm.weather.bean.TaskFinishBean;

public interface TaskFinishView extends BaseView{
    void showTaskFinish(TaskFinishBean taskFinishBean);
}
