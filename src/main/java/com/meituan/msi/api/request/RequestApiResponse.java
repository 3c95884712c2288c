/*
 * Result of a request call: body data, status code, cookies and headers, plus profile info and an
 * MTSharkProfile wrapper in _mt.
 */
package com.meituan.msi.api.request;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

@MsiSupport
public class RequestApiResponse {

    public static ChangeQuickRedirect changeQuickRedirect;

    public Object data;
    public int statusCode;
    public String[] cookies;
    public Map<String, String> header;
    
    public ProfileInfo profile;

    public MTSharkProfile _mt;

}
