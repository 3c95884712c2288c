/*
 * Draws a countdown ring: a stroked arc that starts at twelve o'clock and grows clockwise from 0
 * to 360 degrees over loopDuration seconds. A ValueAnimator drives the arc. On each frame it
 * stores the angle in sweepAngle, reports the remaining milliseconds through the listener and
 * calls invalidate so onDraw repaints. When the sweep reaches 360, loopCount goes up and the
 * listener hears that the loop finished. start() builds the animator on its first call. Later
 * calls either restart a finished run or resume a paused one, and pause() halts it. onMeasure must
 * run before drawing, because onDraw reads the rectBounds it builds.
 */
package com.sankuai.meituan.turbogamevideo.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.turbogamevideo.utils.ViewUtils;
import com.sankuai.youxuan.R;

public class CountdownView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int strokeWidth = 0;
    public Paint paint;
    public float sweepAngle = 0;
    public int loopDuration = 10;
    public int loopCount = 0;
    public float startAngle = 0;
    public float endAngle = 360;
    public RectF rectBounds;
    /**
     * Field initializers run in order, so loopDuration is already 10 here and durationMillis
     * starts at 10000 ms.
     */
    public int durationMillis = loopDuration * 1000;
    public ValueAnimator animator;
    public OnCountdownListener listener;

    public interface OnCountdownListener {

        /**
         * @param millis remaining milliseconds
         */
        void onTick(int millis);


        /**
         * @param loopCount current loop
         */
        void onLoopFinished(int loopCount);
    }

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.short_video_accelerate_countdown));
        paint.setAntiAlias(true);
        paint.setDither(true);
        strokeWidth = ViewUtils.dpToPx(context, 3f);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Insets the arc by half the stroke so the stroke is not clipped at the view edge. The
        // halving is integer division, so a strokeWidth of 9 px gives an inset of 4.
        rectBounds = new RectF(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A start angle of -90 puts the arc's origin at the top. Passing false for useCenter draws
        // only the outline, not a pie wedge.
        canvas.drawArc(rectBounds, -90, sweepAngle, false, paint);
    }

    /**
     * 每次累计后倒计时时间
     */
    public void setCurrentAnimLoopDuration(int seconds) {
        // If PatchProxy reports support for this method through changeQuickRedirect, the call is
        // handed to accessDispatch and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{new Integer(seconds)}, this, changeQuickRedirect, false, "f138865b628e06780c046dbf9e0d4a12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(seconds)}, this, changeQuickRedirect, false, "f138865b628e06780c046dbf9e0d4a12");
            return;
        }
        this.loopDuration = seconds;
        // A new duration only takes effect when the animator is created or restarted; a run
        // already in progress keeps its old duration.
        this.durationMillis = loopDuration * 1000;
    }

    public void setOnCountdownListener(OnCountdownListener listener) {
        this.listener = listener;
    }

    public void setCurrentLoopCount(int currentLoopCount) {
        this.loopCount = currentLoopCount;
    }

    public final void start() {
        if (animator == null) {
            // startAngle and endAngle are read only when the animator is first built; the restart
            // branch below uses a literal 0 and 360.
            animator = ValueAnimator.ofFloat(startAngle, endAngle);
            animator.setDuration(durationMillis);
            animator.setInterpolator(new android.view.animation.LinearInterpolator());
            animator.addUpdateListener(animation -> {
                sweepAngle = (float) animation.getAnimatedValue();
                // Only the final frame of a run reaches 360. Resetting sweepAngle to 0 on that
                // frame draws an empty ring instead of a full circle.
                if (sweepAngle >= 360) {
                    loopCount++;
                    sweepAngle = 0;
                    // 通过接口通知新的loop开始
                    if (listener != null) {
                        listener.onLoopFinished(loopCount);
                    }
                }
                // Remaining time is the full loop minus the time played so far. For example, a 10
                // s loop with 2500 ms played reports 7500.
                durationMillis = (int) (loopDuration * 1000 - animation.getCurrentPlayTime());
                //通过接口通知时间的更新
                if (listener != null) {
                    listener.onTick(durationMillis);
                }
                CountdownView.this.invalidate();
            });
            animator.start();
        } else {
            // An animated value of exactly 360 means the previous run ended, so the animator is
            // re-armed from 0 with the current loopDuration. Otherwise it was paused and just
            // resumes.
            if ((float) animator.getAnimatedValue() == 360) {
                animator.setFloatValues(0, 360);
                animator.setDuration(loopDuration * 1000);
                animator.start();
            } else {
                animator.resume();
            }
        }
    }

    /**
     * Does nothing before the first start(), because no animator exists yet.
     */
    public final void pause() {
        if (animator == null) {
            return;
        }
        animator.pause();
    }
}
