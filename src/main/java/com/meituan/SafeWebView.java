package com.meituan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 用于处理需要公用操作的WebView。包括：
 * 移除searchBox的js开放接口
 * API 17以下不允许添加js接口
 * 默认关闭文件支持
 * 默认关闭密码存储
 */
public class SafeWebView extends WebView {
    public SafeWebView(Context context) {
        super(context);
        applySettings();
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySettings();
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applySettings();
    }
    
    @SuppressLint("NewApi")
    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr,
            boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        applySettings();
    }

    /**
     * 关闭默认的不安全选项
     */
    private void applySettings() {
        removeSearchBoxBridge();
        getSettings().setAllowFileAccess(false);//默认安全模式，关闭本地文件支持
        getSettings().setSavePassword(false);//默认安全模式，禁止保存密码
    }

    
    /**
     * 移除searchBox的js开放接口
     */
    @SuppressLint("NewApi")
    private void removeSearchBoxBridge() {
        if (android.os.Build.VERSION.SDK_INT >= 11
                && android.os.Build.VERSION.SDK_INT < 17) {
            removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    /**
     * 仅在API 17及以上才添加js接口
     */
    @Override
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            super.addJavascriptInterface(object, name);
        }
    }
}
