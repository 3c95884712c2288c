package com.sankuai.meituan.turbogamevideo.widget.pendant;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.turbogamevideo.model.PendantModel;
import com.sankuai.meituan.turbogamevideo.widget.UserPendantView;

/**
 * The old user's red-packet pendant: while a video plays it counts the stage's seconds and reports
 * each full stage (/video/resource/rollAdd through the listener); a tap opens the red packet sheet.
 */
public class RedPackageView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnRedPackageViewListener {
        void onRollRequested(int id, int rollNum);

        void onItemSelected(int id, int rewardAmount);
    }

    public PendantModel.OldGuyConfig oldGuyConfig;
    public PendantModel.OldGuyConfig redPackageModel;
    public UserPendantView userPendantView;
    public final ImageView rewardImage;
    public final TextView addAmountText;
    public final TextView countText;
    public boolean visible = true;
    public boolean requesting;
    public int amount;
    public int displayAmount;
    public int elapsedSeconds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRedPackageViewListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            PendantModel.BrowseItemModel item = redPackageModel == null ? null : redPackageModel.getBrowseItem();
            if (item == null || requesting) {
                return;
            }
            elapsedSeconds++;
            countText.setText(String.valueOf(Math.max(0, item.speed - elapsedSeconds)));
            if (elapsedSeconds >= item.speed) {
                elapsedSeconds = 0;
                requesting = true;
                if (listener != null) {
                    listener.onRollRequested(item.id, redPackageModel.rollNum);
                }
                return;
            }
            handler.postDelayed(this, 1000L);
        }
    };

    public RedPackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rewardImage = new ImageView(context);
        rewardImage.setVisibility(GONE);
        addAmountText = new TextView(context);
        countText = new TextView(context);
        addView(rewardImage);
        addView(countText);
        addView(addAmountText);
        setVisibility(GONE);
        setOnClickListener(v -> {
            PendantModel.BrowseItemModel item = oldGuyConfig == null ? null : oldGuyConfig.getBrowseItem();
            if (item != null && listener != null) {
                listener.onItemSelected(item.id, amount);
            }
        });
    }

    public void setOnRedPackageViewListener(OnRedPackageViewListener listener) {
        this.listener = listener;
    }

    public void setUserPendantView(UserPendantView userPendantView) {
        this.userPendantView = userPendantView;
    }

    public void refreshView() {
        addAmountText.setText(amount > 0 ? "+" + amount : "");
    }

    /** Counts on; a reported stage moves on to the loop the server answered. */
    public void start() {
        handler.removeCallbacks(tick);
        if (oldGuyConfig == null || !visible) {
            return;
        }
        redPackageModel = oldGuyConfig;
        if (redPackageModel.count > 0) {
            redPackageModel.rollNum = redPackageModel.count;
        }
        handler.postDelayed(tick, 1000L);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
