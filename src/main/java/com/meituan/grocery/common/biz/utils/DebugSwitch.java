package com.meituan.grocery.common.biz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.meituan.router.PageRouteHandler;
import com.sankuai.meituan.serviceloader.ServiceLoader;

/**
 * The debug switch of the grocery modules (off in a release build), and the way they open an
 * in-app route or URL.
 */
public class DebugSwitch {

    /** Whether this is a debug build: set by the debug panel. */
    public static boolean debug = false;

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isEnabled() {
        return debug;
    }

    public static boolean isLogEnabled() {
        return debug;
    }

    /** The activity behind {@code context}, unwrapping context wrappers; null when there is none. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Opens {@code url} (an app route such as {@code igrocery://...} or a web URL) inside this app. */
    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        open(context, Uri.parse(url));
    }

    /**
     * Opens {@code uri}: the page-route handlers registered for its prefix see the intent first and
     * may take it over or point it at another page.
     */
    public static void open(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        for (PageRouteHandler handler : ServiceLoader.load(PageRouteHandler.class, null)) {
            if (handles(handler, uri) && handler.handleRoute(context, intent, -1, null)) {
                return;
            }
        }
        context.startActivity(intent);
    }

    private static boolean handles(PageRouteHandler handler, Uri uri) {
        String[] hosts = handler.getRouteHosts();
        if (hosts != null) {
            for (String host : hosts) {
                if (uri.toString().startsWith(host)) {
                    return true;
                }
            }
        }
        return false;
    }
}
