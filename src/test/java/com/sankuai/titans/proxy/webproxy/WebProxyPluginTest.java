package com.sankuai.titans.proxy.webproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.sankuai.meituan.android.knb.proxy.util.WebResourceRequestUtil;
import com.sankuai.titans.base.Titans;
import com.sankuai.titans.protocol.adaptor.IAppInfo;
import com.sankuai.titans.protocol.context.ITitansContainerContext;
import com.sankuai.titans.protocol.context.ITitansContext;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * With the app's proxy set, the plugin answers a page's requests through the proxy (a local server):
 * the page itself with the body script in its head and its cookies kept, an XHR with its body.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebProxyPluginTest {

    private final MockWebServer proxy = new MockWebServer();
    private final WebProxyPlugin plugin = new WebProxyPlugin();
    private final ITitansWebPageContext page = new ITitansWebPageContext() {
        @Override
        public ITitansContainerContext getContainerContext() {
            return new ITitansContainerContext() {
                @Override
                public ITitansContext getTitansContext() {
                    return Titans.context();
                }
            };
        }
    };

    @Before
    public void setUp() throws Exception {
        proxy.start(InetAddress.getByName("127.0.0.1"), 0);
        final String proxyUrl = proxy.url("/proxy").toString();
        Titans.init(new IAppInfo() {
            @Override
            public String proxyUrl() {
                return proxyUrl;
            }
        });
        plugin.getContainerLifeCycle().onContainerCreated(page.getContainerContext());
    }

    @After
    public void tearDown() throws Exception {
        Titans.init(new IAppInfo() {
            @Override
            public String proxyUrl() {
                return "";
            }
        });
        plugin.getContainerLifeCycle().onContainerCreated(page.getContainerContext());
        proxy.shutdown();
    }

    @Test
    public void answersThePageThroughTheProxy() throws Exception {
        proxy.enqueue(new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .addHeader("Set-Cookie", "sid=42").setBody("<html><head><title>t</title></head><body>hi</body></html>"));
        WebResourceResponse response = plugin.getWebPageLifeCycle()
                .onWebShouldInterceptRequest(page, request("GET", "https://shop.example/index.html", true, new HashMap<String, String>()));

        RecordedRequest sent = proxy.takeRequest();
        assertEquals("https://shop.example/index.html", sent.getRequestUrl().queryParameter("proxy"));
        assertEquals(200, response.getStatusCode());
        assertEquals("text/html", response.getMimeType());
        assertTrue(read(response.getData()).startsWith("<html><head><script>"));
        assertEquals("sid=42", CookieManager.getInstance().getCookie("https://shop.example/index.html"));
    }

    @Test
    public void sendsAnXhrWithTheBodyItsPageScriptPutInAHeader() throws Exception {
        proxy.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"ok\":true}"));
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put(WebResourceRequestUtil.HEADER_PROXY_BODY, Uri.encode("{\"a\":1}"));
        WebResourceResponse response = plugin.getWebPageLifeCycle()
                .onWebShouldInterceptRequest(page, request("POST", "https://shop.example/api", false, headers));

        RecordedRequest sent = proxy.takeRequest();
        assertEquals("POST", sent.getMethod());
        assertEquals("{\"a\":1}", sent.getBody().readUtf8());
        assertNull(sent.getHeader(WebResourceRequestUtil.HEADER_PROXY_BODY));
        assertEquals("application/json", response.getMimeType());
        assertEquals("{\"ok\":true}", read(response.getData()));
    }

    @Test
    public void answersACorsPreflightItself() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Origin", "https://shop.example");
        WebResourceResponse response = plugin.getWebPageLifeCycle()
                .onWebShouldInterceptRequest(page, request("OPTIONS", "https://api.example/x", false, headers));

        assertEquals(204, response.getStatusCode());
        assertEquals("https://shop.example", response.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertEquals(0, proxy.getRequestCount());
    }

    private static WebResourceRequest request(final String method, final String url, final boolean mainFrame, final Map<String, String> headers) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return mainFrame;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return method;
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return headers;
            }
        };
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
