package com.sankuai.youxuan;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The system's app-widget service, the host's part: an update for a provider goes to each of its
 * widgets (Robolectric's AppWidgetManager takes updates by widget id only).
 */
@Implements(AppWidgetManager.class)
public class ShadowAppWidgetService extends ShadowAppWidgetManager {
    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
