package com.meizu.flyme.quickcardsdk.models;

import java.io.Serializable;

/**
 * 卡片底部按钮：名称和跳转地址
 */
public class CardButtonActionModel implements Serializable {
    private String actionName;
    private String actionUrl;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }
}
