package com.meizu.play.quickgame.imageload;

/**
 * A file call of the game (copyFile, rename, saveFile, getFileInfo, readFile, readdir, mkdir, rmdir, unlink,
 * writeFile, unzip), answered by FileHelper.
 */
public class FileEvent extends EventHolder {
    private String path;
    private String newPath;
    private String zipPath;
    private String targetPath;
    private String encoding;
    private boolean recursive;
    private String data;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getNewPath() {
        return newPath;
    }

    public void setNewPath(String newPath) {
        this.newPath = newPath;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public boolean isRecursive() {
        return recursive;
    }

    public void setRecursive(boolean recursive) {
        this.recursive = recursive;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /** The destination of copyFile, rename and saveFile: the path JsBridge sets as the new path. */
    public String getDestPath() {
        return newPath;
    }

    /** The archive of unzip: the path JsBridge sets as the zip path. */
    public String getZipFilePath() {
        return zipPath;
    }

    @Override
    public String toString() {
        return "FileEvent{" + "action=" + getAction() + ", path=" + path + ", newPath=" + newPath + ", zipPath=" + zipPath + ", targetPath=" + targetPath + ", encoding=" + encoding + ", recursive=" + recursive + ", data=" + data + "}";
    }
}
