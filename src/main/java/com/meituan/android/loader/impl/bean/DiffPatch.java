/*
 * String fields describing one delta patch: origin and delta MD5s, delta method and URL, and two
 * temporary paths.
 */
package com.meituan.android.loader.impl.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class DiffPatch {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String originMd5;
    public String deltaMethod;
    public String deltaMd5;
    public String deltaUrl;
    public String oldPatchTempPath;
    public String deltaTempPath;
}
