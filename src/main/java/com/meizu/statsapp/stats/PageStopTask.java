/*
 * Runnable that records the end of a page visit and sends it as a page event. It combines the
 * wall-clock start time from PageTimes with the current wall-clock time, and adds a monotonic
 * duration. It re-initialises the tracker first if its SDK instance is missing.
 */
package com.meizu.statsapp.stats;

import android.os.SystemClock;

import com.meizu.statsapp.stats.EventFactory;
import com.meizu.statsapp.stats.PageEvent;
import com.meizu.statsapp.stats.event.page.PageRecorder;
import com.meizu.statsapp.v3.utils.log.Logger;

import java.util.HashMap;
import java.util.Map;

class PageStopTask implements Runnable {
  final String pageName;
  final PageRecorder.PageTimes pageTimes;
  final Map extras;
  final StatsTracker tracker;

  PageStopTask(StatsTracker tracker, String pageName, PageRecorder.PageTimes pageTimes, Map extras) {
    this.tracker = tracker;
    this.pageName = pageName;
    this.pageTimes = pageTimes;
    this.extras = extras;
  }

  @Override
  public void run() {
    if (tracker.sdkInstance == null) {
      Logger.w(StatsTracker.TAG, "onPageStop, sdkInstanceImpl is NULL!");
      // reinit is expected to recreate sdkInstance; the send at the end dereferences it without
      // another check.
      tracker.reinit();
    }
    long end = System.currentTimeMillis();
    // elapsedRealtime is monotonic, so duration2 stays correct even if the wall clock changes
    // while the page is open.
    long elapsedEnd = SystemClock.elapsedRealtime();
    PageEvent p = EventFactory.createPageEvent(tracker.context, pageName,
        String.valueOf(pageTimes.startTime), String.valueOf(end));
    Map extras = this.extras;
    if (extras == null) {
      extras = new HashMap<>();
    }
    // For example, elapsedStart 1000 and elapsedEnd 4500 store "3500". When the caller passed a
    // map, that same map is modified.
    extras.put("duration2", String.valueOf(elapsedEnd - pageTimes.elapsedStart));
    p.setValue(extras);
    tracker.sdkInstance.getEventHandler().send(p, 1);
  }
}
