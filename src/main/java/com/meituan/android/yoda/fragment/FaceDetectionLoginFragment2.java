/*
 * Subclass of FaceDetectionLoginFragment that adds no behavior, inheriting everything unchanged.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;

public class FaceDetectionLoginFragment2 extends FaceDetectionLoginFragment{
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        com.meituan.android.paladin.b.a(4968463218130814560L);
    }
}
