package com.meizu.statsapp.util.http.config;

/**
 * 统计 SDK 的配置：应用密钥由 StatsTracker.init 设置
 */
public class SdkConfig {
    public static String APP_KEY = "";
}
