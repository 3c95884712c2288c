package com.meituan.android.mrn.component.list.item;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

/** Manager of the list's conditional container. */
public class MListExpressionManager extends ViewGroupManager<MListExpressionView> {
    @Override
    public String getName() {
        return "MListExpression";
    }

    @Override
    public MListExpressionView createViewInstance(ThemedReactContext context) {
        return new MListExpressionView(context);
    }

    @ReactProp(name = "lifn")
    public void setInversion(MListExpressionView view, Dynamic isOn) {
        view.setInversion(isOn);
    }
}
