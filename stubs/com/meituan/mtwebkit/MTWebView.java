// Stand-in for Meituan's own WebView kernel (MTWebView): the kernel is not on the JVM; the
// app's web pages run in android.webkit.WebView, so only the data-directory suffix is kept.
package com.meituan.mtwebkit;

public class MTWebView {

    public static String dataDirectorySuffix;

    public static void setDataDirectorySuffix(String suffix) {
        dataDirectorySuffix = suffix;
    }
}
