package com.sankuai.meituan.turbogamevideo.widget.pendant;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.turbogamevideo.model.PendantModel;

/**
 * The new user's coin pendant: while a video plays it counts the coin stage's seconds, and each full
 * stage is reported as watched (/video/newGuy/watchAddXtb through the listener).
 */
public class XTBView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnCoinListener {
        void onCoinWatched(int id, int idempotent, int rewardAmount);

        void onPendantShown();
    }

    public Handler handler = new Handler(Looper.getMainLooper());
    public TextView rollTipView;
    public TextView countText;
    public PendantModel.NewGuyConfig newGuyConfig;
    public PendantModel.NewGuyConfig xtbModel;
    public int elapsedCount;
    public boolean pendantShown;
    private OnCoinListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            PendantModel.BrowseItemModel item = xtbModel == null ? null : xtbModel.getXtbItem();
            if (item == null) {
                return;
            }
            elapsedCount++;
            countText.setText(String.valueOf(Math.max(0, item.speed - elapsedCount)));
            if (elapsedCount >= item.speed) {
                elapsedCount = 0;
                if (listener != null) {
                    listener.onCoinWatched(item.id, xtbModel.xtbRollNum, item.num);
                }
                xtbModel.xtbRollNum++;
            }
            handler.postDelayed(this, 1000L);
        }
    };

    public XTBView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        countText = new TextView(context);
        rollTipView = new TextView(context);
        rollTipView.setText("看视频，领小团币");
        rollTipView.setVisibility(GONE);
        addView(countText);
        addView(rollTipView);
    }

    public void setOnCoinListener(OnCoinListener listener) {
        this.listener = listener;
    }

    /** Counts on (from the stage's start when {@code reset}). */
    public void start(boolean reset) {
        handler.removeCallbacks(tick);
        if (newGuyConfig == null || newGuyConfig.getXtbItem() == null) {
            return;
        }
        xtbModel = newGuyConfig;
        if (reset) {
            elapsedCount = 0;
        }
        if (!pendantShown && listener != null) {
            listener.onPendantShown();
        }
        handler.postDelayed(tick, 1000L);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
