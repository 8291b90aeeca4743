/*
 * Holds one page visit with its launch and terminate strings and turns it into an EventRecord of
 * type page; EventFactory.createPageEvent sets both strings.
 */
package com.meizu.statsapp.stats;

import com.meizu.statsapp.stats.EventRecord;

import java.util.Map;

/**
 * 页面访问事件
 */
public class PageEvent extends BaseEvent {

	private String launch;
	private String terminate;
	private Map<String, String> value;

	protected PageEvent(String name, String network) {
		super(name, network);
	}

	@Override
	public EventRecord toEventRecord() {
		EventRecord record = new EventRecord();
		record.put("name", name);
		record.put("network", network);
		record.put("type", "page");
		record.put("launch", launch);
		record.put("terminate", terminate);
		// The value map is added only when it has at least one entry, so null and empty maps both
		// leave value out of the record.
		if (value != null && value.size() > 0) {
			record.put("value", value);
		}
		return record;
	}

	public void setLaunch(String launch) {
		this.launch = launch;
	}

	public void setValue(Map<String, String> value) {
		this.value = value;
	}

	public void setTerminate(String terminate) {
		this.terminate = terminate;
	}
}
