/*
 * A parameter holder marked @MsiSupport that nests a BaseMtParam under _mt, which stays null until
 * assigned.
 */
package com.meituan.msi;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class MtPrivacyParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseMtParam _mt;

    static {
        com.meituan.android.paladin.b.a(2046363699626017480L);
    }
}
