/*
 * Plain mutable holder for one usage record: user name and id, two long timestamps, a current-time
 * string and an int use time, with getters, setters and a toString for logging.
 */
package com.meizu.flyme.quickcardsdk.models;

public class RecordTimeBean {
    private String userName;
    private String userId;
    private long startTimeStamp;
    private long bootTimeStamp;
    private String currentTime;
    /**
     * Kept as an int, unlike the two long timestamps, so it cannot hold a value above
     * Integer.MAX_VALUE.
     */
    private int useTime;

    public long getBootTimeStamp() {
        return bootTimeStamp;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public int getUseTime() {
        return useTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setBootTimeStamp(long bootTimeStamp) {
        this.bootTimeStamp = bootTimeStamp;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Prints all six fields with the numbers first; each string field is single-quoted, so a null
     * one shows as 'null'.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RecordTimeBean{");
        sb.append("startTimeStamp=").append(startTimeStamp);
        sb.append(", bootTimeStamp=").append(bootTimeStamp);
        sb.append(", useTime=").append(useTime);
        sb.append(", userId='").append(userId).append('\'');
        sb.append(", userName='").append(userName).append('\'');
        sb.append(", currentTime='").append(currentTime).append('\'');
        sb.append('}');
        return sb.toString();
    }


}
