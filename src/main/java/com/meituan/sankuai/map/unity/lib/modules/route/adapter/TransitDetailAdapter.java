package com.meituan.sankuai.map.unity.lib.modules.route.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.sankuai.map.unity.lib.models.route.Transit;
import com.meituan.sankuai.map.unity.lib.models.route.TransitSegment;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.BannerItem;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.SubwayColorModel;
import com.meituan.sankuai.map.unity.lib.utils.IntentUtils;
import com.meituan.sankuai.map.unity.lib.views.TransitLineContentView;
import com.meituan.sankuai.map.unity.lib.views.banner.UnityBannerView;
import com.sankuai.youxuan.R;

import java.util.HashMap;
import java.util.List;

/**
 * 一个公交方案的分段详情：起点、各段（步行或乘车）、终点，开了运营位时最后是运营位
 */
public class TransitDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_START = 0;
    public static final int TYPE_SEGMENT = 1;
    public static final int TYPE_END = 2;
    public static final int TYPE_BANNER = 3;

    public final Context context;
    public String startName;
    public String endName;
    public FrontAndCommentsResult frontInfo;
    public String pageInfoKey;
    public String mapSource;
    public Transit transit;
    public List<TransitSegment> segments;
    public HashMap<String, SubwayColorModel> subwayColors;
    public boolean showBanner;
    public List<BannerItem> banners;

    public TransitDetailAdapter(Context context) {
        this.context = context;
    }

    public void setPointNames(String startName, String endName) {
        this.startName = startName;
        this.endName = endName;
    }

    public void setFrontInfo(FrontAndCommentsResult frontInfo, String pageInfoKey, String mapSource) {
        this.frontInfo = frontInfo;
        this.pageInfoKey = pageInfoKey;
        this.mapSource = mapSource;
    }

    public void setData(Transit transit, List<TransitSegment> segments, HashMap<String, SubwayColorModel> subwayColors) {
        this.transit = transit;
        this.segments = segments;
        this.subwayColors = subwayColors;
        notifyDataSetChanged();
    }

    public void setBanner(boolean showBanner, List<BannerItem> banners) {
        this.showBanner = showBanner && banners != null && !banners.isEmpty();
        this.banners = banners;
    }

    private int segmentCount() {
        return segments == null ? 0 : segments.size();
    }

    @Override
    public int getItemCount() {
        return segmentCount() + 2 + (showBanner ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_START;
        }
        int count = segmentCount();
        if (position <= count) {
            return TYPE_SEGMENT;
        }
        return position == count + 1 ? TYPE_END : TYPE_BANNER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_BANNER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_transit_detail_banner, parent, false);
        } else {
            view = new TransitLineContentView(context, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_BANNER) {
            UnityBannerView bannerView = holder.itemView.findViewById(R.id.transit_detail_banner);
            bannerView.setItems(banners, new UnityBannerView.OnItemClickListener() {
                @Override
                public void onItemClick(BannerItem item, int i) {
                    if (item != null && item.url != null) {
                        IntentUtils.openUri(context, item.url);
                    }
                }
            });
            return;
        }
        TransitLineContentView view = (TransitLineContentView) holder.itemView;
        if (type == TYPE_START) {
            view.initTitle(true, startName);
        } else if (type == TYPE_END) {
            view.initTitle(false, endName);
        } else {
            int index = position - 1;
            TransitSegment previous = index > 0 ? segments.get(index - 1) : null;
            TransitSegment next = index + 1 < segments.size() ? segments.get(index + 1) : null;
            view.initView(transit, segments.get(index), previous, next, subwayColors);
        }
    }
}
