/*
 * Response object with one public tempFilePath string, marked @MsiSupport, plus a Paladin.record
 * call that runs when the class loads.
 */
package com.meituan.msi.api.record;

import com.meituan.android.paladin.Paladin;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class StartRecordResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String tempFilePath;

    static {
        Paladin.record(709994103005229959L);
    }
}
