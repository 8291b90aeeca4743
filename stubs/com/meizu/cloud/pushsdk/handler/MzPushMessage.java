// Stand-in for the Meizu push SDK's notification message, com.meizu.cloud.pushsdk.handler.MzPushMessage
// (not served by a registry).
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
    private final String title;
    private final String content;
    private final String selfDefineContentString;
    private final String taskId;

    public MzPushMessage(String title, String content, String selfDefineContentString, String taskId) {
        this.title = title;
        this.content = content;
        this.selfDefineContentString = selfDefineContentString;
        this.taskId = taskId;
    }

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }

    public String getTaskId() {
        return taskId;
    }

    @Override
    public String toString() {
        return "MzPushMessage{title='" + title + "', content='" + content + "', selfDefineContentString='"
                + selfDefineContentString + "', taskId='" + taskId + "'}";
    }
}
