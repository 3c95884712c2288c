package com.meituan.android.yx.recommend.cross;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.yx.recommend.cross.request.bean.CrossSkuItem;
import com.meituan.android.yx.recommend.cross.ui.adapter.CrossListAdapter;
import com.sankuai.youxuan.R;

import java.util.List;

/**
 * The strip's list: shows the recommendations, their cart counts and the request's state, and asks for
 * the next page when scrolled to its end.
 */
public class ListController {

    public final CrossPresenter presenter;
    public final CrossListAdapter listAdapter;
    public RecyclerView recyclerView;
    /** The last request type, or LOADED, or NET_ERROR. */
    public String state = "";

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
            if ("LOADED".equals(state) && !presenter.cartState.bottom && manager != null
                    && manager.findLastVisibleItemPosition() >= listAdapter.getItemCount() - 1) {
                presenter.sceneListener.requestScene("LOAD_MORE");
            }
        }
    };

    public ListController(CrossPresenter presenter) {
        this.presenter = presenter;
        this.listAdapter = new CrossListAdapter(presenter);
    }

    public void register(RecyclerView view) {
        unregister();
        recyclerView = view;
        view.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        view.setAdapter(listAdapter);
        view.addOnScrollListener(scrollListener);
    }

    public void unregister() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
    }

    public void updateState(String state) {
        this.state = state;
    }

    public void requestList(String scene) {
        state = scene;
    }

    public void clearItems() {
        listAdapter.items.clear();
    }

    /** Shows the recommendations so far; {@code notify} redraws the list. */
    public void loadItems(boolean reset, boolean notify) {
        if (reset) {
            listAdapter.items.clear();
        }
        for (int i = listAdapter.items.size(); i < presenter.cartState.skuItemList.size(); i++) {
            listAdapter.items.add(presenter.cartState.skuItemList.get(i));
        }
        if (notify) {
            listAdapter.notifyDataSetChanged();
        }
    }

    public void onDataChanged(String event, String data) {
        state = "LOADED";
        loadItems(CrossDataSource.isInitOrRefresh(event), true);
        if (recyclerView != null && recyclerView.getParent() instanceof View) {
            TextView title = ((View) recyclerView.getParent()).findViewById(R.id.cross_recommend_title);
            if (title != null) {
                title.setText(presenter.cartState.unityTitle);
            }
        }
    }

    public void resetCartCount() {
        for (CrossSkuItem item : listAdapter.items) {
            item.cartNumber = 0;
        }
        listAdapter.notifyDataSetChanged();
    }

    public void updateShopCountView(List<CrossSkuItem> items) {
        for (CrossSkuItem item : items) {
            int position = listAdapter.items.indexOf(item);
            if (position >= 0) {
                listAdapter.notifyItemChanged(position);
            }
        }
    }
}
