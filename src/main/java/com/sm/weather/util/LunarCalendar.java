/*
 * Converts Gregorian dates to Chinese lunar dates and labels a day with a lunar festival, a
 * Gregorian festival or a solar term. solarToLunar counts days from 1900-01-31, subtracting whole
 * lunar years and then months using the per-year bit table through getYearDays, getMonthDays,
 * getLeapMonth and getLeapMonthDays. It packs the result as year*10000+month*100+day.
 * formatLunarDate and getFestival both unpack that value. formatLunarDate also stores the lunar
 * year, month and day in fields that toString reads, so toString depends on a prior
 * formatLunarDate call. solarToLunar overwrites leapMonth and isLeapMonth on each call.
 */
package com.sm.weather.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 公历转农历
 */
public class LunarCalendar {
    /**
     * Indexed by (lunar month - 1) % 12, so lunar months 11 and 12 print as 冬月 and 腊月.
     */
    static final String[] lunarMonthNames = {
            "正", "二", "三", "四", "五", "六",
            "七", "八", "九", "十", "冬", "腊"
    };
    /**
     * The pattern matches the strings daysBetween builds. Unpadded values such as 2024年3月5日 still
     * parse because the 年, 月 and 日 separators delimit each field.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    // 自1900年起每年的农历数据：低4位为闰月月份（0xf 表示无闰月），第4至15位依次表示12至1月是否为大月
    static final long[] lunarInfo = {
            19416L, 19168L, 42352L, 21717L, 53856L, 55632L, 21844L, 22191L, 39632L, 21970L, 19168L,
            42422L, 42192L, 53840L, 53845L, 46415L, 54944L, 44450L, 38320L, 18807L, 18815L, 42160L, 46261L, 27216L,
            27968L, 43860L, 11119L, 38256L, 21234L, 18800L, 25958L, 54432L, 59984L, 27285L, 23263L, 11104L, 34531L,
            37615L, 51415L, 51551L, 54432L, 55462L, 46431L, 22176L, 42420L, 9695L, 37584L, 53938L, 43344L, 46423L,
            27808L, 46416L, 21333L, 19887L, 42416L, 17779L, 21183L, 43432L, 59728L, 27296L, 44710L, 43856L, 19296L,
            43748L, 42352L, 21088L, 62051L, 55632L, 23383L, 22176L, 38608L, 19925L, 19152L, 42192L, 54484L, 53840L,
            54616L, 46400L, 46752L, 38310L, 38335L, 18864L, 43380L, 42160L, 45690L, 27216L, 27968L, 44870L, 43872L,
            38256L, 19189L, 18800L, 25776L, 29859L, 59984L, 27480L, 23232L, 43872L, 38613L, 37600L, 51552L, 55636L,
            54432L, 55888L, 30034L, 22176L, 43959L, 9680L, 37584L, 51893L, 43344L, 46240L, 47780L, 44368L, 21977L,
            19360L, 42416L, 20854L, 21183L, 43312L, 31060L, 27296L, 44368L, 23378L, 19296L, 42726L, 42208L, 53856L,
            60005L, 54576L, 23200L, 30371L, 38608L, 19195L, 19152L, 42192L, 53430L, 53855L, 54560L, 56645L, 46496L,
            22224L, 21938L, 18864L, 42359L, 42160L, 43600L, 45653L, 27951L, 44448L, 19299L, 37759L, 18936L, 18800L,
            25776L, 26790L, 59999L, 27424L, 42692L, 43759L, 37600L, 53987L, 51552L, 54615L, 54432L, 55888L, 23893L,
            22176L, 42704L, 21972L, 21200L, 43448L, 43344L, 46240L, 46758L, 44368L, 21920L, 43940L, 42416L, 21168L,
            45683L, 26928L, 29495L, 27296L, 44368L, 19285L, 19311L, 42352L, 21732L, 53856L, 59752L, 54560L, 55968L,
            27302L, 22239L, 19168L, 43476L, 42192L, 53584L, 62034L, 54560L
    };
    /**
     * Each entry is MMDD, a space, then a name. getFestival returns only the first word after
     * MMDD, so for 0715 only 中元节 is ever returned. 0100 is matched by the last day of lunar month
     * 12 after getFestival rewrites it.
     */
    static final String[] lunarFestivals = {
            "0101 春节",
            "0115 元宵节",
            "0505 端午节",
            "0707 七夕情人节",
            "0715 中元节 孟兰节",
            "0730 地藏节",
            "0802 灶君诞",
            "0815 中秋节",
            "0827 先师诞",
            "0909 重阳节",
            "1208 腊八节  释迦如来成道日",
            "1223 小年",
            "0100 除夕"
    };

    /**
     * Same MMDD format, matched against the Gregorian month and day. The year checks in
     * getFestival refer to entries by index, so inserting or reordering entries changes which
     * holiday each check applies to.
     */
    static final String[] solarFestivals = {
            "0101 元旦",
            "0110 中国110宣传日",
            "0214 情人",
            "0221 国际母语日",
            "0303 国际爱耳日",
            "0308 妇女节",
            "0312 植树节",
            "0315 消费者权益日",
            "0322 世界水日",
            "0323 世界气象日",
            "0401 愚人节",
            "0407 世界卫生日",
            "0501 劳动节",
            "0504 青年节",
            "0512 护士节",
            "0519 全国助残日",
            "0531 世界无烟日",
            "0601 儿童节",
            "0626 国际禁毒日",
            "0701 建党节",
            "0801 建军节",
            "0909 毛泽东逝世纪念",
            "0910 教师节",
            "0917 国际和平日",
            "0927 世界旅游日",
            "0928 孔子诞辰",
            "1001 国庆节",
            "1006 老人节",
            "1007 国际住房日",
            "1014 世界标准日",
            "1024 联合国日",
            "1112 孙中山诞辰纪念",
            "1210 世界人权日",
            "1220 澳门回归纪念",
            "1224 平安夜",
            "1225 圣诞节",
            "1226 毛泽东诞辰纪念"
    };

    /**
     * Two terms per Gregorian month, January's pair first; a month's terms sit at (month-1)*2 and
     * the index after it.
     */
    static final String[] solarTerms = {
            "小寒", "大寒", "立春", "雨水", "惊蛰", "春分",
            "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分",
            "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"
    };

    private int day;
    private int month;
    /**
     * Leap month of the lunar year found by the last solarToLunar call, or 0 when there is none;
     * overwritten on every conversion.
     */
    public int leapMonth = 0;
    private boolean isLeapMonth;

    /**
     * Expects a lunar day of 1–30. The tens prefix comes from (day-1)/10 and the digit from
     * (day-1)%10: 21 gives n=20, 廿+一, and 10 gives n=9, 初十. Days 20 and 30 are special-cased
     * because the rule would yield 十十 and 廿十.
     */
    public static String formatLunarDay(int day) {
        String[] chineseTen = {"初", "十", "廿", "卅"};
        String[] chineseNums = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
        String s;
        if (day != 20 && day != 30) {
            int n = day - 1;
            s = chineseTen[n / 10] + chineseNums[n % 10];
        } else {
            s = day != 20 ? "三十" : "二十";
        }
        return s;
    }

    /**
     * Adds (year-1900) times a fixed millisecond step, plus STERMINFO[i] minutes, to a base
     * instant of 1900-01-06 02:05 in the default time zone, then returns the day of month of the
     * result. i runs 0–23 in solarTerms order.
     */
    private int getSolarTermDay(int year, int i) {
        Calendar cd;
        final int[] STERMINFO = {0, 21208, 42467, 63836, 85337, 107014, 128867, 150921, 173149, 195551, 218072,
                240693, 263343, 285989, 308563, 331033, 353350, 375494, 397447, 419210, 440795, 462224, 483532, 504758};

        cd = Calendar.getInstance();
        cd.set(1900, 0, 6, 2, 5, 0);
        long temp = cd.getTime().getTime();
        cd.setTime(new Date((long) ((31556925974.7 * (year - 1900) + STERMINFO[i] * 60000L) + temp)));
        return cd.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Packs the month's two term days as first*100+second; days 6 and 20 give 620, which
     * getFestival splits again with /100 and %100.
     */
    public int getSolarTermPair(int year, int month) {
        int k = (month - 1) * 2;
        return getSolarTermDay(year, k) * 100 + getSolarTermDay(year, k + 1);
    }

    /**
     * Both dates parse to local midnight, and the millisecond gap is rounded to whole days, so a
     * daylight-saving hour doesn't change the count. The result is positive when the second date
     * is later: 1900-01-31 to 1900-02-02 gives 2.
     */
    public int daysBetween(int year, int month, int day, int year2, int month2, int day2) {
        Date date1 = null;
        Date date2 = null;

        try {
            date1 = dateFormat.parse(year + "年" + month + "月" + day + "日");
            date2 = dateFormat.parse(year2 + "年" + month2 + "月" + day2 + "日");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time1 = date1.getTime();
        long time2 = date2.getTime();
        return (int) Math.round((time2 - time1) / (1000.0 * 60 * 60 * 24));

    }

    /**
     * Checks lunar festivals first, then Gregorian festivals, then solar terms, and returns the
     * first match or an empty string.
     */
    public String getFestival(int year, int month, int day) {
        int lunar = solarToLunar(year, month, day);
        int lunarYear = lunar / 10000;
        int lunarMonth = (lunar % 10000) / 100;
        int lunarDay = lunar - lunarYear * 10000 - lunarMonth * 100;
        // The last day of lunar month 12 becomes month 1, day 0 so it matches the 0100 除夕 entry;
        // no real lunar date has day 0, so no other entry can collide.
        if (lunarMonth == 12 && lunarDay == getMonthDays(lunarYear, 12)) {
            lunarMonth = 1;
            lunarDay = 0;
        }

        for (int i = 0; i < lunarFestivals.length; i++) {
            String md = lunarFestivals[i].split(" ")[0];
            String festivals = lunarFestivals[i].split(" ")[1];
            String mth;
            String day1;
            mth = lunarMonth + "";
            day1 = lunarDay + "";
            // Zero-pads month and day to two digits, so month 5 day 5 becomes 0505 and matches the
            // table's MMDD key.
            if (lunarMonth < 10)
                mth = "0" + lunarMonth + "";
            if (lunarDay < 10)
                day1 = "0" + lunarDay + "";
            String compare = mth + day1;
            if (md.trim().equals(compare.trim())) {
                return festivals;
            }
        }

        for (int i = 0; i < solarFestivals.length; i++) {
            if (i == solarFestivals.length && year < 1893) {
                break;
            }
            if (i + 3 == solarFestivals.length && year < 1999) {
                break;
            }
            if (i + 6 == solarFestivals.length && year < 1942) {
                break;
            }
            if (i + 10 == solarFestivals.length && year < 1949) {
                break;
            }

            if (i == 19 && year < 1921) {
                break;
            }
            if (i == 20 && year < 1933) {
                break;
            }
            if (i == 22 && year < 1976) {
                break;
            }

            String md = solarFestivals[i].split(" ")[0];
            String festivals = solarFestivals[i].split(" ")[1];
            String mth;
            String day1;
            mth = month + "";
            day1 = day + "";
            if (month < 10) {
                mth = "0" + month + "";
            }
            if (day < 10) {
                day1 = "0" + day + "";
            }
            String compare = mth + day1;
            if (md.trim().equals(compare.trim())) {
                return festivals;
            }
        }

        // A day matching neither term day, such as the 15th when the pair is 620, yields an empty
        // string.
        int solar = getSolarTermPair(year, month);
        if (day == solar / 100) {
            return solarTerms[(month - 1) * 2];
        } else if (day == (solar % 100)) {
            return solarTerms[(month - 1) * 2 + 1];
        } else {
            return "";
        }
    }

    // 空实现，月份名称不做保存
    public void setMonthName(String monthName) {

    }

    /**
     * With showFestivals, any festival or term name (all are longer than one character) replaces
     * the date text. Otherwise it returns the month name plus the day: lunar month 8, day 15 gives
     * 八月十五.
     */
    public String formatLunarDate(int year, int month, int day, boolean showFestivals) {
        int lunar = solarToLunar(year, month, day);
        this.setYear(lunar / 10000);
        this.month = (lunar % 10000) / 100;
        this.setMonthName(lunarMonthNames[(this.month - 1) % 12] + "月");
        // this.year was just set through setYear, so it holds lunar/10000 here.
        this.day = lunar - this.year * 10000 - this.month * 100;
        if (showFestivals) {
            String s = getFestival(year, month, day);
            if (s.length() > 1) {
                return s;
            }
        }

        // The month name ignores isLeapMonth, so a leap month prints like the ordinary month of
        // the same number.
        return lunarMonthNames[(this.month - 1) % 12] + "月" + formatLunarDay(this.day);
    }

    /**
     * 返回 农历年*10000 + 农历月*100 + 农历日
     */
    public int solarToLunar(int year, int month, int day) {
        // 1900-1-31 为农历正月初一
        int daysBetween = daysBetween(1900, 1, 31, year, month, day);
        int i;
        int tempdays = 0;
        // i为年增量
        for (i = 1900; i < 2100 && daysBetween > 0; i++) {
            tempdays = getYearDays(i);
            daysBetween -= tempdays;
        }
        // The year loop stops once the remaining days reach zero or below. A negative remainder
        // means the loop subtracted the whole year containing the date, so that year's days are
        // added back and i steps back to it. For a date 10 days into 1900, the remainder is 10 -
        // days(1900) < 0, and adding days(1900) back restores 10 with i = 1900.
        if (daysBetween < 0) {
            daysBetween += tempdays;
            i--;
        }
        leapMonth = getLeapMonth(i); // 闰哪个月,1-12
        isLeapMonth = false;
        int j;
        // Walks months 1–12 of year i. On reaching leapMonth+1, j is decremented once so that pass
        // takes the leap month's length with isLeapMonth set. The next pass then takes month
        // leapMonth+1 itself and clears the flag.
        for (j = 1; j < 13 && daysBetween > 0; j++) {
            // 闰月
            if (leapMonth > 0 && j == (leapMonth + 1) && !isLeapMonth) {
                --j;
                isLeapMonth = true;
                tempdays = getLeapMonthDays(i);
            } else {
                tempdays = getMonthDays(i, j);
            }
            // 解除闰月
            if (isLeapMonth && (j == leapMonth + 1))
                isLeapMonth = false;
            daysBetween -= tempdays;
        }
        // 正好落在闰月之后的月首时，修正月份与闰月标记
        if (daysBetween == 0 && leapMonth > 0 && j == leapMonth + 1) {
            if (isLeapMonth) {
                isLeapMonth = false;
            } else {
                isLeapMonth = true;
                --j;
            }
        }
        // Same overshoot correction as for years: add back the last month subtracted and step j
        // back to it. The day is the remainder plus 1, since a remainder of 0 is the first day.
        if (daysBetween < 0) {
            daysBetween += tempdays;
            --j;
        }
        // year*10000+month*100+day: lunar 2024, month 8, day 15 gives 20240815. The leap flag
        // isn't part of the value.
        return i * 10000 + j * 100 + (daysBetween + 1);
    }

    /**
     * 传回农历 year年的总天数
     */
    public int getYearDays(int year) {
        // Starts from twelve months of 29 days (348), adds one for each set bit from 0x8000 down
        // to 0x10 (the twelve month bits), then adds the leap month's days.
        int sum = 348;
        for (int i = 0x8000; i > 0x8; i >>= 1) {
            if ((lunarInfo[year - 1900] & i) != 0)
                sum += 1;
        }
        return (sum + getLeapMonthDays(year));
    }

    /**
     * 传回农历year年闰月的天数
     */
    public int getLeapMonthDays(int year) {
        if (getLeapMonth(year) != 0) {
            if ((lunarInfo[year - 1899] & 0xf) != 0)
                return 30;
            else
                return 29;
        } else
            return 0;
    }

    /**
     * 传回农历 year年闰哪个月 1-12 , 没闰传回 0
     */
    public int getLeapMonth(int year) {

        // Both 0 and 0xf in the low four bits return 0.
        long a1 = 0xf, a2 = lunarInfo[year - 1900];
        long re = (a2 & a1);
        if (re == 0xf)
            return 0;
        else
            return (int) re;
    }

    /**
     * 传回农历 year年month月的总天数
     */
    public int getMonthDays(int year, int month) {
        // 0x10000 >> month selects bit 16-month, so month 1 reads 0x8000 and month 12 reads 0x10,
        // the same bits getYearDays sums; a clear bit means 29 days.
        if ((lunarInfo[year - 1900] & (0x10000 >> month)) == 0)
            return 29;
        else
            return 30;
    }

    public void setYear(int year) {
        this.year = year;
    }

    private int year;

    /**
     * Reads the fields set by formatLunarDate. The first day of month 1 shows the lunar year, the
     * first day of any other month shows the month name (month 3 gives 三月), and other days show
     * only the day.
     */
    @Override
    public String toString() {
        if ("正".equals(lunarMonthNames[(month - 1) % 12]) && "初一".equals(formatLunarDay(this.day))) {
            return "农历" + year + "年";
        } else if ("初一".equals(formatLunarDay(this.day))) {
            return lunarMonthNames[(month - 1) % 12] + "月";
        } else {
            return formatLunarDay(this.day);
        }
    }

}
