package com.sankuai.meituan.android.knb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.sankuai.meituan.android.knb.proxy.AppMockManager;
import com.sankuai.meituan.android.knb.proxy.OkAppMockInterceptor;
import com.sankuai.youxuan.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ProxySelector;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The KNB web view's client: with AppMock on, a page's request goes to the mock host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitansXWebViewTest {

    private final ApiServer server = new ApiServer(null);
    private final ProxySelector systemProxies = ProxySelector.getDefault();
    private WebViewClient client;

    @Before
    public void setUp() throws Exception {
        server.start();
        TitansXWebView webView = new TitansXWebView(Robolectric.buildActivity(Activity.class).setup().get());
        client = shadowOf(webView).getWebViewClient();
    }

    @After
    public void tearDown() throws Exception {
        AppMockManager.getInstance().setEnable(false);
        ProxySelector.setDefault(systemProxies);
        server.stop();
    }

    @Test
    public void sendsAPageRequestToTheMockHostWhenAppMockIsOn() throws Exception {
        KNBWebManager.init(RuntimeEnvironment.getApplication(), new KNBWebManager.IEnvironment() {
            @Override
            public String getUUID() {
                return "u1";
            }
        });
        AppMockManager.getInstance().setEnable(true);
        // the mock host is reached through the local server, as through a proxy
        ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public java.util.List<java.net.Proxy> select(java.net.URI uri) {
                return java.util.Collections.singletonList(server.server.toProxyAddress());
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress sa, java.io.IOException ioe) {
            }
        });

        WebResourceResponse response = client.shouldInterceptRequest(null, request("http://shop.example/api/list", false));

        RecordedRequest sent = server.server.takeRequest();
        assertEquals("GET http://" + OkAppMockInterceptor.DEFAULT_MOCK_HOST + "/api/list?uuid=u1 HTTP/1.1", sent.getRequestLine());
        assertEquals("shop.example", sent.getHeader(OkAppMockInterceptor.ORIGINAL_HOST_KEY));
        // the mock's own answer (it has none for this path) reaches the page
        assertEquals(404, response.getStatusCode());
    }

    public static WebResourceRequest request(final String url, final boolean mainFrame) {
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
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }
}
