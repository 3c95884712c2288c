package com.meituan.sankuai.map.unity.lib.modules.route.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.sankuai.map.unity.lib.models.route.Transit;
import com.meituan.sankuai.map.unity.lib.models.route.TransitLine;
import com.meituan.sankuai.map.unity.lib.models.route.TransitSegment;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusEtaInfo;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.SubwayColorModel;
import com.meituan.sankuai.map.unity.lib.utils.DistanceFormatter;
import com.meituan.sankuai.map.unity.lib.utils.RouteHelper;
import com.meituan.sankuai.map.unity.lib.utils.SubwayColorUtils;
import com.meituan.sankuai.map.unity.lib.utils.TimeFormatUtils;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公交方案列表：每个方案的乘坐线路、耗时与步行距离，公交线的实时到站；方案为 null 时是加载中的占位
 */
public class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.RouteHolder> {
    public final Context context;
    public final String pageInfoKey;
    public final String mapSource;
    public RouteItemClickListener<Transit> itemClickListener;
    public List<Transit> transits = new ArrayList<>();
    public List<BusEtaInfo> etaList;
    public HashMap<String, SubwayColorModel> subwayColors;

    public RouteAdapter(Context context, String pageInfoKey, String mapSource) {
        this.context = context;
        this.pageInfoKey = pageInfoKey;
        this.mapSource = mapSource;
    }

    public void setData(List<Transit> transits, List<BusEtaInfo> etaList) {
        this.transits = transits == null ? new ArrayList<Transit>() : transits;
        this.etaList = etaList;
        notifyDataSetChanged();
    }

    public void setSubwayColors(HashMap<String, SubwayColorModel> subwayColors) {
        this.subwayColors = subwayColors;
    }

    @Override
    public RouteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RouteHolder(LayoutInflater.from(context).inflate(R.layout.item_transit_route, parent, false));
    }

    @Override
    public void onBindViewHolder(RouteHolder holder, int position) {
        Transit transit = transits.get(position);
        if (transit == null) {
            holder.title.setText("");
            holder.info.setText("");
            holder.eta.setVisibility(View.GONE);
            return;
        }
        List<String> titles = new ArrayList<>();
        TransitLine firstSubway = null;
        String eta = null;
        for (TransitSegment segment : transit.getTransitSegments()) {
            if (segment == null || segment.getMode() != RouteHelper.MODE_TRANSIT || segment.getTransitRoute() == null
                    || segment.getTransitRoute().getTransitLines() == null || segment.getTransitRoute().getTransitLines().isEmpty()) {
                continue;
            }
            TransitLine line = segment.getTransitRoute().getTransitLines().get(0);
            titles.add(line.getTitle());
            if (line.getVehicle() == RouteHelper.VEHICLE_SUBWAY) {
                firstSubway = firstSubway == null ? line : firstSubway;
            } else if (eta == null) {
                eta = etaText(line);
            }
        }
        holder.title.setText(titles.isEmpty() ? context.getString(R.string.transit_walk_only) : TextUtils.join(" → ", titles));
        holder.title.setTextColor(firstSubway == null ? Color.BLACK : Color.parseColor(SubwayColorUtils.getLineColor(firstSubway.getTitle(),
                firstSubway.getStationStart() == null ? null : firstSubway.getStationStart().location, subwayColors)));
        holder.info.setText(context.getString(R.string.transit_plan_info, TimeFormatUtils.formatTime((int) transit.getDuration()),
                DistanceFormatter.format(transit.getWalkDistance())));
        holder.eta.setVisibility(eta == null ? View.GONE : View.VISIBLE);
        holder.eta.setText(eta);
    }

    /** 线路的实时到站（按线路名对上），没有时为 null */
    private String etaText(TransitLine line) {
        if (etaList == null) {
            return null;
        }
        for (BusEtaInfo info : etaList) {
            if (info != null && TextUtils.equals(info.lineId, line.getTitle())) {
                return context.getString(R.string.transit_eta, line.getTitle(), info.stationCount, TimeFormatUtils.formatTime(info.arrivalTime));
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return transits.size();
    }

    public final class RouteHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView info;
        public final TextView eta;

        public RouteHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.transit_title);
            info = itemView.findViewById(R.id.transit_info);
            eta = itemView.findViewById(R.id.transit_eta);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (itemClickListener != null && position != RecyclerView.NO_POSITION && transits.get(position) != null) {
                        itemClickListener.onItemClick(transits.get(position), position);
                    }
                }
            });
        }
    }
}
