package com.meizu.play.quickgame.imageload;

/**
 * A life-cycle call of the game. Codes: 1 start or exit (started tells which), 2 close button,
 * 3/4 on/off hide, 5/6 on/off show, 7 exception, 8 exit application, 9 version, 10 jump.
 */
public class GameLifeEvent {
    private final int action;
    private String message;
    private String actionName;
    private boolean gameStarted;
    private boolean closeBtnVisible;
    private String packageName;
    private int jumpType;

    public GameLifeEvent(int action) {
        this.action = action;
    }

    public GameLifeEvent(int action, String message) {
        this.action = action;
        this.message = message;
    }

    public int getAction() {
        return action;
    }

    public int getEventType() {
        return action;
    }

    /** The name of the JS call, apart from the code. */
    public void setAction(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }

    public String getMessage() {
        return message;
    }

    public void setGameStarted(boolean gameStarted) {
        this.gameStarted = gameStarted;
    }

    public boolean isSuccess() {
        return gameStarted;
    }

    public boolean isReady() {
        return gameStarted;
    }

    public void setCloseBtnVisible(boolean closeBtnVisible) {
        this.closeBtnVisible = closeBtnVisible;
    }

    public boolean isCloseBtnVisible() {
        return closeBtnVisible;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTarget() {
        return packageName;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getTargetType() {
        return jumpType;
    }

    @Override
    public String toString() {
        return "GameLifeEvent{action=" + action + ", actionName=" + actionName + ", message=" + message
                + ", gameStarted=" + gameStarted + ", closeBtnVisible=" + closeBtnVisible
                + ", packageName=" + packageName + ", jumpType=" + jumpType + "}";
    }
}
