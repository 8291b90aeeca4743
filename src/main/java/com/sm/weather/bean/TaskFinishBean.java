package com.sm.weather.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the task-finish call: errno 1 is success; data.goldcoins is the reward granted.
 */
public class TaskFinishBean {

    @SerializedName("errno")
    private int errno;
    @SerializedName("errmsg")
    private String errmsg;
    @SerializedName("data")
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("goldcoins")
        private int goldcoins;

        public int getgoldcoins() {
            return goldcoins;
        }

        public void setgoldcoins(int goldcoins) {
            this.goldcoins = goldcoins;
        }
    }
}
