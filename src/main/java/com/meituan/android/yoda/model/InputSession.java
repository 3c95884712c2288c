package com.meituan.android.yoda.model;

import android.os.SystemClock;
import android.view.View;

import com.sankuai.youxuan.R;

/**
 * The input session of one input view: when it was last focused, kept on the view itself.
 */
public final class InputSession {

    public long activeSince;

    public static InputSession from(View view) {
        Object session = view.getTag(R.id.yoda_input_session);
        if (!(session instanceof InputSession)) {
            session = new InputSession();
            view.setTag(R.id.yoda_input_session, session);
        }
        return (InputSession) session;
    }

    public void activate() {
        activeSince = SystemClock.uptimeMillis();
    }
}
