/*
 * Same shape as StartAudioDeviceParam: a parameter holder marked @MsiSupport with a single _mt
 * field of type BaseMtParam, which is null unless set.
 */
package com.meituan.msi.api.audio;

import com.meituan.android.paladin.b;
import com.meituan.msi.BaseMtParam;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class StopAudioDeviceParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseMtParam _mt;

    static {
        b.a(4508809551124597014L);
    }
}
