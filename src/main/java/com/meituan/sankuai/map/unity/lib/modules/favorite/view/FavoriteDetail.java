/*
 * Renders one place's card by picking one of three layouts from the place type, then filling in
 * name, price, rating, category, image and a location line. initView must come first: it
 * re-inflates the layout, caches the child views that the other methods write to, and sets the
 * close icon and card-body click handlers. updateView stores the model that updateETA later reads
 * for the city and business-area names, so updateETA must follow updateView. Each of the three
 * fill methods first lets a registered patch redirect take over the call.
 */
package com.meituan.sankuai.map.unity.lib.modules.favorite.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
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
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.MapSearchItemModel;
import com.meituan.sankuai.map.unity.lib.statistics.PoiFavoriteStatistics;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.DrawableUtils;
import com.meituan.sankuai.map.unity.lib.utils.ImageLoadUtils;
import com.meituan.sankuai.map.unity.lib.utils.PoiTypeUtils;
import com.meituan.sankuai.map.unity.lib.views.LabelsView;
import com.sankuai.youxuan.R;

import java.util.List;

@Keep
public class FavoriteDetail extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView categoryTV;
    public ImageView closeIV;
    public TextView etaTV;
    public LabelsView labelsView;
    public MapSearchItemModel mMapSearchItemModel;
    public OnClickListener onCloseClickListener;
    public ImageView poiFrontIV;
    public TextView poiNameTV;
    public RatingBar poiRating;
    public TextView priceTV;
    public TextView ratingTV;
    public View salesContainer;
    public TextView salesTV;


    public FavoriteDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView(final MapSearchItemModel mapSearchItemModel) {

        Object[] args = {mapSearchItemModel};
        ChangeQuickRedirect changeQuickRedirect = FavoriteDetail.changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the call is sent there and the body
        // below is skipped.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "cb92a2f92d094efb25a5e31da9dd0ff5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "cb92a2f92d094efb25a5e31da9dd0ff5");
            return;
        }
        if (mapSearchItemModel == null) {
            return;
        }
        // The numeric type id is turned into a string for PoiTypeUtils. Type 2 selects the hotel
        // layout, 1 the travel layout, and any other value the default layout.
        int type = PoiTypeUtils.getType(mapSearchItemModel.getTypeId() + "");
        // Old children are cleared before inflating, so repeated initView calls don't stack
        // layouts and the findViewById calls below return the new views.
        removeAllViews();
        int layoutResId = R.layout.layout_mapsearch_poi_detail;
        if (type == 2) {
            layoutResId = R.layout.layout_mapsearch_poi_detail_hotel;
        } else if (type == 1) {
            layoutResId = R.layout.layout_mapsearch_poi_detail_travel;
        }
        inflate(getContext(), layoutResId, this);
        poiFrontIV = findViewById(R.id.poiFrontIV);
        poiNameTV = findViewById(R.id.poiNameTV);
        poiRating = findViewById(R.id.poiRating);
        ratingTV = findViewById(R.id.ratingTV);
        salesTV = findViewById(R.id.bottom_detail_salesTV);
        priceTV = findViewById(R.id.bottom_detail_priceTV);
        salesContainer = findViewById(R.id.sales_container);
        categoryTV = findViewById(R.id.bottom_detail_categoryTV);
        closeIV = findViewById(R.id.close_poi_detail);
        closeIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so setOnCloseClickListener may be
                // called after initView.
                onCloseClickListener.onClick(view);
            }
        });
        labelsView = findViewById(R.id.labels_view);
        etaTV = findViewById(R.id.etaTV);
        findViewById(R.id.item_detail_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapSearchItemModel.getUrl()));
                List<ResolveInfo> activities = getContext().getPackageManager().queryIntentActivities(intent, 0);
                // The URL is opened only when some activity resolves the intent, so startActivity
                // is not called without a target; the detail click is tracked either way.
                if (!activities.isEmpty()) {
                    getContext().startActivity(intent);
                }
                PoiFavoriteStatistics.trackDetailClick();
            }
        });
    }

    public void updateView(MapSearchItemModel mapSearchItemModel) {
        Object[] args = {mapSearchItemModel};
        ChangeQuickRedirect changeQuickRedirect = FavoriteDetail.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "78b2ca79557a0f9e999e468fe9c2773e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "78b2ca79557a0f9e999e468fe9c2773e");
            return;
        }
        // The type is kept for choosing the category source further down; the model is stored for
        // updateETA.
        int type = PoiTypeUtils.getType(mapSearchItemModel.getTypeId() + "");
        this.mMapSearchItemModel = mapSearchItemModel;
        poiNameTV.setText(mapSearchItemModel.getName());
        // The average price is cast to int, so 45.9 shows as 45, and the text is hidden when the
        // result is 0 or less.
        int avgPrice = (int) mapSearchItemModel.getAvgPrice();
        priceTV.setText(getResources().getString(R.string.unity_favorite_avg_price, avgPrice));
        if (avgPrice <= 0) {
            priceTV.setVisibility(GONE);
        } else {
            priceTV.setVisibility(VISIBLE);
        }

        // For type 2 the lowest price replaces the average. If it is 0 or less the price is hidden
        // even when the average is positive: average 80 with lowest 0 hides it.
        if (PoiTypeUtils.getType(mapSearchItemModel.getTypeId() + "") == 2) {
            int lowestPrice = (int) mapSearchItemModel.getLowestPrice();
            if (lowestPrice <= 0) {
                priceTV.setVisibility(GONE);
            } else {
                priceTV.setText(getResources().getString(R.string.unity_favorite_loweast_price, lowestPrice));
                priceTV.setVisibility(VISIBLE);
            }

        }
        // Sales text is always hidden here, so the container shows only when the price is visible.
        if (salesTV != null) {
            salesTV.setVisibility(GONE);
        }
        if (salesContainer != null) {
            if (priceTV.getVisibility() == GONE && salesTV.getVisibility() == GONE) {
                salesContainer.setVisibility(GONE);
            } else {
                salesContainer.setVisibility(VISIBLE);
            }
        }
        poiFrontIV.setVisibility(VISIBLE);
        // A rounded placeholder background is set and the old bitmap is cleared, so a reused view
        // doesn't show the previous image while the new one loads.
        poiFrontIV.setBackground(DrawableUtils.createRoundDrawable(10, getContext().getResources().getColor(R.color.color_F5F5F5), true, 0));
        poiFrontIV.setImageBitmap(null);


        ImageLoadUtils.loadImage(poiFrontIV,
                mapSearchItemModel.getFrontImg());

        float avgScore = (float) mapSearchItemModel.getAvgScore();
        // Scores outside (0, 5] count as unrated: zero stars, the no_star text and the gray color.
        // A score of 4.5 gives 4.5 stars and the text "4.5分".
        if (avgScore <= 0 || avgScore > 5) {
            poiRating.setRating(0);
            ratingTV.setText(getContext().getString(R.string.no_star));
            ratingTV.setTextColor(getContext().getResources().getColor(R.color.color_3D000000));
        } else {
            poiRating.setRating(avgScore);
            ratingTV.setText(avgScore + "分");
            ratingTV.setTextColor(getContext().getResources().getColor(R.color.color_FF6200));
        }
        String category;
        // Type 2 shows the hotel star string and other types show the back category name; an empty
        // or null value hides the view.
        if (type == 2) {

            category = mapSearchItemModel.getHotelStar();
        } else {
            category = mapSearchItemModel.getBackCateName();
        }
        categoryTV.setText(category);
        if (TextUtils.isEmpty(category)) {
            categoryTV.setVisibility(GONE);
        } else {
            categoryTV.setVisibility(VISIBLE);
        }
        if (labelsView != null) {
            labelsView.setVisibility(GONE);
        }

        // Max name width is the screen width minus three horizontal margins, the close icon's
        // intrinsic width and 81dp. For example, 1080 - 3×45 - 48 - 243 (81dp at density 3) = 654
        // px.
        poiNameTV.setMaxWidth(DensityUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.common_margin_horizontal) * 3 - closeIV.getDrawable().getIntrinsicWidth() - DensityUtils.dipToPx(getContext(), 81.0F));

        // When getKtvStatus returns 1 a pre-order drawable is shown at the end; otherwise it is
        // cleared so a reused view doesn't keep it.
        if (mapSearchItemModel.getKtvStatus() == 1) {
            poiNameTV.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.unity_pre_order), null);
        } else {
            poiNameTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

    }

    public void updateETA(String eta, boolean showEta) {
        Object[] args = {eta, new Byte(showEta ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = FavoriteDetail.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9979c5b118f7fc260d2d19f448b7560a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9979c5b118f7fc260d2d19f448b7560a");
            return;
        }
        // With showEta false the ETA text is replaced by the city name, and a non-empty business
        // area is appended after a middle dot. For example, city "A" and area "B" give "A·B".
        if (!showEta) {
            eta = mMapSearchItemModel.getCityName();
        }
        if (!TextUtils.isEmpty(mMapSearchItemModel.getBizAreaName())) {
            eta = eta + "·" + mMapSearchItemModel.getBizAreaName();
        }
        etaTV.setText(eta);
        // The view is made visible on every update, even when the resulting text is empty.
        etaTV.setVisibility(VISIBLE);
    }

    public void setOnCloseClickListener(OnClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }
}
