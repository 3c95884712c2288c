/*
 * Shows a sheet of navigation apps over a background tinted with color_33000000 and acts on the
 * chosen row. The public showMapList stores the tracking fields, then the private overload
 * rebuilds the container from one of two package lists, adding a cancel row and one row per app
 * through addTextView, labeled by getMapName. Each row's click handler updates bid, then opens
 * TENCENT_APK_URL in a browser, starts navigation, or does nothing for cancel, and then slides the
 * sheet away with exitAnimation. The tracking fields are instance state read by both the report
 * calls and the click handlers.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.meituan.sankuai.map.unity.lib.utils.ToastUtils;
import com.sankuai.youxuan.R;

@Keep
public class OtherMapListView extends ConstraintLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package names used when overseas is false; rows appear in reverse of this order because each
     * is inserted at index 0.
     */
    public static final String[] churchyardList = {"com.autonavi.minimap", "com.baidu.BaiduMap", "com.tencent.map"};
    /**
     * Package names used when overseas is true.
     */
    public static final String[] overSeaList = {"com.baidu.BaiduMap", "com.google.android.apps.maps"};
    /**
     * Opened by openBrowser when the row for the package listed even when not installed is tapped;
     * public, static and not final, so a change affects every instance.
     */
    public static String TENCENT_APK_URL = "https://channel.map.qq.com/api/v1/downloadFile?cid=YOUR_CHANNEL_ID&referer=exampleshop";
    public LinearLayout container;
    /**
     * Set by the public showMapList and passed to each row as its source.
     */
    public String mapSource;
    /**
     * Tracking id for the report calls; set from cid in showMapList and again in each row's click
     * handler, and keeps its previous value, initially empty, when cid matches neither known id.
     */
    public String bid = "";
    public String cid;
    public String poi_id = "";
    public String poi_name = "";

    public OtherMapListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The container field is only assigned in onFinishInflate, so showMapList needs that to
        // have run first.
        inflate(context, R.layout.widget_other_maplist, this);
        setBackgroundColor(getResources().getColor(R.color.color_33000000));
    }

    @Override // android.view.View
    public void onFinishInflate() {
        super.onFinishInflate();
        // Taps not consumed by a row reach this view's onClick, which dismisses the sheet.
        setOnClickListener(this);
        this.container = (LinearLayout) findViewById(R.id.map_container);
    }

    private void showMapList(Activity activity, boolean overseas, String origin, String originName, String destination, String destinationName, int navigationMode) {
        if (!PatchProxy.isSupport(new Object[]{activity, overseas ? (byte) 1 : (byte) 0, origin, originName, destination, destinationName, navigationMode}, this, changeQuickRedirect, false, "cd97d8627d6dd8131c56e9fe3515efdb", 4611686018427387904L)) {
            // Old rows are cleared before the activity check, so a null or finishing activity
            // leaves an empty container.
            this.container.removeAllViews();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            String[] packageNames = overseas ? overSeaList : churchyardList;
            int installedCount = LocationUtils.countInstalledApps(getContext(), packageNames);
            // Overseas with no installed app shows a toast instead of the sheet; the domestic list
            // always opens, since one package there is listed even when missing.
            if (installedCount != 0 || !overseas) {
                // Added first, so with later rows inserted above it at index 0 the cancel row ends
                // at the bottom. Example: all three domestic packages installed reads third,
                // second, first entry, then cancel.
                addTextView("cancel", false, installedCount, null, null, null, null, 1, this.mapSource);
                for (String packageName : overseas ? overSeaList : churchyardList) {
                    boolean installed = LocationUtils.isAppInstalled(getContext(), packageName);
                    // Tencent map is always listed, as an install entry when it is missing
                    if ("com.tencent.map".equals(packageName)) {
                        // Only this package gets its real installed flag; other rows get false,
                        // which getMapName and the click handler ignore for them.
                        addTextView(packageName, installed, installedCount, origin, originName, destination, destinationName, navigationMode, this.mapSource);
                    } else if (installed) {
                        addTextView(packageName, false, installedCount, origin, originName, destination, destinationName, navigationMode, this.mapSource);
                    }
                }
                showAnimation();
                return;
            }
            ToastUtils.showToast(activity, getContext().getResources().getString(R.string.no_other_navigation), false);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{activity, overseas ? (byte) 1 : (byte) 0, origin, originName, destination, destinationName, navigationMode}, this, changeQuickRedirect, false, "cd97d8627d6dd8131c56e9fe3515efdb");
    }

    /**
     * Stores the tracking fields before building rows, so the show report and later clicks read
     * this call's values.
     */
    public void showMapList(String mapSource, String cid, Activity activity, boolean overseas, String origin, String originName, String destination, String destinationName, int navigationMode, String poi_id, String poi_name) {
        if (!PatchProxy.isSupport(new Object[]{mapSource, cid, activity, overseas ? (byte) 1 : (byte) 0, origin, originName, destination, destinationName, navigationMode, poi_id, poi_name}, this, changeQuickRedirect, false, "88a0dbfa4447a0676df10c0a2ae900cc", 4611686018427387904L)) {
            this.mapSource = mapSource;
            this.cid = cid;
            this.poi_id = poi_id;
            this.poi_name = poi_name;
            showMapList(activity, overseas, origin, originName, destination, destinationName, navigationMode);
            // Chooses bid for the show report below; any other cid leaves bid unchanged.
            if ("c_ditu_vjhh2opz".equals(cid)) {
                this.bid = "b_ditu_oy4gsnl5_mc";
            } else if ("c_ditu_n68zrjha".equals(cid)) {
                this.bid = "b_ditu_jiettre9_mc";
            }
            MapStatistics.reportMapListShow(activity, mapSource, navigationMode, this.bid, cid, poi_id, poi_name);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{mapSource, cid, activity, overseas ? (byte) 1 : (byte) 0, origin, originName, destination, destinationName, navigationMode, poi_id, poi_name}, this, changeQuickRedirect, false, "88a0dbfa4447a0676df10c0a2ae900cc");
    }

    private void addTextView(final String packageName, final boolean installed, int installedCount, final String origin, final String originName, final String destination, final String destinationName, final int navigationMode, final String source) {
        if (!PatchProxy.isSupport(new Object[]{packageName, installed ? (byte) 1 : (byte) 0, installedCount, origin, originName, destination, destinationName, navigationMode, source}, this, changeQuickRedirect, false, "6cc56bdaaa468769d60a5aaa7971803d", 4611686018427387904L)) {
            TextView textView = new TextView(getContext());
            // -1 is MATCH_PARENT width; height comes from the map_item_height dimension.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelOffset(R.dimen.map_item_height));
            textView.setText(getMapName(packageName, installed, installedCount));
            // The tag lets the click handler recognize the cancel row, whose package name is the
            // string cancel.
            textView.setTag(packageName);
            textView.getPaint().setFakeBoldText(true);
            textView.setTextColor(getResources().getColor(R.color.color_292929));
            // Unit 2 is scaled pixels (sp); gravity 17 centers the text both ways.
            textView.setTextSize(2, 16.0f);
            textView.setGravity(17);
            textView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // Overwrites bid with a click-specific id before any report or navigation call
                    // reads it.
                    if ("c_ditu_vjhh2opz".equals(OtherMapListView.this.cid)) {
                        OtherMapListView.this.bid = "b_ditu_mk07opn0_mc";
                    } else if ("c_ditu_n68zrjha".equals(OtherMapListView.this.cid)) {
                        OtherMapListView.this.bid = "b_ditu_4iaqra84_mc";
                    }
                    // Missing-app row opens the browser instead of navigating, and reports the
                    // click only for the first known cid.
                    if (TextUtils.equals(packageName, "com.tencent.map") && !installed) {
                        OtherMapListView.this.openBrowser(OtherMapListView.this.getContext(), OtherMapListView.TENCENT_APK_URL);
                        if ("c_ditu_vjhh2opz".equals(OtherMapListView.this.cid)) {
                            MapStatistics.reportMapItemClick(OtherMapListView.this.getContext(), OtherMapListView.this.getResources().getString(R.string.map_channel_tencent_install), source, navigationMode, OtherMapListView.this.bid, OtherMapListView.this.cid, OtherMapListView.this.poi_id, OtherMapListView.this.poi_name);
                        }
                    } else if (!TextUtils.equals((String) view.getTag(), "cancel")) {
                        // Every other non-cancel row starts navigation with its package; cancel
                        // skips straight to the exit animation.
                        LocationUtils.openNavigation(OtherMapListView.this.getContext(), origin, originName, destination, destinationName, navigationMode, packageName, source, OtherMapListView.this.bid, OtherMapListView.this.cid, OtherMapListView.this.poi_id, OtherMapListView.this.poi_name);
                    }
                    // Every row, cancel and install rows included, closes the sheet after its
                    // action.
                    OtherMapListView.this.exitAnimation();
                }
            });
            // Index 0 puts each new row above the ones added before it.
            this.container.addView(textView, 0, layoutParams);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{packageName, installed ? (byte) 1 : (byte) 0, installedCount, origin, originName, destination, destinationName, navigationMode, source}, this, changeQuickRedirect, false, "6cc56bdaaa468769d60a5aaa7971803d");
    }

    /**
     * Switching on hashCode and then checking equals maps the package to 0 to 3; anything
     * unmatched, such as cancel, keeps 65535 and gets R.string.cancel.
     */
    private int getMapName(String packageName, boolean installed, int installedCount) {
        if (!PatchProxy.isSupport(new Object[]{packageName, installed ? (byte) 1 : (byte) 0, installedCount}, this, changeQuickRedirect, false, "eee05fa16694b4cf70c91542a86ec715", 4611686018427387904L)) {
            char index = 65535;
            switch (packageName.hashCode()) {
                case -103524794:
                    if (packageName.equals("com.tencent.map")) {
                        index = 0;
                        break;
                    }
                    break;
                case 40719148:
                    if (packageName.equals("com.google.android.apps.maps")) {
                        index = 3;
                        break;
                    }
                    break;
                case 744792033:
                    if (packageName.equals("com.baidu.BaiduMap")) {
                        index = 2;
                        break;
                    }
                    break;
                case 1254578009:
                    if (packageName.equals("com.autonavi.minimap")) {
                        index = 1;
                        break;
                    }
                    break;
            }
            if (index != 0) {
                return index != 1 ? index != 2 ? index != 3 ? R.string.cancel : R.string.google_map : R.string.baidu_map : R.string.gaode_map;
            }
            // Index 0 package: not installed shows the install label; installed as the only
            // installed app shows its plain name; installed alongside others, for example
            // installedCount 2, shows the recommend label.
            if (!installed) {
                return R.string.map_channel_tencent_install;
            }
            return installedCount == 1 ? R.string.tencent_map : R.string.map_channel_tencent_recommend;
        }
        return ((Integer) PatchProxy.accessDispatch(new Object[]{packageName, installed ? (byte) 1 : (byte) 0, installedCount}, this, changeQuickRedirect, false, "eee05fa16694b4cf70c91542a86ec715")).intValue();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        exitAnimation();
    }

    public void showAnimation() {
        setVisibility(View.VISIBLE);
        // Type 1 is RELATIVE_TO_SELF: the container slides up from one of its own heights below to
        // its resting place over 200 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
        translateAnimation.setDuration(200);
        this.container.startAnimation(translateAnimation);
    }

    private void exitAnimation() {
        // Slides down by the container's own height; the whole view is set GONE only when the
        // animation ends, so it stays visible and clickable for those 200 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.0f);
        translateAnimation.setDuration(200);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.animation.Animation.AnimationListener
            public final void onAnimationStart(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public final void onAnimationEnd(Animation animation) {
                OtherMapListView.this.setVisibility(View.GONE);
            }
        });
        this.container.startAnimation(translateAnimation);
    }

    /**
     * Opens url with an ACTION_VIEW intent, or shows a toast when no activity resolves it; any
     * exception, including from casting context to Activity for the toast, is printed and not
     * rethrown.
     */
    public void openBrowser(Context context, String url) {
        if (!PatchProxy.isSupport(new Object[]{context, url}, this, changeQuickRedirect, false, "87c757f433f356db6e3425624f9b78c7", 4611686018427387904L)) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                    ToastUtils.showToast((Activity) context, getContext().getResources().getString(R.string.no_other_browser), false);
                } else {
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{context, url}, this, changeQuickRedirect, false, "87c757f433f356db6e3425624f9b78c7");
        }
    }
}
