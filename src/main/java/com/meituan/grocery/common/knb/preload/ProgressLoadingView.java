/*
 * Shows a simulated loading percentage: the progress bar and text advance on a timer, not from
 * real load progress. Every constructor inflates the layout and starts a 5-second countdown that
 * ticks every 50 ms. Each tick adds 2 until the value passes 90. When the countdown ends, the bar
 * shows 100% and the view hides itself. The timer is cancelled on detach.
 */
package com.meituan.grocery.common.knb.preload;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

public class ProgressLoadingView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ProgressBar progressBar;
    public TextView progressText;
    public CountDownTimer timer;

    static {
        com.meituan.android.paladin.b.a("c3d154f11b77b2cbb4d92f3579386354");
    }

    public ProgressLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public ProgressLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProgressLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(com.meituan.android.paladin.b.a(R.layout.titans_yx_loading), this, true);
        progressBar = root.findViewById(R.id.progress);
        progressText = root.findViewById(R.id.txt_progress);

        timer = new CountDownTimer(5000, 50) {

            @Override
            public void onTick(long millisUntilFinished) {
                int progress = progressBar.getProgress();
                // Starting from 0, the value climbs 2, 4, … 92 over 46 ticks, about 2.3 s. It then
                // holds at 92 until onFinish.
                if (progress > 90) {
                    return;
                }

                progress += 2;
                progressBar.setProgress(progress);
                progressText.setText(progress + "%");
            }

            @Override
            public void onFinish() {
                progressBar.setProgress(100);
                progressText.setText("100%");
                // The view hides itself after 5 s even if the page never calls hideLoading.
                ProgressLoadingView.this.setVisibility(GONE);
            }
        };
        // The countdown starts when the view is built, whatever its visibility, so a view set to
        // GONE still runs its timer.
        timer.start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling stops later ticks and onFinish from updating a view that has left the window.
        timer.cancel();
        super.onDetachedFromWindow();
    }
}
