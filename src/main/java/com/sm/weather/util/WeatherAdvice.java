/*
 * Turns weather data into display text and Android resource ids. An AQI number becomes an
 * AirQualityLevel, and the level methods turn that level into images, backgrounds, advice and
 * labels. Condition strings select background and icon drawables, and life-index and alert texts
 * select names and icons. Every method is static and the class keeps no fields, so calls can come
 * in any order. buildForecastText finds today's forecast, gets the city name from DbManager, and
 * builds a summary with getTemperatureChange, getAqiLevel and getLevelLabel, adding the following
 * day after sunset. Lookups that match nothing fall back to a default resource, an empty string or
 * -1.
 */
package com.sm.weather.util;

import com.sm.weather.R;

import android.text.TextUtils;

import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.database.DbManager;

import java.util.Date;

/**
 * 根据天气数据获取空气质量、天气、生活指数及预警对应的文字和图标资源
 */

public class WeatherAdvice {

    /**
     * Air quality bands produced by getAqiLevel; OTHER is returned only for a negative AQI. Every
     * level method below compares with ==, so a null level falls through to the same final else
     * branch as OTHER.
     */
    public enum AirQualityLevel {
        /**
         * Constants run from OTHER, then best to worst. The methods here compare by identity and
         * never call ordinal(), so in this file the order has no effect on results.
         */
        OTHER, EXCELLENT, GOOD, LIGHT, MIDDLE, HIGH, SERIOUS
    }



    /*
    0-50 优
    51-100 良
    101-150 轻度污染
    151-200 中度污染
    201-300 重度污染
    >300 严重污染
     */

    public static AirQualityLevel getAqiLevel(int aqi) {
        // Each band includes its upper bound: 50 is EXCELLENT, 100 is GOOD, 101 is LIGHT, 300 is
        // HIGH, and 301 or more is SERIOUS. Any negative value gives OTHER, which the level
        // methods render with their fallbacks.
        if (aqi < 0) {
            return AirQualityLevel.OTHER;
        } else if (aqi >= 0 && aqi <= 50) {
            return AirQualityLevel.EXCELLENT;
        } else if (aqi > 50 && aqi <= 100) {
            return AirQualityLevel.GOOD;
        } else if (aqi > 100 && aqi <= 150) {
            return AirQualityLevel.LIGHT;
        } else if (aqi > 150 && aqi <= 200) {
            return AirQualityLevel.MIDDLE;
        } else if (aqi > 200 && aqi <= 300) {
            return AirQualityLevel.HIGH;
        } else {
            return AirQualityLevel.SERIOUS;
        }
    }

    // 以下方法返回的整数均为资源 id
    public static int getLevelImageRes(AirQualityLevel level) {
        // OTHER and null share the EXCELLENT image through the final else, so an out-of-range
        // reading still shows a circle rather than an invalid id.
        if (level == AirQualityLevel.EXCELLENT) {
            return R.mipmap.aqi_circle_excellent;
        } else if (level == AirQualityLevel.GOOD) {
            return R.mipmap.aqi_circle_good;
        } else if (level == AirQualityLevel.LIGHT) {
            return R.mipmap.aqi_circle_light;
        } else if (level == AirQualityLevel.MIDDLE) {
            return R.mipmap.aqi_circle_middle;
        } else if (level == AirQualityLevel.HIGH) {
            return R.mipmap.aqi_circle_high;
        } else if (level == AirQualityLevel.SERIOUS) {
            return R.mipmap.aqi_circle_serious;
        } else {
            return R.mipmap.aqi_circle_excellent;
        }
    }

    /**
     * Returns a drawable id for the level's background. As in getLevelImageRes, OTHER and null
     * fall back to the EXCELLENT shape.
     */
    public static int getLevelBackgroundRes(AirQualityLevel level) {
        if (level == AirQualityLevel.EXCELLENT) {
            return R.drawable.best_level_shape;
        } else if (level == AirQualityLevel.GOOD) {
            return R.drawable.good_level_shape;
        } else if (level == AirQualityLevel.LIGHT) {
            return R.drawable.small_level_shape;
        } else if (level == AirQualityLevel.MIDDLE) {
            return R.drawable.mid_level_shape;
        } else if (level == AirQualityLevel.HIGH) {
            return R.drawable.big_level_shape;
        } else if (level == AirQualityLevel.SERIOUS) {
            return R.drawable.serious_level_shape;
        } else {
            return R.drawable.best_level_shape;
        }
    }

    /**
     * Advice text for each level. HIGH and SERIOUS return identical text, and OTHER or null return
     * an empty string, so a caller that always displays the result shows nothing for an unknown
     * level.
     */
    public static String getLevelAdvice(AirQualityLevel level) {
        if (level == AirQualityLevel.EXCELLENT) {
            return "空气很好，快去呼吸清新空气吧。";
        } else if (level == AirQualityLevel.GOOD) {
            return "空气不错，健康人群可放心外出，异常敏感人群适当防护。";
        } else if (level == AirQualityLevel.LIGHT) {
            return "适当减少户外活动。";
        } else if (level == AirQualityLevel.MIDDLE) {
            return "减少户外活动，避免户外锻炼；" +
                    "外出时可佩戴具有防霾功能的口罩。";
        } else if (level == AirQualityLevel.HIGH) {
            return "尽量留在室内，避免户外活动；" +
                    "必须外出时须佩戴具有防霾功能的口罩；" +
                    "外出回来要及时清洗面部、鼻腔及裸露的皮肤。";
        } else if (level == AirQualityLevel.SERIOUS) {
            return "尽量留在室内，避免户外活动；" +
                    "必须外出时须佩戴具有防霾功能的口罩；" +
                    "外出回来要及时清洗面部、鼻腔及裸露的皮肤。";
        } else {
            return "";
        }
    }

    /**
     * Face icon for each level. Unknown levels reuse the EXCELLENT icon instead of returning an
     * empty or negative result.
     */
    public static int getLevelFaceRes(AirQualityLevel level) {
        if (level == AirQualityLevel.EXCELLENT) {
            return R.mipmap.air_you_icon;
        } else if (level == AirQualityLevel.GOOD) {
            return R.mipmap.air_liang_icon;
        } else if (level == AirQualityLevel.LIGHT) {
            return R.mipmap.air_qingdu_icon;
        } else if (level == AirQualityLevel.MIDDLE) {
            return R.mipmap.air_zhongdu_icon;
        } else if (level == AirQualityLevel.HIGH) {
            return R.mipmap.air_serious_icon;
        } else if (level == AirQualityLevel.SERIOUS) {
            return R.mipmap.air_yanzhong_icon;
        } else {
            return R.mipmap.air_you_icon;
        }
    }

    /**
     * Shortest label: one character for the two best levels, two characters for the pollution
     * levels, and an empty string for OTHER or null.
     */
    public static String getLevelShortName(AirQualityLevel level) {
        if (level == AirQualityLevel.EXCELLENT) {
            return "优";
        } else if (level == AirQualityLevel.GOOD) {
            return "良";
        } else if (level == AirQualityLevel.LIGHT) {
            return "轻度";
        } else if (level == AirQualityLevel.MIDDLE) {
            return "中度";
        } else if (level == AirQualityLevel.HIGH) {
            return "重度";
        } else if (level == AirQualityLevel.SERIOUS) {
            return "严重";
        } else {
            return "";
        }
    }

    /**
     * Differs from getLevelLabel only for EXCELLENT and GOOD, which here carry the 空气 prefix.
     */
    public static String getLevelPollutionName(AirQualityLevel level) {
        if (level == AirQualityLevel.EXCELLENT) {
            return "空气优";
        } else if (level == AirQualityLevel.GOOD) {
            return "空气良";
        } else if (level == AirQualityLevel.LIGHT) {
            return "轻度污染";
        } else if (level == AirQualityLevel.MIDDLE) {
            return "中度污染";
        } else if (level == AirQualityLevel.HIGH) {
            return "重度污染";
        } else if (level == AirQualityLevel.SERIOUS) {
            return "严重污染";
        } else {
            return "";
        }
    }

    /**
     * buildForecastText uses this for its 空气质量 clause, so an OTHER level there leaves 空气质量 with
     * nothing after it.
     */
    public static String getLevelLabel(AirQualityLevel level) {
        if (level == AirQualityLevel.EXCELLENT) {
            return "优";
        } else if (level == AirQualityLevel.GOOD) {
            return "良";
        } else if (level == AirQualityLevel.LIGHT) {
            return "轻度污染";
        } else if (level == AirQualityLevel.MIDDLE) {
            return "中度污染";
        } else if (level == AirQualityLevel.HIGH) {
            return "重度污染";
        } else if (level == AirQualityLevel.SERIOUS) {
            return "严重污染";
        } else {
            return "";
        }
    }

    /**
     * Chooses a full background drawable for a condition string. Java's string switch compares
     * with equals, so only an exact text match selects a case. An unlisted condition returns
     * weizhitianqi_bg, and a null argument throws NullPointerException. Fog and haze share one
     * background, and every rain intensity, freezing rain and shower shares rain_day_bg.
     */
    public static int getWeatherIcon(String weather) {
        switch (weather) {
            case "雷阵雨伴有冰雹":
            case "冰粒":
            case "冰针":
            case "冰雹":
                return R.mipmap.bingbao_bg;
            case "晴":
            case "大部晴朗":
                return R.mipmap.sunny_day_bg;
            case "阴":
                return R.mipmap.yin_day_bg;
            case "雨":
            case "中雨":
                return R.mipmap.rain_day_bg;
            case "雪":
            case "中雪":
            case "小到中雪":
                return R.mipmap.xue_bg;
            case "雾":
            case "霾":
            case "冻雾":
            case "中度雾霾":
            case "轻度雾霾":
            case "重度雾霾":
                return R.mipmap.wumai_bg;
            case "冻雨":
                return R.mipmap.rain_day_bg;
            case "多云":
            case "少云":
                return R.mipmap.partly_cloudy_day_bg;
            case "大雨":
            case "中到大雨":
                return R.mipmap.rain_day_bg;
            case "大雪":
                return R.mipmap.xue_bg;
            case "大风":
                return R.mipmap.dafeng_bg;
            case "小雨":
            case "小到中雨":
                return R.mipmap.rain_day_bg;
            case "小雪":
                return R.mipmap.xue_bg;
            case "扬沙":
            case "浮尘":
            case "尘卷风":
                return R.mipmap.fuchen_bg;
            case "暴雨":
            case "大暴雨":
            case "大到暴雨":
            case "特大暴雨":
                return R.mipmap.rain_day_bg;
            case "暴雪":
                return R.mipmap.xue_bg;
            case "沙尘":
            case "沙尘暴":
            case "强沙尘暴":
                return R.mipmap.shachen_bg;
            // Thunder conditions get their own background here, whereas the icon methods group
            // them with the shower conditions.
            case "雷暴":
            case "雷电":
            case "雷阵雨":
                return R.mipmap.leidian_bg;
            case "阵雨":
            case "小阵雨":
            case "强阵雨":
            case "局部阵雨":
                return R.mipmap.rain_day_bg;
            case "阵雪":
            case "小阵雪":
            // 雨夹雪 shares the snow background here but has its own resource in the Small and Large
            // icon methods.
            case "雨夹雪":
                return R.mipmap.xue_bg;
            default:
                // Empty strings and conditions worded in any other way, including extra spaces,
                // all reach this default.
                return R.mipmap.weizhitianqi_bg;
        }
    }

    /**
     * Each case returns a resource ending in _big. Unlike the background mapping, fog (wu) and
     * haze (mai) get separate icons. Thunder and shower conditions share one icon here.
     */
    public static int getWeatherIconSmall(String weather) {
        switch (weather) {
            case "雷阵雨伴有冰雹":
            case "冰粒":
            case "冰针":
            case "冰雹":
                return R.mipmap.bingbao_big;
            case "晴":
            case "大部晴朗":
                return R.mipmap.qingtian_day_big;
            case "阴":
                return R.mipmap.yin_big;
            case "雨":
            case "中雨":
                return R.mipmap.zhongyu_big;
            case "雪":
            case "中雪":
            case "小到中雪":
                return R.mipmap.zhongxue_big;
            case "雾":
            case "冻雾":
                return R.mipmap.wu_big;
            case "霾":
            case "中度雾霾":
            case "轻度雾霾":
            case "重度雾霾":
                return R.mipmap.mai_big;
            case "多云":
            case "少云":
                return R.mipmap.duoyun_day_big;
            case "冻雨":
                return R.mipmap.zhongyu_big;
            case "大雨":
            case "中到大雨":
                return R.mipmap.dayu_big;
            case "大雪":
                return R.mipmap.daxue_big;
            case "大风":
                return R.mipmap.dafeng_big;
            case "小雨":
            case "小到中雨":
                return R.mipmap.xiaoyu_big;
            case "小雪":
                return R.mipmap.xiaoxue_big;
            case "扬沙":
            case "浮尘":
            case "尘卷风":
                return R.mipmap.fuchen_big;
            case "暴雨":
            case "大暴雨":
            case "大到暴雨":
            case "特大暴雨":
                return R.mipmap.baoyu_big;
            case "暴雪":
                return R.mipmap.baoxue_big;
            case "沙尘":
            case "沙尘暴":
            case "强沙尘暴":
                return R.mipmap.shachen_big;
            case "雷暴":
            case "雷电":
            case "阵雨":
            case "小阵雨":
            case "强阵雨":
            case "雷阵雨":
            case "局部阵雨":
                // Every thunder and shower condition maps to this single icon.
                return R.mipmap.leizhenyu_big;
            case "阵雪":
            case "小阵雪":
                return R.mipmap.xiaoxue_big;
            case "雨夹雪":
                return R.mipmap.yujiaxue_big;
            default:
                return R.mipmap.weizhitianqi_big;
        }
    }

    /**
     * Uses the same grouping as getWeatherIconSmall, case for case, with each _big resource
     * replaced by its _small counterpart. A condition added to one of the two methods needs the
     * same entry in the other to keep them aligned.
     */
    public static int getWeatherIconLarge(String weather) {
        switch (weather) {
            case "雷阵雨伴有冰雹":
            case "冰粒":
            case "冰针":
            case "冰雹":
                return R.mipmap.bingbao_small;
            case "晴":
            case "大部晴朗":
                return R.mipmap.qingtian_day_small;
            case "阴":
                return R.mipmap.yin_small;
            case "雨":
            case "中雨":
                return R.mipmap.zhongyu_small;
            case "雪":
            case "中雪":
            case "小到中雪":
                return R.mipmap.zhongxue_small;
            case "雾":
            case "冻雾":
                return R.mipmap.wu_small;
            case "霾":
            case "中度雾霾":
            case "轻度雾霾":
            case "重度雾霾":
                return R.mipmap.mai_small;
            case "多云":
            case "少云":
                return R.mipmap.duoyun_day_small;
            case "冻雨":
                return R.mipmap.zhongyu_small;
            case "大雨":
            case "中到大雨":
                return R.mipmap.dayu_small;
            case "大雪":
                return R.mipmap.daxue_small;
            case "大风":
                return R.mipmap.dafeng_small;
            case "小雨":
            case "小到中雨":
                return R.mipmap.xiaoyu_small;
            case "小雪":
                return R.mipmap.xiaoxue_small;
            case "扬沙":
            case "浮尘":
            case "尘卷风":
                return R.mipmap.fuchen_small;
            case "暴雨":
            case "大暴雨":
            case "大到暴雨":
            case "特大暴雨":
                return R.mipmap.baoyu_small;
            case "暴雪":
                return R.mipmap.baoxue_small;
            case "沙尘":
            case "沙尘暴":
            case "强沙尘暴":
                return R.mipmap.shachen_small;
            case "雷暴":
            case "雷电":
            case "阵雨":
            case "小阵雨":
            case "强阵雨":
            case "雷阵雨":
            case "局部阵雨":
                return R.mipmap.leizhenyu_small;
            case "阵雪":
            case "小阵雪":
                return R.mipmap.xiaoxue_small;
            case "雨夹雪":
                return R.mipmap.yujiaxue_small;
            default:
                return R.mipmap.weizhitianqi_small;
        }
    }

    /**
     * 获取生活指数的中文名称
     */
    public static String getLifeIndexName(String text) {
        // Starts empty, so text with no known keyword returns an empty string. Keywords are tested
        // as substrings in this order and the first hit wins; for example, text containing both 运动
        // and 旅游 yields 运动. A null text throws NullPointerException at the first indexOf.
        String lifeIndexName = "";
        if (text.indexOf("紫外线") >= 0) {
            // The 紫外线 keyword maps to 防晒; every other keyword is returned as the name unchanged.
            lifeIndexName = "防晒";
        } else if (text.indexOf("化妆") >= 0) {
            lifeIndexName = "化妆";
        } else if (text.indexOf("运动") >= 0) {
            lifeIndexName = "运动";
        } else if (text.indexOf("钓鱼") >= 0) {
            lifeIndexName = "钓鱼";
        } else if (text.indexOf("旅游") >= 0) {
            lifeIndexName = "旅游";
        } else if (text.indexOf("过敏") >= 0) {
            lifeIndexName = "过敏";
        } else if (text.indexOf("感冒") >= 0) {
            lifeIndexName = "感冒";
        } else if (text.indexOf("洗车") >= 0) {
            lifeIndexName = "洗车";
        } else if (text.indexOf("穿衣") >= 0) {
            lifeIndexName = "穿衣";
        }
        else if (text.indexOf("交通") >= 0) {
            // 交通 is tested last, so it applies only when none of the earlier keywords occur in the
            // text.
            lifeIndexName = "交通";
        }
        return lifeIndexName;
    }

    /**
     * 获取生活指数图标资源id
     */
    public static int getLifeIndexIconRes(String text) {
        // -1 is the result when nothing matches, and callers need to check for it before using the
        // value as an icon id. The keyword order is the same as in getLifeIndexName, so the name
        // and the icon agree for the same text.
        int iconRes = -1;
        if (text.indexOf("紫外线") >= 0) {
            iconRes = R.mipmap.ziwaixian;
        } else if (text.indexOf("化妆") >= 0) {
            iconRes = R.mipmap.huazhuangpin;
        } else if (text.indexOf("运动") >= 0) {
            iconRes = R.mipmap.chenlian;
        } else if (text.indexOf("钓鱼") >= 0) {
            iconRes = R.mipmap.diaoyu;
        } else if (text.indexOf("旅游") >= 0) {
            iconRes = R.mipmap.huwai;
        } else if (text.indexOf("过敏") >= 0) {
            iconRes = R.mipmap.guominzhishu;
        } else if (text.indexOf("感冒") >= 0) {
            iconRes = R.mipmap.ganmao;
        } else if (text.indexOf("洗车") >= 0) {
            iconRes = R.mipmap.xiche;
        } else if (text.indexOf("穿衣") >= 0) {
            iconRes = R.mipmap.chuanyi;
        }
        else if (text.indexOf("交通") >= 0) {
            iconRes = R.mipmap.jiaotong;
        }
        return iconRes;
    }

    /**
     * Has the same cases as getWeatherIcon. Only 晴, 阴, 多云/少云 and the rain, freezing-rain and
     * shower cases pick resources with _night_ in their names. Every other case returns the same
     * drawable as getWeatherIcon.
     */
    public static int getWeatherIconDay(String weather) {
        switch (weather) {
            case "雷阵雨伴有冰雹":
            case "冰粒":
            case "冰针":
            case "冰雹":
                return R.mipmap.bingbao_bg;
            case "晴":
            case "大部晴朗":
                return R.mipmap.sunny_night_bg;
            case "阴":
                return R.mipmap.yin_night_bg;
            case "雨":
            case "中雨":
                return R.mipmap.rain_night_bg;
            case "雪":
            case "中雪":
            case "小到中雪":
                return R.mipmap.xue_bg;
            case "雾":
            case "霾":
            case "冻雾":
            case "中度雾霾":
            case "轻度雾霾":
            case "重度雾霾":
                return R.mipmap.wumai_bg;
            case "冻雨":
                return R.mipmap.rain_night_bg;
            case "多云":
            case "少云":
                return R.mipmap.partly_cloudy_night_bg;
            case "大雨":
            case "中到大雨":
                return R.mipmap.rain_night_bg;
            case "大雪":
                return R.mipmap.xue_bg;
            case "大风":
                return R.mipmap.dafeng_bg;
            case "小雨":
            case "小到中雨":
                return R.mipmap.rain_night_bg;
            case "小雪":
                return R.mipmap.xue_bg;
            case "扬沙":
            case "浮尘":
            case "尘卷风":
                return R.mipmap.fuchen_bg;
            case "暴雨":
            case "大暴雨":
            case "大到暴雨":
            case "特大暴雨":
                return R.mipmap.rain_night_bg;
            case "暴雪":
                return R.mipmap.xue_bg;
            case "沙尘":
            case "沙尘暴":
            case "强沙尘暴":
                return R.mipmap.shachen_bg;
            case "雷暴":
            case "雷电":
            case "雷阵雨":
                return R.mipmap.leidian_bg;
            case "阵雨":
            case "小阵雨":
            case "强阵雨":
            case "局部阵雨":
                return R.mipmap.rain_night_bg;
            case "阵雪":
            case "小阵雪":
            case "雨夹雪":
                return R.mipmap.xue_bg;
            default:
                return R.mipmap.weizhitianqi_bg;
        }
    }

    /**
     * Matches getWeatherIconSmall except for 晴 and 多云/少云, which use qingtian_night_big and
     * duoyun_night_big.
     */
    public static int getWeatherIconSmallDay(String weather) {
        switch (weather) {
            case "雷阵雨伴有冰雹":
            case "冰粒":
            case "冰针":
            case "冰雹":
                return R.mipmap.bingbao_big;
            case "晴":
            case "大部晴朗":
                return R.mipmap.qingtian_night_big;
            case "阴":
                return R.mipmap.yin_big;
            case "雨":
            case "中雨":
                return R.mipmap.zhongyu_big;
            case "雪":
            case "中雪":
            case "小到中雪":
                return R.mipmap.zhongxue_big;
            case "雾":
            case "冻雾":
                return R.mipmap.wu_big;
            case "霾":
            case "中度雾霾":
            case "轻度雾霾":
            case "重度雾霾":
                return R.mipmap.mai_big;
            case "多云":
            case "少云":
                return R.mipmap.duoyun_night_big;
            case "冻雨":
                return R.mipmap.zhongyu_big;
            case "大雨":
            case "中到大雨":
                return R.mipmap.dayu_big;
            case "大雪":
                return R.mipmap.daxue_big;
            case "大风":
                return R.mipmap.dafeng_big;
            case "小雨":
            case "小到中雨":
                return R.mipmap.xiaoyu_big;
            case "小雪":
                return R.mipmap.xiaoxue_big;
            case "扬沙":
            case "浮尘":
            case "尘卷风":
                return R.mipmap.fuchen_big;
            case "暴雨":
            case "大暴雨":
            case "大到暴雨":
            case "特大暴雨":
                return R.mipmap.baoyu_big;
            case "暴雪":
                return R.mipmap.baoxue_big;
            case "沙尘":
            case "沙尘暴":
            case "强沙尘暴":
                return R.mipmap.shachen_big;
            case "雷暴":
            case "雷电":
            case "阵雨":
            case "小阵雨":
            case "强阵雨":
            case "雷阵雨":
            case "局部阵雨":
                return R.mipmap.leizhenyu_big;
            case "阵雪":
            case "小阵雪":
                return R.mipmap.xiaoxue_big;
            case "雨夹雪":
                return R.mipmap.yujiaxue_big;
            default:
                return R.mipmap.weizhitianqi_big;
        }
    }

    /**
     * Matches getWeatherIconLarge except for 晴 and 多云/少云, which use qingtian_night_small and
     * duoyun_night_small.
     */
    public static int getWeatherIconLargeDay(String weather) {
        switch (weather) {
            case "雷阵雨伴有冰雹":
            case "冰粒":
            case "冰针":
            case "冰雹":
                return R.mipmap.bingbao_small;
            case "晴":
            case "大部晴朗":
                return R.mipmap.qingtian_night_small;
            case "阴":
                return R.mipmap.yin_small;
            case "雨":
            case "中雨":
                return R.mipmap.zhongyu_small;
            case "雪":
            case "中雪":
            case "小到中雪":
                return R.mipmap.zhongxue_small;
            case "雾":
            case "冻雾":
                return R.mipmap.wu_small;
            case "霾":
            case "中度雾霾":
            case "轻度雾霾":
            case "重度雾霾":
                return R.mipmap.mai_small;
            case "多云":
            case "少云":
                return R.mipmap.duoyun_night_small;
            case "冻雨":
                return R.mipmap.zhongyu_small;
            case "大雨":
            case "中到大雨":
                return R.mipmap.dayu_small;
            case "大雪":
                return R.mipmap.daxue_small;
            case "大风":
                return R.mipmap.dafeng_small;
            case "小雨":
            case "小到中雨":
                return R.mipmap.xiaoyu_small;
            case "小雪":
                return R.mipmap.xiaoxue_small;
            case "扬沙":
            case "浮尘":
            case "尘卷风":
                return R.mipmap.fuchen_small;
            case "暴雨":
            case "大暴雨":
            case "大到暴雨":
            case "特大暴雨":
                return R.mipmap.baoyu_small;
            case "暴雪":
                return R.mipmap.baoxue_small;
            case "沙尘":
            case "沙尘暴":
            case "强沙尘暴":
                return R.mipmap.shachen_small;
            case "雷暴":
            case "雷电":
            case "阵雨":
            case "小阵雨":
            case "强阵雨":
            case "雷阵雨":
            case "局部阵雨":
                return R.mipmap.leizhenyu_small;
            case "阵雪":
            case "小阵雪":
                return R.mipmap.xiaoxue_small;
            case "雨夹雪":
                return R.mipmap.yujiaxue_small;
            default:
                return R.mipmap.weizhitianqi_small;
        }
    }



        /**
         * Compares forecast with the earlier forecastY, describes a single change, and appends
         * unit to the difference. When forecast's day temperature is above 30, the high is
         * compared first and the low only on a tie; otherwise the low is compared first. With unit
         * 度, yesterday 28/18 against today 33/20 gives 最高温度上升5度, and 25/18 against 25/15 gives
         * 最低温度下降3度.
         */
        public static String getTemperatureChange(WeatherBean.ForecastBean forecastY, WeatherBean.ForecastBean forecast, String unit) {
            try {
                String weather = "";
                // If either argument is null, weather stays empty and the method returns an empty
                // string instead of throwing.
                if (forecastY != null && forecast != null) {
                    // The test is strict, so a high of exactly 30 takes the else branch, which
                    // compares the low temperature first.
                    if (forecast.gettempday() > 30) {
                        if (forecast.gettempday() > forecastY.gettempday()) {
                            weather = "最高温度上升" + (forecast.gettempday() - forecastY.gettempday()) + unit;
                        } else if (forecast.gettempday() < forecastY.gettempday()) {
                            weather = "最高温度下降" + (forecastY.gettempday() - forecast.gettempday()) + unit;
                        } else {
                            if (forecast.gettempnight() > forecastY.gettempnight()) {
                                weather = "最低温度上升" + (forecast.gettempnight() - forecastY.gettempnight()) + unit;
                            } else if (forecast.gettempnight() < forecastY.gettempnight()) {
                                weather = "最低温度下降" + (forecastY.gettempnight() - forecast.gettempnight()) + unit;
                            } else {
                                // Reached only when both the high and the low are unchanged; the
                                // same holds for the matching branch further down.
                                weather = "温度变化平稳";
                            }
                        }
                    } else {
                        if (forecast.gettempnight() > forecastY.gettempnight()) {
                            weather = "最低温度上升" + (forecast.gettempnight() - forecastY.gettempnight()) + unit;
                        } else if (forecast.gettempnight() < forecastY.gettempnight()) {
                            weather = "最低温度下降" + (forecastY.gettempnight() - forecast.gettempnight()) + unit;
                        } else {
                            if (forecast.gettempday() > forecastY.gettempday()) {
                                weather = "最高温度上升" + (forecast.gettempday() - forecastY.gettempday()) + unit;
                            } else if (forecast.gettempday() < forecastY.gettempday()) {
                                weather = "最高温度下降" + (forecastY.gettempday() - forecast.gettempday()) + unit;
                            } else {
                                weather = "温度变化平稳";
                            }
                        }
                    }
                }
                return weather;
            } catch (Exception e) {
                // Any exception from the getters is caught and reported as an empty string, the
                // same result as null input.
                return "";
            }
        }



    /**
     * Builds the summary for one city. Returns an empty string when the bean, its weather or its
     * forecast list is null, when today or the entry after it is missing, or when any step throws.
     */
    public static String buildForecastText(CityWeatherBean cityWeatherBean) {
        try {
            if (cityWeatherBean != null && cityWeatherBean.getweather() != null) {
                if (cityWeatherBean.getweather().getforecast() == null) {
                    // Returns early when there is no forecast list; without this check the loop
                    // would throw, and the catch would still produce an empty string.
                    return "";
                }
                WeatherBean.DataBean weather = cityWeatherBean.getweather();
                WeatherBean.ForecastBean forecastToday = null;
                WeatherBean.ForecastBean forecastYesterday = null;
                // Takes the first entry whose predictdate, parsed as yyyy-MM-dd, is today. The
                // entry right after it is stored in forecastYesterday and used for the 明天 clause,
                // so the list must be in ascending date order for that clause to describe the next
                // day.
                for (int i = 0; i < weather.getforecast().size(); ++i) {
                    if (AppUtils.isToday(DateUtils.parseDate(weather.getforecast().get(i).getpredictdate(), "yyyy-MM-dd"))) {
                        forecastToday = weather.getforecast().get(i);
                        // If today is the last entry, forecastYesterday stays null and the method
                        // ends with an empty string.
                        if (i + 1 < weather.getforecast().size()) {
                            forecastYesterday = weather.getforecast().get(i + 1);
                        }
                        break;
                    }
                }
                // Both entries are required, even before sunset when only today's clause is used.
                if (forecastToday != null && forecastYesterday != null) {
                    // The city name is looked up in the local database by city id; it does not
                    // come from the weather bean.
                    DbManager dbManager = DbManager.getInstance(BaseApplication.getAppContext());
                    String city = dbManager.getCityName(cityWeatherBean.getcityid());
                    String conditiondayTodayText = "";
                    // Day and night conditions collapse to one word when they are equal; otherwise
                    // they are joined with 转, so 晴 and 多云 give 晴转多云.
                    if (forecastToday.getconditionday().equals(forecastToday.getconditionnight())) {
                        conditiondayTodayText = forecastToday.getconditionday();
                    } else {
                        conditiondayTodayText = forecastToday.getconditionday() + "转" + forecastToday.getconditionnight();
                    }
                    String tempTodayText = "";
                    // Equal temperatures print a bare number, so 20 and 20 give 20. Otherwise the
                    // night value comes first in a range, so a night of 12 and a day of 20 give
                    // 12到20度.
                    if (forecastToday.gettempday() == forecastToday.gettempnight()) {
                        tempTodayText = forecastToday.gettempday() + "";
                    } else {
                        tempTodayText = forecastToday.gettempnight() + "到" + forecastToday.gettempday() + "度";
                    }
                    // The current temperature comes from the live condition, not from the forecast
                    // entry; a null condition throws and leads to the empty-string catch.
                    String tempNowText = weather.getcondition().gettemp() + "度";
                    // A negative aqivalue maps to OTHER and therefore to an empty label.
                    String airToday = getLevelLabel(getAqiLevel(forecastToday.getaqivalue()));
                    // Today's change is measured against the bean's separate yesterday forecast,
                    // not against another entry of the forecast list.
                    String tempChanged = WeatherAdvice.getTemperatureChange(weather.getyesterday(), forecastToday, "度");
                    TextUtils.isEmpty(tempChanged);

                    // Clauses are joined with full-width commas in a fixed order: city and
                    // condition, current temperature, day range, temperature change, then air
                    // quality.
                    String text = "水母天气为您预报，" + city + "今天天气" + conditiondayTodayText +
                            "，现在温度" + tempNowText + "，全天温度" + tempTodayText + "，" + tempChanged + "，空气质量" + airToday;
                    Date now = new Date();
                    // Sunset is turned into a full timestamp by putting today's date before it and
                    // ":00" seconds after it, so a sunset of 18:45 becomes today's date followed
                    // by 18:45:00, parsed with a null pattern. If sunset is null, now.after throws
                    // NullPointerException, which the outer catch turns into an empty string.
                    Date sunset = DateUtils.parseDate(
                            DateUtils.formatDate(now, "yyyy-MM-dd ") + forecastToday.getsunset() + ":00",
                            null);
                    // 日落之后追加明天的天气
                    if (now.after(sunset)) {
                        String conditiondayTomorrowText = "";
                        // The following day's condition and temperature text uses the same
                        // collapsing rules as today's.
                        if (forecastYesterday.getconditionday().equals(forecastYesterday.getconditionnight())) {
                            conditiondayTomorrowText = forecastYesterday.getconditionday();
                        } else {
                            conditiondayTomorrowText = forecastYesterday.getconditionday() + "转" + forecastYesterday.getconditionnight();
                        }
                        String tempTomorrowText = "";
                        if (forecastYesterday.gettempday() == forecastYesterday.gettempnight()) {
                            tempTomorrowText = forecastYesterday.gettempday() + "";
                        } else {
                            tempTomorrowText = forecastYesterday.gettempnight() + "到" + forecastYesterday.gettempday() + "度";
                        }
                        String airTomorrow = getLevelLabel(getAqiLevel(forecastYesterday.getaqivalue()));
                        // The following day's change is measured against today's forecast entry,
                        // whereas today's change uses the bean's yesterday data.
                        String tempChangedTomorrow = WeatherAdvice.getTemperatureChange(forecastToday, forecastYesterday, "度");
                        TextUtils.isEmpty(tempChangedTomorrow);

                        // The 晚上好 greeting is put in front of the whole existing text, so it comes
                        // before the opening phrase and not before the 明天 clause.
                        text = "晚上好，" + text + "，明天天气" + conditiondayTomorrowText +
                                "，温度" + tempTomorrowText + "，" + tempChangedTomorrow + "，空气质量" + airTomorrow;
                    }
                    // Every hyphen in the finished text becomes 零下, so a temperature of -5 reads
                    // 零下5. This step runs after both clauses, so the following day's values are
                    // converted too, and hyphens from any other part of the text, such as the city
                    // name, are replaced as well.
                    text = text.replace("-", "零下");
                    return text;
                }
            }
            // Reached when the bean, its weather, today's entry or the following entry is missing.
            return "";
        } catch (Exception e) {
            // Any failure, such as an unparsable date or a null condition, yields an empty string
            // and never partial text.
            return "";
        }
    }

    /**
     * Matches color names as substrings, so text such as 黄色预警 also matches. Order matters only for
     * text that names several colors, where blue is tested first and wins. Null or an unmatched
     * name falls back to the blue icon, so this method never returns -1.
     */
    public static int getAlertColorRes(String color) {
        if (color != null) {
            if (color.indexOf("蓝色") >= 0) {
                return R.mipmap.warning_blue_icon;
            } else if (color.indexOf("橙色") >= 0) {
                return R.mipmap.warning_orange_icon;
            } else if (color.indexOf("黄色") >= 0) {
                return R.mipmap.warning_yellow_icon;
            } else if (color.indexOf("红色") >= 0) {
                return R.mipmap.warning_red_icon;
            } else if (color.indexOf("白色") >= 0) {
                return R.mipmap.warning_white_icon;
            }
        }
        // Default for a null or unmatched color.
        return R.mipmap.warning_blue_icon;
    }

    /**
     * Needs the exact type and color text, unlike the substring test in getAlertColorRes. Only 蓝色,
     * 橙色, 黄色 and 红色 have icons here. White, any other color, an unknown type or a null argument
     * reach the final -1, so the result must be checked before it is used as a resource id.
     */
    public static int getAlertIconRes(String type, String color) {
        if (type != null && color != null) {
            if (type.equals("寒潮")) {
                if (color.equals("蓝色")) {
                    return R.mipmap.code_wave_blue;
                }
                else if (color.equals("橙色")) {
                    return R.mipmap.code_wave_orange;
                }
                else if (color.equals("黄色")) {
                    return R.mipmap.code_wave_yellow;
                }
                else if (color.equals("红色")) {
                    return R.mipmap.code_wave_red;
                }
            }
            else if (type.equals("干旱")) {
                if (color.equals("蓝色")) {
                    return R.mipmap.drought_blue;
                }
                else if (color.equals("橙色")) {
                    return R.mipmap.drought_orange;
                }
                else if (color.equals("黄色")) {
                    return R.mipmap.drought_yellow;
                }
                else if (color.equals("红色")) {
                    return R.mipmap.drought_red;
                }
            }
            else if (type.equals("霜冻")) {
                if (color.equals("蓝色")) {
                    return R.mipmap.frost_blue;
                }
                else if (color.equals("橙色")) {
                    return R.mipmap.frost_orange;
                }
                else if (color.equals("黄色")) {
                    return R.mipmap.frost_yellow;
                }
                else if (color.equals("红色")) {
                    return R.mipmap.frost_red;
                }
            }
            else if (type.equals("大风")) {
                if (color.equals("蓝色")) {
                    return R.mipmap.gale_blue;
                }
                else if (color.equals("橙色")) {
                    return R.mipmap.gale_orange;
                }
                else if (color.equals("黄色")) {
                    return R.mipmap.gale_yellow;
                }
                else if (color.equals("红色")) {
                    return R.mipmap.gale_red;
                }
            }
            else if (type.equals("冰雹")) {
                if (color.equals("蓝色")) {
                    return R.mipmap.hail_blue;
                }
                else if (color.equals("橙色")) {
                    return R.mipmap.hail_orange;
                }
                else if (color.equals("黄色")) {
                    return R.mipmap.hail_yellow;
                }
                else if (color.equals("红色")) {
                    return R.mipmap.hail_red;
                }
            }
            else if (type.equals("霾")) {
                if (color.equals("蓝色")) {
                    return R.mipmap.haze_blue;
                }
                else if (color.equals("橙色")) {
                    return R.mipmap.haze_orange;
                }
                else if (color.equals("黄色")) {
                    return R.mipmap.haze_yellow;
                }
                else if (color.equals("红色")) {
                    return R.mipmap.haze_red;
                }
            }
            else if (type.equals("大雾")) {
                if (color.equals("蓝色")) {
                    return R.mipmap.heavy_fog_blue;
                }
                else if (color.equals("橙色")) {
                    return R.mipmap.heavy_fog_orange;
                }
                else if (color.equals("黄色")) {
                    return R.mipmap.heavy_fog_yellow;
                }
                else if (color.equals("红色")) {
                    return R.mipmap.heavy_fog_red;
                }
            }
            else if (type.equals("高温")) {
                if (color.equals("蓝色")) {
                    return R.mipmap.high_temp_blue;
                }
                else if (color.equals("橙色")) {
                    return R.mipmap.high_temp_orange;
                }
                else if (color.equals("黄色")) {
                    return R.mipmap.high_temp_yellow;
                }
                else if (color.equals("红色")) {
                    return R.mipmap.high_temp_red;
                }
            }
            else if (type.equals("雷电")) {
                if (color.equals("蓝色")) {
                    return R.mipmap.lignting_blue;
                }
                else if (color.equals("橙色")) {
                    return R.mipmap.lignting_orange;
                }
                else if (color.equals("黄色")) {
                    return R.mipmap.lignting_yellow;
                }
                else if (color.equals("红色")) {
                    return R.mipmap.lignting_red;
                }
            }
            else if (type.equals("暴雨")) {
                if (color.equals("蓝色")) {
                    return R.mipmap.rain_storm_blue;
                }
                else if (color.equals("橙色")) {
                    return R.mipmap.rain_storm_orange;
                }
                else if (color.equals("黄色")) {
                    return R.mipmap.rain_storm_yellow;
                }
                else if (color.equals("红色")) {
                    return R.mipmap.rain_storm_red;
                }
            }
            else if (type.equals("道路结冰")) {
                if (color.equals("蓝色")) {
                    return R.mipmap.road_icing_blue;
                }
                else if (color.equals("橙色")) {
                    return R.mipmap.road_icing_orange;
                }
                else if (color.equals("黄色")) {
                    return R.mipmap.road_icing_yellow;
                }
                else if (color.equals("红色")) {
                    return R.mipmap.road_icing_red;
                }
            }
            else if (type.equals("沙尘暴")) {
                if (color.equals("蓝色")) {
                    return R.mipmap.sand_storm_blue;
                }
                else if (color.equals("橙色")) {
                    return R.mipmap.sand_storm_orange;
                }
                else if (color.equals("黄色")) {
                    return R.mipmap.sand_storm_yellow;
                }
                else if (color.equals("红色")) {
                    return R.mipmap.sand_storm_red;
                }
            }
            else if (type.equals("暴雪")) {
                if (color.equals("蓝色")) {
                    return R.mipmap.snow_storm_blue;
                }
                else if (color.equals("橙色")) {
                    return R.mipmap.snow_storm_orange;
                }
                else if (color.equals("黄色")) {
                    return R.mipmap.snow_storm_yellow;
                }
                else if (color.equals("红色")) {
                    return R.mipmap.snow_storm_red;
                }
            }
            else if (type.equals("雷雨大风")) {
                if (color.equals("蓝色")) {
                    return R.mipmap.thunder_gust_blue;
                }
                else if (color.equals("橙色")) {
                    return R.mipmap.thunder_gust_orange;
                }
                else if (color.equals("黄色")) {
                    return R.mipmap.thunder_gust_yellow;
                }
                else if (color.equals("红色")) {
                    return R.mipmap.thunder_gust_red;
                }
            }
            else if (type.equals("台风")) {
                if (color.equals("蓝色")) {
                    return R.mipmap.typhon_blue;
                }
                else if (color.equals("橙色")) {
                    return R.mipmap.typhon_orange;
                }
                else if (color.equals("黄色")) {
                    return R.mipmap.typhon_yellow;
                }
                else if (color.equals("红色")) {
                    return R.mipmap.typhon_red;
                }
            }
            else if (type.equals("森林火险") || type.equals("森林火灾")) {
                if (color.equals("蓝色")) {
                    return R.mipmap.wild_fire_blue;
                }
                else if (color.equals("橙色")) {
                    return R.mipmap.wild_fire_orange;
                }
                else if (color.equals("黄色")) {
                    return R.mipmap.wild_fire_yellow;
                }
                else if (color.equals("红色")) {
                    return R.mipmap.wild_fire_red;
                }
            }
        }
        // Also reached when the type matches but the color has no icon, for example 大风 with 白色.
        return -1;
    }
}
