/*
 * Renders a transit route summary: a wrapping row of line badges separated by arrows, followed by
 * the total duration and the walking distance. initView walks the route's segments, asks
 * createButton for a badge for each segment whose mode is 1 and that carries a transit route, and
 * pairs each badge with an arrow from createDividerView. Badges come in two styles: a filled,
 * color-tinted badge for vehicle type 1 that uses the subway color map, and an outlined badge
 * listing up to two line titles for other types.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.models.route.Transit;
import com.meituan.sankuai.map.unity.lib.models.route.TransitLine;
import com.meituan.sankuai.map.unity.lib.models.route.TransitRouteSegment;
import com.meituan.sankuai.map.unity.lib.models.route.TransitSegment;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.SubwayColorModel;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.DistanceFormatter;
import com.meituan.sankuai.map.unity.lib.utils.SubwayColorUtils;
import com.meituan.sankuai.map.unity.lib.utils.TimeFormatUtils;
import com.sankuai.youxuan.R;

import java.util.HashMap;
import java.util.List;

@Keep
public class TransitLineTitleView extends ConstraintLayout {

    public FlexboxLayout mFlowLayout;
    public TextView mTimeLine;
    public TextView mWalkDistance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public TransitLineTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.item_transit_line_title, this);
        mFlowLayout = (FlexboxLayout) findViewById(R.id.transit_line_title);
        mTimeLine = (TextView) findViewById(R.id.title);
        mWalkDistance = (TextView) findViewById(R.id.sub_title);
    }

    /**
     * Children are appended to mFlowLayout without clearing it first, so this expects a freshly
     * constructed view; a PatchProxy redirect, when reported, replaces the whole body.
     */
    public void initView(Transit route, HashMap<String,SubwayColorModel> subwayColors) {
        if(PatchProxy.isSupport(new Object[]{route,subwayColors},this,changeQuickRedirect,false,"f09059f56562f84d39ae7d7d9d856786",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{route,subwayColors},this,changeQuickRedirect,false,"f09059f56562f84d39ae7d7d9d856786");
        }else{
            // Only segments with mode 1 and a non-null transit route produce a badge; other
            // segments add nothing, and when createButton returns null its arrow is skipped too.
            for(int i = 0; i < route.getTransitSegments().size(); ++i) {
                TransitSegment segment = route.getTransitSegments().get(i);
                if(segment.getMode() == 1 && segment.getTransitRoute() != null) {
                    View viewButton = this.createButton(segment.getTransitRoute(),subwayColors);
                    if(viewButton != null) {
                        View arrow = this.createDividerView();
                        this.mFlowLayout.addView(viewButton);
                        this.mFlowLayout.addView(arrow);
                    }
                }
            }
            // Each badge is added together with a trailing arrow, so the last child is a surplus
            // arrow: two badges give badge, arrow, badge, arrow, and removing the last leaves
            // badge, arrow, badge. With no badges nothing is removed.
            if(mFlowLayout.getChildCount() > 0) {
                mFlowLayout.removeViewAt(mFlowLayout.getChildCount() - 1);
            }
            // The duration is cast to int before formatting, which drops any fraction.
            mTimeLine.setText("全程 " + TimeFormatUtils.formatTime((int) route.getDuration()));
            // A zero or negative walking distance hides the subtitle; the else branch only sets
            // the text and relies on the subtitle already being visible.
            if(route.getWalkDistance() <= 0) {
                mWalkDistance.setVisibility(View.GONE);
            } else {
                mWalkDistance.setText(getResources().getString(R.string.walk_distance, DistanceFormatter.format(route.getWalkDistance())));
            }
        }
    }

    public View createDividerView() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"4a7b15e0ba4aa5ae07607d02cca2b0ec",4611686018427387904L)){
            return (View) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"4a7b15e0ba4aa5ae07607d02cca2b0ec");
        }
        ImageView arrow = new ImageView(getContext(), null);
        arrow.setImageResource(R.drawable.unity_transit_new_arrow);
        // -2 is WRAP_CONTENT for both dimensions; the margins space the arrow 6dp from its
        // neighbours and shift it 8dp down.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(-2, -2);
        params.leftMargin = DensityUtils.dipToPx(getContext(), 6.0F);
        params.rightMargin = DensityUtils.dipToPx(getContext(), 6.0F);
        params.topMargin = DensityUtils.dipToPx(getContext(), 8.0F);
        arrow.setLayoutParams(params);
        return arrow;
    }

    @Nullable
    private View createButton(TransitRouteSegment transitRouteSegment, HashMap<String,SubwayColorModel> subwayColors) {
        if(PatchProxy.isSupport(new Object[]{transitRouteSegment,subwayColors},this,changeQuickRedirect,false,"ca1fa347542fbf06331c8b735f049f7a",4611686018427387904L)){
            return (View) PatchProxy.accessDispatch(new Object[]{transitRouteSegment,subwayColors},this,changeQuickRedirect,false,"ca1fa347542fbf06331c8b735f049f7a");
        }else if(transitRouteSegment != null && transitRouteSegment.getTransitLines() != null && transitRouteSegment.getTransitLines().size() != 0) {
            View view = LayoutInflater.from(this.getContext()).inflate(R.layout.item_bus_line_name, this.mFlowLayout, false);
            ImageView icon = (ImageView)view.findViewById(R.id.icon);
            ImageView warning = (ImageView)view.findViewById(R.id.warning);
            TextView title = (TextView)view.findViewById(R.id.content);
            View layout = view.findViewById(R.id.button);
            List<TransitLine> lines = transitRouteSegment.getTransitLines();
            // Vehicle type 1 styles the badge from the first line only: the background is tinted
            // with the color SubwayColorUtils picks from that line's title, its start station
            // location and the color map, the text is white (-1 is opaque white), and the warning
            // shows only if that first line is in exception status.
            if(lines.get(0).getVehicle() == 1) {
                String color = SubwayColorUtils.getLineColor(lines.get(0).getTitle(), lines.get(0).getStationStart().getLocation(),subwayColors);
                layout.setBackgroundResource(R.drawable.bg_bus_line_name_without_border);
                layout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                title.setTextColor(-1);
                title.setText(lines.get(0).getTitle());
                icon.setImageResource(R.drawable.unity_ic_subway_white);
                icon.setPadding(DensityUtils.dipToPx(this.getContext(), 6.0F), 0, 0, 0);
                if(lines.get(0).isInExceptionStatus()) {
                    warning.setVisibility(View.VISIBLE);
                }
                return view;
            } else {
                // Other vehicle types join titles with slashes, capped at two: for lines A, B, C
                // the loop appends A, then " / B", then at i = 2 appends " / ..." and stops,
                // giving "A / B / ..."; two lines give "A / B".
                StringBuilder buffer = new StringBuilder();
                // Unlike the subway branch, the warning here reflects the whole list through
                // TransitLine.hasExceptionStatus.
                boolean inException = TransitLine.hasExceptionStatus(lines);

                for(int i = 0; i < lines.size(); ++i) {
                    TransitLine line = lines.get(i);
                    if(i != 0) {
                        buffer.append(" / ");
                        if(i >= 2) {
                            buffer.append("...");
                            break;
                        }
                    }
                    buffer.append(line.getTitle());
                }

                if(inException) {
                    warning.setVisibility(View.VISIBLE);
                }
                title.setTextColor(Color.parseColor("#3E77FA"));
                title.setText(buffer.toString());
                layout.setBackgroundResource(R.drawable.bg_bus_line_name_with_border);
                icon.setImageResource(R.drawable.unity_icon_bus_white);
                icon.setBackgroundResource(R.drawable.bg_bus_line_name_icon);
                icon.setPadding(DensityUtils.dipToPx(this.getContext(), 3.0F), 0, DensityUtils.dipToPx(this.getContext(), 3.0F), 0);
                return view;
            }
        } else {
            return null;
        }
    }
}
