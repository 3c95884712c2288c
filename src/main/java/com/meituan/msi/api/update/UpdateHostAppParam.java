/*
 * Request parameters for updating the host app, holding a single boolean isManual.
 */
package com.meituan.msi.api.update;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class UpdateHostAppParam {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否是用户手动触发, 默认是true, 即手动触发
     */
    public boolean isManual = true;

}
