package com.sankuai.meituan.android.knb.debug;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dianping.titans.offline.OfflineDebugInfo;

/** The offline state of the whole app: the packages served so far. */
public class OfflineGlobalDialog extends DebugBaseDialog {

    public OfflineGlobalDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(getContext());
        text.setText(OfflineDebugInfo.pageOfflineList.isEmpty() ? "offline: none"
                : "offline: " + android.text.TextUtils.join(", ", OfflineDebugInfo.pageOfflineList));
        setContentView(text);
    }
}
