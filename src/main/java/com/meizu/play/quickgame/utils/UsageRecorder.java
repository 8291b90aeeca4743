/*
 * Turns game, account, download and ad happenings into named statistics events. Each action method
 * builds a map of property names to values and hands it to report, which flattens the map to
 * strings and passes it to the reporter given through setReporter. Until a non-null reporter is
 * set, every event is dropped silently, while the debug logging in each method still runs. The
 * single shared instance comes from getInstance, and the Context passed there is not kept.
 */
package com.meizu.play.quickgame.utils;

import com.meizu.minigame.sdk.statistics.GameStatisticsImpl;

import app.common.util.log.LogHelper;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UsageRecorder {

    /**
     * The sink for events; null means reporting is off. At runtime it must be a
     * GameStatisticsImpl, because report casts it and any other type throws ClassCastException.
     */
    private EmptyMarker reporter = null;
    private static UsageRecorder instance = null;


    /**
     * Synchronized so concurrent first calls create just one instance; only the first caller's
     * Context reaches the constructor, and the constructor does not store it.
     */
    public static synchronized UsageRecorder getInstance(Context context) {
        if(instance == null) {
            instance = new UsageRecorder(context);
        }
        return instance;
    }

    private UsageRecorder(Context context) {

    }

    /**
     * Returns before building anything if no reporter is set. Otherwise each entry is copied with
     * key and value turned into strings, e.g. property_time 1500L becomes "1500" and
     * property_launch_status true becomes "true"; entries whose value is null are left out rather
     * than sent as "null".
     */
    private void report(String event, Map<String, Object> params) {
        if (reporter==null) {
            return;
        }
        Map<String, String> newParams = new HashMap<>();
        // A null map is treated as empty, so the event is still recorded, just with no properties.
        if (params==null) {
            params = new HashMap<>();
        }
        for (Object k:params.keySet()) {
            Object v = params.get(k);
            if (v != null) {
                newParams.put(k.toString(), v.toString());
            }
        }

        ((GameStatisticsImpl)reporter).recordEvent(event, newParams);
    }

    /**
     * May be called at any time; events sent earlier were not queued and are lost. Passing null
     * turns reporting off again.
     */
    public void setReporter(EmptyMarker reporter) {
        this.reporter = reporter;
    }


    public void actionPrizeMenuShow(String target) {
        Map<String , Object> params = LogHelper.mapOf("property_target", target);
        // Reported before logging, so the log line appears whether or not a reporter is set.
        report("action_prize_menu_show", params);
        LogHelper.log("action_prize_menu_show property_target =", target, "UsageRecorder");
    }

    public void actionAdRegist(String target, int property_advSource) {
        // The map returned by LogHelper.mapOf is added to on the next line, so it has to be
        // mutable.
        Map<String , Object> params = LogHelper.mapOf("property_target", target);
        // The int is boxed to Integer here and reaches the reporter as its decimal text.
        params.put("property_adv_source", property_advSource);
        report("action_game_adv_regist", params);
        Utils.log("UsageRecorder", "actionAdRegist property_target =" + target + "property_adv_source =" + property_advSource);
    }

    /**
     * Sends seven properties, including both ad ids, the fill-fail value and the source chain. The
     * log line leaves out property_advIdInside and property_sourceChain, so the log does not show
     * everything that was reported.
     */
    public void actionAdError(String target, int property_advSource, int property_advType, String property_advIdInside, String property_advIdOutside, int property_fillFail, String property_sourceChain) {
        Map<String , Object> params = LogHelper.mapOf("property_target", target);
        params.put("property_adv_source", property_advSource);
        params.put("property_advID_inside", property_advIdInside);
        params.put("property_advID_outside", property_advIdOutside);
        params.put("property_adv_type", property_advType);
        params.put("property_fill_fail", property_fillFail);
        params.put("property_source_chain", property_sourceChain);
        report("action_game_adv_error", params);
        LogHelper.appendAndLog(LogHelper.newBuilder("action_game_adv_error property_target =").append(target).append(" property_adv_source =").append(property_advSource).append("  property_advID_outside =").append(property_advIdOutside).append("  property_fill_fail =").append(property_fillFail).append(" property_adv_type ="), property_advType, "UsageRecorder");
    }

    /**
     * Shares its six keys with actionAdOnload and actionAdShow; only the event name differs, so a
     * key change usually has to be made in all three.
     */
    public void actionAdClick(String target, int property_advSource, int property_advType, String property_advIdInside, String property_advIdOutside, String property_sourceChain) {
        Map<String , Object> params = LogHelper.mapOf("property_target", target);
        params.put("property_adv_source", property_advSource);
        params.put("property_advID_inside", property_advIdInside);
        params.put("property_advID_outside", property_advIdOutside);
        params.put("property_adv_type", property_advType);
        params.put("property_source_chain", property_sourceChain);
        report("action_game_adv_click", params);
        Utils.log("UsageRecorder", "action_game_adv_click property_target =" + target + "property_adv_source =" + property_advSource + " property_advID_outside =" + property_advIdOutside + "property_adv_type =" + property_advType);
    }

    /**
     * Same keys as actionAdClick plus property_error_type; the log line does not include the error
     * type.
     */
    public void actionAdLoad(String target, int property_advSource, int property_advType, String property_advIdInside, String property_advIdOutside, String property_sourceChain, int property_errorType) {
        Map<String , Object> params = LogHelper.mapOf("property_target", target);
        params.put("property_adv_source", property_advSource);
        params.put("property_advID_inside", property_advIdInside);
        params.put("property_advID_outside", property_advIdOutside);
        params.put("property_adv_type", property_advType);
        params.put("property_source_chain", property_sourceChain);
        params.put("property_error_type", property_errorType);
        report("action_game_adv_load", params);
        Utils.log("UsageRecorder", "action_game_adv_load property_target =" + target + "property_adv_source =" + property_advSource + " property_advID_outside =" + property_advIdOutside + "property_adv_type =" + property_advType);
    }

    /**
     * Apart from property_target and property_source_chain, these keys carry no property_ prefix,
     * and all keys are sent exactly as spelled here.
     */
    public void actionGamePlugDownloadState(String target, int property_downloadStatus, String property_downloadMsg, String property_downloadTime, int property_plugVersion, int property_environmentType, String property_sourceChain) {
        Map<String , Object> params = LogHelper.mapOf("property_target", target);
        params.put("download_status", property_downloadStatus);
        params.put("download_msg", property_downloadMsg);
        params.put("download_time", property_downloadTime);
        params.put("plug_version", property_plugVersion);
        params.put("environment_tpye", property_environmentType);
        params.put("property_source_chain", property_sourceChain);
        report("action_game_plug_download_state", params);
        LogHelper.log("actionGamePlugDownloadState property_target =", target, "UsageRecorder");
    }

    /**
     * Logs first, then reports; a null exception message is dropped from the event by report
     * rather than sent empty.
     */
    public void actionGameException(String property_target, String property_target_version, int property_exception_type, String property_exception_msg) {
        Utils.log("UsageRecorder", "actionGameException property_exception_type =" + property_exception_type);
        Map<String , Object> params = new HashMap<>();
        params.put("property_target", property_target);
        params.put("property_target_version", property_target_version);
        params.put("property_exception_type", property_exception_type);
        params.put("property_exception_msg", property_exception_msg);
        report("action_game_exception", params);
    }

    /**
     * property_time is a long, so values beyond the int range are still sent in full as text.
     */
    public void actionGameDownload(String property_target, String property_source_chain, long property_time, int property_download_status) {
        Utils.log("UsageRecorder", "actionGameDownload time =" + property_time);
        Map<String , Object> params = new HashMap<>();
        params.put("property_target", property_target);
        params.put("property_source_chain", property_source_chain);
        params.put("property_time", property_time);
        params.put("property_download_status", property_download_status);
        report("action_game_download", params);
    }

    /**
     * Logs all three source values even when property_source_2 ends up absent from the event.
     */
    public void actionGameLoadFinish(String property_target, String property_source, String property_source_2, String property_source_chain) {
        Utils.log("UsageRecorder", "action_game_loadFinish property_target =" + property_target + " property_source =" + property_source + " property_source_2 =" + property_source_2);
        Map<String , Object> params = new HashMap<>();
        params.put("property_target", property_target);
        params.put("property_source", property_source);
        // TextUtils.isEmpty is true for both null and "", so either case leaves the
        // property_source_2 key out instead of sending an empty value.
        if (!TextUtils.isEmpty(property_source_2)) {
            params.put("property_source_2", property_source_2);
        }
        params.put("property_source_chain", property_source_chain);
        report("action_game_loadFinish", params);
    }

    /**
     * property_use_duration is sent as the long's text; the unit is whatever the caller measured.
     */
    public void actionGameUseDuration(String property_target, String property_source, String property_source_chain, String property_target_version, long property_use_duration) {
        Utils.log("UsageRecorder", "actionGameUseDuration property_use_duration =" + property_use_duration);
        Map<String , Object> params = new HashMap<>();
        params.put("property_target", property_target);
        params.put("property_source", property_source);
        params.put("property_source_chain", property_source_chain);
        params.put("property_target_version", property_target_version);
        params.put("property_use_duration", property_use_duration);
        report("action_game_use_duration", params);
    }

    /**
     * Follows the same property_source_2 rule as actionGameLoadFinish; property_launch_status goes
     * out as "true" or "false".
     */
    public void actionGameStart(String property_target, String property_source, String property_source_2, String property_source_chain, boolean property_launch_status) {
        Utils.log("UsageRecorder", "actionGameStart property_target =" + property_target + " property_source =" + property_source + " property_source_2 =" + property_source_2 + " property_launch_status =" + property_launch_status);
        Map<String , Object> params = new HashMap<>();
        params.put("property_target", property_target);
        params.put("property_source", property_source);
        if (!TextUtils.isEmpty(property_source_2)) {
            params.put("property_source_2", property_source_2);
        }
        params.put("property_launch_status", property_launch_status);
        params.put("property_source_chain", property_source_chain);
        report("action_game_start", params);
    }

    /**
     * The account entry code is sent as its integer text, alongside the target.
     */
    public void actionGameAccountEntry(String property_target, int property_account_entry) {
        Utils.log("UsageRecorder", "actionGameAccountEntry property_account_entry =" + property_account_entry);
        Map<String , Object> params = new HashMap<>();
        params.put("property_target", property_target);
        params.put("property_account_entry", property_account_entry);
        report("action_game_account_entry", params);
    }

    public void actionAdOnload(String target, int property_advSource, int property_advType, String property_advIdInside, String property_advIdOutside, String property_sourceChain) {
        Map<String , Object> params = LogHelper.mapOf("property_target", target);
        params.put("property_adv_source", property_advSource);
        params.put("property_advID_inside", property_advIdInside);
        params.put("property_advID_outside", property_advIdOutside);
        params.put("property_adv_type", property_advType);
        params.put("property_source_chain", property_sourceChain);
        report("action_game_adv_onload", params);
        Utils.log("UsageRecorder", "action_game_adv_onload property_target =" + target + "property_adv_source =" + property_advSource + " property_advID_outside =" + property_advIdOutside + "property_adv_type =" + property_advType);
    }

    /**
     * Mirrors actionGameAccountEntry with the status code under property_account_status.
     */
    public void actionGameAccountStatus(String target, int accountStatus) {
        Utils.log("UsageRecorder", "actionGameAccountStatus property_account_status =" + accountStatus);
        Map<String , Object> params = new HashMap<>();
        params.put("property_target", target);
        params.put("property_account_status", accountStatus);
        report("action_game_account_status", params);
    }

    public void actionAdShow(String target, int property_advSource, int property_advType, String property_advIdInside, String property_advIdOutside, String property_sourceChain) {
        Map<String , Object> params = LogHelper.mapOf("property_target", target);
        params.put("property_adv_source", property_advSource);
        params.put("property_advID_inside", property_advIdInside);
        params.put("property_advID_outside", property_advIdOutside);
        params.put("property_adv_type", property_advType);
        params.put("property_source_chain", property_sourceChain);
        report("action_game_adv_show", params);
        Utils.log("UsageRecorder", "action_game_adv_show property_target =" + target + "property_adv_source =" + property_advSource + " property_advID_outside =" + property_advIdOutside + "property_adv_type =" + property_advType);
    }

    /**
     * Sends only the target and prize status, logging after the report.
     */
    public void actionPrizeMenuClick(String target, int prizeStatus) {
        Map<String , Object> params = LogHelper.mapOf("property_target", target);
        params.put("property_prize_status", prizeStatus);
        report("action_prize_menu_click", params);
        LogHelper.log("action_prize_menu_click property_target =", target, "UsageRecorder");
    }
}
