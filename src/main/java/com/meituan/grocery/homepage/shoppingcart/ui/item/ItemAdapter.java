package com.meituan.grocery.homepage.shoppingcart.ui.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.grocery.homepage.shoppingcart.business.ItemContext;
import com.meituan.grocery.homepage.shoppingcart.business.core.Item;
import com.meituan.grocery.homepage.shoppingcart.ui.adapter.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The cart list's adapter: one view type per item key, each view made and bound by the
 * {@link ItemViewHolder} of the item it first shows.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {

    public final ItemContext context;
    public final List<Item<?>> items = new ArrayList<>();
    private final List<String> viewTypes = new ArrayList<>();

    static final class Holder extends RecyclerView.ViewHolder {
        final ItemViewHolder<?, ?> itemHolder;

        Holder(View view, ItemViewHolder<?, ?> itemHolder) {
            super(view);
            this.itemHolder = itemHolder;
        }
    }

    public ItemAdapter(ItemContext context) {
        this.context = context;
    }

    public void setItems(List<Item<?>> newItems) {
        items.clear();
        items.addAll(newItems);
        for (Item<?> item : items) {
            if (item instanceof BaseItem) {
                ((BaseItem<?>) item).adapter = this;
            }
        }
        notifyDataSetChanged();
    }

    public void refresh(Item<?> item) {
        int position = items.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /** Reports that the list shows {@code bid}. */
    public void track(String bid, Map<String, Object> lab) {
        context.trackView(bid, lab);
    }

    @Override
    public int getItemViewType(int position) {
        String key = items.get(position).getKey();
        int type = viewTypes.indexOf(key);
        if (type < 0) {
            viewTypes.add(key);
            type = viewTypes.size() - 1;
        }
        return type;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        String key = viewTypes.get(viewType);
        for (Item<?> item : items) {
            if (item.getKey().equals(key)) {
                ItemViewHolder<?, ?> itemHolder = item.getAdapter();
                return new Holder(itemHolder.onCreateView(parent, LayoutInflater.from(parent.getContext())), itemHolder);
            }
        }
        throw new IllegalStateException("no item for view type " + key);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Item<?> item = items.get(position);
        holder.itemHolder.bind(item, item.getData(), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
