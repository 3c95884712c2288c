package com.meituan.grocery.common.shadow.activity;

/** A {@link ShadowActivity} named by its activity name, whose state is made by {@link #createShadow()}. */
public abstract class BaseShadowActivity extends ShadowActivity<ActivityShadowState> {

    public abstract ActivityShadowState createShadow();

    public abstract String getActivityName();

    @Override
    public ActivityShadowState createShadowActivity() {
        return createShadow();
    }

    @Override
    public String getPageName() {
        return getActivityName();
    }
}
