/*
 * Runs one GET request through TitansPreloadHttpUtil and exposes the response's code, headers,
 * MIME, content length and body stream. The body is unwrapped with GZIP when the content-encoding
 * header says gzip. download must run first; until then the getters return null, -1 or
 * CODE_UNKNOWN.
 */
package com.sankuai.titans.preload;

import android.text.TextUtils;

import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.titans.preload.util.TitansPreloadHttpUtil;
import com.sankuai.titans.preload.util.TitansPreloadResponse;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class TitansPreloadConnection {
    public int mResponseCode;
    public final String mUrl;
    public BufferedInputStream mResponseInputStream;
    public TitansPreloadResponse mResponse;

    public TitansPreloadConnection(String mUrl) {
        this.mUrl = mUrl;
    }

    /**
     * Returns CODE_SUCCESS only for a non-null successful response; an exception or unsuccessful
     * response gives CODE_FAIL.
     */
    public synchronized int download() {
        try {
            mResponse = TitansPreloadHttpUtil.executeHttp(null, mUrl, "GET", null);

            if (mResponse != null && mResponse.isResponseSuccessful()) {
                RawResponse response = mResponse.getResponse();
                mResponseCode = response.code();
                InputStream serverInputStream = response.body().source();
                // The plain stream is replaced by a GZIP-decoding one over the same raw source;
                // the value match ignores case, so "GZIP" also counts.
                mResponseInputStream = new BufferedInputStream(serverInputStream);

                if (mResponse.getHeaderMap() != null) {
                    String encode = mResponse.getHeaderMap().get("content-encoding");
                    if ("gzip".equalsIgnoreCase(encode)) {
                        mResponseInputStream = new BufferedInputStream(new GZIPInputStream(serverInputStream));
                    }
                }
                return TitansPreloadConstants.CODE_SUCCESS;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TitansPreloadConstants.CODE_FAIL;
    }

    public BufferedInputStream getResponseStream() {
        if (mResponseInputStream != null) {
            return mResponseInputStream;
        }
        return null;
    }

    /**
     * A code of 0 means download never set it, and that maps to CODE_UNKNOWN, which the client
     * then checks against HTTP_OK.
     */
    public int getResponseCode() {
        if (mResponseCode != 0) {
            return mResponseCode;
        }
        return TitansPreloadConstants.CODE_UNKNOWN;
    }

    public Map<String, String> getResponseHeaders() {
        if (mResponse != null) {
            return mResponse.getHeaderMap();
        }
        return null;
    }

    public String getResponseMime() {
        if (mResponse != null) {
            return mResponse.getMime();
        }
        return null;
    }

    /**
     * "5000" gives 5000, while a missing response or headers, an empty value, or a non-numeric
     * value such as "abc" gives -1.
     */
    public int getContentLength() {
        if (mResponse == null || mResponse.getHeaderMap() == null) {
            return -1;
        }

        String contentLength = mResponse.getHeaderMap().get("content-length");
        if (!TextUtils.isEmpty(contentLength)) {
            try {
                return Integer.parseInt(contentLength);
            } catch (Exception e) {
                return -1;
            }
        } else {
            return -1;
        }
    }
}
