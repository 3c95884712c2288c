package com.meituan.android.neohybrid.report;

import java.util.HashMap;
import java.util.Map;

/**
 * Fields of a NeoHybrid report, read from {@link #params}.
 */
public class NeoReportBuilder {

    public final HashMap<String, Object> params = new HashMap<>();

    public static NeoReportBuilder from(Map<?, ?> fields) {
        NeoReportBuilder builder = new NeoReportBuilder();
        if (fields != null) {
            for (Map.Entry<?, ?> entry : fields.entrySet()) {
                builder.params.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return builder;
    }

    public NeoReportBuilder add(String key, Object value) {
        params.put(key, value);
        return this;
    }
}
