// Stand-in for the OAID helper, which asks the phone makers' id services (not on this host): no OAID.
package com.meituan.android.common.dfingerprint.dfpid.oaid.helpers;

import android.content.Context;

public class DevicesIDsHelper {
    public String getOAID(Context context) {
        return "";
    }
}
