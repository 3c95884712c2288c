package com.facebook.react.uimanager;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for React Native's manager of a view that holds child views. */
public abstract class ViewGroupManager<T extends ViewGroup> extends ViewManager<T> {
    public void addView(T parent, View child, int index) {
        parent.addView(child, index);
    }

    public int getChildCount(T parent) {
        return parent.getChildCount();
    }

    public void removeAllViews(T parent) {
        parent.removeAllViews();
    }

    public boolean needsCustomLayoutForChildren() {
        return false;
    }
}
