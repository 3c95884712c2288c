/*
 * The main debug dialog. It shows the user agent, wires optional click handlers onto the URL,
 * refresh and cookie entries, and appends caller-supplied views to a container. All inputs come in
 * through chained setters and are read once in onCreate, so they must be set before the dialog is
 * first shown; later setter calls do not change a dialog that is already created.
 */
package com.sankuai.titans.base.debug;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.youxuan.R;

import java.util.List;

public class DebugDialog extends TitansDebugBaseDialog {

    public String mUA;
    public List<View> mDebugItems;
    public View.OnClickListener mUrlClickListener;
    public View.OnClickListener mRefreshClickListener;
    public View.OnClickListener mCookieClickListener;

    public DebugDialog(@NonNull Context context) {
        super(context);
    }

    public DebugDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public DebugDialog setRefreshClickListener(View.OnClickListener listener) {
        this.mRefreshClickListener = listener;
        return this;
    }

    public DebugDialog setUA(String UA) {
        this.mUA = UA;
        return this;
    }

    public DebugDialog setDebugItems(List<View> debugItems) {
        this.mDebugItems = debugItems;
        return this;
    }

    public DebugDialog setUrlClickListener(View.OnClickListener listener) {
        this.mUrlClickListener = listener;
        return this;
    }

    public DebugDialog setCookieClickListener(View.OnClickListener listener) {
        this.mCookieClickListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.titans_base_debug_dialog);
        LinearLayout debugContainer = findViewById(R.id.layout_container);

        TextView uaTxt = findViewById(R.id.txt_ua);
        // With a null or empty UA, the text keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(mUA)) {
            uaTxt.setText(mUA);
        }

        TextView urlTxt = findViewById(R.id.txt_url);
        // A null listener leaves the entry with no click handler.
        if (mUrlClickListener != null) {
            urlTxt.setOnClickListener(mUrlClickListener);
        }
        TextView refreshTxt = findViewById(R.id.txt_refresh);
        if (mRefreshClickListener != null) {
            refreshTxt.setOnClickListener(mRefreshClickListener);
        }

        TextView cookieTxt = findViewById(R.id.txt_cookie);
        if (mCookieClickListener != null) {
            cookieTxt.setOnClickListener(mCookieClickListener);
        }

        // Nothing more to add when no extra views were given; the fixed entries above are already
        // set up.
        if (mDebugItems == null || mDebugItems.size() == 0) {
            return;
        }
        // Each view is added to the container here, so it must not already have a parent, because
        // adding one that does throws. Its layout params are replaced with full width, content
        // height and a 20 pixel top gap between items.
        for (View debugItem : mDebugItems) {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 20;
            debugItem.setLayoutParams(params);
            debugContainer.addView(debugItem);
        }
    }
}
