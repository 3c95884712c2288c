/*
 * POI detail panel inside the bottom card. initView inflates a regular or hotel layout and caches
 * its child views, and updateView fills them from a CommonBottomCardModel. updateETA reveals the
 * ETA text, and jump2Detail opens the model's url and logs the click. initView must run with a
 * non-null model before updateView or updateETA, since both dereference the cached views
 * unchecked.
 */
package com.meituan.sankuai.map.unity.lib.views.bottomview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.models.common.CommonBottomCardModel;
import com.meituan.sankuai.map.unity.lib.statistics.StatisticsReporter;
import com.meituan.sankuai.map.unity.lib.utils.ImageLoadUtils;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.PoiTypeUtils;
import com.meituan.sankuai.map.unity.lib.utils.DrawableUtils;
import com.meituan.sankuai.map.unity.lib.views.LabelsView;
import com.sankuai.youxuan.R;

import java.util.HashMap;

@Keep
public class DetailView extends ConstraintLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView poiFrontIV;
    public TextView poiNameTV;
    public TextView priceTV;
    public RatingBar poiRating;
    public TextView ratingTV;
    public TextView categoryTV;
    public ImageView closeIV;
    /**
     * Read at click time, so it can be set before or after initView.
     */
    public View.OnClickListener onCloseClickListener;
    public LabelsView labelsView;
    public TextView etaTV;
    /**
     * Assigned only by updateView and null until then, which keeps jump2Detail a no-op.
     */
    public CommonBottomCardModel itemModel;

    public DetailView(Context context, AttributeSet set) {
        super(context, set);
    }

    public void initView(CommonBottomCardModel detailModel) {
        Object[] objArr = {detailModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "53391f01efe592a83498d50245876d7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "53391f01efe592a83498d50245876d7a");
        } else if (detailModel != null) {
            // Clears any earlier inflation, so calling initView again swaps the layout instead of
            // stacking a second copy.
            removeAllViews();
            int i = R.layout.layout_mapsearch_poi_detail;
            // typeId is turned into a string and parsed. A value of 2 selects the hotel layout;
            // anything else keeps the regular one.
            if (PoiTypeUtils.parseInt("" + detailModel.typeId) == 2) {
                i = R.layout.layout_mapsearch_poi_detail_hotel;
            }
            inflate(getContext(), i, this);
            poiFrontIV = (ImageView) findViewById(R.id.poiFrontIV);
            poiNameTV = (TextView) findViewById(R.id.poiNameTV);
            poiRating = (RatingBar) findViewById(R.id.poiRating);
            ratingTV = (TextView) findViewById(R.id.ratingTV);
            priceTV = (TextView) findViewById(R.id.bottom_detail_priceTV);
            categoryTV = (TextView) findViewById(R.id.bottom_detail_categoryTV);

            closeIV = (ImageView) findViewById(R.id.close_poi_detail);
            closeIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (onCloseClickListener != null) {
                        onCloseClickListener.onClick(view);
                    }
                }
            });
            // findViewById returns null when the inflated layout has no such id, and updateView
            // guards both of these fields.
            labelsView = (LabelsView) findViewById(R.id.labels_view);
            etaTV = (TextView) findViewById(R.id.etaTV);
            findViewById(R.id.item_detail_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    jump2Detail(true);
                }
            });
        }
    }

    public void updateView(CommonBottomCardModel detailModel) {
        Object[] objArr = {detailModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "524e6d8c9375b331fddc48b6ad1cfaf8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "524e6d8c9375b331fddc48b6ad1cfaf8");
            return;
        }
        // detailModel must be non-null; its fields are read without checks.
        this.itemModel = detailModel;
        poiNameTV.setText(detailModel.name);
        if (TextUtils.isEmpty(detailModel.avgPrice)) {
            priceTV.setVisibility(View.GONE);
        } else {
            priceTV.setText(detailModel.avgPrice);
            priceTV.setVisibility(View.VISIBLE);
        }
        poiFrontIV.setVisibility(View.VISIBLE);
        poiFrontIV.setBackground(DrawableUtils.createRoundDrawable(10, getContext().getResources().getColor(R.color.color_F5F5F5), true, 0));
        // Clears any previous picture, so a reused view shows only the rounded background until
        // frontImg loads.
        poiFrontIV.setImageBitmap(null);
        ImageLoadUtils.loadImage(poiFrontIV, detailModel.frontImg);
        float f = (float) detailModel.avgScore;
        // Scores outside (0, 5] show an empty bar and the no_star text. For example, 4.5 gives 4.5
        // stars and "4.5分", while 0 or 6.0 lands in this branch.
        if (f <= 0.0f || f > 5.0f) {
            poiRating.setRating(0.0f);
            ratingTV.setText(getContext().getString(R.string.no_star));
            ratingTV.setTextColor(getContext().getResources().getColor(R.color.color_3D000000));
        } else {
            poiRating.setRating(f);
            ratingTV.setText(f + "分");
            ratingTV.setTextColor(getContext().getResources().getColor(R.color.color_FF6200));
        }
        // The category is hidden only for type 2 with an empty backCateName; other types show it
        // even when it is empty.
        if (PoiTypeUtils.parseInt("" + detailModel.typeId) != 2 || !TextUtils.isEmpty(detailModel.backCateName)) {
            categoryTV.setVisibility(View.VISIBLE);
            categoryTV.setText(detailModel.backCateName);
        } else {
            categoryTV.setVisibility(View.GONE);
        }
        // Labels and ETA start hidden on every update; updateETA shows the ETA later.
        if (labelsView != null) {
            labelsView.setVisibility(View.GONE);
        }
        if (etaTV != null) {
            etaTV.setVisibility(View.GONE);
        }
        // The name width is capped at screen width minus three horizontal margins, the close
        // icon's intrinsic width and 81dp. For example, 1080px − 3×48px − 48px − 243px (81dp at
        // density 3) leaves 645px.
        poiNameTV.setMaxWidth(((DensityUtils.getScreenWidth() - (getResources().getDimensionPixelSize(R.dimen.common_margin_horizontal) * 3)) - closeIV.getDrawable().getIntrinsicWidth()) - DensityUtils.dp2px(getContext(), 81.0f));
    }

    /**
     * Relies on initView having inflated a layout that contains etaTV; there is no null check
     * here.
     */
    public void updateETA(String str) {
        etaTV.setText(str);
        etaTV.setVisibility(View.VISIBLE);
    }

    public void setOnCloseClickListener(View.OnClickListener onClickListener) {
        this.onCloseClickListener = onClickListener;
    }

    public void jump2Detail(boolean z) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch dispatch arguments.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "27f1e0e0f82f7aafb346f3fdfa61c812", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "27f1e0e0f82f7aafb346f3fdfa61c812");
        } else if (itemModel == null || TextUtils.isEmpty(itemModel.url)) {
        } else {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(itemModel.url));
            // The activity is started only when some app can handle the URI, which avoids
            // ActivityNotFoundException. The click is reported either way.
            if (!getContext().getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                getContext().startActivity(intent);
            }
            HashMap hashMap = new HashMap();
            hashMap.put("poi_name", itemModel.name);
            // Concatenation turns poiId into a string for the report map.
            hashMap.put("poi_id", itemModel.poiId + "");
            // true (tap on the detail body) and false (the card's right icon) log different event
            // ids.
            StatisticsReporter.report(z ? "b_ditu_z4utc3vn_mc" : "b_ditu_cn2rva9e_mc", hashMap);
        }
    }
}
