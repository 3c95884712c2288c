package com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors;

import com.meituan.android.common.mtguard.MTGConfigs;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.common.mtguard.NBridge;
import com.meituan.android.common.mtguard.Code;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/** The request signature ("mtgsig"): the native guard's HMAC over the request's parts, the time and the body. */
public class CommonCandyInterceptor {

    /** The signature as JSON, or null when the guard is not initialised or can't sign. */
    public String getRequestSignature(String method, URI uri, String contentType, String contentEncoding,
                                      String xmRequestHeaderValue, byte[] body) {
        if (!MTGuard.initSuccess) {
            MTGuardLog.error(new IllegalStateException("MTGuard not initialised: " + Code.EXCEPTION_NOT_INIT_ERROR));
            return null;
        }
        try {
            long time = System.currentTimeMillis();
            String path = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write((method.toUpperCase() + " " + path + "\n" + contentType + "\n" + contentEncoding + "\n"
                    + xmRequestHeaderValue + "\n" + time + "\n").getBytes(StandardCharsets.UTF_8));
            if (body != null) {
                data.write(body);
            }
            Object[] result = NBridge.main(Code.CMD_CODE_SIGNATURE_MAKE_HEADER, new Object[]{data.toByteArray()});
            if (result == null || !(result[0] instanceof String)) {
                MTGuardLog.error(new RuntimeException("signature failed: " + (result == null ? null : result[0])));
                return null;
            }
            return new JSONObject().put("a1", MTGConfigs.getMtgVN()).put("a2", time).put("a3", MTGuard.DfpId)
                    .put("a5", result[0]).toString();
        } catch (Throwable e) {
            MTGuardLog.error(e);
            return null;
        }
    }
}
