package com.meituan.sankuai.map.unity.lib.modules.selectpoint.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.sankuai.map.unity.lib.interfaces.ItemClickListener;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选点页的地点列表：名称与地址（单点选址时地址取行政区），选中项加粗
 */
public class PointSelectorAdapter extends RecyclerView.Adapter<PointSelectorAdapter.ViewHolder> {
    public boolean isSingleAddress;
    public ItemClickListener onItemClickListener;
    public int selectedIndex;
    private final List<POI> data = new ArrayList<>();

    public PointSelectorAdapter(RecyclerView recyclerView) {
    }

    public void setData(List<POI> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        selectedIndex = 0;
        notifyDataSetChanged();
    }

    public POI getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        POI poi = data.get(position);
        holder.name.setText(poi.getName());
        String addrInfo = LocationUtils.formatAddrInfo(poi.getAddrInfo());
        holder.address.setText(isSingleAddress && !TextUtils.isEmpty(addrInfo) ? addrInfo : poi.getAddress());
        holder.name.getPaint().setFakeBoldText(position == selectedIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        ViewHolder(LinearLayout itemView) {
            super(itemView);
            name = new TextView(itemView.getContext());
            address = new TextView(itemView.getContext());
            itemView.addView(name);
            itemView.addView(address);
        }
    }
}
