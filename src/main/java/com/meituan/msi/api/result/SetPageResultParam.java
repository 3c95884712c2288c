/*
 * Request object for setPageResult: an int resultCode, compared against the cancel (0) and ok (-1)
 * constants, and a resultData string that is sent back.
 */
package com.meituan.msi.api.result;

import com.meituan.android.paladin.Paladin;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class SetPageResultParam {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int RESULT_CANCEL = 0;//操作取消
    public static final int RESULT_OK = -1;//操作成功
    public int resultCode;

    public String resultData;

    static {
        Paladin.record(-5076506314552491097L);
    }
}
