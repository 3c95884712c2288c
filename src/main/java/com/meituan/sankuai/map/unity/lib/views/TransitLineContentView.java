/*
 * Binds one row of a transit route plan. Depending on the call, the row shows a top or bottom
 * endpoint title, a walking leg, or a ride leg with its line badge, station count, expandable
 * station list and real-time arrival info. The constructor inflates the layout and caches the
 * child views. Callers then use initTitle or initView, which hide the other containers and fill
 * the one that applies. For ride legs, initTransitContent styles the first line and adds chips for
 * alternative lines. It then shows either a running-state notice or cached arrival data, which
 * updateBusInfo routes into two arrival slots. The segment's expand flag is read at bind time and
 * flipped by click handlers, so an expanded station list reopens when the segment is bound again.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.common.DataCenter;
import com.meituan.sankuai.map.unity.lib.models.route.Station;
import com.meituan.sankuai.map.unity.lib.models.route.Transit;
import com.meituan.sankuai.map.unity.lib.models.route.TransitLine;
import com.meituan.sankuai.map.unity.lib.models.route.TransitSegment;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusEtaDetail;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusEtaInfo;
import com.meituan.sankuai.map.unity.lib.modules.route.model.RealTimeBusInfo;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RouteDataStore;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.SubwayColorModel;
import com.meituan.sankuai.map.unity.lib.statistics.Analytics2;
import com.meituan.sankuai.map.unity.lib.utils.SubwayColorUtils;
import com.meituan.sankuai.map.unity.lib.utils.BusEtaHelper;
import com.meituan.sankuai.map.unity.lib.utils.RunningStatusHelper;
import com.meituan.sankuai.map.unity.lib.utils.TransitTitleFormatter;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.DistanceFormatter;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@Keep
public class TransitLineContentView extends ConstraintLayout {
    /**
     * Hook read by PatchProxy at the top of each method below. When PatchProxy.isSupport accepts
     * the arguments, accessDispatch runs instead and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Transit set by initView. Its isReport flag makes the arrival-info view event log at most
     * once per Transit, even across rebinding.
     */
    public Transit mTransit;
    /**
     * Segment currently bound by initView. The walk button's click handler reads it, so it must be
     * set before that button is tapped.
     */
    public TransitSegment mTransitSegment;
    public Group mOtherLinesGroup;
    public FlexboxLayout mOtherLines;
    /**
     * Container for the running-state notice. It lives inside mBusETAContainer and is driven only
     * by showLineState.
     */
    public View transitLineState;
    public ImageView mRightArrow;
    public TextView runningStateMsg;
    /**
     * Parent of the arrival slots and the running-state notice. showBusEta and showLineState both
     * toggle it, so the order in which they are called decides the final visibility.
     */
    public ConstraintLayout mBusETAContainer;
    /**
     * Holds one StationNameView per intermediate station while the segment is expanded. It is
     * emptied before every refill.
     */
    public LinearLayout mStationListContainer;
    public StreamerView mStreamerView;
    public ImageView stationIcon;
    public TextView totalStations;
    public ImageView transforView;
    public RoundCornerTextView transitFirstLine;
    public TextView startStation;
    public TextView endStation;
    public TextView startPoint;
    public TextView endPoint;
    public TextView viewWalk;
    public TextView walkDistance;
    public ImageView walkIcon;

    /**
     * All child lookups below depend on the inflated item_transit_line_content layout, so inflate
     * must run first.
     */
    public TransitLineContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(getContext(), R.layout.item_transit_line_content, this);
        this.walkDistance = (TextView) findViewById(R.id.walk_distance);
        this.viewWalk = (TextView) findViewById(R.id.btn_view_walk);
        this.walkIcon = (ImageView) findViewById(R.id.walk_icon);
        this.startStation = (TextView) findViewById(R.id.start_station);
        this.endStation = (TextView) findViewById(R.id.end_station);
        this.transitFirstLine = (RoundCornerTextView) findViewById(R.id.transit_first_line);
        this.mStreamerView = (StreamerView) findViewById(R.id.stream_view);
        this.startPoint = (TextView) findViewById(R.id.start_point_txt);
        this.endPoint = (TextView) findViewById(R.id.end_point_txt);
        this.transforView = (ImageView) findViewById(R.id.transportation_icon);
        this.totalStations = (TextView) findViewById(R.id.total_station);
        this.stationIcon = (ImageView) findViewById(R.id.station_icon);
        this.transitLineState = findViewById(R.id.transit_line_state_container);
        this.runningStateMsg = (TextView) findViewById(R.id.transit_running_state_msg);
        this.mStationListContainer = (LinearLayout) findViewById(R.id.station_list_container);
        this.mBusETAContainer = (ConstraintLayout) findViewById(R.id.bus_eta_container);
        this.mRightArrow = (ImageView) findViewById(R.id.bus_eta_arrow);
        this.mOtherLines = (FlexboxLayout) findViewById(R.id.flex_other_lines);
        this.mOtherLinesGroup = (Group) findViewById(R.id.group_other_lines);
        // Caps the station count label at the screen width minus 31dp, so a long first-station
        // name wraps or truncates instead of overflowing. Example: a 1080px screen at 3x density
        // gives about 1080 - 93 = 987px.
        this.totalStations.setMaxWidth(DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 31.0f));
        // Posts the bound segment's walking route to the "view_walk" channel of DataCenter, so
        // whatever observes that key can show the walk details.
        this.viewWalk.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                // Guards taps that happen before initView has bound a segment. The posted value
                // may still be null when the segment has no walking route.
                if (TransitLineContentView.this.mTransitSegment != null) {
                    DataCenter.getInstance().with("view_walk").postValue(TransitLineContentView.this.mTransitSegment.getWalkingRoute());
                }
            }
        });
    }

    /**
     * Turns the row into an endpoint title. isTop true fills startPoint in the top container,
     * false fills endPoint in the bottom one. Both leg containers are hidden first, so a recycled
     * row never shows leftover leg content.
     */
    public void initTitle(boolean isTop, String text) {
        Object[] objArr = {Byte.valueOf(isTop ? (byte) 1 : (byte) 0), text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "005e6f38d784896a95381bec98c41d13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "005e6f38d784896a95381bec98c41d13");
            return;
        }
        findViewById(R.id.transit_container).setVisibility(View.GONE);
        findViewById(R.id.walk_container).setVisibility(View.GONE);
        // 0 and 8 are View.VISIBLE and View.GONE, so exactly one of the top and bottom containers
        // is shown.
        findViewById(R.id.top_container).setVisibility(isTop ? 0 : 8);
        findViewById(R.id.bottom_container).setVisibility(!isTop ? 0 : 8);
        if (isTop) {
            this.startPoint.setText(text);
        } else {
            this.endPoint.setText(text);
        }
    }

    /**
     * True only when the previous segment's first line ends at a station with the same type and
     * name as the next segment's first line starts at. The walking leg between them then counts as
     * a transfer within one station.
     */
    private boolean isTheSameStation(@Nullable TransitSegment previousSegment, @Nullable TransitSegment nextSegment) {
        Object[] objArr = {previousSegment, nextSegment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8579eab5ce9b2fdd7ffe26f6e8c01520", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8579eab5ce9b2fdd7ffe26f6e8c01520")).booleanValue();
        }
        // Either neighbour may be absent, for example when the walk is the first or last leg. In
        // that case, or when either has no ride route, the answer is false.
        if (previousSegment != null && previousSegment.getTransitRoute() != null && nextSegment != null && nextSegment.getTransitRoute() != null) {
            try {
                Station stationEnd = previousSegment.getTransitRoute().getTransitLines().get(0).getStationEnd();
                Station stationStart = nextSegment.getTransitRoute().getTransitLines().get(0).getStationStart();
                // Comparing names with equals on the end station means a null end name throws. The
                // catch below then turns that, an empty line list or a null station into false.
                if (stationEnd.getType() == stationStart.getType() && stationEnd.getName().equals(stationStart.getName())) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Main entry point for a leg row. It records the transit and segment, shows the walk container
     * for mode 0 or the transit container otherwise, and fills the shown one. previousSegment and
     * nextSegment are used only to detect a same-station transfer.
     */
    public void initView(Transit transit, TransitSegment transitSegment, @Nullable final TransitSegment previousSegment, @Nullable TransitSegment nextSegment, HashMap<String, SubwayColorModel> subwayColorMap) {
        Object[] objArr = {transit, transitSegment, previousSegment, nextSegment, subwayColorMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b8130e62dd3b7ba54d7c2815c03a26b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b8130e62dd3b7ba54d7c2815c03a26b");
            return;
        }
        // Both are stored before any branch, so the walk button and the arrival logging see this
        // binding even when the segment is null.
        this.mTransit = transit;
        this.mTransitSegment = transitSegment;
        if (this.mTransitSegment != null) {
            findViewById(R.id.top_container).setVisibility(View.GONE);
            findViewById(R.id.bottom_container).setVisibility(View.GONE);
            findViewById(R.id.transit_container).setVisibility(this.mTransitSegment.getMode() == 0 ? 8 : 0);
            findViewById(R.id.walk_container).setVisibility(this.mTransitSegment.getMode() == 0 ? 0 : 8);
            // Walk legs with no walking route get the walk container but no text update.
            if (this.mTransitSegment.getMode() == 0 && this.mTransitSegment.getWalkingRoute() != null) {
                // Same-station transfer: shows the fixed transfer text and the exchange icon,
                // hides the view-walk button and returns before the distance logic runs.
                if (isTheSameStation(previousSegment, nextSegment)) {
                    this.walkDistance.setText("同站换乘");
                    this.viewWalk.setVisibility(View.GONE);
                    this.walkIcon.setImageResource(R.drawable.unity_ic_exchange);
                    return;
                }
                // The walk icon is set again here because a recycled row may still show the
                // exchange icon from a transfer binding.
                this.walkIcon.setImageResource(R.drawable.unity_transit_detail_walk);
                // Only a positive distance is formatted and gets the view-walk button. A distance
                // of 0.0 falls through to the empty-argument text with the button hidden.
                if (this.mTransitSegment.getWalkingRoute().getDistance() > 0.0) {
                    String distance = DistanceFormatter.format(this.mTransitSegment.getWalkingRoute().getDistance());
                    this.walkDistance.setVisibility(View.VISIBLE);
                    this.walkDistance.setText(getResources().getString(R.string.walk_distance, distance));
                    this.viewWalk.setVisibility(View.VISIBLE);
                    return;
                }
                this.walkDistance.setVisibility(View.VISIBLE);
                this.walkDistance.setText(getResources().getString(R.string.walk_distance, ""));
                this.viewWalk.setVisibility(View.GONE);
            } else if (this.mTransitSegment.getMode() == 1 && this.mTransitSegment.getTransitRoute() != null && this.mTransitSegment.getTransitRoute().getTransitLines() != null && this.mTransitSegment.getTransitRoute().getTransitLines().size() > 0 && this.mTransitSegment.getTransitRoute().getTransitLines().get(0) != null) {
                initTransitContent(transitSegment, subwayColorMap);
            }
        }
    }

    /**
     * Fills the ride-leg container. The first line supplies the start and end stations, the badge
     * and colours, the running-state or arrival info, and the station count. Each further line
     * becomes a chip in mOtherLines. It also wires the expand and collapse taps that use the
     * segment's expand flag.
     */
    private void initTransitContent(final TransitSegment transitSegment, HashMap<String, SubwayColorModel> subwayColorMap) {
        String firstStationName;
        int stationCount;
        Object[] objArr = {transitSegment, subwayColorMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "15f003e4b9f6663cea4b7096eb39a041", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "15f003e4b9f6663cea4b7096eb39a041");
            return;
        }
        List<TransitLine> transitLines = transitSegment.getTransitRoute().getTransitLines();
        this.startStation.setText(transitLines.get(0).getStationStart().getName());
        this.endStation.setText(transitLines.get(0).getStationEnd().getName());
        // Clears chips from any earlier binding and hides their group. addOtherLines shows the
        // group again only when a second line exists.
        this.mOtherLines.removeAllViews();
        this.mOtherLinesGroup.setVisibility(View.GONE);
        // Index 0 styles the main badge and streamer. Example: with three lines, index 0 is styled
        // and indexes 1 and 2 each add one chip.
        for (int i = 0; i < transitLines.size(); i++) {
            if (i == 0) {
                this.transitFirstLine.setText(TransitTitleFormatter.format(transitLines.get(i).getTitle()));
                // The colour string comes from the line title, the start station location and the
                // caller's subwayColorMap. It is passed to Color.parseColor, so it must be a
                // colour string that method can parse.
                String lineColor = SubwayColorUtils.getLineColor(transitLines.get(i).getTitle(), transitLines.get(i).getStationStart().getLocation(), subwayColorMap);
                // Vehicle 1 takes the line-coloured branch: a tinted subway icon, a solid streamer
                // and a filled badge with white text (-1 is 0xFFFFFFFF). Every other vehicle gets
                // the fixed blue outline style with a gradient streamer.
                if (transitLines.get(0).getVehicle() == 1) {
                    this.transforView.setImageResource(R.drawable.unity_ic_subway_white);
                    this.transforView.setColorFilter(Color.parseColor(lineColor));
                    ((GradientDrawable) this.transforView.getBackground()).setStroke(DensityUtils.dp2px(getContext(), 2.0f), Color.parseColor(lineColor));
                    try {
                        this.mStreamerView.setGradient(false);
                        this.mStreamerView.setColor(lineColor);
                        this.transitFirstLine.setTextColor(-1);
                        this.transitFirstLine.setColor(lineColor);
                        this.transitFirstLine.setStroke(false);
                    } catch (Exception e) {
                        this.mStreamerView.setColor("#5486FF");
                        this.transitFirstLine.setColor("#5486FF");
                    }
                } else {
                    this.transforView.setImageResource(R.drawable.unity_icon_bus_white);
                    this.transforView.setColorFilter(Color.parseColor("#3E77FA"));
                    ((GradientDrawable) this.transforView.getBackground()).setStroke(DensityUtils.dp2px(getContext(), 2.0f), Color.parseColor("#3E77FA"));
                    try {
                        this.mStreamerView.setGradient(true);
                        this.transitFirstLine.setTextColor(Color.parseColor("#3E77FA"));
                        this.transitFirstLine.setBackgroundColor(-1);
                        this.transitFirstLine.setColor(Color.parseColor("#3E77FA"));
                        this.transitFirstLine.setStroke(true);
                    } catch (Exception e2) {
                        this.mStreamerView.setColor("#5486FF");
                        this.transitFirstLine.setColor("#5486FF");
                    }
                }
                // Any running status other than "0" shows the status notice instead of arrival
                // info. showBusEta(false) must come first: it hides mBusETAContainer, and
                // showLineState then makes it visible again around the notice. Reversing the two
                // calls would leave the notice hidden.
                if (!"0".equals(RunningStatusHelper.getRunningStatus(getContext(), transitSegment))) {
                    showBusEta(false);
                    showLineState(true, RunningStatusHelper.getRunningStateMessages(getContext(), transitSegment));
                } else {
                    // Status "0" uses the arrival detail cached under "bus_eta_detail" in
                    // RouteDataStore. When nothing is cached, updateBusInfo hides both the notice
                    // and the arrival views.
                    updateBusInfo(transitSegment, transitLines.get(i), (BusEtaDetail) RouteDataStore.getInstance().get("bus_eta_detail"));
                }
            } else {
                addOtherLines(transitLines.get(i).getTitle());
            }
        }
        // Works out the displayed count and the first intermediate station. Example: a station
        // count of 0 with an end station gives 1 and the end station's name. A count of 4 with a
        // station list gives 5 and the first listed name. A count of 4 with no list gives 5 and an
        // empty name.
        if (transitLines.get(0) != null && transitLines.get(0).getStationCount() == 0 && transitLines.get(0).getStationEnd() != null) {
            firstStationName = transitLines.get(0).getStationEnd().getName();
            stationCount = 1;
        } else if (transitLines.get(0) != null && transitLines.get(0).getStations() != null && transitLines.get(0).getStations().size() > 0 && transitLines.get(0).getStations().get(0) != null) {
            firstStationName = transitLines.get(0).getStations().get(0).getName();
            stationCount = transitLines.get(0).getStationCount() + 1;
        } else if (transitLines.get(0) != null) {
            stationCount = transitLines.get(0).getStationCount() + 1;
            firstStationName = "";
        } else {
            firstStationName = "";
            stationCount = 0;
        }
        // A non-empty name uses the station_info text, which takes the count and the name. A
        // name-less positive count uses station_cont. A count of 0 hides the label.
        if (stationCount > 0 && !TextUtils.isEmpty(firstStationName)) {
            this.totalStations.setVisibility(View.VISIBLE);
            this.totalStations.setText(getResources().getString(R.string.station_info, "" + stationCount, firstStationName));
        } else if (stationCount > 0) {
            this.totalStations.setVisibility(View.VISIBLE);
            this.totalStations.setText(getResources().getString(R.string.station_cont, "" + stationCount));
        } else {
            this.totalStations.setVisibility(View.GONE);
        }
        // Resets both views before the expand logic, so a recycled row that was expanded does not
        // keep its arrow or list.
        this.stationIcon.setVisibility(View.GONE);
        this.mStationListContainer.setVisibility(View.GONE);
        // Only counts above 1 that have a first name can expand. The 0-count case becomes 1 above,
        // so a leg with no intermediate stops never shows the arrow.
        if (stationCount > 1 && !TextUtils.isEmpty(firstStationName)) {
            this.stationIcon.setVisibility(View.VISIBLE);
            this.stationIcon.setImageResource(R.drawable.unity_arrow_down);
            // expand lives on the segment model, so a segment expanded in an earlier binding
            // redraws its station list right away.
            if (transitSegment.expand) {
                addStationItem(transitSegment, stationCount, firstStationName);
            }
            // The arrow and the count label both flip expand and redraw, so either one toggles the
            // list. stationCount and firstStationName are captured from this binding.
            this.stationIcon.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    transitSegment.expand = !transitSegment.expand;
                    TransitLineContentView.this.addStationItem(transitSegment, stationCount, firstStationName);
                }
            });
            this.totalStations.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    transitSegment.expand = !transitSegment.expand;
                    TransitLineContentView.this.addStationItem(transitSegment, stationCount, firstStationName);
                }
            });
        } else {
            // Listeners are cleared so a recycled row cannot toggle a list for a segment that has
            // no expandable stations.
            this.totalStations.setOnClickListener(null);
            this.stationIcon.setOnClickListener(null);
        }
        // Tapping the list itself does not flip expand. It only redraws the list with the current
        // state, so an open list stays open.
        this.mStationListContainer.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                TransitLineContentView.this.addStationItem(transitSegment, stationCount, firstStationName);
            }
        });
    }

    /**
     * Adds one outlined blue chip to the flex container for an alternative line title and makes
     * the chip group visible. Chips build up across calls until initTransitContent clears them.
     */
    private void addOtherLines(String title) {
        Object[] objArr = {title};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bd3094fa83554b3fd17ce3e503d73e40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bd3094fa83554b3fd17ce3e503d73e40");
            return;
        }
        this.mOtherLinesGroup.setVisibility(View.VISIBLE);
        // The padding is 6dp left and right and 3dp top and bottom. Pixel values follow the device
        // density, for example 18px and 9px at 3x.
        int horizontalPadding = DensityUtils.dp2px(getContext(), 6.0f);
        int verticalPadding = DensityUtils.dp2px(getContext(), 3.0f);
        RoundCornerTextView roundCornerTextView = new RoundCornerTextView(getContext(), null);
        roundCornerTextView.setText(title);
        roundCornerTextView.setTextColor(Color.parseColor("#3E77FA"));
        roundCornerTextView.setColor(Color.parseColor("#3E77FA"));
        roundCornerTextView.setStroke(true);
        roundCornerTextView.setTextSize(12.0f);
        roundCornerTextView.setTypeface(Typeface.DEFAULT_BOLD);
        roundCornerTextView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        this.mOtherLines.addView(roundCornerTextView);
        // The layout params are read only after addView, because FlexboxLayout creates its own
        // LayoutParams then. Casting them before adding would fail. The 3dp right margin spaces
        // neighbouring chips.
        FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) roundCornerTextView.getLayoutParams();
        layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 3.0f);
        roundCornerTextView.setLayoutParams(layoutParams);
    }

    /**
     * Redraws the station toggle from transitSegment.expand. It always rewrites the count label,
     * swaps the arrow between down and up, and either empties and hides the list or rebuilds it.
     */
    private void addStationItem(TransitSegment transitSegment, int stationCount, String firstStationName) {
        Object[] objArr = {transitSegment, Integer.valueOf(stationCount), firstStationName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c32f70b3a2c53c6061974881efd86f84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c32f70b3a2c53c6061974881efd86f84");
            return;
        }
        boolean collapse = !transitSegment.expand;
        // The station_info text is used unconditionally, which relies on callers passing only a
        // non-empty firstStationName, as the stationCount > 1 guard ensures.
        this.totalStations.setText(getResources().getString(R.string.station_info, "" + stationCount, firstStationName));
        this.stationIcon.setImageResource(collapse ? R.drawable.unity_arrow_down : R.drawable.unity_arrow_up);
        if (collapse) {
            this.mStationListContainer.removeAllViews();
            this.mStationListContainer.setVisibility(View.GONE);
            return;
        }
        // The list is emptied before rebuilding, so repeated taps or rebinding never duplicate
        // rows.
        this.mStationListContainer.removeAllViews();
        ArrayList arrayList = new ArrayList();
        // Only the first line's stations are listed. Null stations are skipped here and empty
        // names in the loop below, so the list can hold fewer rows than stationCount.
        if (transitSegment != null && transitSegment.getTransitRoute() != null && transitSegment.getTransitRoute().getTransitLines() != null && transitSegment.getTransitRoute().getTransitLines().size() > 0 && transitSegment.getTransitRoute().getTransitLines().get(0) != null && transitSegment.getTransitRoute().getTransitLines().get(0).getStations() != null && transitSegment.getTransitRoute().getTransitLines().get(0).getStations().size() > 0) {
            for (Station station : transitSegment.getTransitRoute().getTransitLines().get(0).getStations()) {
                if (station != null) {
                    arrayList.add(station.getName());
                }
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            if (!TextUtils.isEmpty(name)) {
                StationNameView stationNameView = new StationNameView(getContext());
                stationNameView.setData(name);
                this.mStationListContainer.addView(stationNameView);
            }
        }
        this.mStationListContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the running-state notice only when show is true and states has exactly two entries,
     * and it displays only states[1]. In every other case it hides the notice and leaves
     * mBusETAContainer as it was.
     */
    private void showLineState(boolean show, String[] states) {
        Object[] objArr = {Byte.valueOf(show ? (byte) 1 : (byte) 0), states};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "44d89be68056174a0bbab2b228964086", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "44d89be68056174a0bbab2b228964086");
        } else if (show && states != null && states.length == 2) {
            // show is always true in this branch, so this makes the ETA container visible to host
            // the notice. The right arrow is hidden.
            this.mBusETAContainer.setVisibility(show ? 0 : 8);
            this.transitLineState.setVisibility(View.VISIBLE);
            this.runningStateMsg.setText(states[1]);
            this.mRightArrow.setVisibility(View.GONE);
        } else {
            this.transitLineState.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the whole arrival container. It always hides the right arrow, and it does not
     * touch the individual slots or the notice.
     */
    private void showBusEta(boolean show) {
        Object[] objArr = {Byte.valueOf(show ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "91dffc60a70895fe51b8d113ac6494dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "91dffc60a70895fe51b8d113ac6494dd");
            return;
        }
        this.mBusETAContainer.setVisibility(show ? 0 : 8);
        this.mRightArrow.setVisibility(View.GONE);
    }

    /**
     * Chooses between the running-state notice and arrival slots using the cached arrival detail.
     * A null segment or line leaves every view as it is.
     */
    private void updateBusInfo(TransitSegment transitSegment, TransitLine transitLine, BusEtaDetail busEtaDetail) {
        Object[] objArr = {transitSegment, transitLine, busEtaDetail};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a1c45a9f835cfa64cb3e9aa22348ebe3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a1c45a9f835cfa64cb3e9aa22348ebe3");
        } else if (transitSegment != null && transitLine != null) {
            // The state messages come from the line itself, not the segment. In the branches that
            // pass false they are computed but not shown.
            String[] states = RunningStatusHelper.getLineRunningStateMessages(getContext(), transitLine);
            // No detail, or no line list, hides both the notice and the arrival info.
            if (busEtaDetail == null || busEtaDetail.getLineList() == null) {
                showLineState(false, states);
                showBusEta(false);
            } else if (busEtaDetail.getEtaStatus().intValue() == 1) {
                showLineState(true, states);
                showBusEta(false);
            } else {
                // findEtaInfo picks the entry in the line list that matches this transit line.
                // Without a match, nothing is shown.
                BusEtaInfo etaInfo = BusEtaHelper.INSTANCE.findEtaInfo(transitLine, busEtaDetail.getLineList());
                if (etaInfo == null) {
                    showLineState(false, states);
                    showBusEta(false);
                } else if (etaInfo.getMapRealTimeInfoList() != null && etaInfo.getMapRealTimeInfoList().size() > 0) {
                    // The view event is logged at most once per Transit. Setting isReport on the
                    // shared model stops rebinding, or other rows of the same transit, from
                    // logging it again.
                    if (this.mTransit != null && !this.mTransit.isReport) {
                        Analytics2.logView("b_ditu_jb39is52_mv");
                        this.mTransit.isReport = true;
                    }
                    // The notice is hidden before the slots are filled. updateEtaItemHelp then
                    // shows the container again through showBusEta(true).
                    showLineState(false, states);
                    addETAInfo(etaInfo, etaInfo.getUrl());
                } else {
                    showLineState(false, states);
                    showBusEta(false);
                }
            }
        }
    }

    /**
     * Forwards to updateEtaItem. The url argument does not affect what is drawn.
     */
    private void addETAInfo(BusEtaInfo busEtaInfo, String url) {
        Object[] objArr = {busEtaInfo, url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "08c43698e5d3eeea0a097163b0a54b42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "08c43698e5d3eeea0a097163b0a54b42");
        } else {
            updateEtaItem(busEtaInfo);
        }
    }

    /**
     * Resets both arrival slots, clearing icons and hiding containers, so data from an earlier
     * binding never shows. It then fills slot 1 from entry 0 and slot 2 from entry 1. Any entries
     * past the second are not displayed.
     */
    private void updateEtaItem(BusEtaInfo busEtaInfo) {
        Object[] objArr = {busEtaInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0b2edc81d1bd49dbdbdbb1eb679e830d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0b2edc81d1bd49dbdbdbb1eb679e830d");
            return;
        }
        // Slot views are looked up on every call, not cached in fields. Both slots share the
        // single container arrow.
        View firstContainer = findViewById(R.id.bus_eta_container1);
        View secondContainer = findViewById(R.id.bus_eta_container2);
        TextView firstMessage = (TextView) findViewById(R.id.bus_eta_message);
        ImageView firstIcon = (ImageView) findViewById(R.id.bus_eta_icon);
        TextView secondMessage = (TextView) findViewById(R.id.bus_eta_message2);
        ImageView secondIcon = (ImageView) findViewById(R.id.bus_eta_icon2);
        ImageView arrow = (ImageView) findViewById(R.id.bus_eta_container_arrow);
        firstIcon.setImageBitmap(null);
        secondIcon.setImageBitmap(null);
        firstContainer.setVisibility(View.GONE);
        secondContainer.setVisibility(View.GONE);
        List<RealTimeBusInfo> mapRealTimeInfoList = busEtaInfo.getMapRealTimeInfoList();
        if (mapRealTimeInfoList != null && mapRealTimeInfoList.size() > 0) {
            updateEtaItemHelp(busEtaInfo, 0, firstContainer, firstMessage, firstIcon, (TextView) findViewById(R.id.label_1), findViewById(R.id.bus_eta_line), arrow);
        }
        // The second slot needs at least two entries. Example: a list of one fills only slot 1,
        // and slot 2 stays hidden from the reset above.
        if (mapRealTimeInfoList != null && mapRealTimeInfoList.size() > 1) {
            updateEtaItemHelp(busEtaInfo, 1, secondContainer, secondMessage, secondIcon, (TextView) findViewById(R.id.label_2), findViewById(R.id.bus_eta_line2), arrow);
        }
    }

    /**
     * Fills one arrival slot for entry i using text and colour from BusEtaHelper. If the text is
     * empty, the slot stays as updateEtaItem left it, hidden, and showBusEta is not called.
     */
    public void updateEtaItemHelp(BusEtaInfo busEtaInfo, int i, View etaContainer, TextView etaMessage, ImageView etaIcon, TextView label, View etaLine, ImageView arrow) {
        Object[] objArr = {busEtaInfo, Integer.valueOf(i), etaContainer, etaMessage, etaIcon, label, etaLine, arrow};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b261401ef3c3b9779c0bb83e5ee895df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b261401ef3c3b9779c0bb83e5ee895df");
            return;
        }
        String etaText = BusEtaHelper.INSTANCE.getEtaText(getContext(), busEtaInfo, i);
        int etaColor = BusEtaHelper.INSTANCE.getEtaColor(getContext(), busEtaInfo, i);
        if (!TextUtils.isEmpty(etaText)) {
            // The trimmed text is what gets shown and what the separator index below is measured
            // against.
            String text = etaText.trim();
            // Showing the container here means it appears only once at least one slot has text.
            showBusEta(true);
            etaContainer.setVisibility(View.VISIBLE);
            List<RealTimeBusInfo> mapRealTimeInfoList = busEtaInfo.getMapRealTimeInfoList();
            // The shared arrow is reset to the normal image for each filled slot. When slot 2 is
            // filled, its arrive type decides the final arrow. Example: slot 1 of type 60 sets the
            // warning arrow, and a normal slot 2 sets it back.
            arrow.setImageResource(R.drawable.unity_ic_eta_arrow_top);
            etaIcon.setVisibility(View.VISIBLE);
            label.setVisibility(View.VISIBLE);
            etaLine.setVisibility(View.VISIBLE);
            // Arrive type 70 shows the wait icon with grey text. Type 60 hides the icon, label and
            // line, uses red text and the warning arrow. Every other type gets the coloured,
            // animated broadcast style.
            if (mapRealTimeInfoList.get(i).getArriveType() == 70) {
                etaIcon.setImageResource(R.drawable.unity_ic_bus_wait);
                etaMessage.setText(text);
                etaMessage.setTextColor(Color.parseColor("#666666"));
            } else if (mapRealTimeInfoList.get(i).getArriveType() == 60) {
                etaIcon.setVisibility(View.GONE);
                etaMessage.setText(text);
                etaMessage.setTextColor(Color.parseColor("#f44c49"));
                label.setVisibility(View.GONE);
                etaLine.setVisibility(View.GONE);
                arrow.setImageResource(R.drawable.unity_ic_eta_arrow_top_warning);
            } else {
                SpannableString spannableString = new SpannableString(text);
                // colour only the part before the "·" separator, or the whole text without one
                int end = text.contains("·") ? text.indexOf("·") : text.length();
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Example: for "5 min·2 stops", end is 5,
                // so only "5 min" takes etaColor.
                spannableString.setSpan(new ForegroundColorSpan(etaColor), 0, end, 33);
                etaMessage.setText(spannableString);
                etaIcon.setImageResource(R.drawable.unity_transit_broadcast);
                // The cast requires unity_transit_broadcast to be an animation-list resource. Any
                // other drawable type makes it throw.
                AnimationDrawable animationDrawable = (AnimationDrawable) etaIcon.getDrawable();
                // mutate gives this view its own drawable state, so the colour filter does not
                // tint other views that use the same animation resource. start then runs the
                // frames.
                animationDrawable.mutate();
                animationDrawable.setColorFilter(etaColor, PorterDuff.Mode.SRC_ATOP);
                animationDrawable.start();
            }
        }
    }
}
