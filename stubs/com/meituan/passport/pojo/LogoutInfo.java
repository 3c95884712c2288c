// Stand-in for the Meituan passport SDK's forced-logout description (pojo.LogoutInfo).
package com.meituan.passport.pojo;

import java.util.Map;

public class LogoutInfo {
    public final String sdkName;
    public final NativeUrlData nativeUrlData;
    public final Map<String, String> extra;

    public LogoutInfo(String sdkName, NativeUrlData nativeUrlData, Map<String, String> extra) {
        this.sdkName = sdkName;
        this.nativeUrlData = nativeUrlData;
        this.extra = extra;
    }

    public static class NativeUrlData {
        public final String url;
        public final int code;

        public NativeUrlData(String url, int code) {
            this.url = url;
            this.code = code;
        }
    }
}
