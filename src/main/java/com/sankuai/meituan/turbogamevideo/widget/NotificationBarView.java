/*
 * Shows a notification banner that slides in, stays for two seconds, fades out and hides itself.
 * Every constructor inflates the banner layout into this layout and starts it hidden.
 * showNotification loads the icon, slides the banner in, and then uses a Handler to schedule the
 * fade. A new call cancels any fade still pending through that Handler and resets the alpha.
 * Finally it asks ConfigLoader to load a non-empty borrowId.
 */
package com.sankuai.meituan.turbogamevideo.widget;

import android.content.Context;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.turbogamevideo.utils.ConfigLoader;
import com.sankuai.meituan.turbogamevideo.widget.animation.AnimationUtils;
import com.sankuai.youxuan.R;
import com.squareup.picasso.Picasso;

public class NotificationBarView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public View notificationView;
    public Handler handler;

    public NotificationBarView(Context context) {

        super(context);

        // Because a non-null root is passed, inflate attaches the layout to this view and returns
        // the root. notificationView is therefore this view itself, and hiding it hides the whole
        // banner.
        notificationView = LayoutInflater.from(context).inflate(R.layout.shortvideo_notofication_bar_view, this);
        notificationView.setVisibility(GONE);

    }

    public NotificationBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        notificationView = LayoutInflater.from(context).inflate(R.layout.shortvideo_notofication_bar_view, this);
        notificationView.setVisibility(GONE);
    }

    public NotificationBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        notificationView = LayoutInflater.from(context).inflate(R.layout.shortvideo_notofication_bar_view, this);
        notificationView.setVisibility(GONE);

    }

    /**
     * 显示通知栏
     */
    public final void showNotification(String imgUrl, String borrowId) {

        if (PatchProxy.isSupport(new Object[]{imgUrl, borrowId}, this, changeQuickRedirect, false, "6547b217b987c1d1ed594b4cb78a385a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imgUrl, borrowId}, this, changeQuickRedirect, false, "6547b217b987c1d1ed594b4cb78a385a");
            return;
        }

        // A null or empty URL returns before anything is shown, so in that case borrowId is not
        // loaded either.
        if (imgUrl == null || imgUrl.isEmpty()) {
            return;
        }
        // Alpha is restored because a previous fade leaves it at 0.
        notificationView.setAlpha(1.0f);
        notificationView.setVisibility(VISIBLE);

        ImageView imageView = (ImageView) notificationView.findViewById(R.id.notify_icon);

        // Starts a Picasso request for imgUrl and passes imageView to a.
        Picasso.with(getContext()).
                load(imgUrl).
                a(imageView);

        //当前有handler，先移除
        if (handler != null) {
            // Cancels the delayed fade of an earlier notification so it cannot hide the one being
            // shown now.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Only after this translation animation ends is the fade scheduled, 2000 ms later.
        AnimationUtils.animateTranslation(notificationView, 400, new AnimationUtils.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                //动画播放完毕
                if (handler == null) {
                    // new Handler() binds to the looper of the thread running the callback.
                    handler = new Handler();
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        AnimationUtils.animateAlpha(notificationView, 400, new AnimationUtils.AnimationEndListener() {
                            @Override
                            public void onAnimationEnd() {


                                notificationView.setVisibility(GONE);

                                if (handler != null) {
                                    handler.removeCallbacksAndMessages(null);
                                    // Dropping the handler after hiding lets the next notification
                                    // start with no pending callbacks.
                                    handler = null;
                                }
                            }
                        }, 1.0f, 0.0f);

                    }
                }, 2000);

            }
        }, false, -200, 0);

        // Runs right away, not after the animation, and only for a non-empty borrowId.
        if (borrowId != null && !borrowId.isEmpty()) {
            ConfigLoader.load(borrowId);
        }

    }
}
