package com.sm.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One saved city (table weather): its city id, whether it is the located city (islocated 1) and
 * its last weather, kept as Gson JSON in the database.
 */
public class CityWeatherBean extends BaseBean implements Parcelable {

    @SerializedName("cityid")
    private int cityid;
    @SerializedName("islocated")
    private int islocated;
    @SerializedName("weather")
    private WeatherBean.DataBean weather;

    public CityWeatherBean() {
    }

    protected CityWeatherBean(Parcel in) {
        cityid = in.readInt();
        islocated = in.readInt();
        weather = in.readParcelable(WeatherBean.DataBean.class.getClassLoader());
    }

    public static final Creator<CityWeatherBean> CREATOR = new Creator<CityWeatherBean>() {
        @Override
        public CityWeatherBean createFromParcel(Parcel in) {
            return new CityWeatherBean(in);
        }

        @Override
        public CityWeatherBean[] newArray(int size) {
            return new CityWeatherBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cityid);
        dest.writeInt(islocated);
        dest.writeParcelable(weather, flags);
    }

    public int getcityid() {
        return cityid;
    }

    public void setcityid(int cityid) {
        this.cityid = cityid;
    }

    public int getislocated() {
        return islocated;
    }

    public void setislocated(int islocated) {
        this.islocated = islocated;
    }

    public WeatherBean.DataBean getweather() {
        return weather;
    }

    public void setweather(WeatherBean.DataBean weather) {
        this.weather = weather;
    }
}
