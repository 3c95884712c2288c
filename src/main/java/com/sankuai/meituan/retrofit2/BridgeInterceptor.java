/*
 * Handles gzip at the transport level. intercept adds "Accept-Encoding: gzip" only when the
 * request sets neither Accept-Encoding nor Range, and it records that choice. It then proceeds
 * down the chain and unwraps the reply only when that flag is set, the reply says gzip and it has
 * a body. decompressGzipResponse keeps the url, code and reason, drops the encoding and length
 * headers, and wraps the body so reading it yields inflated bytes. A caller that chose an encoding
 * itself gets the bytes untouched.
 */
package com.sankuai.meituan.retrofit2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Transport-level interceptor that asks for gzip transparently and decompresses
 * gzip responses when the caller did not set the encoding itself.
 */
public final class BridgeInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BridgeInterceptor() {
    }

    @Override
    public final RawResponse intercept(Chain chain) throws IOException {
        boolean transparentGzip;

        Request request = chain.request();

        transparentGzip = false;
        // A Range request addresses bytes of the encoded form, so a compressed fragment could not
        // be inflated alone; such requests keep their headers as sent.
        if (request.header("Accept-Encoding") == null &&
                request.header("Range") == null) {
            transparentGzip = true;

            Request.Builder builder = request.newBuilder();
            builder.header("Accept-Encoding", "gzip");
            request = builder.build();
        }

        // The rebuilt request goes on down the chain, so later interceptors and the server see the
        // added header.
        RawResponse response = chain.proceed(request);
        if (transparentGzip) {
            String contentEncoding =
                    HttpHeaders.getValueFromHeaders(
                            "Content-Encoding", response.headers());

            // equalsIgnoreCase returns false for a null header, so a reply with no
            // Content-Encoding passes through; hasBody rules out replies that carry no body for
            // this method and status.
            if ("gzip".equalsIgnoreCase(contentEncoding)
                    && HttpHeaders.hasBody(request.method(), response)) {
                return decompressGzipResponse(response);
            }
        }

        return response;
    }

    private RawResponse decompressGzipResponse(RawResponse response) {
        Object[] args = {response};
        ChangeQuickRedirect redirect = BridgeInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8d5f32d73f9728aee4635a4c1c3537fa",
                4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(args, this, redirect, false,
                    "8d5f32d73f9728aee4635a4c1c3537fa");
        }
        final String url = response.url();
        final String reason = response.reason();
        final int code = response.code();
        // The Content-Length removed here gave the compressed size and would be wrong for the
        // inflated stream, which is why contentLength reports -1, meaning unknown.
        final Headers strippedHeaders = Headers
                .of(response.headers())
                .newBuilder()
                .removeAll("Content-Encoding")
                .removeAll("Content-Length")
                .build();

        final ResponseBody originalBody = response.body();
        final ResponseBody finalBody = new ResponseBody() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String contentType() {
                return originalBody.contentType();
            }

            @Override
            public long contentLength() {
                return -1;
            }

            @Override
            public InputStream source() {
                Object[] sourceArgs = new Object[0];
                ChangeQuickRedirect sourceRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(sourceArgs, this, sourceRedirect, false, "1a6a0111af9ef238d8e460f4aa14144e",
                        4611686018427387904L)) {
                    return (InputStream) PatchProxy.accessDispatch(sourceArgs, this, sourceRedirect, false,
                            "1a6a0111af9ef238d8e460f4aa14144e");
                }
                InputStream source;
                try {
                    // The GZIPInputStream constructor reads the gzip header at once, so a body
                    // that is not gzip or is cut short fails here. The reader then gets an empty
                    // stream instead of an exception. Each call wraps a fresh
                    // originalBody.source().
                    source = new GZIPInputStream(originalBody.source());
                } catch (IOException e) {
                    // 解压失败时返回空流
                    source = new ByteArrayInputStream(new byte[0]);
                }
                return source;
            }

            @Override
            public void close() {
                // Closing goes to the original body, which owns the underlying stream.
                originalBody.close();
            }
        };

        // The replacement reply serves the values captured above, so its url, code and reason
        // match the original while its headers and body reflect decompression.
        return new RawResponse() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String url() {
                return url;
            }

            @Override
            public int code() {
                return code;
            }

            @Override
            public String reason() {
                return reason;
            }

            @Override
            public List<Header> headers() {
                return strippedHeaders.get();
            }

            @Override
            public ResponseBody body() {
                return finalBody;
            }
        };
    }
}
