/*
 * Logger that forwards each non-null JSON object it receives to the statistics "unionid" channel
 * as a system-check event, wrapped in a map under the key "oneid".
 */
package com.meituan.android.common.statistics.utils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.unionid.oneid.monitor.ILogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OneIdLogImpl implements ILogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void logReport(JSONObject jsonObject) {
        // A call accepted by PatchProxy.isSupport is dispatched through PatchProxy instead of the
        // reporting branch.
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "39ff695d5a9d1171250929d78abfd0ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "39ff695d5a9d1171250929d78abfd0ca");
        } else if ((jsonObject != null)) {
            Map<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("oneid", jsonObject);
            Statistics.getChannel("unionid").writeSystemCheck(null, "b_gxc0zcth", hashMap, "c_uqph1v07");
        }
    }
}
