/*
 * MSI API class that declares no API methods; its only behavior is the Paladin.record call when
 * the class loads.
 */
package com.meituan.msi.api.share;

import com.meituan.android.paladin.Paladin;
import com.meituan.msi.api.IMsiApi;
import com.meituan.robust.ChangeQuickRedirect;

public class ShareApi implements IMsiApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Paladin.record(3623717673968755884L);
    }
}
