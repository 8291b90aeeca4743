package com.meizu.statsapp.stats;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发给统计服务的配置：是否启用、上报是否只在 Wi-Fi 下进行、上报间隔
 */
public class ConfigInfo implements Parcelable {
    public boolean active = true;
    public boolean onlyWifi;
    public long flushInterval;

    public ConfigInfo() {
    }

    protected ConfigInfo(Parcel in) {
        active = in.readByte() != 0;
        onlyWifi = in.readByte() != 0;
        flushInterval = in.readLong();
    }

    public static final Creator<ConfigInfo> CREATOR = new Creator<ConfigInfo>() {
        @Override
        public ConfigInfo createFromParcel(Parcel in) {
            return new ConfigInfo(in);
        }

        @Override
        public ConfigInfo[] newArray(int size) {
            return new ConfigInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (onlyWifi ? 1 : 0));
        dest.writeLong(flushInterval);
    }
}
