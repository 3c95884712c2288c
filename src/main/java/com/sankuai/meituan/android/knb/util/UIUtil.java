package com.sankuai.meituan.android.knb.util;

import android.view.View;
import android.widget.Toast;

public class UIUtil {
    public static void showShortToast(View view, String text) {
        Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
