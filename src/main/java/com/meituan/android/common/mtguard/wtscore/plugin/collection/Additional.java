/*
 * Calls the native bridge with command 501 to get device-information bytes, and tells failure from
 * success by the type of the first result element.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.collection;

import com.meituan.android.common.dfingerprint.raptor.RaptorUtil;
import com.meituan.android.common.mtguard.NBridge;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;

public class Additional {

    public static byte[] deviceInfo() {
        long startTime = System.currentTimeMillis();
        byte[] deviceInfo = null;
        Object[] result = NBridge.main(501, new Object[]{1, NBridge.getAppContext()});
        if (result != null) {
            // An Integer first element is an error number and is only logged. Anything else is
            // cast to byte[]. A null result from the bridge also yields null.
            if (result[0] instanceof Integer) {
                MTGuardLog.error(new RuntimeException("fetch additional data failed errno: " + result[0]));
            } else {
                RaptorUtil.raptorFakeAPI("deviceInfo", System.currentTimeMillis() - startTime);
                deviceInfo = (byte[]) result[0];
            }
        }
        return deviceInfo;
    }
}
