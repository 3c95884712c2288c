package com.meituan.android.common.sniffer.annotation.path;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description:
 * 用于在Action方法处埋点，表示当前Action执行完成，以结束本次路径分析
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface SnifferEnd {
    /**
     * 用于标识本次Action的关键字
     */
    String key();
}
