// Stand-in for the Raptor performance reporter: keeps the last timings in memory, nothing leaves the machine.
package com.meituan.android.common.dfingerprint.raptor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RaptorUtil {
    public static final Map<String, Long> records = new ConcurrentHashMap<>();

    public static void raptorFakeAPI(String api, long cost) {
        records.put(api, cost);
    }
}
