/*
 * Holds one log event built by EventFactory.createLogEvent; toEventRecord tags it with type log
 * and adds the time and value map the factory sets.
 */
package com.meizu.statsapp.stats;

import com.meizu.statsapp.stats.EventRecord;

import java.util.Map;

public class LogEvent extends BaseEvent {

	private long time;
	private Map<String, String> value;

	protected LogEvent(String name, String network) {
		super(name, network);
	}

	@Override
	public EventRecord toEventRecord() {
		EventRecord record = new EventRecord();
		record.put("name", name);
		record.put("network", network);
		record.put("type", "log");
		record.put("time", time);
		record.put("value", value);
		return record;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setValue(Map<String, String> values) {
		value = values;
	}
}
