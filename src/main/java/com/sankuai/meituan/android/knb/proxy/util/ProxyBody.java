/*
 * Wraps a content-type string and a text payload as an OkHttp request body. The text is turned
 * into bytes once, in the constructor. contentLength and writeTo both read that one stored array,
 * so the reported length matches the bytes written.
 */
package com.sankuai.meituan.android.knb.proxy.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.BufferedSink;

public final class ProxyBody extends RequestBody {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String mContentType;
    public final byte[] mContent;

    public ProxyBody(String contentType, String content) {
        mContentType = contentType;
        // Null or empty content becomes a zero-length array, so contentLength returns 0 and
        // writeTo writes nothing. Other text is encoded with the platform default charset by the
        // no-argument getBytes.
        mContent = TextUtils.isEmpty(content) ? new byte[0] : content.getBytes();
    }

    @Override
    public final MediaType contentType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1309f4336c2f5c4e2da12ac865102f8b", 4611686018427387904L)) {
            return (MediaType) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1309f4336c2f5c4e2da12ac865102f8b");
        }
        return MediaType.parse(mContentType);
    }

    @Override
    public final long contentLength() {
        return mContent.length;
    }

    @Override
    public final void writeTo(BufferedSink sink) {
        try {
            sink.write(mContent);
        } catch (IOException e) {

        }
    }
}
