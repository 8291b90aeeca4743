/*
 * Mutable description of one tab: an int id, a display name, an icon string and an int order, all
 * set by the constructor and changeable later through the setters.
 */
package com.meizu.flyme.quickcardsdk.models;

public class TabData {
    private int id;
    private String tabName;
    private String tabIcon;
    private int order;

    /**
     * With no no-argument constructor, every instance begins with all four values supplied by the
     * caller; the strings are stored as given, null included.
     */
    public TabData(int id, String tabName, String tabIcon, int order) {
        this.id = id;
        this.tabName = tabName;
        this.tabIcon = tabIcon;
        this.order = order;
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getTabIcon() {
        return tabIcon;
    }

    public String getTabName() {
        return tabName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTabIcon(String tabIcon) {
        this.tabIcon = tabIcon;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * Lists the fields in constructor order, with the two strings single-quoted, so a null shows
     * as 'null'.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TabData{");
        sb.append("id=").append(id);
        sb.append(", tabName='").append(tabName).append('\'');
        sb.append(", tabIcon='").append(tabIcon).append('\'');
        sb.append(", order=").append(order);
        sb.append('}');
        return sb.toString();
    }

}
