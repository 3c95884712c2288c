package com.meituan.msi.api.request;

import com.meituan.msi.annotations.MsiSupport;

/** How the Shark channel carried a request, as the request API reports it in {@code _mt}. */
@MsiSupport
public class SharkProfile {
}
