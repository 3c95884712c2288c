/*
 * A tab strip view that shows travel-mode channel tabs from a TravelTabs model, tracks which tab
 * is selected, and on user taps slides a background indicator from the old tab to the new one.
 * Tabs can come from a preference cache: loadCachedTabs builds a request URL and uses the stored
 * response only when the stored URL matches it, then hands the parsed model to bindTabList.
 * bindTabList shows the strip, may adopt checkedKey as the selection, fills icon URLs, sets the
 * channels, notifies onGetResultListener and may report statistics. Fields such as activity,
 * routeMode, groupTest and checkedKey are read by these steps, so they need their values before
 * loadCachedTabs runs. Static accessors give the companion classes in this package access to the
 * view's state.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.base.BaseActivity;
import com.meituan.sankuai.map.unity.lib.common.CommonConstants;
import com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivity;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RouteDataStore;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.TravelModelActivity;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TabsRequestCacheModel;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TravelItemModel;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TravelTabs;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.viewmodel.TravelViewModel;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics3;
import com.meituan.sankuai.map.unity.lib.utils.CallbackHandler;
import com.meituan.sankuai.map.unity.lib.utils.LogUtils;
import com.meituan.sankuai.map.unity.lib.utils.MapConfigUtils;
import com.meituan.sankuai.map.unity.lib.utils.TravelTabUtils;
import com.meituan.sankuai.map.unity.lib.views.mapchanneltab.anim.MapChannelTabLayoutAnim;
import com.meituan.sankuai.map.unity.lib.views.mapchanneltab.ChannelTabListener;
import com.meituan.sankuai.map.unity.lib.views.mapchanneltab.ChannelTab;
import com.sankuai.youxuan.R;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MapTabView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "MapTabView";
    /**
     * Host screen; it supplies the config that loadCachedTabs checks and the page key that
     * reportClick uses.
     */
    public BaseActivity activity;

    public TravelViewModel viewModel;

    /**
     * Turns true at the end of the first bindTabList, so syncCheckedKey can only run on later
     * binds.
     */
    public boolean initialized = false;

    /**
     * Route mode picks the route cache over the travel cache, sends "1" instead of "0" in the
     * request URL, saves each selection to preferences and re-selects the model's key after
     * binding.
     */
    public boolean routeMode = false;

    public boolean groupTest = false;

    /**
     * Set through setShouldReport; it gates syncCheckedKey and the tab report at the end of
     * bindTabList.
     */
    public boolean shouldReport = false;

    /**
     * Holds the URL from the last loadCachedTabs that ran with caching on; it stays empty
     * otherwise and is passed on to the tab report.
     */
    public String requestUrl = "";

    public ChannelTabListener tabSelectListener;

    /**
     * Maps tab key to icon URL, gathered across binds so a later list without an icon can reuse an
     * earlier one.
     */
    public HashMap<String, String> iconUrlMap = new HashMap<>();
    public MapChannelTabLayoutAnim tabLayout;

    /**
     * Position of the previous selection and the start point of the indicator animation. It is
     * updated only after the animation has begun.
     */
    public int lastCheckedIndex;

    public View indicatorBg;

    /**
     * At most one indicator animation is kept; a running one is cancelled before a new one starts.
     */
    public ObjectAnimator indicatorAnimator;

    public TravelTabs tabListModel;

    public OnGetResultListener onGetResultListener;

    /**
     * Preferred tab key: loadCachedTabs copies it into cached tabs, syncCheckedKey may adopt it,
     * and message 1 pushes it to the view model.
     */
    public String checkedKey;

    /**
     * Last model parsed from the cache. It is the same object that was bound, so later changes to
     * its tabSelectedKey show here as well.
     */
    public TravelTabs cachedTabList;

    // Message 1 applies the checked key to the view model's tabs
    public Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message message) {
            if (message.what == 1) {
                viewModel.updateTabSelectedKey(checkedKey);
            }
            // Returning true for every message, including ones other than 1, means the Handler
            // treats each one as handled.
            return true;
        }
    };

    /**
     * Built around handlerCallback, so message 1 sent here reaches the view model.
     */
    public Handler handler = new CallbackHandler(handlerCallback);

    public View bottomFishFrame;

    public MapTabView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout, looks up the indicator background, the tab strip and bottomFishFrame,
     * and adds the one selection listener that drives persistence, animation and forwarding.
     */
    public MapTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_map_tabview, this);
        bottomFishFrame = findViewById(R.id.bottom_tab_fish_frame);
        indicatorBg = findViewById(R.id.map_tab_view_bg);
        tabLayout = (MapChannelTabLayoutAnim) findViewById(R.id.tabLayout);
        tabLayout.listeners.add(new ChannelTabListener() {
            @Override
            public void onTabSelected(ChannelTab channelTab, int position, boolean userTriggered) {
                // In route mode each selection is saved, whether a user made it or code did.
                if (routeMode) {
                    PreferenceHelper.getInstance(getContext()).saveSelectedTab(channelTab.itemId);
                }
                // Only user-triggered selections resize and move the indicator; selections made in
                // code skip the animation.
                if (userTriggered) {
                    updateViewBgSize(channelTab.width, channelTab.height);
                    startIndicatorAnim(channelTab, position);
                }
                if (tabSelectListener != null) {
                    tabSelectListener.onTabSelected(channelTab, position, userTriggered);
                }
                // Updated last on purpose: startIndicatorAnim above still reads the old index as
                // the animation's start point.
                lastCheckedIndex = position;
            }
        });
    }

    /**
     * Stores the flag on the view and returns the same value that was passed in.
     */
    public static boolean setShouldReport(MapTabView view, boolean shouldReport) {
        view.shouldReport = shouldReport;
        return shouldReport;
    }

    public static BaseActivity getActivity(MapTabView view) {
        return view.activity;
    }

    public static boolean isGroupTest(MapTabView view) {
        return view.groupTest;
    }

    public static Handler getHandler(MapTabView view) {
        return view.handler;
    }

    public static boolean isShouldReport(MapTabView view) {
        return view.shouldReport;
    }

    public static TravelTabs getCachedTabList(MapTabView view) {
        return view.cachedTabList;
    }

    public static void accessBindTabList(MapTabView view, TravelTabs tabs) {
        view.bindTabList(tabs);
    }

    public static boolean accessIsDifferent(MapTabView view, TravelTabs tabs1, TravelTabs tabs2) {
        return view.isDifferent(tabs1, tabs2);
    }

    /**
     * Sends a view event with the given bid and a groupTest parameter, using the page key of the
     * host activity. TravelModelActivity is checked first; any other host type sends nothing.
     */
    public static void reportClick(MapTabView view, String bid) {
        // When PatchProxy reports support for this method, the call goes to accessDispatch and the
        // body below is skipped; the same guard opens the other methods here.
        if (PatchProxy.isSupport(new Object[]{bid}, view, changeQuickRedirect, false, "e7a412d659fd434965b7d0220750042c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bid}, view, changeQuickRedirect, false, "e7a412d659fd434965b7d0220750042c");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupTest", CommonConstants.GROUP_TEST);
        if (view.activity instanceof TravelModelActivity) {
            Statistics3.reportView(((TravelModelActivity) view.activity).getPageInfoKey(), bid, "c_ditu_l3soir55", map);
            return;
        }
        if (view.activity instanceof MainRouteActivity) {
            Statistics3.reportView(((MainRouteActivity) view.activity).getPageInfoKey(), bid, "c_ditu_l3soir55", map);
        }
    }

    /**
     * 设置选中的Tab
     */
    public void setChecked(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "d1445feff2722fd6c56f71ee269fdd0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "d1445feff2722fd6c56f71ee269fdd0a");
            return;
        }
        if (tabLayout != null) {
            tabLayout.selectItem(key, true);
            if (tabListModel != null && tabListModel.list != null) {
                // Null entries still advance the index so it matches list positions: for [a, null,
                // c] and key "c", index ends at 2. If no entry matches, lastCheckedIndex keeps its
                // old value. The key must not be null whenever the list has a non-null entry,
                // since key.equals is called on it.
                int index = 0;
                for (TravelItemModel model : tabListModel.list) {
                    if (model == null) {
                        index++;
                        continue;
                    }
                    if (key.equals(model.tabKey)) {
                        lastCheckedIndex = index;
                        break;
                    }
                    index++;
                }
            }
        }
    }

    /**
     * 设置选中的Tab,带回调
     */
    public void setCheckedWithCallback(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "cc9dc590063e4d2a644b72ece5cb0640", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "cc9dc590063e4d2a644b72ece5cb0640");
            return;
        }
        if (tabLayout != null) {
            tabLayout.selectItem(key, false);
        }
    }

    /**
     * 获得tab list model
     *
     * @return model.
     */
    public TravelTabs getTabListModel() {
        return tabListModel;
    }

    /**
     * 加载缓存的Tabs数据
     */
    public void loadCachedTabs(long utc) {
        if (PatchProxy.isSupport(new Object[]{utc}, this, changeQuickRedirect, false, "ff4d447f117a8559f8680893b56d0187", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{utc}, this, changeQuickRedirect, false, "ff4d447f117a8559f8680893b56d0187");
            return;
        }
        if (MapConfigUtils.getConfig(activity).tabs_cache == 1) {
            requestUrl = TravelTabs.buildRequestUrl(utc + "", routeMode ? "1" : "0", groupTest ? CommonConstants.GROUP_TEST : null);
            TabsRequestCacheModel cacheModel;
            if (routeMode) {
                cacheModel = PreferenceHelper.getInstance(this.getContext()).getRouteTabsCache();
            } else {
                cacheModel = PreferenceHelper.getInstance(this.getContext()).getTravelTabsCache();
            }
            // The stored URL must be non-empty and exactly equal to the freshly built one before
            // its response is used.
            if (cacheModel != null && !TextUtils.isEmpty(cacheModel.getRequestUrl())
                    && cacheModel.getRequestUrl().equals(requestUrl)) {
                String cache = cacheModel.getResponse();
                TravelTabs tabs = null;
                // If the cached JSON fails to parse, the error is printed, tabs stays null and
                // nothing is bound.
                try {
                    Type type = new TypeToken<TravelTabs>() {
                    }.getType();
                    tabs = new Gson().fromJson(cache, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (tabs != null) {
                    cachedTabList = tabs;
                    // The cached selection is replaced with checkedKey before binding, even when
                    // checkedKey is null.
                    tabs.tabSelectedKey = checkedKey;
                    bindTabList(tabs);
                }
            }
        }
    }

    /**
     * Hides bottomFishFrame and shows the tab strip; bindTabList calls this first on every bind.
     */
    public final void showTabLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "04482a9febaaad6c59e1ec6f5d9b3979", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "04482a9febaaad6c59e1ec6f5d9b3979");
            return;
        }
        bottomFishFrame.setVisibility(GONE);
        tabLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onDetachedFromWindow() {
        // super runs before the PatchProxy guard, so the base detach always happens.
        super.onDetachedFromWindow();
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec4cbb665347420107ca6bdf35a414d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec4cbb665347420107ca6bdf35a414d1");
            return;
        }
        // Only a running animator is cancelled and dropped. Cancelling fires onAnimationCancel and
        // then onAnimationEnd, and the cancelled flag keeps the end handler from swapping
        // backgrounds. An animator that has already finished stays referenced.
        if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
            indicatorAnimator.cancel();
            indicatorAnimator = null;
        }
    }

    /**
     * Any null model or list counts as different, and so does a change in list size.
     */
    private boolean isDifferent(TravelTabs tabs1, TravelTabs tabs2) {
        if (PatchProxy.isSupport(new Object[]{tabs1, tabs2}, this, changeQuickRedirect, false, "564a563156fe83b6ae1533b24361109a", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{tabs1, tabs2}, this, changeQuickRedirect, false, "564a563156fe83b6ae1533b24361109a");
        }
        if (tabs1 == null || tabs2 == null
                || tabs1.list == null || tabs2.list == null) {
            return true;
        }
        if (tabs1.list.size() != tabs2.list.size()) {
            return true;
        }
        try {
            // Both lists are serialized with Gson, so any changed field of any item counts. After
            // that feedbackOpen, os and ridingTestGroup are compared in turn: equal lists with os
            // "a" against "b" return true.
            if (!TextUtils.equals(new Gson().toJson(tabs1.list), new Gson().toJson(tabs2.list))) {
                return true;
            }
            if (tabs1.feedbackOpen != tabs2.feedbackOpen) {
                return true;
            }
            if (!TextUtils.equals(tabs1.os, tabs2.os)) {
                return true;
            }
            if (tabs1.ridingTestGroup!= tabs2.ridingTestGroup){
                return true;
            }
        } catch (Throwable throwable) {
            LogUtils.e(throwable.getMessage());
            return true;
        }
        return false;
    }

    private void bindTabList(TravelTabs tabs) {
        if (PatchProxy.isSupport(new Object[]{tabs}, this, changeQuickRedirect, false, "19caabaaae8dab1355eff218ddaec613", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tabs}, this, changeQuickRedirect, false, "19caabaaae8dab1355eff218ddaec613");
            return;
        }
        // A null model is ignored, and every state change below is skipped with it.
        if (tabs == null) {
            return;
        }
        showTabLayout();
        // The checked key is adopted only on binds after the first one, and only while reporting
        // is on.
        if (initialized && shouldReport) {
            syncCheckedKey(tabs);
        }
        tabListModel = tabs;

        if (routeMode) {
            // Route mode publishes the flag under "is_show_mobike_flag": 1 when ridingTestGroup is
            // 1, 0 for any other value.
            if (tabs.ridingTestGroup == 1) {
                RouteDataStore.getInstance().put("is_show_mobike_flag", Integer.valueOf(1));
            } else {
                RouteDataStore.getInstance().put("is_show_mobike_flag", Integer.valueOf(0));
            }
        }

        // Icons are filled in before the channels are built, so tabs without a URL in this
        // response can show one remembered from an earlier bind.
        cacheIcons(tabs.list);

        if (!routeMode) {
            tabLayout.setChannels(TravelTabUtils.toChannelTabs(getContext(), tabs.list));
        } else {
            // Both branches set the same channels; route mode then re-selects the model's key with
            // false.
            tabLayout.setChannels(TravelTabUtils.toChannelTabs(getContext(), tabs.list));
            tabLayout.selectItem(tabs.tabSelectedKey, false);
        }
        if (onGetResultListener != null) {
            onGetResultListener.onResult(tabListModel);
        }
        initialized = true;

        // The report receives requestUrl, which is empty unless loadCachedTabs has built one.
        if (shouldReport) {
            MapConfigUtils.reportTabs(activity, tabs, requestUrl);
        }
    }

    public interface OnGetResultListener {
        void onResult(TravelTabs tabListModel);
    }

    public void setOnGetResultListener(OnGetResultListener onGetResultListener) {
        this.onGetResultListener = onGetResultListener;
    }

    // Takes checkedKey as the selected key when one of the tabs carries it
    private void syncCheckedKey(TravelTabs tabs) {
        if (PatchProxy.isSupport(new Object[]{tabs}, this, changeQuickRedirect, false, "99cde93ce180695fc66098cfdead0fdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tabs}, this, changeQuickRedirect, false, "99cde93ce180695fc66098cfdead0fdb");
            return;
        }
        if (tabs == null) {
            return;
        }
        if (!TextUtils.equals(tabs.tabSelectedKey, checkedKey)) {  //两者key不同
            if (tabs.list != null) {
                for (TravelItemModel item : tabs.list) {
                    if (!TextUtils.isEmpty(item.tabKey) && item.tabKey.equals(checkedKey)) {
                        tabs.tabSelectedKey = checkedKey;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Remembers icon URLs per tab key, fills in missing ones and persists
     * the map when new URLs arrived.
     */
    private void cacheIcons(List<TravelItemModel> tabs) {
        if (PatchProxy.isSupport(new Object[]{tabs}, this, changeQuickRedirect, false, "3484354f68df5c900c26c5bfa5530d49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tabs}, this, changeQuickRedirect, false, "3484354f68df5c900c26c5bfa5530d49");
            return;
        }
        if (tabs == null) {
            return;
        }
        // Set by any item that has an icon URL, even one already in the map, so such a bind always
        // rewrites the stored map.
        boolean isNeedCache = false;
        for (TravelItemModel item : tabs) {
            if (item == null) {
                continue;
            }
            if (!TextUtils.isEmpty(item.iconUrl)) {
                iconUrlMap.put(item.tabKey, item.iconUrl);
                isNeedCache = true;
            } else {
                // Example: an earlier bind stored bus to u1; now bus arrives with an empty URL, so
                // u1 is written back into the item and nothing is marked for saving by it.
                if (iconUrlMap.containsKey(item.tabKey)) {
                    item.iconUrl = iconUrlMap.get(item.tabKey);
                }
            }
        }

        if (isNeedCache && iconUrlMap.size() > 0) {
            // The map is stored as a JSON string; failures while building or saving it are printed
            // and then dropped.
            try {
                JSONObject j = new JSONObject(iconUrlMap);
                PreferenceHelper.getInstance(getContext())
                        .saveTabIconUrls(j.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setTabSelectListener(ChannelTabListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    private void updateViewBgSize(int width, int height) {
        if (PatchProxy.isSupport(new Object[]{width, height}, this, changeQuickRedirect, false, "7b7bffaeb6cd90400e7edb20734fdcc0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{width, height}, this, changeQuickRedirect, false, "7b7bffaeb6cd90400e7edb20734fdcc0");
            return;
        }
        // A zero dimension leaves the previous size in place.
        if (width == 0 || height == 0) {
            return;
        }

        LogUtils.d(TAG, "updateViewBgSize => width: " + width + ", height: " + height);
        ViewGroup.LayoutParams lp = indicatorBg.getLayoutParams();
        lp.width = width;
        lp.height = height;
        indicatorBg.setLayoutParams(lp);
    }

    private void startIndicatorAnim(ChannelTab tab, int index) {
        if (PatchProxy.isSupport(new Object[]{tab, index}, this, changeQuickRedirect, false, "8a8495693e95ac4801656d830c12ecab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tab, index}, this, changeQuickRedirect, false, "8a8495693e95ac4801656d830c12ecab");
            return;
        }
        // A tab without a measured size skips the animation and gets the checked background at
        // once.
        if (tab.height == 0 || tab.width == 0) {
            tabLayout.setCheckedItemBackground(R.drawable.poi_detail_tab_indicator_bg_black);
            return;
        }

        // The strip's first child is read as the row of tab views, one per index. If it is
        // missing, is not a ViewGroup, or either index is out of range, the code falls back to the
        // static background.
        View container = tabLayout.getChildAt(0);
        if (container == null || !(container instanceof ViewGroup) ||
                lastCheckedIndex >= ((ViewGroup) container).getChildCount() || index >= ((ViewGroup) container).getChildCount()) {
            tabLayout.setCheckedItemBackground(R.drawable.poi_detail_tab_indicator_bg_black);
            return;
        }

        // Positions are relative to the visible area. Example: lefts 200 and 50 with scrollX 30
        // give a slide from 170 to 20.
        int tLastX = ((ViewGroup) container).getChildAt(lastCheckedIndex).getLeft() - tabLayout.getScrollX();
        int tNewX = ((ViewGroup) container).getChildAt(index).getLeft() - tabLayout.getScrollX();
        LogUtils.d(TAG, "startAnim => tLastX: " + tLastX + ", tNewX: " + tNewX);

        if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
            indicatorAnimator.cancel();
        }
        // The indicator's translationX moves from the old tab to the new one over 300 ms, speeding
        // up and then slowing down.
        indicatorAnimator = ObjectAnimator.ofFloat(indicatorBg, "translationX", tLastX, tNewX);
        indicatorAnimator.setDuration(300);
        indicatorAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        indicatorAnimator.addListener(new AnimatorListenerAdapter() {
            // Each animator gets its own listener, so a cancel marks only the animation it belongs
            // to.
            public boolean cancelled;

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LogUtils.d(TAG, "onAnimationEnd");
                // Only a natural end swaps in the checked background and hides the indicator. A
                // cancelled run leaves that to the animation that replaces it.
                if (cancelled) {
                    return;
                }
                tabLayout.setCheckedItemBackground(R.drawable.poi_detail_tab_indicator_bg_black);
                indicatorBg.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                LogUtils.d(TAG, "onAnimationCancel");
                cancelled = true;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                LogUtils.d(TAG, "onAnimationStart");
                indicatorBg.setVisibility(VISIBLE);
            }
        });
        indicatorAnimator.start();
    }
}
