/*
 * Provides a React Native view manager named MRNBoxTouchableOpacity that builds
 * MBoxTouchableOpacityView instances, exposes a direct onPress event to JS, and feeds a numeric
 * activeOpacity prop into the view.
 */
package com.meituan.android.mrn.component.boxview.component.touchable;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.common.annotations.VisibleForTesting;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.view.ReactViewManager;
import com.facebook.react.views.view.ReactViewGroup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import javax.annotation.Nullable;

@ReactModule(name = MBoxTouchableOpacityManager.REACT_CLASS)
public class MBoxTouchableOpacityManager extends ReactViewManager {

    @VisibleForTesting
    public static final String REACT_CLASS = "MRNBoxTouchableOpacity";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public ReactViewGroup createViewInstance(ThemedReactContext context) {
        return new MBoxTouchableOpacityView(context);
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // The registrationName entry binds the native "onPress" event to the JS onPress prop, so
        // an event dispatched under that name calls the handler passed from JS.
        return MapBuilder.builder()
                .put("onPress", MapBuilder.of("registrationName", "onPress"))
                .build();
    }



    @ReactProp(name = "activeOpacity")
    public void setOpacity(MBoxTouchableOpacityView view, Dynamic activeOpacity) {
        // When PatchProxy reports a redirect for this method, accessDispatch handles the call and
        // the opacity is not set here.
        if (PatchProxy.isSupport(new Object[]{view, activeOpacity}, this, changeQuickRedirect, false, "4402ed8f23ad07308810cfc77b8cc000", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, activeOpacity}, this, changeQuickRedirect, false, "4402ed8f23ad07308810cfc77b8cc000");
            return;
        }
        // Only a Number is applied; for example 0.5 becomes 0.5f, while null, strings or other
        // types skip the call and leave the view's opacity as it was.
        if (activeOpacity.getType() == ReadableType.Number) {
            view.setTouchableOpacity((float) activeOpacity.asDouble());
        }
    }

    @ReactProp(name = "clickLxReport")
    public void clickLxReport(MBoxTouchableOpacityView view, Dynamic clickLxReport) {
        // 暂时无作用
    }

    @ReactProp(name = "viewLxReport")
    public void viewLxReport(MBoxTouchableOpacityView view, Dynamic viewLxReport) {
        // 目前无作用
    }
}
