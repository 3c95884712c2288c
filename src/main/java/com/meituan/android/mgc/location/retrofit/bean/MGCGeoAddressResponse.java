package com.meituan.android.mgc.location.retrofit.bean;

import androidx.annotation.Keep;

/** The answer of the city lookup by coordinates (no caller reads its fields). */
@Keep
public class MGCGeoAddressResponse {
}
