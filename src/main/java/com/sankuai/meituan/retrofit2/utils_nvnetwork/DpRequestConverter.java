/*
 * Holds header names for fail-over handling; the annotation constant joins the header name and
 * value, giving "post-fail-over:true".
 */
package com.sankuai.meituan.retrofit2.utils_nvnetwork;

import com.meituan.robust.ChangeQuickRedirect;

public class DpRequestConverter {
    public static final String HEADER_FAIL_OVER = "fail-over";
    public static final String HEADER_POST_FAIL_OVER = "post-fail-over";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String ANNOTITION_HEADER_POST_FAIL_OVER = HEADER_POST_FAIL_OVER + ":true";
}
