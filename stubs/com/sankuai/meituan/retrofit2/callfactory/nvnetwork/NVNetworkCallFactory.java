// Stand-in for the retrofit fork's NV (Shark) call factory: the NV transport is not here, so its calls are
// handed on to the okhttp3 call factory.
package com.sankuai.meituan.retrofit2.callfactory.nvnetwork;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;

import okhttp3.OkHttpClient;

public class NVNetworkCallFactory {

    public static RawCall.Factory create(NVDefaultNetworkService service) {
        return OkHttp3CallFactory.create(new OkHttpClient());
    }
}
