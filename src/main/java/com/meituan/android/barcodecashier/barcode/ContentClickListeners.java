package com.meituan.android.barcodecashier.barcode;

import android.view.View;

/**
 * The pay code entry's tap on its content: the entry closes when it may.
 */
public final class ContentClickListeners {

    public static View.OnClickListener create(final BarCodePreActivity activity) {
        return v -> BarCodePreActivity.handleContentClick(activity, v);
    }
}
