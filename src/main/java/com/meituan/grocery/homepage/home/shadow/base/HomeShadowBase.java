package com.meituan.grocery.homepage.home.shadow.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.grocery.common.biz.model.PoiInfo;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.common.shadow.fragment.LazyFragment;
import com.meituan.grocery.homepage.home.api.bean.HomeDisplayData;

import java.util.ArrayList;
import java.util.List;

/**
 * The business data that the home page's shadows share: the display data and the pick-up point,
 * each handed to the shadows that listen as it arrives.
 */
public class HomeShadowBase {

    public interface Listener {
        void onDisplayData(HomeDisplayData data);

        default void onPoiInfo(PoiInfo poiInfo) {
        }
    }

    public HomeDisplayData displayData;
    /** Whether the display request failed, so that {@link #displayData} holds only the fallback. */
    public boolean displayFailed;
    public PoiInfo poiInfo;
    public final List<Listener> listeners = new ArrayList<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setDisplayData(HomeDisplayData data, boolean failed) {
        displayData = data;
        displayFailed = failed;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onDisplayData(data);
        }
    }

    public void setPoiInfo(PoiInfo info) {
        poiInfo = info;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPoiInfo(info);
        }
    }

    /** Inflates a shadow's own layout into its container of the home page. */
    public static View inflateSection(FragmentShadow<HomeShadowBase> shadow, int containerId, int layoutId) {
        ViewGroup container = ((LazyFragment) shadow.fragment).rootView.findViewById(containerId);
        LayoutInflater.from(container.getContext()).inflate(layoutId, container, true);
        return container.getChildAt(container.getChildCount() - 1);
    }
}
