package com.meituan.grocery.common.shadow.activity.stub;

import com.meituan.grocery.common.biz.BizLogger;
import com.meituan.grocery.common.shadow.activity.ActivityShadow;

import android.os.Bundle;

/** The last shadow of an activity: logs that all the activity's shadows were created. */
public class ShadowActivityStub extends ActivityShadow {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        BizLogger.log("ShadowActivityStub", "%s shadows created", activityData.name);
    }
}
