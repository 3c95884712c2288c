package com.meituan.android.yx.search.category.grocery.category;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.common.ui.utils.DensityUtils;
import com.meituan.android.yx.search.category.CategoryContext;
import com.meituan.android.yx.search.category.model.CategoryInfo;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.List;

/** The first-level categories in a vertical list; choosing one tells {@link #listener}. */
public class FirstCateView {

    public interface SelectListener {
        void onSelect(CategoryInfo info, int position);
    }

    public final CategoryContext categoryContext;
    public final FrameLayout layout;
    public final RecyclerView list;
    public final CateAdapter adapter;
    public SelectListener listener;

    public FirstCateView(CategoryContext categoryContext, FrameLayout layout, RecyclerView list) {
        this.categoryContext = categoryContext;
        this.layout = layout;
        this.list = list;
        this.adapter = new CateAdapter(true, (info, position) -> {
            if (listener != null) {
                listener.onSelect(info, position);
            }
        });
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
    }

    public void bind(List<CategoryInfo> categories, int selected) {
        adapter.setData(categories, selected);
        setVisibility(adapter.categories.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setVisibility(int visibility) {
        layout.setVisibility(visibility);
    }

    /** A list of category names, the selected one marked; a tap on another selects it. */
    public static class CateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final boolean vertical;
        public final SelectListener selectListener;
        public List<CategoryInfo> categories = new ArrayList<>();
        public int selected = -1;

        public CateAdapter(boolean vertical, SelectListener selectListener) {
            this.vertical = vertical;
            this.selectListener = selectListener;
        }

        public void setData(List<CategoryInfo> categories, int selected) {
            this.categories = categories == null ? new ArrayList<>() : categories;
            this.selected = selected;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            int padding = DensityUtils.dp2px(parent.getContext(), 12);
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new RecyclerView.LayoutParams(vertical ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            CategoryInfo info = categories.get(position);
            boolean isSelected = position == selected;
            view.setText(info.name);
            view.setSelected(isSelected);
            view.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
            view.setBackgroundColor(view.getResources().getColor(isSelected ? R.color.category_color_FFFFFF : R.color.category_color_F5F6F7));
            view.setOnClickListener(v -> {
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION || current == selected) {
                    return;
                }
                selected = current;
                notifyDataSetChanged();
                selectListener.onSelect(categories.get(current), current);
            });
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }
}
