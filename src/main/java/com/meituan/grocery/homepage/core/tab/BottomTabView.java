/*
 * Horizontal bottom tab bar. addTabs builds one TabItemView per TabItem and keeps the data list
 * and the view list in step, so index i refers to the same tab in both. A click reads the tab's
 * index from its view tag, tells the switch listener, records the new position and rebinds every
 * tab through selectTab. Selecting the video tab also turns the bar black and changes the status
 * bar. Detaching from the window clears all tabs.
 */
package com.meituan.grocery.homepage.core.tab;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.common.biz.utils.LogUtils;
import com.meituan.grocery.homepage.common.utils.TabRefUtils;
import com.sankuai.common.utils.StatusBarUtils;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.List;

public class BottomTabView extends LinearLayout implements View.OnClickListener {

    /**
     * Parallel to tabViewList: both lists grow and clear together.
     */
    public List<TabItem> tabDataList;
    public List<TabItemView> tabViewList;
    /**
     * Index of the selected tab. It stays NO_POSITION (-1) until a click or setSelectedPosition
     * changes it.
     */
    public int position = NO_POSITION;
    public static int NO_POSITION = -1;

    public OnSwitchListener switchListener;

    public BottomTabView(Context context) {
        super(context);
        init();
    }

    public BottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.switchListener = listener;
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.bottom_tab_bg_white));
        tabViewList = new ArrayList<>();
        tabDataList = new ArrayList<>();
        position = NO_POSITION;
    }

    public List<TabItem> getBottomTabDataList() {
        return this.tabDataList;
    }

    /**
     * An out-of-range position falls back to the first tab, so this throws if no tabs have been
     * added.
     */
    public final TabItem getTabData(final int position) {
        if (position < tabDataList.size() && position >= 0) {
            return tabDataList.get(position);
        }
        return tabDataList.get(0);
    }

    private void addTab(TabItem data) {
        TabItemView tabItemView = new TabItemView(getContext(), data);
        // The tag is the list size taken before adding, so it equals the tab's index in both
        // lists; onClick reads it back.
        tabItemView.setTag(tabViewList.size());
        tabItemView.setOnClickListener(this);
        tabDataList.add(data);
        tabViewList.add(tabItemView);
        addView(tabItemView);
        if (TextUtils.equals(data.tabType, "shoppingcart")) {
            TabRefUtils.bindCartTab(tabItemView);
        }
    }

    public final void setSelectedPosition(int position) {
        // An out-of-range position sets the selection to 0 instead of being ignored; no tab is
        // redrawn here.
        if (position >= tabDataList.size() || position < 0) {
            this.position = 0;
            return;
        }
        this.position = position;
    }

    public void addTabs(List<TabItem> list) {
        for (TabItem item : list) {
            addTab(item);
        }
        // Widths are set after all tabs are added, so each one gets an equal share of the final
        // count.
        updateTabWidths();
    }

    public final void removeAllTabs() {
        // position is left unchanged, so it can still hold an index from before the clear.
        removeAllViews();
        if (tabViewList != null) {
            tabViewList.clear();
        }
        if (tabDataList != null) {
            tabDataList.clear();
        }
    }

    private void updateTabWidths() {
        for (View tab : tabViewList) {
            // Uses integer division of the screen width: 1080 px over 4 tabs gives 270 each, and
            // 1080 over 7 gives 154, leaving 2 px unused. With an empty list the loop body never
            // runs, so the division by zero is not reached.
            int width = getResources().getDisplayMetrics().widthPixels / tabDataList.size();
            tab.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
        }
    }

    public void setCurrentItem(int selectedPostion) {
        if (selectedPostion >= tabDataList.size() || selectedPostion < 0) {
            selectedPostion = 0;
        }
        // performClick runs onClick, which notifies the listener and updates position. If the
        // index is already selected, onClick returns early and the selectTab call below still
        // refreshes the tabs.
        tabViewList.get(selectedPostion).performClick();
        selectTab(selectedPostion);
    }

    public final void selectTab(int selectedPosition) {
        if (selectedPosition >= tabDataList.size() || selectedPosition < 0) {
            selectedPosition = 0;
        }
        TabItem selectedData = tabDataList.get(selectedPosition);
        for (int i = 0; i < tabViewList.size(); i++) {
            TabItemView tabView = tabViewList.get(i);
            TabItem tabItem = tabDataList.get(i);
            // Every tab receives the selected tab's type, so each one can style itself by which
            // tab is active as well as by its own state.
            tabView.bind(selectedData.tabType, tabItem, i == selectedPosition);
        }
        //切换选中底栏时要修改底部tab的背景颜色,视频tab底栏是黑色背景
        if (TextUtils.equals(getTabType(selectedPosition), "video")) {
            Activity activity = DebugSwitch.getActivity(getContext());
            // The status bar is changed only while the activity is alive.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                StatusBarUtils.setTranslucentStatus(activity);
                StatusBarUtils.setLightStatusBar(false, activity);
            }
            setBackgroundColor(getResources().getColor(R.color.bottom_tab_bg_black));
        } else {
            setBackgroundColor(getResources().getColor(R.color.bottom_tab_bg_white));
        }
    }


    @Override
    public void onClick(View v) {
        // The cast relies on the Integer tag set in addTab.
        int targetIndex = (int) v.getTag();
        // A click on the tab that is already selected neither notifies the listener nor rebinds
        // the tabs.
        if (position == targetIndex) {
            if (DebugSwitch.isDebug()) {
                LogUtils.debug("BottomTabView", "main#switchTo stop!! mPosition == targetPosition " + targetIndex);
            }
            return;
        }
        if (switchListener != null) {
            // The listener sees the old position first, which may still be NO_POSITION, before the
            // field changes.
            switchListener.onSwitch(position, targetIndex);
        }
        position = targetIndex;
        selectTab(targetIndex);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Tabs do not survive detachment; addTabs must be called again after the view is
        // reattached.
        removeAllTabs();
    }

    public final int indexOfTab(@Nullable String tabType) {
        // A null or empty type gives -1, the same result as a type that is not found.
        if (TextUtils.isEmpty(tabType)) {
            return -1;
        }
        for (int index = 0; index < tabDataList.size(); index++) {
            if (TextUtils.equals(tabDataList.get(index).tabType, tabType)) {
                return index;
            }
        }
        return -1;
    }

    public final String getTabType(int position) {
        String tabType = null;
        // An out-of-range position gives null rather than falling back to the first tab as
        // getTabData does.
        if (position < tabDataList.size() && position >= 0) {
            try {
                tabType = tabDataList.get(position).tabType;
            } catch (Exception e) {
                // a failed lookup yields null
            }
        }
        return tabType;
    }

}
