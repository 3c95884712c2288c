package com.sankuai.meituan.turbogamevideo.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** The feed's state over an empty list: loading, nothing to show, or failed (a tap retries). */
public class ShortVideoPoisonStatusView extends TextView {

    public enum STATUS {
        LOADING, EMPTY, ERROR
    }

    public interface RetryListener {
        void onRetry();
    }

    private STATUS status = STATUS.LOADING;
    private RetryListener retryListener;

    public ShortVideoPoisonStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setOnClickListener(v -> {
            if (status != STATUS.LOADING && retryListener != null) {
                setStatus(STATUS.LOADING);
                retryListener.onRetry();
            }
        });
    }

    public void setRetryListener(RetryListener listener) {
        this.retryListener = listener;
    }

    public STATUS getCurrentStats() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
        setVisibility(VISIBLE);
        setText(status == STATUS.LOADING ? "加载中…" : status == STATUS.EMPTY ? "暂无视频" : "网络不给力，点击重试");
    }
}
