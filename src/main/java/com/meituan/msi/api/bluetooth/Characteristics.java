/*
 * Describes one characteristic by its uuid and the CharacteristicsProperty flags it supports.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class Characteristics {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CharacteristicsProperty properties;
    public String uuid;
}
