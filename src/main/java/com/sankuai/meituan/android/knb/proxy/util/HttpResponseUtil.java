package com.sankuai.meituan.android.knb.proxy.util;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.internal.http.HttpMethod;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sends a page's request on through OkHttp and turns the answer into what the web view takes.
 */
public class HttpResponseUtil {

    /**
     * Put at the top of a proxied page: sends each XHR's body in the {@link WebResourceRequestUtil#HEADER_PROXY_BODY}
     * header, since the web view hands intercepted requests over without their body.
     */
    static final String PROXY_BODY_SCRIPT = "<script>(function(){var p=XMLHttpRequest.prototype,s=p.send;"
            + "p.send=function(b){if(typeof b==='string'||(typeof URLSearchParams!=='undefined'&&b instanceof URLSearchParams)){this.setRequestHeader('"
            + WebResourceRequestUtil.HEADER_PROXY_BODY + "',encodeURIComponent(String(b)));}"
            + "return s.apply(this,arguments);};})();</script>";

    private static final Pattern HEAD = Pattern.compile("<head[^>]*>", Pattern.CASE_INSENSITIVE);

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static Response executeHttp(Map<String, String> headers, String url, String method, RequestBody body) throws IOException {
        return executeHttp(headers, url, method, body, null);
    }

    /** Sends the request, through the interceptor when one is given. A body goes only with a method that takes one. */
    public static Response executeHttp(Map<String, String> headers, String url, String method, RequestBody body, Interceptor interceptor) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        if (!HttpMethod.permitsRequestBody(method)) {
            body = null;
        } else if (body == null && HttpMethod.requiresRequestBody(method)) {
            body = RequestBody.create(null, new byte[0]);
        }
        builder.method(method, body);
        OkHttpClient client = CLIENT;
        if (interceptor != null) {
            client = CLIENT.clone();
            client.interceptors().add(interceptor);
        }
        return client.newCall(builder.build()).execute();
    }

    /** Whether the answer is a page whose head can take the script: a successful HTML response. */
    public static boolean canReplaceHtmlHead(Response response) {
        if (response == null || !response.isSuccessful() || response.body() == null) {
            return false;
        }
        String contentType = response.header("Content-Type");
        return contentType != null && contentType.toLowerCase().contains("text/html");
    }

    /** The page, in UTF-8, with {@link #PROXY_BODY_SCRIPT} first in its head (or first in the page when it has none). */
    public static InputStream replaceHtmlHead(Response response) throws IOException {
        MediaType type = response.body().contentType();
        Charset charset = type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8);
        String html = new String(response.body().bytes(), charset);
        Matcher head = HEAD.matcher(html);
        if (head.find()) {
            html = html.substring(0, head.end()) + PROXY_BODY_SCRIPT + html.substring(head.end());
        } else {
            html = PROXY_BODY_SCRIPT + html;
        }
        return new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The response's headers for the web view; its cookies go into the web view's cookie store for
     * the page's URL, as the web view would have kept them itself.
     */
    public static Map<String, String> getHeaderMapAndSetCookies(Response response, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        for (String cookie : response.headers("Set-Cookie")) {
            cookieManager.setCookie(url, cookie);
        }
        Map<String, String> headers = headerMap(response);
        headers.remove("Set-Cookie");
        // the page is handed over re-encoded in UTF-8 and whole
        headers.remove("Content-Type");
        headers.remove("Content-Length");
        return headers;
    }

    /** The MIME type (Content-Type without its parameters) and the headers of a response. */
    public static WebResponseMimeAndHeader buildWebResponseMimeAndHeader(Response response) {
        String contentType = response.header("Content-Type");
        String mime = null;
        if (!TextUtils.isEmpty(contentType)) {
            int end = contentType.indexOf(';');
            mime = (end < 0 ? contentType : contentType.substring(0, end)).trim();
        }
        return new WebResponseMimeAndHeader(mime, headerMap(response));
    }

    private static Map<String, String> headerMap(Response response) {
        Map<String, String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String name : response.headers().names()) {
            List<String> values = response.headers(name);
            map.put(name, TextUtils.join(",", values));
        }
        return map;
    }
}
