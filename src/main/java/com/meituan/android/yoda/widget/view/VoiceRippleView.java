/*
 * Draws a circle outline at the centre of the view whose radius follows the level passed to
 * onVolumeChanged, moving smoothly between readings. Each reading is posted to the view's thread.
 * There, animateRadius cancels the running animation, takes the last target as the new start and
 * sets a new target. The ValueAnimator then sends interpolated radii to onAnimationUpdate, which
 * stores each one and invalidates so that onDraw paints it. The circle is drawn only while
 * showRipple is true.
 */
package com.meituan.android.yoda.widget.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.meituan.android.paladin.Paladin;
import com.meituan.android.yoda.util.AudioRecorder;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

public class VoiceRippleView extends BaseImageView implements ValueAnimator.AnimatorUpdateListener, AudioRecorder.OnVolumeChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Paladin.record(
                7304139669256308237L);
    }

    public Paint paint;
    public boolean showRipple = false; // 是否展示噪音水波
    public long sampleRate; // 采样间隔
    /**
     * targetRadius is the end of the current animation, previousRadius is its start, and
     * currentRadius is the value last drawn. All three are in dp and are turned into pixels only
     * in onDraw.
     */
    public float targetRadius = 0f, previousRadius = 0f, currentRadius = 0f; // 三个尺寸数值
    public int rippleColor = 0x2FFFC700; // 噪音水波的颜色
    public float strokeWidth = 2f; // 噪音水波的线条宽度，单位dp
    public ValueAnimator animator; // 水波动画

    public VoiceRippleView(Context context) {
        this(context, null);
    }

    public VoiceRippleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceRippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attribute array has a single entry, so the colour is read at index 0.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.yodaVoiceVerifyRippleColor}, defStyleAttr, 0);
        if (a != null) {
            rippleColor = a.getColor(0, 0xFFD000);
            a.recycle();
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(UiUtils.dp2px(strokeWidth));
        paint.setColor(rippleColor);

        // Made with the range 0 to 0 because targetRadius is still 0 here. animateRadius replaces
        // the range before every start.
        animator = ValueAnimator.ofFloat(0f, targetRadius);
        animator.setInterpolator(new LinearInterpolator());
        // Each radius change runs linearly over 200 ms.
        animator.setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationStart(Animator animation) {
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
            }

            @Override
            public final void onAnimationRepeat(Animator animation) {
            }
        });
        animator.addUpdateListener(this);

    }

    public void setSampleRate(long sampleRate) {
        Object[] args = {sampleRate};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, -3154011078718786164L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, -3154011078718786164L);
            return;
        }
        this.sampleRate = sampleRate;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int witdh = getWidth();
        int height = getHeight();
        super.onDraw(canvas);
        if (showRipple && paint != null) {
            // The radius is converted from dp to px at draw time. For example, currentRadius 40
            // draws a 40 dp circle around the view's centre.
            canvas.drawCircle(witdh / 2f, height / 2f, UiUtils.dp2px(currentRadius), paint);
        }
    }

    @Override
    public final void onVolumeChanged(final double db) {
        Object[] args = {db};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7086068989592309733L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7086068989592309733L);
            return;
        }
        // post runs animateRadius on the view's own thread, so the animator is started and updated
        // there whichever thread delivers the reading.
        post(() -> animateRadius(this, db));
    }

    public static void animateRadius(VoiceRippleView vrv, double db) {
        Object[] args = {vrv, db};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3978921300761294151L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3978921300761294151L);
            return;
        }
        // Cancel first so that the old run stops sending updates before its range is replaced.
        vrv.animator.cancel();
        // The new run starts from the previous target, not from currentRadius, so an interrupted
        // run restarts from where it was heading rather than from the radius on screen.
        vrv.previousRadius = vrv.targetRadius;
        // Example: db 50 gives a target of 80 dp. A next reading of 25 then animates from 80 to 40
        // over 200 ms.
        vrv.targetRadius = (float) (db * 1.6f);
        vrv.animator.setFloatValues(vrv.previousRadius, vrv.targetRadius);
        vrv.animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is a Float because the animator was created with ofFloat.
        currentRadius = (float) animation.getAnimatedValue();
        invalidate();
    }

}
