// Stand-in for MTGuard's request-signing interceptor: the signer is native code that can't load here, so
// requests pass on unsigned (no mtgsig header).
package com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors;

import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public class MtRetrofitInterceptor implements Interceptor {

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
