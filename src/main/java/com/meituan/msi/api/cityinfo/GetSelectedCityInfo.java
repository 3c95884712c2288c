/*
 * Declares an IMsiApi implementation that holds only a static patch redirect field.
 */
package com.meituan.msi.api.cityinfo;

import com.meituan.msi.api.IMsiApi;
import com.meituan.robust.ChangeQuickRedirect;

public class GetSelectedCityInfo implements IMsiApi {

    public static ChangeQuickRedirect changeQuickRedirect;
}
