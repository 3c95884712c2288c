package com.sankuai.meituan.android.knb.proxy.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.s;
import com.squareup.okhttp.v;

import java.io.IOException;

import okio.d;

public final class ProxyBody extends v {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String mContentType;
    public final byte[] mContent;

    public ProxyBody(String contentType, String content) {
        mContentType = contentType;
        mContent = TextUtils.isEmpty(content) ? new byte[0] : content.getBytes();
    }

    @Override
    public final s contentType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1309f4336c2f5c4e2da12ac865102f8b", 4611686018427387904L)) {
            return (s) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1309f4336c2f5c4e2da12ac865102f8b");
        }
        return s.a(mContentType);
    }

    @Override
    public final long contentLength() {
        return mContent.length;
    }

    @Override
    public final void writeTo(d sink) {
        try {
            sink.c(mContent);
        } catch (IOException e) {

        }
    }
}
