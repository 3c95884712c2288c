/*
 * A marker annotation with no members, kept only in source.
 */
package com.meituan.android.yx.recommend.interfaces.cross;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CrossEvent {

}
