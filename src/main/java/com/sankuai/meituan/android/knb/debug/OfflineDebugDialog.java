package com.sankuai.meituan.android.knb.debug;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import java.util.List;

/** The offline packages the page was served from, one a line. */
public class OfflineDebugDialog extends DebugBaseDialog {
    private List<String> mOfflineInfo;

    public OfflineDebugDialog(Context context) {
        super(context);
    }

    public OfflineDebugDialog setOfflineInfo(List<String> offlineInfo) {
        mOfflineInfo = offlineInfo;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(getContext());
        text.setText(android.text.TextUtils.join("\n", mOfflineInfo));
        setContentView(text);
    }
}
