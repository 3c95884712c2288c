package com.meituan.msi.api.scancode;

import com.meituan.msi.annotations.MsiSupport;

/** The param of scanCode: camera only (no album), and the code types to look for (barCode, qrCode ...). */
@MsiSupport
public class ScanCodeApiParam {
    public boolean onlyFromCamera;
    public String[] scanType;
}
