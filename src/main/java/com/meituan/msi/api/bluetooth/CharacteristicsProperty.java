/*
 * Flags telling whether a characteristic supports notify, indicate, read and write; each is false
 * unless set.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class CharacteristicsProperty {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean notify;
    public boolean indicate;
    public boolean read;
    public boolean write;
}
