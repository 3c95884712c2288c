/*
 * Base class for the request parameter types, adding an _mt field whose nested MtParam holds a
 * sceneToken string.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class MtPrivacyParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MtParam _mt;

    @MsiSupport
    public static class MtParam {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String sceneToken;
    }
}
