package com.meituan.android.mrn.component.boxview.component.touchable;

import android.content.Context;
import android.view.MotionEvent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;

/** A box view that dims to its active opacity while touched and sends onPress to JS when tapped. */
public class MBoxTouchableOpacityView extends ReactViewGroup {
    private float touchableOpacity = 0.2f;

    public MBoxTouchableOpacityView(Context context) {
        super(context);
        setClickable(true);
    }

    public void setTouchableOpacity(float opacity) {
        touchableOpacity = opacity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setAlpha(touchableOpacity);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            setAlpha(1f);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onPress", Arguments.createMap());
        return true;
    }
}
