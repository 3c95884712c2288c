package com.meituan.android.base.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/** The items of a grid whose cells take a number of columns each: the columns and the view of each item. */
public abstract class ScaleGridLayoutAdapter<T> {

    public final List<T> resource;
    public final LayoutInflater layoutInflater;

    public ScaleGridLayoutAdapter(Context context, List<T> resource) {
        this.resource = resource;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public abstract int getSpace(int position);

    public abstract View getView(int position);
}
