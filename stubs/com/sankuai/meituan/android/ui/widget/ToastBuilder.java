// Stand-in for Meituan's UI-kit toast (com.sankuai.meituan.android.ui.widget.ToastBuilder): a plain Android Toast.
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ToastBuilder {

    private final Context context;
    private final CharSequence text;
    private final int duration;

    private ToastBuilder(Context context, CharSequence text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    /** A toast over the activity; duration -1 is the short one. */
    public static ToastBuilder make(Activity activity, CharSequence text, int duration) {
        return new ToastBuilder(activity, text, duration);
    }

    public static ToastBuilder make(View view, CharSequence text, int duration) {
        return new ToastBuilder(view.getContext(), text, duration);
    }

    public void show() {
        Toast.makeText(context, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
