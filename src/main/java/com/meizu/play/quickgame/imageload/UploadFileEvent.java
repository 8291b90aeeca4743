package com.meizu.play.quickgame.imageload;

public class UploadFileEvent extends EventHolder {
    private String url;
    private String filePath;
    private String name;
    private String formData;
    private String header;

    public UploadFileEvent(String url, String filePath, String name, String formData, String header) {
        this.url = url;
        this.filePath = filePath;
        this.name = name;
        this.formData = formData;
        this.header = header;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFormData() {
        return formData;
    }

    public void setFormData(String formData) {
        this.formData = formData;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    @Override
    public String toString() {
        return "UploadFileEvent{" + "action=" + getAction() + ", url=" + url + ", filePath=" + filePath + ", name=" + name + ", formData=" + formData + ", header=" + header + "}";
    }
}
