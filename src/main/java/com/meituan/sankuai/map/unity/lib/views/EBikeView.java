/*
 * Shows a two-tab switch between a bike or riding tab and an e-bike tab, filled from a server
 * response. updateType resets state, sorts the response's tabs by tabKey, picks the selected type,
 * and, only when an e-bike tab remains, shows the view, binds both tabs' click handlers, styles
 * them and reports exposure. Tab clicks and switchBikeAndMTBike change mType, restyle through
 * updateTabStyles and notify the EBikeClickListener. The chosen tab type is saved through
 * PreferenceHelper, and clicks and exposures are reported through RouteStatistics.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.models.route.EBikeModel;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.statistics.RouteStatistics;
import com.sankuai.youxuan.R;

import java.util.HashMap;

@Keep
public class EBikeView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The two tab views by layout position; updateType maps them to eBikeTextView and bikeTextView
     * according to where the e-bike tab sits in the response list.
     */
    public TextView textView0;
    public TextView textView1;
    /**
     * The type reported to the listener. updateType resets it to "RIDING" on every call.
     */
    public String mType = "RIDING";
    public EBikeClickListener mEBikeClickListener;
    public String mMapSource;

    public interface EBikeClickListener {
        void onTypeChanged(String type);
    }

    public EBikeModel.EBikeTab mEBike;
    public EBikeModel.EBikeTab mBike;
    public EBikeModel.EBikeTab mMTBike;

    /**
     * Chooses whether the bike-side tab shows mMTBike instead of mBike, which changes that tab's
     * title, icon and saved preference.
     */
    public boolean mShowMTBike = false;
    /**
     * Lets updateType derive mShowMTBike from the map source only on its first call; later calls
     * change it only through the selected-key switch.
     */
    public boolean mInitialized = false;

    public TextView eBikeTextView;
    public TextView bikeTextView;

    public EBikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before initView so its findViewById calls find the tab views.
        View.inflate(getContext(), R.layout.widget_ridding_ebike_view, this);
        initView();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void initView() {
        textView0 = findViewById(R.id.mt_riding_bt0);
        textView1 = findViewById(R.id.mt_riding_bt1);
    }

    /**
     * Leaves the e-bike type for the bike-side type only when a listener is set; the click is
     * tracked in every case, so ridingTab must be non-null because its title is read.
     */
    private void ridingTabClick(EBikeModel.EBikeTab ridingTab) {
        if (PatchProxy.isSupport(new Object[] {ridingTab}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {ridingTab}, this, changeQuickRedirect, false, "");
        } else {
            if ("MTMOTORBIKE".equals(mType) && mEBikeClickListener != null) {
                mType = mShowMTBike ? "" : "RIDING";
                updateTabStyles(false);
                mEBikeClickListener.onTypeChanged(mType);
            }
            HashMap<String, Object> event = new HashMap<>();
            event.put("riding_tabname", ridingTab.title);
            event.put("click_state", 1);
            RouteStatistics.instance.trackClick(mMapSource, "",
                    "", event);
        }
    }

    /**
     * Tracks the click first, then switches to "MTMOTORBIKE" only if it isn't already selected and
     * a listener is set.
     */
    private void mtEBikeClick(EBikeModel.EBikeTab ebikeTab) {
        if (PatchProxy.isSupport(new Object[] {ebikeTab}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {ebikeTab}, this, changeQuickRedirect, false, "");
        } else {
            HashMap<String, Object> event = new HashMap<>();
            event.put("riding_tabname", ebikeTab.title);
            event.put("click_state", 1);
            RouteStatistics.instance.trackClick(mMapSource, "",
                    "", event);
            if (!"MTMOTORBIKE".equals(mType) && mEBikeClickListener != null) {
                updateTabStyles(true);
                mType = "MTMOTORBIKE";
                mEBikeClickListener.onTypeChanged(mType);
            }
        }
    }

    /**
     * Returns the type the caller should use. Every call clears the three tab fields and resets
     * the type to "RIDING" before reading the response.
     */
    public String updateType(APIResponse<EBikeModel> model, String mapSource) {
        if (PatchProxy.isSupport(new Object[]{model, mapSource}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{model, mapSource}, this, changeQuickRedirect, false, "");
        } else {
            mMapSource = mapSource;
            mType = "RIDING";
            mEBike = null;
            mBike = null;
            mMTBike = null;
            // At least two tabs are required because entries 0 and 1 are read for exposure
            // tracking; otherwise the result is "RIDING" with all tabs null.
            if (model != null
                    && model.result != null
                    && model.result.list != null
                    && model.result.list.size() >= 2) {
                for (EBikeModel.EBikeTab tab : model.result.list) {
                    // The first tab missing a title or key ends the scan and returns "RIDING"; any
                    // tabs already assigned stay assigned.
                    if (TextUtils.isEmpty(tab.title) || TextUtils.isEmpty(tab.tabKey)) {
                        return mType;
                    }
                    // Unknown keys are ignored, and for a repeated key the last tab wins.
                    switch (tab.tabKey){
                        case "mtebike":
                            mEBike = tab;
                            break;
                        case "riding":
                            mBike = tab;
                            break;
                        case "":
                            mMTBike = tab;
                            break;
                    }
                }
                // The e-bike and MT-bike tabs are ignored
                mMTBike = null;
                mEBike = null;

                if (!mInitialized) {
                    mInitialized = true;
                    mShowMTBike = "mthome".equals(mMapSource) && mMTBike != null;
                }
                // tabSelectedKey must be non-null, since a switch on a null String throws
                // NullPointerException.
                switch (model.result.tabSelectedKey) {
                    case "mtebike":
                        if (mEBike != null) {
                            mType = "MTMOTORBIKE";
                        } else if ("mthome".equals(mMapSource) && mMTBike != null) {
                            mType = "";
                            mShowMTBike = true;
                        }
                        break;
                    case "riding":
                        mType = "RIDING";
                        mShowMTBike = false;
                        break;
                    case "":
                        if (mMTBike != null) {
                            mType = "";
                        }
                        mShowMTBike = mMTBike != null;
                        break;
                    default:
                        if ("mthome".equals(mMapSource)) {
                            mType = mMTBike != null ? "" : "RIDING";
                        }
                }
                // Selecting "RIDING" always shows the plain bike tab on the bike side.
                if ("RIDING".equals(mType)) {
                    mShowMTBike = false;
                }
                // Without an e-bike tab, visibility, click listeners and tab styles are left
                // untouched.
                if (mEBike == null) {
                    return mType;
                }
                setVisibility(View.VISIBLE);
                // Compared by reference, so this tests whether the e-bike tab is entry 0 of the
                // list.
                if (mEBike == model.result.list.get(0)) {
                    eBikeTextView = textView0;
                    bikeTextView = textView1;
                } else {
                    bikeTextView = textView0;
                    eBikeTextView = textView1;
                }
                // mShowMTBike is read at click time, so the tab passed in is whichever one that
                // side shows now.
                bikeTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {

                        ridingTabClick(mShowMTBike ? mMTBike : mBike);
                    }
                });
                eBikeTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        mtEBikeClick(mEBike);
                    }
                });

                // The e-bike tab is styled as selected only when the server selected "mtebike".
                updateTabStyles("mtebike".equals(model.result.tabSelectedKey));

                HashMap<String, Object> event = new HashMap<>();
                event.put("tab_name", model.result.list.get(0).title);
                event.put("click_state", 1);
                RouteStatistics.instance.trackExpose(mMapSource, "",
                        "", event);

                HashMap<String, Object> event1 = new HashMap<>();
                event1.put("riding_tabname", model.result.list.get(1).title);
                event1.put("click_state", 1);
                RouteStatistics.instance.trackExpose(mMapSource, "",
                        "", event1);
            }
            return mType;
        }
    }

    /**
     * Flips the bike-side tab and returns the new state. mType changes and the listener hears of
     * it only when a listener is set.
     */
    public boolean switchBikeAndMTBike() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).booleanValue();
        }
        mShowMTBike = !mShowMTBike;
        if (mEBikeClickListener != null) {
            mType = mShowMTBike ? "" : "RIDING";
            updateTabStyles(false);
            mEBikeClickListener.onTypeChanged(mType);
        }
        // The preference is saved even when no listener is set.
        PreferenceHelper.getInstance(getContext()).saveTabType(mShowMTBike ? "" : "riding");
        return mShowMTBike;
    }

    public boolean hasMTBike() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).booleanValue();
        }
        return mMTBike != null;
    }

    public boolean isShowingMTBike() {
        return mShowMTBike;
    }

    /**
     * Does nothing unless both tab views and mEBike are set. Besides restyling, each call writes
     * the selected tab type to preferences.
     */
    private void updateTabStyles(boolean isEBike) {
        if (PatchProxy.isSupport(new Object[]{isEBike ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isEBike ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
        } else if (bikeTextView != null) {

            if (eBikeTextView != null) {
                if (mEBike != null) {
                    eBikeTextView.setText(mEBike.title);
                    if (mShowMTBike) {
                        if (mMTBike != null) {
                            bikeTextView.setText(mMTBike.title);
                        }
                    } else if (mBike != null) {
                        bikeTextView.setText(mBike.title);
                    }
                    if (isEBike) {
                        selectTab(eBikeTextView, R.drawable.unity_ebike_ebike_sel);
                        deselectTab(bikeTextView, mShowMTBike ? R.drawable.unity_ebike_mtbike_nor : R.drawable.unity_ebike_bike_nor);
                        PreferenceHelper.getInstance(getContext()).saveTabType("mtebike");
                    } else {
                        selectTab(bikeTextView, mShowMTBike ? R.drawable.unity_ebike_mtbike_sel : R.drawable.unity_ebike_bike_sel);
                        deselectTab(eBikeTextView, R.drawable.unity_ebike_ebike_nor);
                        PreferenceHelper.getInstance(getContext()).saveTabType(mShowMTBike ? "" : "riding");
                    }
                }
            }
        }
    }

    /**
     * Marks a tab as chosen with bold text, the given left icon and the blue color resource.
     */
    private void selectTab(TextView textView, @DrawableRes int iconId) {
        if (PatchProxy.isSupport(new Object[]{textView, Integer.valueOf(iconId)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textView, Integer.valueOf(iconId)}, this, changeQuickRedirect, false, "");
            return;
        }
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(true);
        textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(iconId), null, null, null);
        textView.setTextColor(getResources().getColor(R.color.color_0A70F5));
    }

    /**
     * Reverts a tab to normal weight with the given left icon and the dark color resource.
     */
    private void deselectTab(TextView textView, @DrawableRes int iconId) {
        if (PatchProxy.isSupport(new Object[]{textView, Integer.valueOf(iconId)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textView, Integer.valueOf(iconId)}, this, changeQuickRedirect, false, "");
            return;
        }
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(false);
        textView.setSelected(false);
        textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(iconId), null, null, null);
        textView.setTextColor(getResources().getColor(R.color.color_D6000000));
    }

    /**
     * Without a listener, tab clicks are only tracked and never change mType.
     */
    public void setEBikeClickListener(EBikeClickListener clickListener) {
        this.mEBikeClickListener = clickListener;
    }
}
