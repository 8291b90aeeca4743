/*
 * Turns raw weather values into resource ids and labels for display: AQI numbers become an
 * AirLevel and then a badge shape, icon or text; warning type and colour strings become icons;
 * life-index text becomes an icon and short name; weather phenomenon strings become small, big,
 * large, background and second-set images for day or night; UV index numbers become a label. All
 * members are static and no field changes, so calls can come in any order and each answer depends
 * only on its arguments. The air-quality helpers take the AirLevel that getAirLevel produces.
 * Matching is exact and case-sensitive in fixed branch order, except in the life-index helpers,
 * which search for substrings. Most image lookups fall back to a default resource, but
 * getWarningPic and getLifeIndexPic return -1 when nothing matches.
 */
package com.sm.weather.utils;

import com.sm.weather.R;

/**
 * Every member is static and nothing is cached, so a result can be recomputed at any time from the
 * same input.
 */
public class WeatherUtil {

    private static final String TAG = "WeatherUtil";

    /**
     * Constants run from no data through the worst air. getAirLevel picks the constant from an
     * AQI, and none of the mapping helpers below has a branch for OTHER, so OTHER always lands in
     * their else branch.
     */
    public enum AirLevel {
        OTHER, //暂无数据

        EXCELLENT, //优
        GOOD, //良
        LIGHT, //轻度污染
        MIDDLE, //中度污染
        HIGH, //重度污染
        SERIOUS //严重污染
    }

    // Maps an AQI value to its level; a negative value means no data
    public static AirLevel getAirLevel(int aqi){
        // Checked first so every negative value, not just -1, becomes OTHER before any range test
        // runs. Zero is real data and falls through to EXCELLENT.
        if (aqi < 0){
            return AirLevel.OTHER;
        }else if (aqi <= 50){
            // Each later branch tests only an inclusive upper bound, because earlier branches have
            // already removed smaller values. For example, aqi 50 gives EXCELLENT, 51 gives GOOD,
            // 100 gives GOOD and 101 gives LIGHT.
            return AirLevel.EXCELLENT;
        }else if (aqi <= 100){
            return AirLevel.GOOD;
        }else if (aqi <= 150){
            return AirLevel.LIGHT;
        }else if (aqi <= 200){
            return AirLevel.MIDDLE;
        }else if (aqi <= 300){
            // Covers 201 to 300 inclusive, so 300 returns HIGH and 301 reaches the final else.
            return AirLevel.HIGH;
        }else {
            // Catches everything above 300 with no upper limit, so even Integer.MAX_VALUE is
            // SERIOUS.
            return AirLevel.SERIOUS;
        }
    }

    /**
     * Returns the drawable id of the badge shape for a level. Comparison uses ==, which is exact
     * for enum constants. Null and OTHER both drop to the final else and get the EXCELLENT shape.
     */
    public static int getAriLevelDrawable(AirLevel level){
        // An if chain is used rather than a switch, so a null level is compared without error; a
        // switch on a null enum would throw NullPointerException.
        if (level == AirLevel.EXCELLENT){
            return R.drawable.best_level_shape;
        }else if (level == AirLevel.GOOD){
            return R.drawable.good_level_shape;
        }else if (level == AirLevel.LIGHT){
            return R.drawable.small_level_shape;
        }else if (level == AirLevel.MIDDLE){
            return R.drawable.mid_level_shape;
        }else if (level == AirLevel.HIGH){
            return R.drawable.big_level_shape;
        }else if (level == AirLevel.SERIOUS){
            return R.drawable.serious_level_shape;
        }else {
            // Shared fallback: a caller cannot tell an OTHER badge from an EXCELLENT one by the
            // returned id alone.
            return R.drawable.best_level_shape;
        }
    }

    /**
     * Picks a mipmap icon per level in the same branch order as getAriLevelDrawable, so the two
     * stay aligned when both are shown for one AirLevel. Null and OTHER again get the EXCELLENT
     * icon.
     */
    public static int getAriLevelPic(AirLevel level){
        if (level == AirLevel.EXCELLENT){
            return R.mipmap.air_you_icon;
        }else if (level == AirLevel.GOOD){
            return R.mipmap.air_liang_icon;
        }else if (level == AirLevel.LIGHT){
            return R.mipmap.air_qingdu_icon;
        }else if (level == AirLevel.MIDDLE){
            return R.mipmap.air_zhongdu_icon;
        }else if (level == AirLevel.HIGH){
            return R.mipmap.air_serious_icon;
        }else if (level == AirLevel.SERIOUS){
            return R.mipmap.air_yanzhong_icon;
        }else {
            return R.mipmap.air_you_icon;
        }
    }

    /**
     * Gives a short grade label for the level; for example, LIGHT yields 轻度. Unlike the image
     * helpers, OTHER and null yield an empty String rather than the EXCELLENT value.
     */
    public static String getAriLevelText(AirLevel level){
        if (level == AirLevel.EXCELLENT){
            return "优";
        }else if (level == AirLevel.GOOD){
            return "良";
        }else if (level == AirLevel.LIGHT){
            return "轻度";
        }else if (level == AirLevel.MIDDLE){
            return "中度";
        }else if (level == AirLevel.HIGH){
            return "重度";
        }else if (level == AirLevel.SERIOUS){
            return "严重";
        }else {
            return "";
        }
    }

    /**
     * Longer form of getAriLevelText. The two best grades gain an air prefix (空气优, 空气良) and the
     * four polluted grades gain a pollution suffix, so HIGH gives 重度污染. The no-data case again
     * returns an empty String. Keep its branch order matching getAriLevelText when a level is
     * added.
     */
    public static String getAriLevelTextExtra(AirLevel level){
        if (level == AirLevel.EXCELLENT){
            return "空气优";
        }else if (level == AirLevel.GOOD){
            return "空气良";
        }else if (level == AirLevel.LIGHT){
            return "轻度污染";
        }else if (level == AirLevel.MIDDLE){
            return "中度污染";
        }else if (level == AirLevel.HIGH){
            return "重度污染";
        }else if (level == AirLevel.SERIOUS){
            return "严重污染";
        }else {
            return "";
        }
    }

    /**
     * Maps a warning colour name to a level icon. The null check guards the equals calls. A null,
     * unrecognised or differently written colour reaches the blue icon at the end, so the result
     * is always one of the five warning icons and never -1.
     */
    public static int getWarningLevelPic(String level){
        if (level != null){
            // String.equals is exact and case-sensitive, so a value with surrounding whitespace or
            // any extra character falls back to blue.
            if (level.equals("蓝色")){
                return R.mipmap.warning_blue_icon;
            }else if (level.equals("橙色")){
                return R.mipmap.warning_orange_icon;
            }else if (level.equals("黄色")){
                return R.mipmap.warning_yellow_icon;
            }else if (level.equals("红色")){
                return R.mipmap.warning_red_icon;
            }else if (level.equals("白色")){
                // White is an extra colour in this method only; the per-type groups in
                // getWarningPic have no white branch.
                return R.mipmap.warning_white_icon;
            }
        }
        // Default for null and unmatched input. It is the same id as the explicit blue branch, so
        // blue and unknown look identical to the caller.
        return R.mipmap.warning_blue_icon;
    }

    /**
     * Two-step lookup: the warning type selects a group of four images, then the colour picks one.
     * Unlike getWarningLevelPic, there is no fallback image and anything unmatched returns -1, so
     * a caller has to test for -1 before passing the result to a resource API.
     */
    public static int getWarningPic(String type, String level){
        // Both arguments must be non-null to get an image. If either is null, the whole block is
        // skipped and -1 is returned without an exception.
        if (type != null && level != null){
            // Type names are compared whole, so only the exact string matches. A level such as 白色,
            // which no group lists, falls out of the inner chain and reaches the -1 at the end.
            if (type.equals("寒潮")){
                if (level.equals("蓝色")){
                    return R.mipmap.code_wave_blue;
                }else if (level.equals("橙色")){
                    return R.mipmap.code_wave_orange;
                }else if (level.equals("黄色")){
                    return R.mipmap.code_wave_yellow;
                }else if (level.equals("红色")){
                    return R.mipmap.code_wave_red;
                }
            }else if (type.equals("干旱")){
                if (level.equals("蓝色")){
                    return R.mipmap.drought_blue;
                }else if (level.equals("橙色")){
                    return R.mipmap.drought_orange;
                }else if (level.equals("黄色")){
                    return R.mipmap.drought_yellow;
                }else if (level.equals("红色")){
                    return R.mipmap.drought_red;
                }
            }else if (type.equals("霜冻")){
                if (level.equals("蓝色")){
                    return R.mipmap.frost_blue;
                }else if (level.equals("橙色")){
                    return R.mipmap.frost_orange;
                }else if (level.equals("黄色")){
                    return R.mipmap.frost_yellow;
                }else if (level.equals("红色")){
                    return R.mipmap.frost_red;
                }
            }else if (type.equals("大风")){
                if (level.equals("蓝色")){
                    return R.mipmap.gale_blue;
                }else if (level.equals("橙色")){
                    return R.mipmap.gale_orange;
                }else if (level.equals("黄色")){
                    return R.mipmap.gale_yellow;
                }else if (level.equals("红色")){
                    return R.mipmap.gale_red;
                }
            }else if (type.equals("冰雹")){
                if (level.equals("蓝色")){
                    return R.mipmap.hail_blue;
                }else if (level.equals("橙色")){
                    return R.mipmap.hail_orange;
                }else if (level.equals("黄色")){
                    return R.mipmap.hail_yellow;
                }else if (level.equals("红色")){
                    return R.mipmap.hail_red;
                }
            }else if (type.equals("霾")){
                if (level.equals("蓝色")){
                    return R.mipmap.haze_blue;
                }else if (level.equals("橙色")){
                    return R.mipmap.haze_orange;
                }else if (level.equals("黄色")){
                    return R.mipmap.haze_yellow;
                }else if (level.equals("红色")){
                    return R.mipmap.haze_red;
                }
            }else if (type.equals("大雾")){
                if (level.equals("蓝色")){
                    return R.mipmap.heavy_fog_blue;
                }else if (level.equals("橙色")){
                    return R.mipmap.heavy_fog_orange;
                }else if (level.equals("黄色")){
                    return R.mipmap.heavy_fog_yellow;
                }else if (level.equals("红色")){
                    return R.mipmap.heavy_fog_red;
                }
            }else if (type.equals("高温")){
                if (level.equals("蓝色")){
                    return R.mipmap.high_temp_blue;
                }else if (level.equals("橙色")){
                    return R.mipmap.high_temp_orange;
                }else if (level.equals("黄色")){
                    return R.mipmap.high_temp_yellow;
                }else if (level.equals("红色")){
                    return R.mipmap.high_temp_red;
                }
            }else if (type.equals("雷电")){
                if (level.equals("蓝色")){
                    return R.mipmap.lignting_blue;
                }else if (level.equals("橙色")){
                    return R.mipmap.lignting_orange;
                }else if (level.equals("黄色")){
                    return R.mipmap.lignting_yellow;
                }else if (level.equals("红色")){
                    return R.mipmap.lignting_red;
                }
            }else if (type.equals("暴雨")){
                if (level.equals("蓝色")){
                    return R.mipmap.rain_storm_blue;
                }else if (level.equals("橙色")){
                    return R.mipmap.rain_storm_orange;
                }else if (level.equals("黄色")){
                    return R.mipmap.rain_storm_yellow;
                }else if (level.equals("红色")){
                    return R.mipmap.rain_storm_red;
                }
            }else if (type.equals("道路结冰")){
                if (level.equals("蓝色")){
                    return R.mipmap.road_icing_blue;
                }else if (level.equals("橙色")){
                    return R.mipmap.road_icing_orange;
                }else if (level.equals("黄色")){
                    return R.mipmap.road_icing_yellow;
                }else if (level.equals("红色")){
                    return R.mipmap.road_icing_red;
                }
            }else if (type.equals("沙尘暴")){
                if (level.equals("蓝色")){
                    return R.mipmap.sand_storm_blue;
                }else if (level.equals("橙色")){
                    return R.mipmap.sand_storm_orange;
                }else if (level.equals("黄色")){
                    return R.mipmap.sand_storm_yellow;
                }else if (level.equals("红色")){
                    return R.mipmap.sand_storm_red;
                }
            }else if (type.equals("暴雪")){
                if (level.equals("蓝色")){
                    return R.mipmap.snow_storm_blue;
                }else if (level.equals("橙色")){
                    return R.mipmap.snow_storm_orange;
                }else if (level.equals("黄色")){
                    return R.mipmap.snow_storm_yellow;
                }else if (level.equals("红色")){
                    return R.mipmap.snow_storm_red;
                }
            }else if (type.equals("雷雨大风")){
                if (level.equals("蓝色")){
                    return R.mipmap.thunder_gust_blue;
                }else if (level.equals("橙色")){
                    return R.mipmap.thunder_gust_orange;
                }else if (level.equals("黄色")){
                    return R.mipmap.thunder_gust_yellow;
                }else if (level.equals("红色")){
                    return R.mipmap.thunder_gust_red;
                }
            }else if (type.equals("台风")){
                if (level.equals("蓝色")){
                    return R.mipmap.typhon_blue;
                }else if (level.equals("橙色")){
                    return R.mipmap.typhon_orange;
                }else if (level.equals("黄色")){
                    return R.mipmap.typhon_yellow;
                }else if (level.equals("红色")){
                    return R.mipmap.typhon_red;
                }
            }else if (type.equals("森林火险")){
                // Sixteen types are handled, each with the same four colours in the same order; a
                // new type needs another branch with four returns.
                if (level.equals("蓝色")){
                    return R.mipmap.wild_fire_blue;
                }else if (level.equals("橙色")){
                    return R.mipmap.wild_fire_orange;
                }else if (level.equals("黄色")){
                    return R.mipmap.wild_fire_yellow;
                }else if (level.equals("红色")){
                    return R.mipmap.wild_fire_red;
                }
            }
        }
        // Reached for null input, an unknown type, or a known type with an unknown colour. For
        // example, (台风, 红色) returns typhon_red, while (台风, 白色) ends here with -1.
        return -1;
    }

    /**
     * Finds the life-index icon by substring search. indexOf returns -1 when the keyword is
     * absent, so >= 0 means the text contains it anywhere. text must not be null, because indexOf
     * is called on it directly. Branches run top to bottom and the first hit wins: text containing
     * both 紫外线 and 运动 gives ziwaixian, because the UV check comes first. No match returns -1.
     */
    public static int getLifeIndexPic(String text){
        // Keep this keyword order identical to getLifeIndexName, so the icon and the name chosen
        // for one text always describe the same index.
        if (text.indexOf("紫外线") >= 0){
            return R.mipmap.ziwaixian;
        }else if (text.indexOf("化妆") >= 0){
            return R.mipmap.huazhuangpin;
        }else if (text.indexOf("运动") >= 0){
            return R.mipmap.chenlian;
        }else if (text.indexOf("钓鱼") >= 0){
            return R.mipmap.diaoyu;
        }else if (text.indexOf("旅游") >= 0){
            return R.mipmap.huwai;
        }else if (text.indexOf("过敏") >= 0){
            return R.mipmap.guominzhishu;
        }else if (text.indexOf("感冒") >= 0){
            return R.mipmap.ganmao;
        }else if (text.indexOf("洗车") >= 0){
            return R.mipmap.xichezhishu;
        }else if (text.indexOf("穿衣") >= 0){
            return R.mipmap.chuanyi;
        }else {
            return -1;
        }
    }

    /**
     * Companion to getLifeIndexPic with the same keywords in the same order, returning a short
     * display name instead of an icon. Each name equals its keyword except the first, where text
     * containing 紫外线 is named 防晒. A null text throws NullPointerException, and text with no
     * keyword gives an empty String.
     */
    public static String getLifeIndexName(String text){
        if (text.indexOf("紫外线") >= 0){
            return "防晒";
        }else if (text.indexOf("化妆") >= 0){
            return "化妆";
        }else if (text.indexOf("运动") >= 0){
            return "运动";
        }else if (text.indexOf("钓鱼") >= 0){
            return "钓鱼";
        }else if (text.indexOf("旅游") >= 0){
            return "旅游";
        }else if (text.indexOf("过敏") >= 0){
            return "过敏";
        }else if (text.indexOf("感冒") >= 0){
            return "感冒";
        }else if (text.indexOf("洗车") >= 0){
            return "洗车";
        }else if (text.indexOf("穿衣") >= 0){
            return "穿衣";
        }else {
            return "";
        }
    }

    /**
     * Maps one weather phenomenon string to the small day icon. A switch on a String matches with
     * equals, so matching is exact and a null argument throws NullPointerException. Text that
     * joins two phenomena, such as 晴转多云, matches no case and gets the default image.
     */
    public static int getDayWeatherSmallPic(String weather) {
        // This -1 is never returned, because every case and the default assign res before their
        // break.
        int res = -1;
        switch (weather) {
            // Stacked case labels fall through to one assignment; this is how each group of
            // phenomena shares an image.
            case "晴":
            case "大部晴朗":
                res = R.mipmap.qingtian_day_small;
                break;
            case "多云":
            case "少云":
                res = R.mipmap.duoyun_day_small;
                break;
            case "阴":
                res = R.mipmap.yin_small;
                break;
            // Showers of every strength share the leizhenyu image that the thunder group also
            // uses, so intensity is not shown at this size.
            case "阵雨":
            case "局部阵雨":
            case "小阵雨":
            case "强阵雨":
                res = R.mipmap.leizhenyu_small;
                break;
            // Snow showers reuse the image that 小雪 gets further down.
            case "阵雪":
            case "小阵雪":
                res = R.mipmap.xiaoxue_small;
                break;
            case "雾":
            case "冻雾":
                res = R.mipmap.wu_small;
                break;
            // 沙尘暴 and 强沙尘暴 are listed separately but map to the same resource, so storm strength
            // is not distinguished.
            case "沙尘暴":
                res = R.mipmap.shachen_small;
                break;
            case "浮尘":
            case "尘卷风":
            case "扬沙":
                res = R.mipmap.fuchen_small;
                break;
            case "强沙尘暴":
                res = R.mipmap.shachen_small;
                break;
            case "霾":
                res = R.mipmap.mai_small;
                break;
            // The thunder types reuse the leizhenyu image already assigned to the shower group
            // above.
            case "雷阵雨":
            case "雷电":
            case "雷暴":
                res = R.mipmap.leizhenyu_small;
                break;
            // Hail with a thunderstorm is grouped with hail rather than thunder, so hail decides
            // the image.
            case "雷阵雨伴有冰雹":
            case "冰雹":
            case "冰针":
            case "冰粒":
                res = R.mipmap.bingbao_small;
                break;
            case "雨夹雪":
                res = R.mipmap.yujiaxue_small;
                break;
            // Rain grades split across four images: light, moderate (including plain 雨), heavy,
            // and the storm group. 小到中雨 goes with light rain, while 中到大雨 and 大到暴雨 go with their
            // heavier end.
            case "小雨":
            case "小到中雨":
                res = R.mipmap.xiaoyu_small;
                break;
            case "中雨":
            case "雨":
                res = R.mipmap.zhongyu_small;
                break;
            case "大雨":
            case "中到大雨":
                res = R.mipmap.dayu_small;
                break;
            // Four storm-rain grades share one image, so 暴雨 and 特大暴雨 look the same.
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "大到暴雨":
                res = R.mipmap.baoyu_small;
                break;
            case "小雪":
                res = R.mipmap.xiaoxue_small;
                break;
            // 小到中雪 takes the moderate-snow image, its heavier end, unlike 小到中雨, which takes the
            // light-rain one.
            case "中雪":
            case "雪":
            case "小到中雪":
                res = R.mipmap.zhongxue_small;
                break;
            // 大雪 and 暴雪 each keep their own image; only the milder snow grades are grouped.
            case "大雪":
                res = R.mipmap.daxue_small;
                break;
            case "暴雪":
                res = R.mipmap.baoxue_small;
                break;
            // Freezing rain reuses the moderate-rain image that 中雨 and 雨 get.
            case "冻雨":
                res = R.mipmap.zhongyu_small;
                break;
            // Catches anything not listed above, including text with extra spaces or combined
            // phenomena.
            default:
                res = R.mipmap.weizhitianqi_small;
                break;
        }
        return res;
    }

    /**
     * Night counterpart of getDayWeatherSmallPic. The case lists are identical, and only the clear
     * (晴, 大部晴朗) and cloudy (多云, 少云) groups switch to night images; every other phenomenon returns
     * the same id as the day method. Mirror any change to one case list in the other.
     */
    public static int getNightWeatherSmallPic(String weather){
        int res = -1;
        switch (weather) {
            case "晴":
            case "大部晴朗":
                res = R.mipmap.qingtian_night_small;
                break;
            case "多云":
            case "少云":
                res = R.mipmap.duoyun_night_small;
                break;
            case "阴":
                res = R.mipmap.yin_small;
                break;
            case "阵雨":
            case "局部阵雨":
            case "小阵雨":
            case "强阵雨":
                res = R.mipmap.leizhenyu_small;
                break;
            case "阵雪":
            case "小阵雪":
                res = R.mipmap.xiaoxue_small;
                break;
            case "雾":
            case "冻雾":
                res = R.mipmap.wu_small;
                break;
            case "沙尘暴":
                res = R.mipmap.shachen_small;
                break;
            case "浮尘":
            case "尘卷风":
            case "扬沙":
                res = R.mipmap.fuchen_small;
                break;
            case "强沙尘暴":
                res = R.mipmap.shachen_small;
                break;
            case "霾":
                res = R.mipmap.mai_small;
                break;
            case "雷阵雨":
            case "雷电":
            case "雷暴":
                res = R.mipmap.leizhenyu_small;
                break;
            case "雷阵雨伴有冰雹":
            case "冰雹":
            case "冰针":
            case "冰粒":
                res = R.mipmap.bingbao_small;
                break;
            case "雨夹雪":
                res = R.mipmap.yujiaxue_small;
                break;
            case "小雨":
            case "小到中雨":
                res = R.mipmap.xiaoyu_small;
                break;
            case "中雨":
            case "雨":
                res = R.mipmap.zhongyu_small;
                break;
            case "大雨":
            case "中到大雨":
                res = R.mipmap.dayu_small;
                break;
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "大到暴雨":
                res = R.mipmap.baoyu_small;
                break;
            case "小雪":
                res = R.mipmap.xiaoxue_small;
                break;
            case "中雪":
            case "雪":
            case "小到中雪":
                res = R.mipmap.zhongxue_small;
                break;
            case "大雪":
                res = R.mipmap.daxue_small;
                break;
            case "暴雪":
                res = R.mipmap.baoxue_small;
                break;
            case "冻雨":
                res = R.mipmap.zhongyu_small;
                break;
            default:
                res = R.mipmap.weizhitianqi_small;
                break;
        }
        return res;
    }

    /**
     * Same phenomenon groups as the small methods, returning the _big image set. A phenomenon
     * added to one size should be added to all six size methods so the icons stay consistent.
     */
    public static int getDayWeatherBigPic(String weather) {
        int res = -1;
        switch (weather) {
            case "晴":
            case "大部晴朗":
                res = R.mipmap.qingtian_day_big;
                break;
            case "多云":
            case "少云":
                res = R.mipmap.duoyun_day_big;
                break;
            case "阴":
                res = R.mipmap.yin_big;
                break;
            case "阵雨":
            case "局部阵雨":
            case "小阵雨":
            case "强阵雨":
                res = R.mipmap.leizhenyu_big;
                break;
            case "阵雪":
            case "小阵雪":
                res = R.mipmap.xiaoxue_big;
                break;
            case "雾":
            case "冻雾":
                res = R.mipmap.wu_big;
                break;
            case "沙尘暴":
                res = R.mipmap.shachen_big;
                break;
            case "浮尘":
            case "尘卷风":
            case "扬沙":
                res = R.mipmap.fuchen_big;
                break;
            case "强沙尘暴":
                res = R.mipmap.shachen_big;
                break;
            // Haze maps to mai_big, which keeps it separate from the fog image above.
            case "霾":
                res = R.mipmap.mai_big;
                break;
            case "雷阵雨":
            case "雷电":
            case "雷暴":
                res = R.mipmap.leizhenyu_big;
                break;
            case "雷阵雨伴有冰雹":
            case "冰雹":
            case "冰针":
            case "冰粒":
                res = R.mipmap.bingbao_big;
                break;
            case "雨夹雪":
                res = R.mipmap.yujiaxue_big;
                break;
            case "小雨":
            case "小到中雨":
                res = R.mipmap.xiaoyu_big;
                break;
            case "中雨":
            case "雨":
                res = R.mipmap.zhongyu_big;
                break;
            case "大雨":
            case "中到大雨":
                res = R.mipmap.dayu_big;
                break;
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "大到暴雨":
                res = R.mipmap.baoyu_big;
                break;
            case "小雪":
                res = R.mipmap.xiaoxue_big;
                break;
            case "中雪":
            case "雪":
            case "小到中雪":
                res = R.mipmap.zhongxue_big;
                break;
            case "大雪":
                res = R.mipmap.daxue_big;
                break;
            case "暴雪":
                res = R.mipmap.baoxue_big;
                break;
            case "冻雨":
                res = R.mipmap.zhongyu_big;
                break;
            default:
                // Unmatched text gets the big default image, so this method never returns -1.
                res = R.mipmap.weizhitianqi_big;
                break;
        }
        return res;
    }

    /**
     * Night big variant. It differs from getDayWeatherBigPic only in the clear and cloudy groups;
     * 阴 uses yin_big for both day and night.
     */
    public static int getNightWeatherBigPic(String weather){
        int res = -1;
        switch (weather) {
            case "晴":
            case "大部晴朗":
                res = R.mipmap.qingtian_night_big;
                break;
            case "多云":
            case "少云":
                res = R.mipmap.duoyun_night_big;
                break;
            case "阴":
                res = R.mipmap.yin_big;
                break;
            case "阵雨":
            case "局部阵雨":
            case "小阵雨":
            case "强阵雨":
                res = R.mipmap.leizhenyu_big;
                break;
            case "阵雪":
            case "小阵雪":
                res = R.mipmap.xiaoxue_big;
                break;
            case "雾":
            case "冻雾":
                res = R.mipmap.wu_big;
                break;
            case "沙尘暴":
                res = R.mipmap.shachen_big;
                break;
            case "浮尘":
            case "尘卷风":
            case "扬沙":
                res = R.mipmap.fuchen_big;
                break;
            case "强沙尘暴":
                res = R.mipmap.shachen_big;
                break;
            case "霾":
                res = R.mipmap.mai_big;
                break;
            case "雷阵雨":
            case "雷电":
            case "雷暴":
                res = R.mipmap.leizhenyu_big;
                break;
            case "雷阵雨伴有冰雹":
            case "冰雹":
            case "冰针":
            case "冰粒":
                res = R.mipmap.bingbao_big;
                break;
            case "雨夹雪":
                res = R.mipmap.yujiaxue_big;
                break;
            case "小雨":
            case "小到中雨":
                res = R.mipmap.xiaoyu_big;
                break;
            case "中雨":
            case "雨":
                res = R.mipmap.zhongyu_big;
                break;
            case "大雨":
            case "中到大雨":
                res = R.mipmap.dayu_big;
                break;
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "大到暴雨":
                res = R.mipmap.baoyu_big;
                break;
            case "小雪":
                res = R.mipmap.xiaoxue_big;
                break;
            case "中雪":
            case "雪":
            case "小到中雪":
                res = R.mipmap.zhongxue_big;
                break;
            case "大雪":
                res = R.mipmap.daxue_big;
                break;
            case "暴雪":
                res = R.mipmap.baoxue_big;
                break;
            case "冻雨":
                res = R.mipmap.zhongyu_big;
                break;
            default:
                res = R.mipmap.weizhitianqi_big;
                break;
        }
        return res;
    }

    /**
     * Largest image set, with the same grouping as the small and big methods. For example, 中到大雨
     * maps to dayu_large here, just as it maps to dayu_small and dayu_big.
     */
    public static int getDayWeatherLargePic(String weather) {
        int res = -1;
        switch (weather) {
            case "晴":
            case "大部晴朗":
                res = R.mipmap.qingtian_day_large;
                break;
            case "多云":
            case "少云":
                res = R.mipmap.duoyun_day_large;
                break;
            case "阴":
                res = R.mipmap.yin_large;
                break;
            case "阵雨":
            case "局部阵雨":
            case "小阵雨":
            case "强阵雨":
                res = R.mipmap.leizhenyu_large;
                break;
            case "阵雪":
            case "小阵雪":
                res = R.mipmap.xiaoxue_large;
                break;
            case "雾":
            case "冻雾":
                res = R.mipmap.wu_large;
                break;
            case "沙尘暴":
                res = R.mipmap.shachen_large;
                break;
            case "浮尘":
            case "尘卷风":
            case "扬沙":
                res = R.mipmap.fuchen_large;
                break;
            case "强沙尘暴":
                res = R.mipmap.shachen_large;
                break;
            case "霾":
                res = R.mipmap.mai_large;
                break;
            case "雷阵雨":
            case "雷电":
            case "雷暴":
                res = R.mipmap.leizhenyu_large;
                break;
            case "雷阵雨伴有冰雹":
            case "冰雹":
            case "冰针":
            case "冰粒":
                res = R.mipmap.bingbao_large;
                break;
            case "雨夹雪":
                res = R.mipmap.yujiaxue_large;
                break;
            case "小雨":
            case "小到中雨":
                res = R.mipmap.xiaoyu_large;
                break;
            case "中雨":
            case "雨":
                res = R.mipmap.zhongyu_large;
                break;
            case "大雨":
            case "中到大雨":
                res = R.mipmap.dayu_large;
                break;
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "大到暴雨":
                res = R.mipmap.baoyu_large;
                break;
            case "小雪":
                res = R.mipmap.xiaoxue_large;
                break;
            case "中雪":
            case "雪":
            case "小到中雪":
                res = R.mipmap.zhongxue_large;
                break;
            case "大雪":
                res = R.mipmap.daxue_large;
                break;
            case "暴雪":
                res = R.mipmap.baoxue_large;
                break;
            case "冻雨":
                res = R.mipmap.zhongyu_large;
                break;
            default:
                res = R.mipmap.weizhitianqi_large;
                break;
        }
        return res;
    }

    /**
     * Night large variant; again only the clear and cloudy groups differ from the day method.
     */
    public static int getNightWeatherLargePic(String weather){
        int res = -1;
        switch (weather) {
            case "晴":
            case "大部晴朗":
                res = R.mipmap.qingtian_night_large;
                break;
            case "多云":
            case "少云":
                res = R.mipmap.duoyun_night_large;
                break;
            case "阴":
                res = R.mipmap.yin_large;
                break;
            case "阵雨":
            case "局部阵雨":
            case "小阵雨":
            case "强阵雨":
                res = R.mipmap.leizhenyu_large;
                break;
            case "阵雪":
            case "小阵雪":
                res = R.mipmap.xiaoxue_large;
                break;
            case "雾":
            case "冻雾":
                res = R.mipmap.wu_large;
                break;
            case "沙尘暴":
                res = R.mipmap.shachen_large;
                break;
            case "浮尘":
            case "尘卷风":
            case "扬沙":
                res = R.mipmap.fuchen_large;
                break;
            case "强沙尘暴":
                res = R.mipmap.shachen_large;
                break;
            case "霾":
                res = R.mipmap.mai_large;
                break;
            case "雷阵雨":
            case "雷电":
            case "雷暴":
                res = R.mipmap.leizhenyu_large;
                break;
            case "雷阵雨伴有冰雹":
            case "冰雹":
            case "冰针":
            case "冰粒":
                res = R.mipmap.bingbao_large;
                break;
            case "雨夹雪":
                res = R.mipmap.yujiaxue_large;
                break;
            case "小雨":
            case "小到中雨":
                res = R.mipmap.xiaoyu_large;
                break;
            case "中雨":
            case "雨":
                res = R.mipmap.zhongyu_large;
                break;
            case "大雨":
            case "中到大雨":
                res = R.mipmap.dayu_large;
                break;
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "大到暴雨":
                res = R.mipmap.baoyu_large;
                break;
            case "小雪":
                res = R.mipmap.xiaoxue_large;
                break;
            case "中雪":
            case "雪":
            case "小到中雪":
                res = R.mipmap.zhongxue_large;
                break;
            case "大雪":
                res = R.mipmap.daxue_large;
                break;
            case "暴雪":
                res = R.mipmap.baoxue_large;
                break;
            case "冻雨":
                res = R.mipmap.zhongyu_large;
                break;
            default:
                res = R.mipmap.weizhitianqi_large;
                break;
        }
        return res;
    }

    /**
     * Picks a background image for day weather. Grouping is coarser than for the icons: showers,
     * all ten rain grades from 小雨 to 大到暴雨, and 冻雨 all collapse into rain_day_bg. Unmatched text
     * reaches the default background, so -1 is never returned.
     */
    public static int getDayWeatherBgPic(String weather) {
        int res = -1;
        switch (weather) {
            case "晴":
            case "大部晴朗":
                res = R.mipmap.sunny_day_bg;
                break;
            case "多云":
            case "少云":
                res = R.mipmap.partly_cloudy_day_bg;
                break;
            // Overcast has separate day and night backgrounds here, unlike the overcast icons,
            // which are shared.
            case "阴":
                res = R.mipmap.yin_day_bg;
                break;
            case "阵雨":
            case "局部阵雨":
            case "小阵雨":
            case "强阵雨":
                res = R.mipmap.rain_day_bg;
                break;
            case "阵雪":
            case "小阵雪":
                res = R.mipmap.xiaoxue_bg;
                break;
            // Fog and freezing fog use qingduwumai_bg, while 霾 uses zhongdumai_bg, so fog and haze
            // stay visually distinct.
            case "雾":
            case "冻雾":
                res = R.mipmap.qingduwumai_bg;
                break;
            case "沙尘暴":
                res = R.mipmap.shachen_bg;
                break;
            case "浮尘":
            case "尘卷风":
            case "扬沙":
                res = R.mipmap.fuchen_bg;
                break;
            case "强沙尘暴":
                res = R.mipmap.shachen_bg;
                break;
            case "霾":
                res = R.mipmap.zhongdumai_bg;
                break;
            // All thunder types share one background, with no day or night split.
            case "雷阵雨":
            case "雷电":
            case "雷暴":
                res = R.mipmap.leidian_bg;
                break;
            case "雷阵雨伴有冰雹":
            case "冰雹":
            case "冰针":
            case "冰粒":
                res = R.mipmap.bingbao_bg;
                break;
            case "雨夹雪":
                res = R.mipmap.yujiaxue_bg;
                break;
            case "小雨":
            case "小到中雨":
            case "中雨":
            case "雨":
            case "大雨":
            case "中到大雨":
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "大到暴雨":
                res = R.mipmap.rain_day_bg;
                break;
            // Light snow shares xiaoxue_bg with the snow-shower group above.
            case "小雪":
                res = R.mipmap.xiaoxue_bg;
                break;
            case "中雪":
            case "雪":
            case "小到中雪":
                res = R.mipmap.zhongxue_bg;
                break;
            case "大雪":
                res = R.mipmap.daxue_bg;
                break;
            case "暴雪":
                res = R.mipmap.baoxue_bg;
                break;
            // Freezing rain joins the single rain background in the day set.
            case "冻雨":
                res = R.mipmap.rain_day_bg;
                break;
            default:
                res = R.mipmap.weizhitianqi_bg;
                break;
        }
        return res;
    }

    /**
     * Night backgrounds. Sunny, cloudy, overcast, showers, light-to-heavy rain and 冻雨 switch to
     * night images, while snow, sleet, fog, dust, haze, thunder and hail reuse the day images.
     */
    public static int getNightWeatherBgPic(String weather){
        int res = -1;
        switch (weather) {
            case "晴":
            case "大部晴朗":
                res = R.mipmap.sunny_night_bg;
                break;
            case "多云":
            case "少云":
                res = R.mipmap.partly_cloudy_night_bg;
                break;
            case "阴":
                res = R.mipmap.yin_night_bg;
                break;
            case "阵雨":
            case "局部阵雨":
            case "小阵雨":
            case "强阵雨":
                res = R.mipmap.rain_night_bg;
                break;
            case "阵雪":
            case "小阵雪":
                res = R.mipmap.xiaoxue_bg;
                break;
            case "雾":
            case "冻雾":
                res = R.mipmap.qingduwumai_bg;
                break;
            case "沙尘暴":
                res = R.mipmap.shachen_bg;
                break;
            case "浮尘":
            case "尘卷风":
            case "扬沙":
                res = R.mipmap.fuchen_bg;
                break;
            case "强沙尘暴":
                res = R.mipmap.shachen_bg;
                break;
            case "霾":
                res = R.mipmap.zhongdumai_bg;
                break;
            case "雷阵雨":
            case "雷电":
            case "雷暴":
                res = R.mipmap.leidian_bg;
                break;
            case "雷阵雨伴有冰雹":
            case "冰雹":
            case "冰针":
            case "冰粒":
                res = R.mipmap.bingbao_bg;
                break;
            case "雨夹雪":
                res = R.mipmap.yujiaxue_bg;
                break;
            case "小雨":
            case "小到中雨":
            case "中雨":
            case "雨":
            case "大雨":
            case "中到大雨":
                res = R.mipmap.rain_night_bg;
                break;
            // The storm-rain group returns rain_day_bg even at night, unlike the lighter rain
            // grades just above, which use rain_night_bg.
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "大到暴雨":
                res = R.mipmap.rain_day_bg;
                break;
            case "小雪":
                res = R.mipmap.xiaoxue_bg;
                break;
            case "中雪":
            case "雪":
            case "小到中雪":
                res = R.mipmap.zhongxue_bg;
                break;
            case "大雪":
                res = R.mipmap.daxue_bg;
                break;
            case "暴雪":
                res = R.mipmap.baoxue_bg;
                break;
            case "冻雨":
                res = R.mipmap.rain_night_bg;
                break;
            default:
                res = R.mipmap.weizhitianqi_bg;
                break;
        }
        return res;
    }


    /**
     * Chooses from the second_ image set for day weather, with the same groups as
     * getDayWeatherBgPic. Showers, every rain grade and 冻雨 map to second_yutian.
     */
    public static int getDaySecondWeatherBgPic(String weather) {
        int res = -1;
        switch (weather) {
            case "晴":
            case "大部晴朗":
                res = R.mipmap.second_qingtian;
                break;
            case "多云":
            case "少云":
                res = R.mipmap.second_duoyun;
                break;
            // Only the clear, cloudy, overcast and rain groups have a separate night image in this
            // set.
            case "阴":
                res = R.mipmap.second_yintian;
                break;
            case "阵雨":
            case "局部阵雨":
            case "小阵雨":
            case "强阵雨":
                res = R.mipmap.second_yutian;
                break;
            case "阵雪":
            case "小阵雪":
                res = R.mipmap.second_xiaoxue;
                break;
            case "雾":
            case "冻雾":
                res = R.mipmap.second_wu;
                break;
            case "沙尘暴":
                res = R.mipmap.second_shachen;
                break;
            case "浮尘":
            case "尘卷风":
            case "扬沙":
                res = R.mipmap.second_fuchen;
                break;
            case "强沙尘暴":
                res = R.mipmap.second_shachen;
                break;
            // Haze maps to second_zhongduwumai, while fog uses second_wu.
            case "霾":
                res = R.mipmap.second_zhongduwumai;
                break;
            case "雷阵雨":
            case "雷电":
            case "雷暴":
                res = R.mipmap.second_leidian;
                break;
            case "雷阵雨伴有冰雹":
            case "冰雹":
            case "冰针":
            case "冰粒":
                res = R.mipmap.second_bingbao;
                break;
            case "雨夹雪":
                res = R.mipmap.second_yujiaxue;
                break;
            case "小雨":
            case "小到中雨":
            case "中雨":
            case "雨":
            case "大雨":
            case "中到大雨":
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "大到暴雨":
                res = R.mipmap.second_yutian;
                break;
            case "小雪":
                res = R.mipmap.second_xiaoxue;
                break;
            case "中雪":
            case "雪":
            case "小到中雪":
                res = R.mipmap.second_zhongxue;
                break;
            case "大雪":
                res = R.mipmap.second_daxue;
                break;
            case "暴雪":
                res = R.mipmap.second_baoxue;
                break;
            case "冻雨":
                res = R.mipmap.second_yutian;
                break;
            default:
                res = R.mipmap.second_weizhitianqi;
                break;
        }
        return res;
    }

    /**
     * Night version of the second_ set. Sunny, cloudy, overcast and all rain-type cases (showers,
     * every rain grade, 冻雨) use night images, and the rest match the day method. Unlike
     * getNightWeatherBgPic, the storm-rain group here stays on the night rain image.
     */
    public static int getNightSecondWeatherBgPic(String weather){
        int res = -1;
        switch (weather) {
            case "晴":
            case "大部晴朗":
                res = R.mipmap.second_qingtiannight;
                break;
            case "多云":
            case "少云":
                res = R.mipmap.second_duoyunnight;
                break;
            case "阴":
                res = R.mipmap.second_yintiannight;
                break;
            case "阵雨":
            case "局部阵雨":
            case "小阵雨":
            case "强阵雨":
                // The night rain image is referenced as second_yutiannignt, exactly as spelt in
                // the resources; renaming it requires changing every case that uses it.
                res = R.mipmap.second_yutiannignt;
                break;
            case "阵雪":
            case "小阵雪":
                res = R.mipmap.second_xiaoxue;
                break;
            case "雾":
            case "冻雾":
                res = R.mipmap.second_wu;
                break;
            case "沙尘暴":
                res = R.mipmap.second_shachen;
                break;
            case "浮尘":
            case "尘卷风":
            case "扬沙":
                res = R.mipmap.second_fuchen;
                break;
            case "强沙尘暴":
                res = R.mipmap.second_shachen;
                break;
            case "霾":
                res = R.mipmap.second_zhongduwumai;
                break;
            case "雷阵雨":
            case "雷电":
            case "雷暴":
                res = R.mipmap.second_leidian;
                break;
            case "雷阵雨伴有冰雹":
            case "冰雹":
            case "冰针":
            case "冰粒":
                res = R.mipmap.second_bingbao;
                break;
            case "雨夹雪":
                res = R.mipmap.second_yujiaxue;
                break;
            case "小雨":
            case "小到中雨":
            case "中雨":
            case "雨":
            case "大雨":
            case "中到大雨":
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "大到暴雨":
                res = R.mipmap.second_yutiannignt;
                break;
            case "小雪":
                res = R.mipmap.second_xiaoxue;
                break;
            case "中雪":
            case "雪":
            case "小到中雪":
                res = R.mipmap.second_zhongxue;
                break;
            case "大雪":
                res = R.mipmap.second_daxue;
                break;
            case "暴雪":
                res = R.mipmap.second_baoxue;
                break;
            case "冻雨":
                res = R.mipmap.second_yutiannignt;
                break;
            default:
                res = R.mipmap.second_weizhitianqi;
                break;
        }
        return res;
    }

    /**
     * Maps a UV index to a strength label using inclusive upper bounds: 0 to 2 gives 最弱, 3 to 4 弱,
     * 5 to 6 中等, 7 to 9 强, and 10 or more 很强. Negative input has no branch of its own and lands in
     * the first one, so -1 reads as 最弱.
     */
    public static String getUviText(int uvi){
        if (uvi <= 2){
            return "最弱";
        }else if (uvi <= 4){
            return "弱";
        }else if (uvi <= 6){
            return "中等";
        }else if (uvi <= 9){
            // This band spans three values, so 9 still returns 强 and 10 is the first value to
            // reach the else.
            return "强";
        }else {
            return "很强";
        }
    }

}
