/*
 * A parameter holder marked @MsiSupport whose only instance field, _mt, refers to a BaseMtParam
 * and defaults to null.
 */
package com.meituan.msi.api.audio;

import com.meituan.android.paladin.b;
import com.meituan.msi.BaseMtParam;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class StartAudioDeviceParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseMtParam _mt;

    static {
        b.a(-6449697560333988893L);
    }
}
