package com.meituan.android.yx.search.category.grocery.sku;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.yx.search.category.CategoryContext;
import com.meituan.android.yx.search.category.grocery.sku.items.CategoryItemA;
import com.meituan.android.yx.search.category.model.CategorySkuItem;

import java.util.ArrayList;
import java.util.List;

/** The SKUs of the selected category, each a {@link CategoryItemA} card. */
public class SkuListView extends RecyclerView.Adapter<CategoryItemA.ViewHolder> {

    public final RecyclerView recyclerView;
    public final CategoryItemA itemA;
    public List<CategorySkuItem> items = new ArrayList<>();

    public SkuListView(RecyclerView recyclerView, CategoryContext categoryContext) {
        this.recyclerView = recyclerView;
        this.itemA = new CategoryItemA(categoryContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this);
    }

    public void bind(List<CategorySkuItem> items) {
        this.items = items;
        notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        setVisibility(items.isEmpty() ? ViewGroup.GONE : ViewGroup.VISIBLE);
    }

    /** Redraws the cards, e.g. with new cart counts. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void setVisibility(int visibility) {
        recyclerView.setVisibility(visibility);
    }

    @Override
    public CategoryItemA.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return itemA.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(CategoryItemA.ViewHolder holder, int position) {
        itemA.bind(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
