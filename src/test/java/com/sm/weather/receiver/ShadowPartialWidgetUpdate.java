package com.sm.weather.receiver;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Robolectric's widget manager has no partial update: the platform hands it to the widget service,
 * which Robolectric lacks. Here it applies the views' actions to the widget as shown, as a launcher does.
 */
@Implements(AppWidgetManager.class)
public class ShadowPartialWidgetUpdate extends ShadowAppWidgetManager {
    @Implementation
    protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
        views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId));
    }
}
