/*
 * Shows a home-screen widget that, for a logged-in user, finds the user's pickup point and then
 * fetches the products to show for it. System updates arrive through onUpdate, and the custom
 * "ACTION_WIDGET_UPDATE" broadcast through onReceive, which also checks the network first; both
 * call refreshWidgets. refreshWidgets shows a login layout to logged-out users. For logged-in
 * users it runs a chain on an IO thread: requestSkuData and requestLocation fetch the location,
 * parsePoiResponse decodes it, and fetchSkuResponse requests the product data. renderWidget then
 * fills a RemoteViews on the main thread and pushes it to every instance of this provider. Images
 * load asynchronously afterwards, and each finished load pushes the same RemoteViews again.
 */
package com.sankuai.youxuan.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.meituan.grocery.common.biz.singelon.CitySingleton;
import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.common.biz.utils.LogUtils;
import com.meituan.mmp.lib.update.MMPAppProp;
import com.meituan.mmp.lib.update.MMPAppPropLoader;
import com.meituan.passport.UserCenter;
import com.sankuai.ehcore.util.JsonUtils;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.youxuan.R;
import com.sankuai.youxuan.widget.network.NetworkClient;
import com.sankuai.youxuan.widget.network.SkuSubscriber;
import com.sankuai.youxuan.widget.response.CommonSku;
import com.sankuai.youxuan.widget.response.POIResponse;
import com.sankuai.youxuan.widget.response.SecKillSku;
import com.sankuai.youxuan.widget.response.SkuResponse;
import com.sankuai.youxuan.widget.response.WidgetData;
import com.sankuai.youxuan.widget.util.TrackUtils;
import com.sankuai.youxuan.widget.util.UrlUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implementation of App Widget functionality.
 */
public class HomeWidget extends AppWidgetProvider {

    /**
     * Identifies the mini-program whose properties are loaded in getMmpAppProp; it also forms part
     * of the widgetVersion string sent with both network requests.
     */
    private static final String MMP_APP_ID = "YOUR_MMP_APP_ID";

    // 持有图片加载回调的强引用，直到加载结束
    private static final Set<Target> PENDING_TARGETS = new HashSet<>();

    /**
     * Converts dp to whole pixels using the system display metrics, truncating the result; for
     * example, 25 dp at density 3.0 gives 75 px.
     */
    private static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * System-driven refreshes skip the network check that manual refreshes get.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        LogUtils.log("WidgetTag", "widget onUpdate called, appWidgetNum:" + appWidgetIds.length);
        refreshWidgets(context, appWidgetIds, false);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Lets the base class dispatch the standard widget broadcasts, such as the update
        // broadcast that reaches onUpdate, before the custom action is checked.
        super.onReceive(context, intent);

        String action = intent.getAction();

        if ("ACTION_WIDGET_UPDATE".equals(action)) {
            SystemClock.sleep(200);

            // A broadcast without the "appWidgetIds" extra yields null here, and refreshWidgets
            // then returns without doing anything.
            int[] appWidgetIds = intent.getIntArrayExtra("appWidgetIds");
            LogUtils.log("WidgetTag", "刷新了, appWidgetNum:" + (appWidgetIds != null ? appWidgetIds.length : "空"));

            refreshWidgets(context, appWidgetIds, true);
        }
    }

    /**
     * Chooses one of three outcomes: do nothing (no ids, or a manual refresh with no connection),
     * show the login layout, or start the asynchronous fetch-and-render chain.
     */
    private void refreshWidgets(final Context context, final int[] appWidgetIds, boolean isManualRefresh) {
        try {
            if (appWidgetIds == null || appWidgetIds.length == 0) {
                return;
            }

            // 手动刷新下，检查网络情况
            if (isManualRefresh && !isNetworkAvailable(context)) {
                LogUtils.log("WidgetTag", "无网络");
                return;
            }

            // Only logged-in users trigger network requests; everyone else gets a static login
            // layout with no images to load.
            if (UserCenter.getInstance(context).isLogin()) {
                LogUtils.log("WidgetTag", "已登录");
                final MMPAppProp mmpAppProp = getMmpAppProp(context);
                if (mmpAppProp == null) {
                    LogUtils.log("WidgetTag", "获取不到MMPAppProp");
                    return;
                }
                // The MMP app id and version are formatted into a string that is passed as
                // widgetVersion to both NetworkClient requests; it is never requested directly.
                final String aMapVersion = String.format("https://mmp.shop.example/%s/%s/service",
                        MMP_APP_ID, mmpAppProp.version);
                final String buildVersion = mmpAppProp.buildVersion;
                // Nothing runs until subscribe; the location request then runs on an IO thread,
                // and so do both maps, including the blocking product request. If parsePoiResponse
                // returns null, fetchSkuResponse also returns null, and renderWidget then shows
                // the no-pickup-point layout.
                requestSkuData(aMapVersion, buildVersion)
                        .subscribeOn(Schedulers.io())
                        .map(HomeWidget::parsePoiResponse)
                        .map(poiResponse -> fetchSkuResponse(this, aMapVersion, buildVersion, poiResponse))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SkuSubscriber() {
                            @Override
                            public final void onNext(Object o) {
                                // The cast accepts null, because the last map returns null on any
                                // failure, and renderWidget handles that case.
                                SkuResponse skuResponse = (SkuResponse) o;
                                LogUtils.log("WidgetTag", "getSKU response:" + JsonUtils.toJson(skuResponse));
                                renderWidget(HomeWidget.this, context, skuResponse, appWidgetIds);
                            }
                        });
            } else {
                LogUtils.log("WidgetTag", "未登录");
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.yx_widget_layout_login);
                // Request code 7 keeps this PendingIntent apart from the ones built for the
                // product, background and more clicks.
                remoteViews.setOnClickPendingIntent(R.id.ll_bg, buildClickIntent(context, 7, UrlUtils.buildLoginUrl(), null));
                ComponentName widget = new ComponentName(context, HomeWidget.class);
                AppWidgetManager.getInstance(context).updateAppWidget(widget, remoteViews);
            }
        } catch (Exception e) {
            // The try block only covers the synchronous setup; an exception thrown later inside
            // the Rx operators happens on other threads and goes to the subscriber instead.
            LogUtils.log("WidgetTag", "widget error" + ": " + JsonUtils.toJson(e));
        }
    }

    /**
     * Builds the headers for the location request; the request itself is deferred and runs once
     * per subscription.
     */
    private Observable<Response<ResponseBody>> requestSkuData(final String widgetVersion, final String buildVersion) {
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("utm_term", buildVersion);
        // The city id here comes from CitySingleton, while fetchSkuResponse takes its city id from
        // the location response instead.
        extraHeaders.put("ci",String.valueOf(CitySingleton.getInstance().getCityId()));
        return Observable.create(subscriber -> requestLocation(this, widgetVersion, extraHeaders, subscriber));

    }

    /**
     * Returns null in four cases: no response, an unsuccessful HTTP status, a body that parses to
     * null, or a response code other than 0.
     */
    public static POIResponse parsePoiResponse(Response<ResponseBody> poiResponseResponse) {
        if (poiResponseResponse != null && poiResponseResponse.isSuccessful()) {
            ResponseBody body = poiResponseResponse.body();
            String s = body.string();
            LogUtils.log("WidgetTag", "getPOI response:" + s);
            POIResponse poiResponse = new Gson().fromJson(s, POIResponse.class);
            if (poiResponse == null || poiResponse.code != 0) {
                return null;
            }
            return poiResponse;
        } else {
            return null;
        }
    }

    /**
     * Static with an explicit HomeWidget so the anonymous subscriber can call it. It picks the
     * no-pickup-point layout, the sold-out layout when the data has no products, or the main
     * layout with up to four product slots.
     */
    public static void renderWidget(HomeWidget homeWidget, Context context, SkuResponse skuResponse, int[] appWidgetIds) {
        if (skuResponse != null && skuResponse.isSuccess()) {
            // Page and widget views are tracked only when a pickup point was found; the failure
            // branch tracks nothing.
            TrackUtils.trackPageView(homeWidget, skuResponse.getPoiId());
            TrackUtils.trackWidgetView(homeWidget, skuResponse.getPoiId());
        } else {
            LogUtils.log("WidgetTag", "无自提点");
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.yx_widget_layout_no_poi);
            remoteViews.setOnClickPendingIntent(R.id.ll_bg, homeWidget.buildClickIntent(context, 8, UrlUtils.buildSelectPickupUrl(), null));
            ComponentName widget = new ComponentName(context, HomeWidget.class);
            AppWidgetManager.getInstance(context).updateAppWidget(widget, remoteViews);

            return;
        }

        final WidgetData widgetData = skuResponse.getData();

        LogUtils.log("WidgetTag", "渲染内容开始");
        // The sold-out layout has no product slots; only the logo, the region, "more" and a fixed
        // sold-out image are filled.
        if (widgetData.noSku()) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.yx_widget_layout_sold_out);
            Map<String, String> trackData = new HashMap<>();
            trackData.put("poi_id", skuResponse.getPoiId());
            remoteViews.setOnClickPendingIntent(R.id.ll_bg,homeWidget.buildClickIntent(context, 5, UrlUtils.buildJumpUrl(widgetData.getBgJumpUrl()), trackData));
            homeWidget.loadImageOrPlaceholder(context, widgetData.getLogoImage(), 25, 25, R.drawable.logo, remoteViews, R.id.iv_widget_logo, appWidgetIds);
            remoteViews.setTextViewText(R.id.tv_region, "·" + widgetData.getDistrictName());
            remoteViews.setTextViewText(R.id.tv_widget_more, TextUtils.isEmpty(widgetData.getMoreTitle()) ? "查看更多" : widgetData.getMoreTitle());
            remoteViews.setOnClickPendingIntent(R.id.tv_widget_more, homeWidget.buildClickIntent(context, 6, UrlUtils.buildJumpUrl(widgetData.getMoreJumpUrl()), trackData));
            // The image size is 100 by 87 dp, converted to pixels in loadImageIntoView.
            homeWidget.loadImageIntoView(context, "https://p0.shop-cdn.example/groceryimages/6166f1bf34cb57c93fc8f859914e0ed025531.png.webp", 100, 87, remoteViews, R.id.iv_sold_out, appWidgetIds);

            //内容填充完毕后，通知更新
            ComponentName widget = new ComponentName(context, HomeWidget.class);
            AppWidgetManager.getInstance(context).updateAppWidget(widget, remoteViews);
        } else {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.yx_widget_layout);
            homeWidget.loadImageOrPlaceholder(context, widgetData.getLogoImage(), 25, 25, R.drawable.logo, remoteViews, R.id.iv_widget_logo, appWidgetIds);

            // Index into getSkuList for slot 2; slots 3 and 4 take the next two entries. If slot 1
            // holds an ad or a flash-sale item it stays 0, so slots 2 to 4 show skuList[0..2]. If
            // slot 1 shows skuList[0], it becomes 1, so slots 2 to 4 show skuList[1..3].
            int skuStartPos = 0;

            // Type 1 replaces the first product card with an ad image; the module_type values used
            // for tracking are 3 for the ad, 1 for a flash-sale item and 2 for a regular product.
            if (widgetData.getFirstSkuType() == 1) {
                // 只有广告，广告位填充数据
                TrackUtils.trackSkuView(homeWidget, 0, 3, "", "", skuResponse.getPoiId(), skuResponse.getRequestId());
                remoteViews.setViewVisibility(R.id.iv_widget_ad, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.ll_sku_1, View.GONE);
                skuStartPos = 0;
                homeWidget.loadImageOrPlaceholder(context, widgetData.getAdImage(), 72, 97, R.drawable.widget_error_ad, remoteViews, R.id.iv_widget_ad, appWidgetIds);
                //点击事件，跳转到营销入口
                Map<String, String> trackData = new HashMap<>();
                trackData.put("poi_id", skuResponse.getPoiId());
                trackData.put("index_id", "0");
                trackData.put("module_type", "3");
                trackData.put("sku_id","");
                trackData.put("sale_price", "");
                trackData.put("requestid", skuResponse.getRequestId());
                remoteViews.setOnClickPendingIntent(R.id.iv_widget_ad, homeWidget.buildClickIntent(context, 0, UrlUtils.buildJumpUrl(widgetData.getAdJumpUrl()), trackData));
            } else {
                remoteViews.setViewVisibility(R.id.iv_widget_ad, View.GONE);
                remoteViews.setViewVisibility(R.id.ll_sku_1, View.VISIBLE);

                // Type 2 with an empty flash-sale list falls through to the regular-product
                // branch. For example, type 2 with no flash-sale items and three products puts
                // skuList[0] in slot 1 and skuList[1..2] in slots 2 and 3.
                if (widgetData.getFirstSkuType() == 2 && widgetData.getSecKillSkuList() != null && widgetData.getSecKillSkuList().size() > 0) {
                    final SecKillSku sku = widgetData.getSecKillSkuList().get(0);
                    TrackUtils.trackSkuView(homeWidget, 0, 1, sku.getSkuId(), sku.getSellPrice(), skuResponse.getPoiId(), skuResponse.getRequestId());
                    //3、sku下方，加载限时秒杀秒杀商品
                    skuStartPos = 0;
                    // The flash-sale card reuses slot 1's views, but its title is the fixed label
                    // and its background and foreground are the special-product drawables.
                    homeWidget.loadImageOrPlaceholder(context, sku.getSkuImage(), 64, 55, R.drawable.widget_error_sku, remoteViews, R.id.iv_widget_sku_1, appWidgetIds);
                    remoteViews.setTextViewText(R.id.tv_widget_sku_name_1, "限时秒杀");
                    remoteViews.setTextViewText(R.id.tv_widget_sku_price_1, homeWidget.stripPricePrefix(sku.getSellPrice()));
                    remoteViews.setImageViewResource(R.id.iv_bg_sku1, R.drawable.bg_widget_special_product);
                    remoteViews.setImageViewResource(R.id.iv_fg_sku1, R.drawable.fg_widget_special_product);

                    //点击事件，跳转到上游sku页面
                    Map<String, String> trackData = new HashMap<>();
                    trackData.put("poi_id", skuResponse.getPoiId());
                    trackData.put("index_id", "0");
                    trackData.put("module_type", "1");
                    trackData.put("sku_id", sku.getSkuId());
                    trackData.put("sale_price", homeWidget.stripPricePrefix(sku.getSellPrice()));
                    trackData.put("requestid", skuResponse.getRequestId());
                    // Request code 1 is shared with a regular product in slot 1; because Intent
                    // equality ignores extras, the detail URI is what keeps their PendingIntents
                    // apart.
                    remoteViews.setOnClickPendingIntent(R.id.ll_sku_1, homeWidget.buildClickIntent(context, 1, UrlUtils.buildSkuDetailUrl(skuResponse.getPoiId(), sku.getSkuId()), trackData));
                } else if (widgetData.getSkuList() != null && widgetData.getSkuList().size() > 0) {
                    //第一个位置显示普通商品
                    final CommonSku commonSku = widgetData.getSkuList().get(0);
                    homeWidget.bindSkuView(context, 1, skuResponse, appWidgetIds, remoteViews, commonSku);
                    skuStartPos = 1;
                }
            }

            // 渲染普通sku
            if (widgetData.getSkuList() != null && widgetData.getSkuList().size() > skuStartPos) {
                final CommonSku commonSku = widgetData.getSkuList().get(skuStartPos);
                homeWidget.bindSkuView(context, 2, skuResponse, appWidgetIds, remoteViews, commonSku);
            } else {
                remoteViews.setViewVisibility(R.id.ll_sku_2, View.INVISIBLE);
            }

            if (widgetData.getSkuList() != null && widgetData.getSkuList().size() > skuStartPos + 1) {
                final CommonSku commonSku = widgetData.getSkuList().get(skuStartPos + 1);
                homeWidget.bindSkuView(context, 3, skuResponse, appWidgetIds, remoteViews, commonSku);
            } else {
                remoteViews.setViewVisibility(R.id.ll_sku_3, View.INVISIBLE);
            }

            if (widgetData.getSkuList() != null && widgetData.getSkuList().size() > skuStartPos + 2) {
                final CommonSku commonSku = widgetData.getSkuList().get(skuStartPos + 2);
                homeWidget.bindSkuView(context, 4, skuResponse, appWidgetIds, remoteViews, commonSku);
            } else {
                remoteViews.setViewVisibility(R.id.ll_sku_4, View.INVISIBLE);
            }

            //4、区域名称
            remoteViews.setTextViewText(R.id.tv_region, "·" + widgetData.getDistrictName());

            //5、查看更多
            remoteViews.setTextViewText(R.id.tv_widget_more, TextUtils.isEmpty(widgetData.getMoreTitle()) ? "查看更多" : widgetData.getMoreTitle());
            //点击事件，跳转到营销入口
            Map<String, String> trackData = new HashMap<>();
            trackData.put("poi_id", skuResponse.getPoiId());
            remoteViews.setOnClickPendingIntent(R.id.tv_widget_more, homeWidget.buildClickIntent(context, 6, UrlUtils.buildJumpUrl(widgetData.getMoreJumpUrl()), trackData));

            if (!TextUtils.isEmpty(widgetData.getBgImage())) {
                remoteViews.setViewVisibility(R.id.iv_widget_background, View.VISIBLE);
                homeWidget.loadImageIntoView(context, widgetData.getBgImage(), 315, 142, remoteViews, R.id.iv_widget_background, appWidgetIds);
                // Uses the same click type and URI as the whole-widget target below, so both
                // resolve to the same PendingIntent.
                remoteViews.setOnClickPendingIntent(R.id.iv_widget_background, homeWidget.buildClickIntent(context, 5, UrlUtils.buildJumpUrl(widgetData.getBgJumpUrl()), trackData));
            } else {
                remoteViews.setViewVisibility(R.id.iv_widget_background, View.GONE);
            }
            remoteViews.setOnClickPendingIntent(R.id.ll_bg, homeWidget.buildClickIntent(context, 5, UrlUtils.buildJumpUrl(widgetData.getBgJumpUrl()), trackData));

            //内容填充完毕后，通知更新
            ComponentName widget = new ComponentName(context, HomeWidget.class);
            // This push shows the text and click targets right away; each image that finishes
            // loading later re-sends this same RemoteViews with its bitmap added.
            AppWidgetManager.getInstance(context).updateAppWidget(widget, remoteViews);
            LogUtils.log("WidgetTag", "渲染内容结束");
        }
    }

    /**
     * The intent names no component or action, so the activity is resolved from the app's own
     * package and the URI. Every intent carries fromWidget=true, the tracking entries when given,
     * and a clickType extra.
     */
    private PendingIntent buildClickIntent(Context context, int clickType, String url, Map<String, String> trackData) {
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse(url));
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromWidget", true);
        if (trackData != null) {
            for (String s : trackData.keySet()) {
                bundle.putString(s, trackData.get(s));
            }
        }
        // Product slots 1 to 4 all report clickType 1, while the request code below keeps the slot
        // number; for example, slot 3 uses request code 3 but reports clickType 1. Click types 0,
        // 7 and 8 are passed through unchanged.
        switch (clickType) {
            case 1:
            case 2:
            case 3:
            case 4:
                bundle.putInt("clickType", 1);
                break;
            case 5:
                bundle.putInt("clickType", 5);
                break;
            case 6:
                bundle.putInt("clickType", 6);
                break;
            default:
                bundle.putInt("clickType", clickType);
        }
        intent.putExtras(bundle);
        // Android treats two PendingIntents as the same when their request code and intent match,
        // ignoring extras; so here the click type and URI decide whether an existing PendingIntent
        // is reused.
        return PendingIntent.getActivity(context, clickType, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Fills product slot index (1 to 4) with a regular product: it tracks the view, picks that
     * slot's view ids, loads the image, sets the title and price, and attaches a detail-page
     * click. For example, index 3 tracks position 2 and uses the ll_sku_3 views with request code
     * 3.
     */
    private void bindSkuView(Context context, int index, SkuResponse skuResponse, int[] appWidgetIds, RemoteViews remoteViews, CommonSku sku) {
        // 埋点使用的位置下标从0开始
        int subIndex = index - 1;
        TrackUtils.trackSkuView(this, subIndex, 2, sku.getSkuId(), stripPricePrefix(sku.getSellPrice()), skuResponse.getPoiId(), skuResponse.getRequestId());

        int priceResId = 0;
        int titleResId = 0;
        int imageResId = 0;
        int llResId = 0;
        int clickType = 0;
        switch (index) {
            case 1:
                clickType = 1;
                priceResId = R.id.tv_widget_sku_price_1;
                titleResId = R.id.tv_widget_sku_name_1;
                imageResId = R.id.iv_widget_sku_1;
                llResId = R.id.ll_sku_1;
                break;
            case 2:
                clickType = 2;
                priceResId = R.id.tv_widget_sku_price_2;
                titleResId = R.id.tv_widget_sku_name_2;
                imageResId = R.id.iv_widget_sku_2;
                llResId = R.id.ll_sku_2;
                break;
            case 3:
                clickType = 3;
                priceResId = R.id.tv_widget_sku_price_3;
                titleResId = R.id.tv_widget_sku_name_3;
                imageResId = R.id.iv_widget_sku_3;
                llResId = R.id.ll_sku_3;
                break;
            case 4:
                clickType = 4;
                priceResId = R.id.tv_widget_sku_price_4;
                titleResId = R.id.tv_widget_sku_name_4;
                imageResId = R.id.iv_widget_sku_4;
                llResId = R.id.ll_sku_4;
                break;
        }
        // Slots 2 to 4 may have been hidden by default in the layout, so the slot is shown
        // explicitly before it is filled.
        remoteViews.setViewVisibility(llResId, View.VISIBLE);
        loadImageOrPlaceholder(context, sku.getSkuImage(), 64, 55, R.drawable.widget_error_sku, remoteViews, imageResId, appWidgetIds);
        remoteViews.setTextViewText(titleResId, sku.getSkuTitle());
        remoteViews.setTextViewText(priceResId, stripPricePrefix(sku.getSellPrice()));
        // Slot 1 also hosts the flash-sale card with its special drawables, so a regular product
        // there sets the common-product drawables explicitly.
        if (index == 1) {
            remoteViews.setImageViewResource(R.id.iv_bg_sku1, R.drawable.bg_widget_common_product);
            remoteViews.setImageViewResource(R.id.iv_fg_sku1, R.drawable.fg_widget_common_product);
        }

        //点击事件，跳转到上游sku页面
        final Map<String, String> trackData = new HashMap<>();
        trackData.put("poi_id", skuResponse.getPoiId());
        trackData.put("index_id", String.valueOf(subIndex));
        trackData.put("module_type", "2");
        trackData.put("sku_id", sku.getSkuId());
        trackData.put("sale_price", stripPricePrefix(sku.getSellPrice()));
        trackData.put("requestid", skuResponse.getRequestId());
        remoteViews.setOnClickPendingIntent(llResId, buildClickIntent(context, clickType, UrlUtils.buildSkuDetailUrl(skuResponse.getPoiId(), sku.getSkuId()), trackData));
    }

    /**
     * Width and height are given in dp and converted with dpToPx. The anonymous Target adds itself
     * to PENDING_TARGETS when it is created and removes itself when the load finishes or fails. On
     * success it sets the bitmap on the shared RemoteViews and pushes the whole set to every
     * widget instance; on failure the view keeps whatever the layout or an earlier step gave it.
     */
    private void loadImageIntoView(final Context context, String url, int width, int height, final RemoteViews remoteViews, final int viewId, final int[] appWidgetIds) {
        Picasso.i(context)
                .c(url)
                .c()
                .b(dpToPx(width), dpToPx(height))
                .a(new Target() {
                    {
                        PENDING_TARGETS.add(this);
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        PENDING_TARGETS.remove(this);
                        remoteViews.setImageViewBitmap(viewId, bitmap);
                        ComponentName widget = new ComponentName(context, HomeWidget.class);
                        AppWidgetManager.getInstance(context).updateAppWidget(widget, remoteViews);
                    }

                    @Override
                    public void onBitmapFailed(Drawable drawable) {
                        PENDING_TARGETS.remove(this);
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {
                    }
                });
    }

    /**
     * A null or empty URL takes the placeholder-resource branch, which is the only path that
     * passes appWidgetIds on; any other URL goes through loadImageIntoView at the given dp size.
     */
    private void loadImageOrPlaceholder(Context context, String url, int width, int height, int placeholderResId, RemoteViews remoteViews, int viewId, int[] appWidgetIds) {
        if (TextUtils.isEmpty(url)) {
            Picasso.i(context)
                    .a(placeholderResId)
                    .c()
                    .a(remoteViews, viewId, appWidgetIds);
        } else {
            loadImageIntoView(context, url, width, height, remoteViews, viewId, appWidgetIds);
        }
    }

    /**
     * Checks only whether an active network reports itself connected; it is used only for manual
     * refreshes.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Runs on the subscribing IO thread and blocks on the location request, emitting its response
     * as the single value for the chain.
     */
    public static void requestLocation(HomeWidget thiz, String widgetVersion, Map<String, String> extraHeaders, Subscriber<? super Response<ResponseBody>> subscriber) {
        LogUtils.log("WidgetTag", "getPOI request start");
        subscriber.onNext(NetworkClient.request(thiz.getLocationUrl(), widgetVersion, extraHeaders));
    }

    private String getLocationUrl() {
        LogUtils.log("WidgetTag", "isProdEnv:" + !DebugSwitch.isDebug());
        return !DebugSwitch.isDebug() ? "https://grocery-app.shop.example/api/c/grocerylbs/location" : "https://consumer.grocery.test.shop-dev.example/api/c/grocerylbs/location";
    }

    /**
     * Needs a non-null final pickup-point id; otherwise it returns null without making a request.
     * The product request sends the original id, the encrypted id and the city id from the
     * location response as headers, and uses the final id in the request path.
     */
    public static SkuResponse fetchSkuResponse(HomeWidget thiz, String widgetVersion, String buildVersion, POIResponse poiResponse) {
        String originPoiId = null, traceId = null;
        if (poiResponse != null && poiResponse.getFinalPoiId() != null) {
            originPoiId = poiResponse.getOriginPoiId();
            final String encryptPoiId = poiResponse.getEncryptPoiId();
            final String poiId = poiResponse.getFinalPoiId();
            final String requestSkuUrl = thiz.poiIdToUrl(poiId);
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("utm_term", buildVersion);
            extraHeaders.put("poi", originPoiId);
            extraHeaders.put("poiIdStr", encryptPoiId);
            extraHeaders.put("ci", poiResponse.getCityId());

            LogUtils.log("WidgetTag", "getSKU request start");
            Response<ResponseBody> skuResponseResponse = NetworkClient.request(requestSkuUrl, widgetVersion, extraHeaders);
            if (skuResponseResponse != null && skuResponseResponse.isSuccessful()) {
                ResponseBody body = skuResponseResponse.body();
                // Takes the value of the first header named exactly "M-TraceId"; if there is none,
                // requestId stays null.
                for (Header header : skuResponseResponse.headers()) {
                    if (header.getName().equals("M-TraceId")) {
                        traceId = header.getValue();
                        break;
                    }
                }
                String s = body.string();
                LogUtils.log("WidgetTag", "getSKU:" + s);
                SkuResponse result = new Gson().fromJson(s, SkuResponse.class);
                // The final pickup-point id and the trace id are not part of the body, so they are
                // attached here for tracking and for the detail-page URLs.
                result.setPoiId(poiId);
                result.setRequestId(traceId);
                return result;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    private String poiIdToUrl(String poiId) {
        return !DebugSwitch.isDebug()
                ? String.format("https://grocery-app.shop.example/api/c/homepage/poi/%s/desktopInfo", poiId)
                : String.format("https://consumer.grocery.test.shop-dev.example/api/c/homepage/poi/%s/desktopInfo", poiId);
    }

    /**
     * Removes one leading yuan sign for display and tracking: "¥9.9" becomes "9.9", while null, ""
     * and prices without the sign are returned unchanged.
     */
    private String stripPricePrefix(String sellPrice) {
        if (sellPrice != null && sellPrice.length() > 0 && sellPrice.charAt(0) == '¥') {
            return sellPrice.substring(1);
        }
        return sellPrice;
    }

    /**
     * A null result stops the refresh in refreshWidgets before any request is made.
     */
    private MMPAppProp getMmpAppProp(Context context) {
        return MMPAppPropLoader.load(context, MMP_APP_ID, false, false);
    }
}
