package com.meizu.quickgamead.oneway;

/**
 * 上报 Oneway 原生广告的下载、安装等行为（action 如 "report_download_start"），按广告的跟踪地址发送
 */
public interface OnewayAdReporter {
    void report(String action);
}
