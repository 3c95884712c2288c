package com.meituan.grocery.common.shadow.activity;

import com.meituan.grocery.common.biz.BizLogger;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an activity's shared state and the shadows that the {@link IActivityShadowFactory}
 * registered under the activity's page name creates.
 */
public class ActivityShadowHolder {

    public final ActivityShadowState activityData;
    public final List<ActivityShadow> shadows = new ArrayList<>();

    public ActivityShadowHolder(ActivityShadowState activityData, String pageName) {
        this.activityData = activityData;
        for (IActivityShadowFactory factory : ServiceLoader.load(IActivityShadowFactory.class, pageName)) {
            for (Class<? extends ActivityShadow> shadowClass : factory.getActivityShadows()) {
                try {
                    ActivityShadow shadow = shadowClass.newInstance();
                    shadow.activityData = activityData;
                    shadows.add(shadow);
                } catch (ReflectiveOperationException e) {
                    BizLogger.logError("ActivityShadowHolder cannot create " + shadowClass.getName(), e);
                }
            }
        }
    }
}
