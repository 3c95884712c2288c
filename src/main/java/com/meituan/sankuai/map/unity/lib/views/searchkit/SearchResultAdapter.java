package com.meituan.sankuai.map.unity.lib.views.searchkit;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.sankuai.youxuan.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 搜索列表的适配器：表头“我的位置”、历史标题（右侧清空图标）、POI 行（名称按关键字高亮、地址、距离）、加载中尾部；
 * 点击表头或 POI 行把位置交给 onItemClick
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ItemHolder> {
    public final Context context;
    public List<SearchListItem> data;
    public final Function1<Integer, Unit> onItemClick;
    public BaseMapActivity activity;

    public SearchResultAdapter(Context context, List<SearchListItem> data, Function1<Integer, Unit> onItemClick) {
        this.context = context;
        this.data = data;
        this.onItemClick = onItemClick;
    }

    public void setData(List<SearchListItem> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_facade_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        SearchListItem item = data.get(position);
        holder.icon.setVisibility(View.GONE);
        holder.address.setVisibility(View.GONE);
        holder.distance.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(null);
        if (item.hasHeader) {
            holder.name.setText(R.string.my_location);
            holder.itemView.setOnClickListener(v -> onItemClick.invoke(holder.getAdapterPosition()));
        } else if (item.cateName != null) {
            holder.name.setText(item.cateName);
            if (item.cateIconID != 0) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(item.cateIconID);
                holder.icon.setOnClickListener(v -> {
                    if (item.cateIconEvent != null) {
                        item.cateIconEvent.invoke(holder.getAdapterPosition());
                    }
                });
            }
        } else if (item.poi != null && item.poi.poi != null) {
            POI poi = item.poi.poi;
            holder.name.setText(Html.fromHtml(TextUtils.isEmpty(item.poi.matchedName) ? poi.getName() : item.poi.matchedName));
            if (!TextUtils.isEmpty(poi.getAddress())) {
                holder.address.setVisibility(View.VISIBLE);
                holder.address.setText(poi.getAddress());
            }
            if (!TextUtils.isEmpty(poi.distance)) {
                holder.distance.setVisibility(View.VISIBLE);
                holder.distance.setText(poi.distance + "m");
            }
            holder.itemView.setOnClickListener(v -> onItemClick.invoke(holder.getAdapterPosition()));
        } else {
            holder.name.setText(item.loadingFooter ? R.string.search_loading_more : R.string.search_no_more);
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView address;
        public final TextView distance;
        public final ImageView icon;

        public ItemHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.search_item_name);
            address = itemView.findViewById(R.id.search_item_address);
            distance = itemView.findViewById(R.id.search_item_distance);
            icon = itemView.findViewById(R.id.search_item_icon);
        }
    }
}
