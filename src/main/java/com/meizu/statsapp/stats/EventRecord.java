package com.meizu.statsapp.stats;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一条待上报的事件：键值对，可通过 Parcel 传给统计服务
 */
public class EventRecord implements Parcelable {
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public EventRecord() {
    }

    protected EventRecord(Parcel in) {
        in.readMap(values, EventRecord.class.getClassLoader());
    }

    public void put(String key, Object value) {
        if (value instanceof Map && !(value instanceof HashMap)) {
            value = new HashMap<>((Map<?, ?>) value);
        }
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public Map<String, Object> getValues() {
        return values;
    }

    public static final Creator<EventRecord> CREATOR = new Creator<EventRecord>() {
        @Override
        public EventRecord createFromParcel(Parcel in) {
            return new EventRecord(in);
        }

        @Override
        public EventRecord[] newArray(int size) {
            return new EventRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(values);
    }

    @Override
    public String toString() {
        return "EventRecord" + values;
    }
}
