package com.sankuai.meituan.retrofit2.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetrofitCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static RawResponse response(final String url, final String text) {
        final InputStream source = new ByteArrayInputStream(text.getBytes());
        return new RawResponse() {
            @Override
            public String url() {
                return url;
            }

            @Override
            public int code() {
                return 200;
            }

            @Override
            public String reason() {
                return "OK";
            }

            @Override
            public List<Header> headers() {
                return Arrays.asList(new Header("Content-Type", "application/json"),
                        new Header("Content-Length", String.valueOf(text.length())));
            }

            @Override
            public ResponseBody body() {
                return new ResponseBody() {
                    @Override
                    public String contentType() {
                        return "application/json";
                    }

                    @Override
                    public long contentLength() {
                        return text.length();
                    }

                    @Override
                    public InputStream source() {
                        return source;
                    }
                };
            }
        };
    }

    @Test
    public void responseReadThroughTheCacheIsServedBackFromDisk() throws Exception {
        RetrofitCache cache = new RetrofitCache(folder.getRoot(), 1024 * 1024);
        Request request = new Request.Builder().url("http://127.0.0.1/mtgrocery/tab?ci=1").build();
        assertNull(cache.readResponse(request));

        assertEquals("{\"code\":0}", cache.writeResponse(request, response(request.url(), "{\"code\":0}")).body().string());

        RawResponse cached = cache.readResponse(request);
        assertEquals(200, cached.code());
        assertEquals("OK", cached.reason());
        assertEquals("application/json", cached.body().contentType());
        assertEquals(10, cached.body().contentLength());
        assertEquals("{\"code\":0}", cached.body().string());
    }

    @Test
    public void entryOlderThanItsOriginValidityIsDropped() throws Exception {
        RetrofitCache cache = new RetrofitCache(folder.getRoot(), 1024 * 1024);
        Request request = new Request.Builder().url("http://127.0.0.1/mtgrocery/tab")
                .origin(new CacheOrigin("tab", 1L, CacheOrigin.DEFAULT_EXPIRES_MILLIS_TIME)).build();
        cache.writeResponse(request, response(request.url(), "{}")).body().string();
        Thread.sleep(5);

        assertNull(cache.readResponse(request));
        assertNull(cache.readResponse(request));
    }
}
