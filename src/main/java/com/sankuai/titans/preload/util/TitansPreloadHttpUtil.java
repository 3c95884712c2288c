/*
 * Builds a request from a URL, a method, optional headers and a body used only for POST, runs it
 * synchronously on the calling thread and wraps the raw response. Any exception from building or
 * executing the request propagates to the caller.
 */
package com.sankuai.titans.preload.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.android.paladin.b;
import com.meituan.android.singleton.ac;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.util.Map;

/**
 * 工具类
 */
public class TitansPreloadHttpUtil {

    static {
        b.a("bb4e8925f529cd77d5099168bd3fcb7b");
    }

    public final static String METHOD_POST = "POST";

    /**
     * 执行网络请求
     *
     * @param headerMap 参数为null时，不设置header
     * @param body      仅在POST请求时设置
     * @return url或method为空时返回null
     */
    @Nullable
    public static TitansPreloadResponse executeHttp(Map<String, String> headerMap, String url, String method, RequestBody body) throws Exception {
        // Empty or null URL or method yields null instead of an exception, so callers must check
        // for null.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(method)) {
            return null;
        }
        Request.Builder builder = new Request.Builder()
                .url(url)
                .method(method);
        if (headerMap != null) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                // Headers are added one entry at a time, in the map's iteration order.
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // Compared ignoring case, so "post" also attaches the body; for any other method the body
        // argument is ignored.
        if (METHOD_POST.equalsIgnoreCase(method)) {
            builder.body(body);
        }
        // Blocks the current thread until the response arrives.
        RawResponse response = ac.a("defaultokhttp").get(builder.build()).execute();
        return new TitansPreloadResponse(response);
    }
}
