/*
 * Holds one user action and turns it into an EventRecord. EventFactory.createActionEvent fills the
 * time, page and value map through the setters before toEventRecord is called, and that factory
 * leaves the event attribute map null.
 */
package com.meizu.statsapp.stats;

import com.meizu.statsapp.stats.EventRecord;

import java.util.Map;

/**
 * 用户操作事件
 */
public class ActionEvent extends BaseEvent {

    private String page;
    private long time;
    private Map<String, String> value;
    private Map<String, String> eventAttrib;

    protected ActionEvent(String name, String network) {
        super(name, network);
    }

    @Override
    public EventRecord toEventRecord() {
        EventRecord record = new EventRecord();
        record.put("name", name);
        record.put("network", network);
        // The type is fixed to action_x, which tells these records apart from log and page
        // records; unset fields go to put unchanged, so time is 0 and page, value and event_attrib
        // are null if never set.
        record.put("type", "action_x");
        record.put("time", time);
        record.put("page", page);
        record.put("value", value);
        record.put("event_attrib", eventAttrib);
        return record;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setValue(Map<String, String> value) {
        this.value = value;
    }

    public void setEventAttrib(Map<String, String> event_attr) {
        this.eventAttrib = event_attr;
    }
}
