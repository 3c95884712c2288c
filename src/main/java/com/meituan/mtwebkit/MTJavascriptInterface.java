package com.meituan.mtwebkit;

/**
 * Marks methods exposed to JavaScript.
 */
public @interface MTJavascriptInterface {
}
