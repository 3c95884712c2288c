/*
 * Shows a favorited place's summary card with two action buttons: a view-route button and a toggle
 * that marks the item as kept or deleted. initView must run first, because it binds the inner
 * FavoriteDetail and sets click handlers that capture the given model. updateView and updateETA
 * then pass data on to that detail view, and updateETA also stores the distance that both buttons
 * hand to toPoiDetail. Both buttons call toPoiDetail only after a listener has been set through
 * setOnClickListener.
 */
package com.meituan.sankuai.map.unity.lib.modules.favorite.view;

import android.content.Context;
import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.MapSearchItemModel;
import com.meituan.sankuai.map.unity.lib.statistics.PoiFavoriteStatistics;
import com.sankuai.youxuan.R;

@Keep
public class FavoriteBottomView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FavoriteDetail favoriteDetail;
    public CollectionDetailClickListener mCollectionDetailClickListener;
    /**
     * Holds the last distance given to updateETA and is reset to 0 by updateView; both button
     * handlers read it when clicked, not when they are set up.
     */
    public double distance = 0.0D;

    public FavoriteBottomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The layout is attached with this view as its parent, so the children that initView looks
        // up exist right after construction.
        inflate(getContext(), R.layout.layout_favorite_detail, this);
    }

    /**
     * @param mapSearchItemModel poi源数据
     */
    public void initView(final MapSearchItemModel mapSearchItemModel) {
        // With a null model favoriteDetail stays unset, so the later updateView and updateETA
        // calls skip passing data to it because of their null checks.
        if (mapSearchItemModel == null) {
            return;
        }

        favoriteDetail = findViewById(R.id.favorite_detail);
        favoriteDetail.initView(mapSearchItemModel);
        findViewById(R.id.item_viewRoadTV).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PoiFavoriteStatistics.trackViewRoadClick();
                if (mCollectionDetailClickListener != null) {
                    mapSearchItemModel.toPoiDetail(distance);
                }
            }
        });

        final TextView myCollectionTV = findViewById(R.id.my_collection);
        // Selected means kept, which is the inverse of the model's del flag. For example, getDel()
        // false gives a selected view and the done text.
        myCollectionTV.setSelected(!mapSearchItemModel.getDel());
        myCollectionTV.setText(myCollectionTV.isSelected() ? getResources().getString(R.string.unity_my_collection_done) : getResources().getString(R.string.unity_my_collection));
        myCollectionTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view is toggled first and the new state is written back, so the model's del
                // flag stays the inverse of the selected state.
                view.setSelected(!view.isSelected());
                mapSearchItemModel.setDel(!view.isSelected());
                myCollectionTV.setText(myCollectionTV.isSelected() ? getResources().getString(R.string.unity_my_collection_done) : getResources().getString(R.string.unity_my_collection));
                if (!view.isSelected()) {
                    PoiFavoriteStatistics.trackCollectionCancel();
                } else {
                    PoiFavoriteStatistics.trackCollectionAdd();
                }
                if (mCollectionDetailClickListener != null) {
                    mapSearchItemModel.toPoiDetail(distance);
                }
            }
        });

        favoriteDetail.setOnCloseClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCollectionDetailClickListener != null) {
                    // the listener declares no callbacks to notify
                }
            }
        });
    }

    public void updateView(final MapSearchItemModel mapSearchItemModel) {
        // Resetting here means a click before the next updateETA passes 0, not the previous item's
        // distance.
        distance = 0.0;
        if (favoriteDetail != null) {
            favoriteDetail.updateView(mapSearchItemModel);
        }
    }

    public void updateETA(String eta, double distance, boolean showEta) {
        // The arguments are boxed for the patch check, with the boolean carried as byte 1 or 0.
        Object[] args = {eta, new Double(distance), new Byte(showEta ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = FavoriteBottomView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5a793e320ff12e076e3cd0df15c7cda8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5a793e320ff12e076e3cd0df15c7cda8");
            return;
        }
        // The distance is stored even when favoriteDetail is null, so the button handlers still
        // see it.
        this.distance = distance;
        if (favoriteDetail != null) {
            this.favoriteDetail.updateETA(eta, showEta);
        }
    }

    /**
     * This overloads View's setOnClickListener by parameter type rather than overriding it, so it
     * only sets the listener that gates the toPoiDetail calls.
     */
    public void setOnClickListener(CollectionDetailClickListener collectionDetailClickListener) {
        this.mCollectionDetailClickListener = collectionDetailClickListener;
    }

    public interface CollectionDetailClickListener {
    }
}
