package com.meituan.sankuai.map.unity.lib.views.feedbackadapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.sankuai.map.unity.lib.modules.route.adapter.RouteItemClickListener;
import com.meituan.sankuai.map.unity.lib.modules.route.model.RouteFeedbackModel;

import java.util.List;

/**
 * 报错问题的宫格：每格是问题图标在上、说明在下，点击交给 itemClickListener
 */
public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.ViewHolder> {
    public final Activity activity;
    public final List<RouteFeedbackModel> items;
    public RouteItemClickListener<RouteFeedbackModel> itemClickListener;

    public FeedbackAdapter(Activity activity, List<RouteFeedbackModel> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final RouteFeedbackModel item = items.get(position);
        holder.text.setText(item.text);
        holder.text.setCompoundDrawablesWithIntrinsicBounds(0, item.image, 0, 0);
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
