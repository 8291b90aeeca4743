/*
 * Holds a weather API response decoded through Gson: an error code and message plus one DataBean
 * that groups current conditions, hourly and daily forecasts, air quality, alerts, living indexes,
 * lunar entries, a video string and a list of per-day hourly lists. Several JSON keys bound by
 * @SerializedName differ in case from the Java field names, so renaming a Java field leaves the
 * mapping intact, but editing an annotation value changes which key is read. DataBean and every
 * nested bean implement Parcelable so the data can be passed between Android components.
 * DataBean.writeToParcel drives the whole tree, writing nested objects with writeParcelable and
 * lists with writeTypedList, which call each nested bean's own writeToParcel; its Parcel
 * constructor reads them back through each CREATOR in exactly the same order.
 */
package com.sm.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope for one response. It is not Parcelable itself, so only the DataBean it carries can be
 * put into a Parcel.
 */
public class WeatherBean {

    /**
     * Filled straight from the JSON "errno" key; if the key is absent the int keeps its default of
     * 0.
     */
    @SerializedName("errno")
    private int errno;
    @SerializedName("errmsg")
    private String errmsg;
    /**
     * Null when the response has no "data" object, so callers must check it before reading any
     * weather fields.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Root of the parcelable weather tree. Every field is either a nested Parcelable bean, a typed
     * list of one, a list of lists, or a string, and each kind needs its own write and read call
     * in the two methods below.
     */
    public static class DataBean implements Parcelable {

        @SerializedName("condition")
        private ConditionBean condition;
        @SerializedName("hourly")
        private List<HourlyBean> hourly;
        @SerializedName("forecast")
        private List<ForecastBean> forecast;
        @SerializedName("aqi")
        private AqiBean aqi;
        /**
         * JSON key is camel case "aqiForecast" while the field and its accessors use all
         * lowercase.
         */
        @SerializedName("aqiForecast")
        private List<AqiForecastBean> aqiforecast;
        @SerializedName("alert")
        private List<AlertBean> alert;
        @SerializedName("liveIndex")
        private List<LiveIndexBean> liveindex;
        @SerializedName("lunar")
        private List<LunarBean> lunar;
        /**
         * A list of lists of hourly entries. Parcel has no single call for nested typed lists, so
         * writeToParcel writes an outer count followed by each inner list, and the constructor
         * rebuilds it the same way.
         */
        @SerializedName("hourlyForecast")
        private List<List<HourlyBean>> hourlyforecast;
        @SerializedName("video")
        private String video;
        /**
         * Mapped from the "yesterdayWeather" key and reuses ForecastBean, so it parcels with the
         * same fourteen-field layout as each forecast day.
         */
        @SerializedName("yesterdayWeather")
        private ForecastBean yesterday;

        /**
         * Reads fields in exactly the order writeToParcel writes them: condition, hourly,
         * forecast, aqi, aqiforecast, alert, liveindex, lunar, the nested hourly count and lists,
         * video, yesterday. Inserting, removing or reordering a read without the matching write
         * shifts every later value and corrupts the result.
         */
        public DataBean(Parcel in) {
            // readParcelable reads the class name stored by writeParcelable and uses this class
            // loader to find ConditionBean.CREATOR; a null written on the other side comes back as
            // null.
            condition = in.readParcelable(ConditionBean.class.getClassLoader());
            // readTypedList fills the list it is given rather than creating one, so each list is
            // allocated just before its read.
            hourly = new ArrayList<>();
            // A list written as null (length -1) leaves this list empty, so after a round trip
            // these list fields are never null even if they were null before writing.
            in.readTypedList(hourly, HourlyBean.CREATOR);
            forecast = new ArrayList<>();
            in.readTypedList(forecast, ForecastBean.CREATOR);
            aqi = in.readParcelable(AqiBean.class.getClassLoader());
            aqiforecast = new ArrayList<>();
            in.readTypedList(aqiforecast, AqiForecastBean.CREATOR);
            alert = new ArrayList<>();
            in.readTypedList(alert, AlertBean.CREATOR);
            liveindex = new ArrayList<>();
            in.readTypedList(liveindex, LiveIndexBean.CREATOR);
            lunar = new ArrayList<>();
            in.readTypedList(lunar, LunarBean.CREATOR);
            // Outer count written by writeToParcel, which writes 0 when hourlyforecast was null,
            // so a null outer list returns as an empty one.
            int size = in.readInt();
            hourlyforecast = new ArrayList<>();
            // Example: if two inner lists of 24 hours each were written, size is 2 and this loop
            // reads two typed lists of 24 HourlyBean objects, adding them in their original order.
            for (int i = 0; i < size; i++) {
                List<HourlyBean> list = new ArrayList<>();
                in.readTypedList(list, HourlyBean.CREATOR);
                hourlyforecast.add(list);
            }
            // readString returns null when null was written, so video keeps its null state across
            // a Parcel.
            video = in.readString();
            // Last value in the layout; it must stay the last read as long as it is the last
            // write.
            yesterday = in.readParcelable(ForecastBean.class.getClassLoader());
        }

        /**
         * Android finds this field by the name CREATOR when rebuilding a DataBean from a Parcel,
         * so it must stay public, static and named exactly so.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Supplies a typed array of the requested size, with every element null, for
                // Parcel array reads.
                return new DataBean[size];
            }
        };

        /**
         * Getters hand back the stored list itself, not a copy, so changes made by a caller show
         * up in this bean.
         */
        public List<AlertBean> getalert() {
            return alert;
        }

        public AqiBean getaqi() {
            return aqi;
        }

        public List<AqiForecastBean> getaqiforecast() {
            return aqiforecast;
        }

        public ConditionBean getcondition() {
            return condition;
        }

        public List<ForecastBean> getforecast() {
            return forecast;
        }

        public List<HourlyBean> gethourly() {
            return hourly;
        }

        public List<List<HourlyBean>> gethourlyforecast() {
            return hourlyforecast;
        }

        public List<LiveIndexBean> getliveindex() {
            return liveindex;
        }

        public List<LunarBean> getlunar() {
            return lunar;
        }

        public String getvideo() {
            return video;
        }

        public ForecastBean getyesterday() {
            return yesterday;
        }

        /**
         * Setters store the given reference as is; passing null is allowed, and writeToParcel
         * handles null lists and objects.
         */
        public void setalert(List<AlertBean> alert) {
            this.alert = alert;
        }

        public void setaqi(AqiBean aqi) {
            this.aqi = aqi;
        }

        public void setaqiforecast(List<AqiForecastBean> aqiforecast) {
            this.aqiforecast = aqiforecast;
        }

        public void setcondition(ConditionBean condition) {
            this.condition = condition;
        }

        public void setforecast(List<ForecastBean> forecast) {
            this.forecast = forecast;
        }

        public void sethourly(List<HourlyBean> hourly) {
            this.hourly = hourly;
        }

        public void sethourlyforecast(List<List<HourlyBean>> hourlyforecast) {
            this.hourlyforecast = hourlyforecast;
        }

        public void setliveindex(List<LiveIndexBean> liveindex) {
            this.liveindex = liveindex;
        }

        public void setlunar(List<LunarBean> lunar) {
            this.lunar = lunar;
        }

        public void setvideo(String video) {
            this.video = video;
        }

        public void setyesterday(ForecastBean yesterday) {
            this.yesterday = yesterday;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the layout that the Parcel constructor reads; any change here needs the same
         * change, at the same position, there.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Flags of 0 are passed to the nested write. writeParcelable stores the class name
            // before the content so readParcelable can locate the matching CREATOR, and writes a
            // null marker when condition is null.
            dest.writeParcelable(condition, 0);
            // writeTypedList writes the element count, then each element through its own
            // writeToParcel; a null list is written as -1 and read back as an empty list.
            dest.writeTypedList(hourly);
            dest.writeTypedList(forecast);
            dest.writeParcelable(aqi, 0);
            dest.writeTypedList(aqiforecast);
            dest.writeTypedList(alert);
            dest.writeTypedList(liveindex);
            dest.writeTypedList(lunar);
            // writeTypedList has no form for a list of lists, so the outer size is written by
            // hand; the null branch writes 0 so the reader always finds a count here.
            if (hourlyforecast != null) {
                dest.writeInt(hourlyforecast.size());
                for (int i = 0; i < hourlyforecast.size(); i++) {
                    // Each inner list is written with its own count, so inner lists may differ in
                    // length; a null inner list is written as -1 and read back as an empty inner
                    // list.
                    dest.writeTypedList(hourlyforecast.get(i));
                }
            } else {
                dest.writeInt(0);
            }
            dest.writeString(video);
            dest.writeParcelable(yesterday, 0);
        }
    }

    /**
     * A single weather alert from the "alert" array. All five fields are strings, written and read
     * in the order content, level, name, title, type.
     */
    public static class AlertBean implements Parcelable {

        @SerializedName("content")
        private String content;
        @SerializedName("level")
        private String level;
        @SerializedName("name")
        private String name;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private String type;

        /**
         * Must read strings in the same order writeToParcel writes them; any null string stays
         * null.
         */
        public AlertBean(Parcel in) {
            content = in.readString();
            level = in.readString();
            name = in.readString();
            title = in.readString();
            type = in.readString();
        }

        public static final Creator<AlertBean> CREATOR = new Creator<AlertBean>() {
            @Override
            public AlertBean createFromParcel(Parcel in) {
                return new AlertBean(in);
            }

            @Override
            public AlertBean[] newArray(int size) {
                return new AlertBean[size];
            }
        };

        public String getcontent() {
            return content;
        }

        public String getlevel() {
            return level;
        }

        public String getname() {
            return name;
        }

        public String gettitle() {
            return title;
        }

        public String gettype() {
            return type;
        }

        public void setcontent(String content) {
            this.content = content;
        }

        public void setlevel(String level) {
            this.level = level;
        }

        public void setname(String name) {
            this.name = name;
        }

        public void settitle(String title) {
            this.title = title;
        }

        public void settype(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order here defines the layout the Parcel constructor expects.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeString(level);
            dest.writeString(name);
            dest.writeString(title);
            dest.writeString(type);
        }
    }

    /**
     * One air quality forecast entry: a date string and an integer value.
     */
    public static class AqiForecastBean implements Parcelable {

        @SerializedName("date")
        private String date;
        /**
         * The class has no no-argument constructor, so Gson does not run field initializers; an
         * absent "value" key leaves 0.
         */
        @SerializedName("value")
        private int value;

        /**
         * Reads the date string first, then the int, matching writeToParcel.
         */
        public AqiForecastBean(Parcel in) {
            date = in.readString();
            value = in.readInt();
        }

        public static final Creator<AqiForecastBean> CREATOR = new Creator<AqiForecastBean>() {
            @Override
            public AqiForecastBean createFromParcel(Parcel in) {
                return new AqiForecastBean(in);
            }

            @Override
            public AqiForecastBean[] newArray(int size) {
                return new AqiForecastBean[size];
            }
        };

        public String getdate() {
            return date;
        }

        public int getvalue() {
            return value;
        }

        public void setdate(String date) {
            this.date = date;
        }

        public void setvalue(int value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(date);
            dest.writeInt(value);
        }
    }

    /**
     * Air quality readings, all ints, read and written in the order value, pm25, pm10, co, so2,
     * no2, o3.
     */
    public static class AqiBean implements Parcelable {

        /**
         * Any key missing from the JSON leaves its int at 0, so a 0 here cannot be told apart from
         * an absent reading.
         */
        @SerializedName("value")
        private int value;
        @SerializedName("pm25")
        private int pm25;
        @SerializedName("pm10")
        private int pm10;
        @SerializedName("co")
        private int co;
        @SerializedName("so2")
        private int so2;
        @SerializedName("no2")
        private int no2;
        @SerializedName("o3")
        private int o3;

        /**
         * Seven readInt calls in the same order as the seven writeInt calls below; swapping two
         * would silently swap those readings, since all are the same type.
         */
        public AqiBean(Parcel in) {
            value = in.readInt();
            pm25 = in.readInt();
            pm10 = in.readInt();
            co = in.readInt();
            so2 = in.readInt();
            no2 = in.readInt();
            o3 = in.readInt();
        }

        public static final Creator<AqiBean> CREATOR = new Creator<AqiBean>() {
            @Override
            public AqiBean createFromParcel(Parcel in) {
                return new AqiBean(in);
            }

            @Override
            public AqiBean[] newArray(int size) {
                return new AqiBean[size];
            }
        };

        public int getco() {
            return co;
        }

        public int getno2() {
            return no2;
        }

        public int geto3() {
            return o3;
        }

        public int getpm10() {
            return pm10;
        }

        public int getpm25() {
            return pm25;
        }

        public int getso2() {
            return so2;
        }

        public int getvalue() {
            return value;
        }

        public void setco(int co) {
            this.co = co;
        }

        public void setno2(int no2) {
            this.no2 = no2;
        }

        public void seto3(int o3) {
            this.o3 = o3;
        }

        public void setpm10(int pm10) {
            this.pm10 = pm10;
        }

        public void setpm25(int pm25) {
            this.pm25 = pm25;
        }

        public void setso2(int so2) {
            this.so2 = so2;
        }

        public void setvalue(int value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(value);
            dest.writeInt(pm25);
            dest.writeInt(pm10);
            dest.writeInt(co);
            dest.writeInt(so2);
            dest.writeInt(no2);
            dest.writeInt(o3);
        }
    }

    /**
     * Current conditions from the "condition" object, mixing string and int fields in one fixed
     * Parcel layout.
     */
    public static class ConditionBean implements Parcelable {

        @SerializedName("condition")
        private String condition;
        @SerializedName("humidity")
        private int humidity;
        @SerializedName("pressure")
        private int pressure;
        /**
         * JSON key "readFeel" maps to the field and accessors named readfeel.
         */
        @SerializedName("readFeel")
        private int readfeel;
        @SerializedName("sunRise")
        private String sunrise;
        @SerializedName("sunSet")
        private String sunset;
        @SerializedName("temp")
        private int temp;
        @SerializedName("tips")
        private String tips;
        /**
         * Declared between tips and uvi but parcelled last, so Parcel order does not follow
         * declaration order and must be checked against both methods.
         */
        @SerializedName("updatetime")
        private String updatetime;
        @SerializedName("uvi")
        private int uvi;
        @SerializedName("vis")
        private String vis;
        @SerializedName("windDir")
        private String winddir;
        @SerializedName("windLevel")
        private String windlevel;

        /**
         * Reads the layout written by writeToParcel: condition, humidity, pressure, readfeel,
         * sunrise, sunset, temp, tips, uvi, vis, winddir, windlevel, updatetime.
         */
        public ConditionBean(Parcel in) {
            condition = in.readString();
            humidity = in.readInt();
            pressure = in.readInt();
            readfeel = in.readInt();
            sunrise = in.readString();
            sunset = in.readString();
            temp = in.readInt();
            tips = in.readString();
            uvi = in.readInt();
            vis = in.readString();
            winddir = in.readString();
            windlevel = in.readString();
            // Read last to match the final writeString in writeToParcel.
            updatetime = in.readString();
        }

        public static final Creator<ConditionBean> CREATOR = new Creator<ConditionBean>() {
            @Override
            public ConditionBean createFromParcel(Parcel in) {
                return new ConditionBean(in);
            }

            @Override
            public ConditionBean[] newArray(int size) {
                return new ConditionBean[size];
            }
        };

        public String getcondition() {
            return condition;
        }

        public int gethumidity() {
            return humidity;
        }

        public int getpressure() {
            return pressure;
        }

        public int getreadfeel() {
            return readfeel;
        }

        public String getsunrise() {
            return sunrise;
        }

        public String getsunset() {
            return sunset;
        }

        public int gettemp() {
            return temp;
        }

        public String gettips() {
            return tips;
        }

        public String getupdatetime() {
            return updatetime;
        }

        public int getuvi() {
            return uvi;
        }

        public String getvis() {
            return vis;
        }

        public String getwinddir() {
            return winddir;
        }

        public String getwindlevel() {
            return windlevel;
        }

        public void setcondition(String condition) {
            this.condition = condition;
        }

        public void sethumidity(int humidity) {
            this.humidity = humidity;
        }

        public void setpressure(int pressure) {
            this.pressure = pressure;
        }

        public void setreadfeel(int readfeel) {
            this.readfeel = readfeel;
        }

        public void setsunrise(String sunrise) {
            this.sunrise = sunrise;
        }

        public void setsunset(String sunset) {
            this.sunset = sunset;
        }

        public void settemp(int temp) {
            this.temp = temp;
        }

        public void settips(String tips) {
            this.tips = tips;
        }

        public void setupdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setuvi(int uvi) {
            this.uvi = uvi;
        }

        public void setvis(String vis) {
            this.vis = vis;
        }

        public void setwinddir(String winddir) {
            this.winddir = winddir;
        }

        public void setwindlevel(String windlevel) {
            this.windlevel = windlevel;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Each int field is written with writeInt and each string with writeString; changing a
         * field's type means changing the call on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(condition);
            dest.writeInt(humidity);
            dest.writeInt(pressure);
            dest.writeInt(readfeel);
            dest.writeString(sunrise);
            dest.writeString(sunset);
            dest.writeInt(temp);
            dest.writeString(tips);
            dest.writeInt(uvi);
            dest.writeString(vis);
            dest.writeString(winddir);
            dest.writeString(windlevel);
            dest.writeString(updatetime);
        }
    }

    /**
     * One forecast day. The same type also holds yesterday's weather in DataBean, so changes to it
     * affect both the forecast list and that field.
     */
    public static class ForecastBean implements Parcelable {

        @SerializedName("predictDate")
        private String predictdate;
        @SerializedName("sunRise")
        private String sunrise;
        @SerializedName("sunSet")
        private String sunset;
        @SerializedName("tempDay")
        private int tempday;
        @SerializedName("tempNight")
        private int tempnight;
        /**
         * Bound to "windDirDay" and the next field to "windLevelDay", so these hold only the
         * daytime wind values despite their general names.
         */
        @SerializedName("windDirDay")
        private String winddir;
        @SerializedName("windLevelDay")
        private String windlevel;
        @SerializedName("conditionDay")
        private String conditionday;
        @SerializedName("conditionNight")
        private String conditionnight;
        /**
         * Starts at -1 rather than 0, so a forecast without an "aqivalue" key can be told apart
         * from one whose value is 0.
         */
        @SerializedName("aqivalue")
        private int aqivalue=-1;
        /**
         * Humidity, ultraviolet, pressure and visibility are strings here, while ConditionBean
         * holds humidity and pressure as ints.
         */
        @SerializedName("humidity")
        private String humidity;
        @SerializedName("ultraviolet")
        private String ultraviolet;
        @SerializedName("pressure")
        private String pressure;
        @SerializedName("visibility")
        private String visibility;

        /**
         * Reads conditionday first even though it is declared later; the order must match
         * writeToParcel, not the field list.
         */
        public ForecastBean(Parcel in) {
            conditionday = in.readString();
            predictdate = in.readString();
            sunrise = in.readString();
            sunset = in.readString();
            tempday = in.readInt();
            tempnight = in.readInt();
            winddir = in.readString();
            windlevel = in.readString();
            conditionnight = in.readString();
            // The int is carried through the Parcel as is, so a -1 left by the default survives a
            // round trip.
            aqivalue = in.readInt();
            humidity = in.readString();
            ultraviolet = in.readString();
            pressure = in.readString();
            visibility = in.readString();
        }

        /**
         * No-argument constructor Gson can call, which lets the aqivalue initializer run; without
         * it Gson allocates the object without constructors and an absent "aqivalue" would read 0.
         */
        ForecastBean(){

        }

        public static final Creator<ForecastBean> CREATOR = new Creator<ForecastBean>() {
            @Override
            public ForecastBean createFromParcel(Parcel in) {
                return new ForecastBean(in);
            }

            @Override
            public ForecastBean[] newArray(int size) {
                return new ForecastBean[size];
            }
        };

        /**
         * Returns -1 when no value was supplied from JSON or set.
         */
        public int getaqivalue() {
            return aqivalue;
        }

        public void setaqivalue(int aqivalue) {
            this.aqivalue = aqivalue;
        }

        public String gethumidity() {
            return humidity;
        }

        public String getpredictdate() {
            return predictdate;
        }

        public String getpressure() {
            return pressure;
        }

        public String getsunrise() {
            return sunrise;
        }

        public String getsunset() {
            return sunset;
        }

        public int gettempday() {
            return tempday;
        }

        public int gettempnight() {
            return tempnight;
        }

        public String getultraviolet() {
            return ultraviolet;
        }

        public String getvisibility() {
            return visibility;
        }

        public String getwinddir() {
            return winddir;
        }

        public String getwindlevel() {
            return windlevel;
        }

        public String getconditionday() {
            return conditionday;
        }

        public String getconditionnight() {
            return conditionnight;
        }

        public void setconditionday(String conditionday) {
            this.conditionday = conditionday;
        }

        public void setconditionnight(String conditionnight) {
            this.conditionnight = conditionnight;
        }

        public void sethumidity(String humidity) {
            this.humidity = humidity;
        }

        public void setpredictdate(String predictdate) {
            this.predictdate = predictdate;
        }

        public void setpressure(String pressure) {
            this.pressure = pressure;
        }

        public void setsunrise(String sunrise) {
            this.sunrise = sunrise;
        }

        public void setsunset(String sunset) {
            this.sunset = sunset;
        }

        public void settempday(int tempday) {
            this.tempday = tempday;
        }

        public void settempnight(int tempnight) {
            this.tempnight = tempnight;
        }

        public void setultraviolet(String ultraviolet) {
            this.ultraviolet = ultraviolet;
        }

        public void setvisibility(String visibility) {
            this.visibility = visibility;
        }

        public void setwinddir(String winddir) {
            this.winddir = winddir;
        }

        public void setwindlevel(String windlevel) {
            this.windlevel = windlevel;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes conditionday first and conditionnight ninth, the same positions the Parcel
            // constructor reads them from.
            dest.writeString(conditionday);
            dest.writeString(predictdate);
            dest.writeString(sunrise);
            dest.writeString(sunset);
            dest.writeInt(tempday);
            dest.writeInt(tempnight);
            dest.writeString(winddir);
            dest.writeString(windlevel);
            dest.writeString(conditionnight);
            dest.writeInt(aqivalue);
            dest.writeString(humidity);
            dest.writeString(ultraviolet);
            dest.writeString(pressure);
            dest.writeString(visibility);
        }
    }

    /**
     * One hourly entry, used both in DataBean's flat hourly list and in each inner list of
     * hourlyforecast.
     */
    public static class HourlyBean implements Parcelable {

        @SerializedName("hour")
        private int hour;
        @SerializedName("temp")
        private int temp;
        @SerializedName("condition")
        private String condition;
        /**
         * Keys here are all lowercase "windlevel" and "winddirection", unlike the camel case wind
         * keys in ForecastBean and ConditionBean.
         */
        @SerializedName("windlevel")
        private String windlevel;
        @SerializedName("winddirection")
        private String winddirection;

        /**
         * Reads condition first, then hour and temp, then the two wind strings, matching
         * writeToParcel rather than declaration order.
         */
        public HourlyBean(Parcel in) {
            condition = in.readString();
            hour = in.readInt();
            temp = in.readInt();
            windlevel = in.readString();
            winddirection = in.readString();
        }

        public static final Creator<HourlyBean> CREATOR = new Creator<HourlyBean>() {
            @Override
            public HourlyBean createFromParcel(Parcel in) {
                return new HourlyBean(in);
            }

            @Override
            public HourlyBean[] newArray(int size) {
                return new HourlyBean[size];
            }
        };

        public String getcondition() {
            return condition;
        }

        public int gethour() {
            return hour;
        }

        public int gettemp() {
            return temp;
        }

        public String getwinddirection() {
            return winddirection;
        }

        public String getwindlevel() {
            return windlevel;
        }

        public void setcondition(String condition) {
            this.condition = condition;
        }

        public void sethour(int hour) {
            this.hour = hour;
        }

        public void settemp(int temp) {
            this.temp = temp;
        }

        public void setwinddirection(String winddirection) {
            this.winddirection = winddirection;
        }

        public void setwindlevel(String windlevel) {
            this.windlevel = windlevel;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order written here must stay in step with the Parcel constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(condition);
            dest.writeInt(hour);
            dest.writeInt(temp);
            dest.writeString(windlevel);
            dest.writeString(winddirection);
        }
    }

    /**
     * Lunar calendar entry. Only the four fields declared here are written to and read from the
     * Parcel.
     */
    public static class LunarBean extends BaseBean implements Parcelable {

        @SerializedName("date")
        private String date;
        @SerializedName("lunardate")
        private String lunardate;
        /**
         * JSON keys "Yi" and "Ji" start with capitals while fields and accessors use lowercase yi
         * and ji.
         */
        @SerializedName("Yi")
        private String yi;
        @SerializedName("Ji")
        private String ji;

        /**
         * Reads date, lunardate, yi, ji in the order writeToParcel writes them.
         */
        public LunarBean(Parcel in) {
            date = in.readString();
            lunardate = in.readString();
            yi = in.readString();
            ji = in.readString();
        }

        public static final Creator<LunarBean> CREATOR = new Creator<LunarBean>() {
            @Override
            public LunarBean createFromParcel(Parcel in) {
                return new LunarBean(in);
            }

            @Override
            public LunarBean[] newArray(int size) {
                return new LunarBean[size];
            }
        };

        public String getdate() {
            return date;
        }

        public String getji() {
            return ji;
        }

        public String getlunardate() {
            return lunardate;
        }

        public String getyi() {
            return yi;
        }

        public void setdate(String date) {
            this.date = date;
        }

        public void setji(String ji) {
            this.ji = ji;
        }

        public void setlunardate(String lunardate) {
            this.lunardate = lunardate;
        }

        public void setyi(String yi) {
            this.yi = yi;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(date);
            dest.writeString(lunardate);
            dest.writeString(yi);
            dest.writeString(ji);
        }
    }

    /**
     * One living index entry made of four strings. As with LunarBean, only the fields declared
     * here are parcelled.
     */
    public static class LiveIndexBean extends BaseBean implements Parcelable {

        @SerializedName("day")
        private String day;
        @SerializedName("desc")
        private String desc;
        @SerializedName("name")
        private String name;
        @SerializedName("status")
        private String status;

        /**
         * Reads day, desc, name, status in the same order writeToParcel uses; null strings stay
         * null.
         */
        public LiveIndexBean(Parcel in) {
            day = in.readString();
            desc = in.readString();
            name = in.readString();
            status = in.readString();
        }

        public static final Creator<LiveIndexBean> CREATOR = new Creator<LiveIndexBean>() {
            @Override
            public LiveIndexBean createFromParcel(Parcel in) {
                return new LiveIndexBean(in);
            }

            @Override
            public LiveIndexBean[] newArray(int size) {
                return new LiveIndexBean[size];
            }
        };

        public String getday() {
            return day;
        }

        public String getdesc() {
            return desc;
        }

        public String getname() {
            return name;
        }

        public String getstatus() {
            return status;
        }

        public void setday(String day) {
            this.day = day;
        }

        public void setdesc(String desc) {
            this.desc = desc;
        }

        public void setname(String name) {
            this.name = name;
        }

        public void setstatus(String status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The four writeString calls define the layout; keep them in step with the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(day);
            dest.writeString(desc);
            dest.writeString(name);
            dest.writeString(status);
        }
    }
}
