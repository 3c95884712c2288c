package com.facebook.react.views.view;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for React Native's container view (no Yoga layout runs: children stack as in a frame). */
public class ReactViewGroup extends FrameLayout {
    public ReactViewGroup(Context context) {
        super(context);
    }
}
