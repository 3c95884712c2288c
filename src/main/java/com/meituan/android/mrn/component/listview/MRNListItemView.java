package com.meituan.android.mrn.component.listview;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;

/** One cell of an {@link MRNListView}, rendered by JS. */
public class MRNListItemView extends ReactViewGroup {
    public MRNListItemView(Context context) {
        super(context);
    }
}
