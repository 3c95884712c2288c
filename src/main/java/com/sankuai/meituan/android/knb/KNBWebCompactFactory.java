package com.sankuai.meituan.android.knb;

import android.content.Context;

/**
 * Makes KNB containers.
 */
public class KNBWebCompactFactory {

    /** A container of the given kind; there is one kind here, on the system WebView. */
    public static KNBWebCompat getKNBCompact(int type, Context context) {
        return new KNBWebCompat();
    }
}
