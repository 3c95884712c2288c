/*
 * Base for map fragments that read page context from the hosting TravelModelActivity: location,
 * city ids, map source and page key. Each getter resolves the host through getCurrentActivity and
 * forwards the call to it. If the fragment is detached, its activity is finishing, or the activity
 * is another type, the getter falls back to null, -1 or an empty string. Several methods first let
 * PatchProxy answer instead.
 */
package com.meituan.sankuai.map.unity.lib.base;

import android.location.Location;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.TravelModelActivity;

public class BaseMapFragment extends BaseFragment {
    /**
     * This static field hides BaseFragment's field of the same name, so it drives the PatchProxy
     * checks in this class only.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取定位
     */
    public Location getCurrentLocation() {
        // Returns null when no usable host is found.
        TravelModelActivity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            return currentActivity.getCurrentLocation();
        }
        return null;
    }

    public long getCurrentLocationCityId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61f9d6305468230def607a7020974d5f", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61f9d6305468230def607a7020974d5f");
        }
        TravelModelActivity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            return currentActivity.getCurrentLocationCityId();
        }
        // -1 stands for no usable host, for example once the activity is finishing.
        return -1L;
    }

    /**
     * 获取用户正在所展示的cityId
     */
    public long getHomePageCityId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3323353641c9fef1f4b3deabb7c88a76", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3323353641c9fef1f4b3deabb7c88a76");
        }
        TravelModelActivity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            return currentActivity.getHomePageCityId();
        }
        return -1L;
    }

    /**
     * 获取当前地图的来源页
     *
     * @return 地图的来源页
     */
    public String getMapSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b57866dd1a12a8f5db82607d4f3400b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b57866dd1a12a8f5db82607d4f3400b");
        }
        TravelModelActivity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            return currentActivity.getMapSource();
        }
        // An empty string rather than null, so callers can use the result without a null check.
        return "";
    }

    /**
     * 获取页面id
     */
    public String getPageInfoKey() {
        TravelModelActivity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            return currentActivity.getPageInfoKey();
        }
        // An empty string when no usable host is found, the same fallback as getMapSource.
        return "";
    }

    /**
     * Returns null when getActivity() is null, is finishing, or is not a TravelModelActivity;
     * every getter here relies on this.
     */
    private TravelModelActivity getCurrentActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72123c7cf4b48ba3d40aab0eb3410cf5", 4611686018427387904L)) {
            return (TravelModelActivity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72123c7cf4b48ba3d40aab0eb3410cf5");
        }
        // The null test comes first so isFinishing is never called on null; the instanceof test
        // guards the cast below.
        if (null != getActivity() && !getActivity().isFinishing() && getActivity() instanceof TravelModelActivity) {
            return (TravelModelActivity) getActivity();
        }
        return null;
    }
}
