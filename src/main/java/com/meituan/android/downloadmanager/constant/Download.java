/*
 * Groups the download module's marker annotations, which exist only in source and may be placed on
 * parameters, fields and local variables; loading the class registers it with PaladinResources.
 */
package com.meituan.android.downloadmanager.constant;

import com.meituan.android.paladin.PaladinResources;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 下载模块的常量集合对象.
 */
public final class Download {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        PaladinResources.register(1991810593390909124L);
    }

    /**
     * 下载方式
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
    public @interface CallFactoryType {
    }

    /**
     * Marks values that hold a download state; like CallFactoryType, it is dropped at compile time
     * and declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
    public @interface StateType {
    }
}
