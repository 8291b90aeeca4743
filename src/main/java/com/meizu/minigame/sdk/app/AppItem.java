/*
 * Holds one mini app's list data: a name, a one-letter sort initial derived from the name, a
 * version code, a path, a package name, a numeric state and an optional source file. AppManager
 * builds these from cached AppInfo records or from a package file. AppItemComparator orders them
 * by initial.
 */
package com.meizu.minigame.sdk.app;

import com.meizu.minigame.sdk.utils.PinyinParser;

import com.meizu.minigame.sdk.runtime.model.AppInfo;

import java.io.File;
import java.util.Comparator;

public class AppItem {
    private String name;
    private String initial;
    private int version;
    private String path;
    private String packageName;
    /**
     * Set by AppManager: 0 for cached entries and for matching versions, 1 when the package is not
     * cached, and 2 when a file carries a newer version code than the cached entry.
     */
    private int state;
    private File file;

    /**
     * Takes the path from AppInfo, whereas AppManager.loadAppList passes a thumbnail path to the
     * other constructor instead.
     */
    public AppItem(AppInfo info, int state) {
        this(info.getName(), info.getPath(), info.getPackageName(), info.getVersionCode(), state, info.getThumb());
    }

    public AppItem(String name, String path, String packageName, int version, int state, String thumb) {
        this.name = name;
        // First character of the string PinyinParser.getSelling returns for the name, uppercased;
        // for example, a result of "beta" gives "B".
        initial = PinyinParser.getInstance()
            .getSelling(name).substring(0, 1).toUpperCase();
        this.path = path;
        this.packageName = packageName;
        this.version = version;
        this.state = state;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public File getFile() {
        return file;
    }

    public String getInitial() {
        return initial;
    }

    /**
     * Raw Comparator that casts both arguments to AppItem, so an argument of any other type throws
     * ClassCastException.
     */
    public static class AppItemComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            AppItem item1 = (AppItem) o1;
            AppItem item2 = (AppItem) o2;
            String a = item1.initial;
            String b = item2.initial;
            // "#" sorts before every other initial and "@" after every other. For example,
            // compare("B","#") hits b == "#" and returns 1, compare("#","@") reaches the inner
            // branch and returns -1, and "A" against "C" falls through to compareTo, giving a
            // negative value.
            if (a.equals(b)) {
                return 0;
            }
            if (!"@".equals(a) && !"#".equals(b)) {
                if (!"#".equals(a) && !"@".equals(b)) {
                    return a.compareTo(b);
                } else {
                    return -1;
                }
            }
            return 1;
        }
    }

    /**
     * Package-private and set only by AppManager.loadAppInfoFromFile, so getFile returns null for
     * every other item.
     */
    void setFile(File file) {
        this.file = file;
    }

    public int getState() {
        return state;
    }

    public int getVersion() { return version; }

    public void setState(int state) {
        this.state = state;
    }
}
