// Stand-in for the Raptor monitor service (a reporter): nothing to set up on this machine.
package com.meituan.android.common.dfingerprint.raptor;

import android.content.Context;

public class RaptorMonitorService {
    public static void init(Context context) {
    }
}
