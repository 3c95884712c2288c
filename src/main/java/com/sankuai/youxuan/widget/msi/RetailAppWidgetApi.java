/*
 * Exposes AppWidget.requestPin in the youxuan scope so a caller can ask the launcher to pin one of
 * this app's widget providers. The constructor builds the receiver component and a
 * package-specific success action once. Each requestPin call checks the OS level and launcher
 * support, builds the provider bundle with an optional preview from providerLayouts, and attaches
 * a broadcast PendingIntent that reaches PinSuccessBroadcastReceiver when the user confirms.
 * Failures are passed to the context as AppWidgetError codes and messages.
 */
package com.sankuai.youxuan.widget.msi;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.meituan.android.paladin.b;
import com.meituan.android.singleton.d;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.meituan.msi.bean.MsiCustomContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;
import com.sankuai.youxuan.util.Logger;

import java.util.HashMap;

//桌面小组件添加
public class RetailAppWidgetApi implements IMsiCustomApi {

    static {
        b.a(-4943324438119295082L);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public ComponentName receiverComponent;

    public String pinSuccessAction;

    /**
     * Maps provider class names to preview layouts; only providers listed here can be requested
     * with preview set.
     */
    public static final HashMap<String, Integer> providerLayouts = new HashMap<>();

    static {
        // provider 对应的预览布局
        providerLayouts.put(
                "com.sankuai.youxuan.widget.aggregation.YXAggregationWidgetProvider",
                R.layout.yx_widget_aggregation_layout
        );
    }

    public RetailAppWidgetApi() {
        Application application = d.a;
        receiverComponent = new ComponentName(application, "com.sankuai.youxuan.widget.msi.PinSuccessBroadcastReceiver");

        // Prefixing the action with the package name makes it specific to this app; the explicit
        // component set later is what selects the receiver.
        pinSuccessAction = d.a.getPackageName() + ".PIN_APP_WIDGET_SUCCESS";
    }

    /**
     * 用户APP内主动添加桌面widget
     */
    @MsiApiMethod(
            name = "AppWidget.requestPin",
            request = RequestPinParams.class,
            response = RequestPinResult.class,
            scope = "youxuan"
    )
    public void requestPin(RequestPinParams params, MsiCustomContext context) {
        Object[] args = {params, context};
        // When PatchProxy reports support for this method, the call is dispatched through it and
        // the body below is skipped.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1520555660359576352L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1520555660359576352L);
            return;
        }

        // isRequestPinAppWidgetSupported and requestPinAppWidget exist only from API 26 (Android
        // O), so older systems get SYS_VERSION_LOW.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.a(AppWidgetError.SYS_VERSION_LOW.code, AppWidgetError.SYS_VERSION_LOW.msg);

            return;
        }

        Context appContext = d.a;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        // The launcher can still refuse pinning on API 26 and later, which yields NO_SUPPORT.
        if (!appWidgetManager.isRequestPinAppWidgetSupported()) {
            context.a(AppWidgetError.NO_SUPPORT.code, AppWidgetError.NO_SUPPORT.msg);

            return;
        }

        ComponentName providerComponent = new ComponentName(appContext, params.provider);
        Bundle widgetInfo = new Bundle();
        widgetInfo.putParcelable(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, providerComponent);

        if (params.preview) {
            RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), providerLayouts.get(params.provider).intValue());
            widgetInfo.putParcelable(AppWidgetManager.EXTRA_APPWIDGET_PREVIEW, remoteViews);
        }

        // Request code 0 plus the same component and action make every call share one
        // PendingIntent. FLAG_UPDATE_CURRENT replaces its provider extra, so the receiver sees the
        // provider of the latest request.
        PendingIntent successCallback = PendingIntent
                .getBroadcast(appContext, 0, new Intent()
                        .setComponent(receiverComponent)
                        .setAction(pinSuccessAction)
                        .putExtra("provider", params.provider), PendingIntent.FLAG_UPDATE_CURRENT);

        try {
            Logger.log("retail.AppWidget", "用户主动添加小组件:" + params.provider);
            appWidgetManager.requestPinAppWidget(new ComponentName(appContext, params.provider), widgetInfo, successCallback);

            // Success is reported as soon as the request is submitted, before the user answers the
            // system dialog.
            context.a(new RequestPinResult(true));
        } catch (IllegalStateException e) {
            // An IllegalStateException from the system call is turned into ILLEGAL_STATE instead
            // of propagating.
            context.a(AppWidgetError.ILLEGAL_STATE.code, AppWidgetError.ILLEGAL_STATE.msg);
        }
    }
}
