// Stand-in for Meituan's native-library loader (SoLoader): no native library is loaded on the JVM.
package com.meituan.android.soloader;

import android.content.Context;

public class SoLoader {

    public static void a(Context context, boolean nativeExopackage) {
    }

    public static void a(Context context) {
    }
}
