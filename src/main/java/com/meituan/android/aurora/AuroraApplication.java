package com.meituan.android.aurora;

import android.content.Intent;

/**
 * Aurora's Application base under its plain name: an {@link f} that is also told of each activity
 * start, before the activity is created.
 */
@SuppressWarnings("rawtypes")
public abstract class AuroraApplication<T extends AuroraApplication> extends f {

    public abstract void onStartActivity(String fullClassName, Intent intent);
}
