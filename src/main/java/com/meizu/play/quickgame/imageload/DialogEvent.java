package com.meizu.play.quickgame.imageload;

public class DialogEvent extends EventHolder {
    private int type;
    private int duration;
    private String content;
    private boolean showCancel;
    /** Set by toast and loading calls through setTitle, read back as the message. */
    private String message;
    /** Set by showModal through setModalTitle. */
    private String modalTitle;
    private String cancelText;
    private String cancelColor;
    private String confirmText;
    private String confirmColor;

    /**
     * @param type 1 toast, 2 modal, 3 show loading, 4 hide loading
     */
    public DialogEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public void setTitle(String title) {
        this.message = title;
    }

    public String getMessage() {
        return message;
    }

    public void setModalTitle(String modalTitle) {
        this.modalTitle = modalTitle;
    }

    public String getTitle() {
        return modalTitle;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getNegativeText() {
        return cancelText;
    }

    public void setCancelColor(String cancelColor) {
        this.cancelColor = cancelColor;
    }

    public String getNegativeColor() {
        return cancelColor;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public String getPositiveText() {
        return confirmText;
    }

    public void setConfirmColor(String confirmColor) {
        this.confirmColor = confirmColor;
    }

    public String getPositiveColor() {
        return confirmColor;
    }

    @Override
    public String toString() {
        return "DialogEvent{" + "action=" + getAction() + ", type=" + type + ", duration=" + duration + ", content=" + content + ", showCancel=" + showCancel + "}";
    }
}
