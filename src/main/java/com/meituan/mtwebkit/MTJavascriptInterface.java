package com.meituan.mtwebkit;

/**
 * Marks methods exposed to JavaScript.
 */
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface MTJavascriptInterface {
}
