package com.meizu.flyme.quickcardsdk.models;

/**
 * 卡片样式定制类型
 */
public enum CardCustomType {
    SAAS_DEFAULT,
    SAAS_BLUE,
    SAAS_BLUE_LIGHT,
    SAAS_RED,
    SAAS_RED_LIGHT,
    SAAS_TOMATO,
    SAAS_TOMATO_LIGHT
}
