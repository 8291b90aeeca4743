/*
 * Records a usage time together with a start timestamp and a boot timestamp, plus an optional user
 * id and user name. The constructor takes the three long values in the order useTime,
 * startTimeStamp, bootTimeStamp. userId and userName stay null until their setters run.
 */
package com.meizu.play.quickgame.bean;

public class GameTimeInfo {
    private long bootTimeStamp;
    private long startTimeStamp;
    private long useTime;
    /**
     * Not set by the constructor, so it is null until setUserId is called.
     */
    private String userId;
    private String userName;

    /**
     * All three parameters are long, so passing them in the wrong order still compiles. Each field
     * receives the argument in the position shown here.
     */
    public GameTimeInfo(long useTime, long startTimeStamp, long bootTimeStamp) {
        this.useTime = useTime;
        this.startTimeStamp = startTimeStamp;
        this.bootTimeStamp = bootTimeStamp;
    }

    public long getBootTimeStamp() {
        return this.bootTimeStamp;
    }

    public long getStartTimeStamp() {
        return this.startTimeStamp;
    }

    public long getUseTime() {
        return this.useTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setBootTimeStamp(long bootTimeStamp) {
        this.bootTimeStamp = bootTimeStamp;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "GameTimeInfo{useTime=" + this.useTime + ", startTimeStamp=" + this.startTimeStamp + ", bootTimeStamp=" + this.bootTimeStamp + ", userName='" + this.userName + '\'' + ", userId='" + this.userId + '\'' + '}';
    }
}
