package com.facebook.react.uimanager;

import android.content.res.Resources;
import android.util.TypedValue;

/** Stand-in for React Native's PixelUtil (called by this short name): dp to pixels. */
public class u {
    public static float a(float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics());
    }
}
