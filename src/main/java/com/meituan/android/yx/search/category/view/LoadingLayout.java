/*
 * FrameLayout overlay that passes its own visibility on to a child LoadingView and takes taps
 * while shown. The child is found in onFinishInflate, so the link works only when the layout is
 * inflated from XML with a loading_view child. Calls to setVisibility before that change only this
 * layout.
 */
package com.meituan.android.yx.search.category.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.grocery.common.widget.loading.LoadingView;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

public class LoadingLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LoadingView loadingView;

    public LoadingLayout(@NonNull Context context) {
        super(context);
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 控制loading的显示/隐藏
     */
    @Override
    public void setVisibility(int visibility) {
        // Sets the spinner to the same value, so GONE hides both; the null check covers calls made
        // before onFinishInflate.
        super.setVisibility(visibility);
        if (loadingView != null) {
            loadingView.setVisibility(visibility);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.loading_view);

        // An empty click listener makes this view clickable and consumes taps, so touches do not
        // reach views beneath the overlay.
        setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                // 拦截该view的点击事件，不传递给下层view
            }
        });

    }
}
