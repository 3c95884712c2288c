/*
 * Subclass of FaceDetectionLoginFragment that adds no behavior, inheriting everything unchanged.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;

public class FaceDetectionFragment2 extends FaceDetectionLoginFragment{
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        com.meituan.android.paladin.b.a(-4853359967145342659L);
    }
}
