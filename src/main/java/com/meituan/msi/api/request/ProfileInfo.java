package com.meituan.msi.api.request;

import com.meituan.msi.annotations.MsiSupport;

/** The timing of a request, as the request API reports it in {@code profile}. */
@MsiSupport
public class ProfileInfo {
}
