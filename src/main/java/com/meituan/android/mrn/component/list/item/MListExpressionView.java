package com.meituan.android.mrn.component.list.item;

import android.content.Context;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.views.view.ReactViewGroup;

/** A conditional container: with an inverted condition (lifn) it shows its children only when the value is falsy. */
public class MListExpressionView extends ReactViewGroup {
    public MListExpressionView(Context context) {
        super(context);
    }

    public void setInversion(Dynamic isOn) {
        boolean on;
        if (isOn == null || isOn.isNull()) {
            on = false;
        } else if (isOn.getType() == ReadableType.Boolean) {
            on = isOn.asBoolean();
        } else if (isOn.getType() == ReadableType.Number) {
            on = isOn.asDouble() != 0;
        } else {
            String text = isOn.getType() == ReadableType.String ? isOn.asString() : "object";
            on = !text.isEmpty() && !"false".equals(text) && !"null".equals(text) && !"undefined".equals(text);
        }
        setVisibility(on ? GONE : VISIBLE);
    }
}
