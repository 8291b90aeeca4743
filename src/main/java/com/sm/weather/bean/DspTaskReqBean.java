package com.sm.weather.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of dspAppTaskData: the DSP tasks for the live strip, the right column and the top.
 */
public class DspTaskReqBean {

    @SerializedName("errno")
    private int errno;
    @SerializedName("errmsg")
    private String errmsg;
    @SerializedName("data")
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("tasklive")
        private List<DspTaskBean> tasklive;
        @SerializedName("taskright")
        private List<DspTaskBean> taskright;
        @SerializedName("tasktop")
        private List<DspTaskBean> tasktop;

        public List<DspTaskBean> gettasklive() {
            return tasklive;
        }

        public void settasklive(List<DspTaskBean> tasklive) {
            this.tasklive = tasklive;
        }

        public List<DspTaskBean> gettaskright() {
            return taskright;
        }

        public void settaskright(List<DspTaskBean> taskright) {
            this.taskright = taskright;
        }

        public List<DspTaskBean> gettasktop() {
            return tasktop;
        }

        public void settasktop(List<DspTaskBean> tasktop) {
            this.tasktop = tasktop;
        }
    }
}
