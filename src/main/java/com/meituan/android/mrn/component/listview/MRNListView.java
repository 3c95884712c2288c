package com.meituan.android.mrn.component.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * MRN's native list: a recycler over the cells JS renders (one {@link MRNListItemView} per data item,
 * of the view type {@code dataViewTypeList} gives it). It tells JS onScroll, onEndReached (last cell
 * shown), onSelectIndex (a cell tapped), onPullRefresh, and reinforceViewList when it has fewer cells
 * than data items.
 */
public class MRNListView extends MRNListPullToRefreshBaseLayout {
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final List<MRNListItemView> itemViews = new ArrayList<>();
    private List<Integer> dataViewTypeList = new ArrayList<>();
    private ReadableMap loadingData;
    private int endReachedAt = -1;

    public MRNListView(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new Adapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                WritableMap offset = Arguments.createMap();
                offset.putInt("y", view.computeVerticalScrollOffset());
                WritableMap event = Arguments.createMap();
                event.putMap("contentOffset", offset);
                send("onScroll", event);
                int last = layoutManager.findLastVisibleItemPosition();
                if (last >= 0 && last == itemViews.size() - 1 && endReachedAt != last) {
                    endReachedAt = last;
                    send("onEndReached", Arguments.createMap());
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void send(String eventName, WritableMap event) {
        ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), eventName, event);
    }

    @Override
    protected View getRefreshableView() {
        return recyclerView;
    }

    @Override
    protected void onPullRefresh() {
        send("onPullRefresh", Arguments.createMap());
    }

    public void addItemView(MRNListItemView itemView) {
        itemViews.add(itemView);
        recyclerView.getAdapter().notifyItemInserted(itemViews.size() - 1);
    }

    public List<MRNListItemView> getItemViews() {
        return itemViews;
    }

    public void setDataViewTypeList(List<Integer> types) {
        dataViewTypeList = types;
        askForCells();
    }

    public void setLoadingData(ReadableMap loadingData) {
        this.loadingData = loadingData;
    }

    public ReadableMap getLoadingData() {
        return loadingData;
    }

    public void scrollToIndexWithOffset(int index, int offset) {
        layoutManager.scrollToPositionWithOffset(index, offset);
    }

    public void reloadData() {
        endReachedAt = -1;
        recyclerView.getAdapter().notifyDataSetChanged();
        askForCells();
    }

    private void askForCells() {
        if (dataViewTypeList.size() > itemViews.size()) {
            WritableMap event = Arguments.createMap();
            event.putInt("from", itemViews.size());
            event.putInt("count", dataViewTypeList.size() - itemViews.size());
            send("reinforceViewList", event);
        }
    }

    @Override
    public void removeAllViews() {
        itemViews.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return itemViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
            MRNListItemView cell = itemViews.get(position);
            if (cell.getParent() != null) {
                ((ViewGroup) cell.getParent()).removeView(cell);
            }
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    WritableMap event = Arguments.createMap();
                    event.putInt("index", holder.getAdapterPosition());
                    send("onSelectIndex", event);
                }
            });
        }
    }
}
