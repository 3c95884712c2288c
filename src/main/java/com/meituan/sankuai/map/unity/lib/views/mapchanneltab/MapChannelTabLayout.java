/*
 * Hosts a horizontally scrolling strip whose only child, a ChannelTabBar, holds the tab item
 * views. A click on an item view goes to selectTabInner. That method unchecks the other items and
 * checks the clicked one. It then finds the ChannelTab with the same itemId in channels and
 * reports it, with its position, to each listener in selectListeners. Item views and channels
 * entries are matched only by itemId, so listeners are notified only when both carry the same ids.
 */
package com.meituan.sankuai.map.unity.lib.views.mapchanneltab;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.views.mapchanneltab.anim.MapChannelTabItemView;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.List;

public class MapChannelTabLayout extends HorizontalScrollView implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ChannelTabBar tabContainer;
    public List<ChannelTabListener> selectListeners = new ArrayList<>();
    public ArrayList<ChannelTab> channels = new ArrayList<>();

    public MapChannelTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The same padding goes on both sides, so the first and last tabs sit inset from the edges
        // and can still be scrolled fully into view.
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.unity_tab_layout_hor_padding);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new ChannelTabBar(context, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        tabContainer.setLayoutParams(layoutParams);
        tabContainer.setPadding(padding, 0, padding, 0);
        addView(tabContainer);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view type are ignored. isInit is false here, so listeners receive
        // true as the third argument of onTabSelected.
        if (v instanceof MapChannelTabItemView) {
            MapChannelTabItemView tabItemView = (MapChannelTabItemView) v;
            selectTabInner(tabItemView.getItemId(), false);
        }
    }

    private void selectTabInner(String itemId, boolean isInit) {
        if (PatchProxy.isSupport(new Object[]{itemId, isInit ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "45dfcaf688fb63de6a959bf12ffc5f4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemId, isInit ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "45dfcaf688fb63de6a959bf12ffc5f4f");
            return;
        }
        MapChannelTabItemView tabItemView = null;
        int index = 0;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View child = tabContainer.getChildAt(i);
            if (child instanceof MapChannelTabItemView) {
                MapChannelTabItemView tabItem = (MapChannelTabItemView) child;
                // itemId must be non-null. If several items share the id, the last one is kept,
                // and the earlier matches are neither unchecked here nor checked below.
                if (itemId.equals(tabItem.getItemId())) {
                    tabItemView = tabItem;
                } else {
                    tabItem.setItemChecked(false, false);
                }
            }
        }
        // Re-selecting an item that is already checked changes nothing and notifies no listener.
        if (tabItemView != null && !tabItemView.checked) {
            tabItemView.setItemChecked(true, false);
            ChannelTab channelItem = null;
            // index counts every entry before the match, nulls included: for channels [A, null,
            // C], selecting C gives 2. With no match, channelItem stays null and no listener is
            // called.
            for (ChannelTab channel : channels) {
                if (channel != null && TextUtils.equals(channel.itemId, tabItemView.getItemId())) {
                    channelItem = channel;
                    break;
                }
                index++;
            }
            for (ChannelTabListener listener : selectListeners) {
                if (channelItem != null) {
                    listener.onTabSelected(channelItem, index, !isInit);
                }
            }
        }
    }
}
