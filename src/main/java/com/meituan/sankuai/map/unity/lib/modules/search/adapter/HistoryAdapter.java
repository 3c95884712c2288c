package com.meituan.sankuai.map.unity.lib.modules.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.sankuai.map.unity.lib.interfaces.ItemClickListener;
import com.meituan.sankuai.map.unity.lib.views.recyclerview.RecyclerViewHelper;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线历史：最新的在上；每条为 "起点-->终点-->…"，列表的第一项（"清空历史"）排在最后
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {
    public final RecyclerView recyclerView;
    public ItemClickListener listener;
    public List<String> data = new ArrayList<>();

    public HistoryAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        String[] parts = data.get(data.size() - position - 1).split("-->", -1);
        holder.textView.setText(parts.length > 1 ? parts[0] + " → " + parts[1] : parts[0]);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public final class HistoryHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public HistoryHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, RecyclerViewHelper.getPosition(recyclerView, HistoryHolder.this));
                    }
                }
            });
        }
    }
}
