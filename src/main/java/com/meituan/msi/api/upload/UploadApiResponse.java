/*
 * Result of an upload call, holding the response body as a string and its status code.
 */
package com.meituan.msi.api.upload;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class UploadApiResponse {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String data;

    /**
     * 状态码
     */
    public int statusCode;

}
