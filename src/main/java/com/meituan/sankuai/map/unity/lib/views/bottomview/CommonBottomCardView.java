/*
 * Bottom card container that inflates its own layout and wires its clicks. The left icon calls the
 * model's toPoiDetail with the stored distance, and the right icon opens the embedded DetailView's
 * link. Callers assign model and distance directly and the route listener through the setter
 * before clicks have any effect.
 */
package com.meituan.sankuai.map.unity.lib.views.bottomview;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.models.common.CommonBottomCardModel;
import com.sankuai.youxuan.R;

public class CommonBottomCardView extends ConstraintLayout {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    public OnRouteClickListener routeClickListener;
    public CommonBottomCardModel model;
    public double distance = 0;
    
    public DetailView detailView;

    /**
     * Declares no methods; a non-null instance only acts as the gate that lets the left-icon and
     * close handlers proceed.
     */
    public interface OnRouteClickListener {
    }
    
    public CommonBottomCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.layout_common_bottom_card_view, this);
        detailView = (DetailView) findViewById(R.id.card_detail_container);

        findViewById(R.id.bottom_left_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Both the route listener and the model must be set, or the click does nothing.
                // distance is still 0 unless a caller has assigned it.
                if (routeClickListener != null && model != null) {
                    CommonBottomCardView.this.model.toPoiDetail(distance);
                }
            }
        });
        findViewById(R.id.bottom_right_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Passing false makes DetailView report the event id for this icon rather than the
                // one used for taps on the detail body.
                detailView.jump2Detail(false);
            }
        });
        detailView.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (routeClickListener != null && model != null) {
                }
            }
        });
    }

    public void setOnRouteClickListener(OnRouteClickListener onRouteClickListener) {
        this.routeClickListener = onRouteClickListener;
    }
}
