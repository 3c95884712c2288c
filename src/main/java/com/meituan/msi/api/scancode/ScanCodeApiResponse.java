package com.meituan.msi.api.scancode;

import com.meituan.msi.annotations.MsiSupport;

/** The answer of scanCode: the code's content, its format and char set. */
@MsiSupport
public class ScanCodeApiResponse {
    public String result;
    public String scanType;
    public String charSet;
}
