/*
 * Registers a React Native view manager under the JS name "ListView" that creates MRNListView
 * instances and forwards JS props, child views and commands to them. React supplies children
 * through addView, which accepts only MRNListItemView. Props set view types, pull-to-refresh mode,
 * refresh completion and loading data. Commands resolve through getCommandsMap to integer ids that
 * receiveCommand switches on. Every method first asks PatchProxy.isSupport with the shared
 * changeQuickRedirect field; when that reports true, the method's result comes from
 * PatchProxy.accessDispatch and its own body is skipped.
 */
package com.meituan.android.mrn.component.listview;

import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.u;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MRNListViewManager extends ViewGroupManager<MRNListView> {
    /**
     * Static and shared by all instances, so whatever is assigned here affects the PatchProxy
     * check in every method of every manager.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These ids must stay equal to the literals in getCommandsMap and the switch cases in
     * receiveCommand, which repeat 1 and 2 rather than using these constants.
     */
    public static final int SCROLL_TO_INDEX_WITH_OFFSET_ID = 1;
    public static final int RELOAD_DATA_ID = 2;

    /**
     * The returned "ListView" is the name JS uses to find this manager, so changing it breaks
     * every JS reference to the component.
     */
    @Override
    public String getName() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "cba78bdd7370ac9b918e5f6deb94349d", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "cba78bdd7370ac9b918e5f6deb94349d") : "ListView";
    }

    /**
     * Returning true tells React Native not to position the children itself, leaving child layout
     * to MRNListView.
     */
    @Override
    public boolean needsCustomLayoutForChildren() {
        return true;
    }

    @Override
    public MRNListView createViewInstance(ThemedReactContext themedReactContext) {
        Object[] objArr = {themedReactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "68e076aab5c480ec22a19201295c3502", 4611686018427387904L)) {
            return (MRNListView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "68e076aab5c480ec22a19201295c3502");
        }
        MRNListView mRNListView = new MRNListView(themedReactContext);
        // The two -1 values are MATCH_PARENT, so a new list fills its parent in both directions
        // until a layout pass changes that.
        mRNListView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return mRNListView;
    }

    @Override
    public void addView(MRNListView mRNListView, View view, int i) {
        Object[] objArr = {mRNListView, view, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3cd6742fad1160c78c5bdf03a0536c1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3cd6742fad1160c78c5bdf03a0536c1c");
        } else if (!(view instanceof MRNListItemView)) {
            throw new RuntimeException("MRNListView子控件必须是MRNListItemView");
        } else {
            mRNListView.addItemView((MRNListItemView) view);
        }
    }

    @ReactProp(name = "dataViewTypeList")
    public void setDataViewTypeList(MRNListView mRNListView, ReadableArray readableArray) {
        Object[] objArr = {mRNListView, readableArray};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ca248c8537ced444d56074f038841a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1ca248c8537ced444d56074f038841a3");
        } else if (readableArray != null) {
            List<Integer> arrayList = new ArrayList<>();
            for (int i = 0; i < readableArray.size(); i++) {
                arrayList.add(Integer.valueOf(readableArray.getInt(i)));
            }
            mRNListView.setDataViewTypeList(arrayList);
        }
    }

    @ReactProp(name = "enablePullRefresh")
    public void setEnablePullRefresh(MRNListView mRNListView, Boolean bool) {
        Object[] objArr = {mRNListView, bool};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "14e686fa43ca27e79282d130b87ed185", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "14e686fa43ca27e79282d130b87ed185");
        } else {
            // Boolean.TRUE.equals turns null into false, so a missing or cleared prop disables
            // pull-to-refresh instead of throwing on unboxing.
            mRNListView.setMode(Boolean.TRUE.equals(bool) ? MRNListPullToRefreshBaseLayout.Mode.PULL_DOWN_TO_REFRESH : MRNListPullToRefreshBaseLayout.Mode.DISABLED);
        }
    }

    @ReactProp(name = "refreshing")
    public void setRefreshing(MRNListView mRNListView, Boolean bool) {
        Object[] objArr = {mRNListView, bool};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2fdd397d8bffa52a7490aa6e2c701580", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2fdd397d8bffa52a7490aa6e2c701580");
        } else if (bool == null || !bool.booleanValue()) {
            mRNListView.onRefreshComplete();
        }
    }

    @ReactProp(name = "loadingData")
    public void setLoadingData(MRNListView mRNListView, ReadableMap readableMap) {
        Object[] objArr = {mRNListView, readableMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fef710748f6f9fc28c68c8849c3e346e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fef710748f6f9fc28c68c8849c3e346e");
        } else {
            // The map, null included, is passed to the view unchanged, with no checks here.
            mRNListView.setLoadingData(readableMap);
        }
    }

    @Override
    public int getChildCount(MRNListView mRNListView) {
        Object[] objArr = {mRNListView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Reports the view's own child count, so React's count matches the children that
        // addItemView gives to the view.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "513be4fa3486b48f55d7d4f81f0b70b5", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "513be4fa3486b48f55d7d4f81f0b70b5")).intValue() : mRNListView.getChildCount();
    }

    @Override
    public void removeAllViews(MRNListView mRNListView) {
        Object[] objArr = {mRNListView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f3c1b12e8366cc741e789e7cf501574", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f3c1b12e8366cc741e789e7cf501574");
        } else {
            // Clearing goes straight to the view's removeAllViews, not through any item-specific
            // path.
            mRNListView.removeAllViews();
        }
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Maps the JS command names to ids 1 and 2, which are the values receiveCommand handles.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "ea011744f2d72129920335bc2b9a380c", 4611686018427387904L) ? (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "ea011744f2d72129920335bc2b9a380c") : com.facebook.react.common.MapBuilder.of("scrollToIndexWithOffset", 1, "reloadData", 2);
    }

    @Override
    public void receiveCommand(MRNListView mRNListView, int i, @Nullable ReadableArray readableArray) {
        Object[] objArr = {mRNListView, i, readableArray};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "73396cf4b4a278f3465d758a2db61ad5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "73396cf4b4a278f3465d758a2db61ad5");
            return;
        }
        switch (i) {
            case 1:
                // Expects at least two ints, the item index at position 0 and an offset at
                // position 1. The offset goes through u.a and is truncated to int before
                // scrolling. A null or short array makes this case throw.
                mRNListView.scrollToIndexWithOffset(readableArray.getInt(0), (int) u.a(readableArray.getInt(1)));
                return;
            case 2:
                // Takes no arguments, so readableArray may be null for this command.
                mRNListView.reloadData();
                return;
            // Unknown command ids are silently ignored.
            default:
                return;
        }
    }

    /**
     * Exports five direct events, each with a registrationName equal to its key, so JS handlers
     * use the same names, e.g. onEndReached. Events that the view emits under other names have no
     * JS handler registered here.
     */
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "c0e17e92ab5f5ef12c74eb0164e43021", 4611686018427387904L) ? (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "c0e17e92ab5f5ef12c74eb0164e43021") : com.facebook.react.common.MapBuilder.builder().put("onPullRefresh", com.facebook.react.common.MapBuilder.of("registrationName", "onPullRefresh")).put("onEndReached", com.facebook.react.common.MapBuilder.of("registrationName", "onEndReached")).put("onScroll", com.facebook.react.common.MapBuilder.of("registrationName", "onScroll")).put("onSelectIndex", com.facebook.react.common.MapBuilder.of("registrationName", "onSelectIndex")).put("reinforceViewList", com.facebook.react.common.MapBuilder.of("registrationName", "reinforceViewList")).build();
    }
}
