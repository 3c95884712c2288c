/*
 * Int constants that name feed events; source retention keeps the annotation out of compiled
 * classes.
 */
package com.meituan.grocery.homepage.recommend;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * feed流模块向外通知的事件
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FeedEvent {

    int ON_LOAD_FINISHED = 1;

}
