/*
 * Shows a card with two dots that slide past each other and back while the view is visible, and
 * stops them when it is hidden. Visibility is the single switch: the overridden setVisibility
 * sends VISIBLE to show and every other value to hide, while show and hide call setVisibility
 * themselves, and the hidden flag and the animator checks end that recursion. show posts
 * startDotAnimation, which builds the AnimatorSet once from the current dotSpacing and starts it
 * unless it has already started; onLayout keeps dotSpacing equal to the laid-out gap between the
 * dots. Attaching to and detaching from the window resume and pause the set. Where
 * PatchProxy.isSupport reports a redirect, a method hands its work to PatchProxy.accessDispatch
 * instead.
 */
package com.meituan.grocery.common.widget.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import androidx.core.view.animation.PathInterpolatorCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.meituan.grocery.common.widget.recyclerview.utils.DimenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.util.Arrays;

/**
 * 通用的Loading View。
 * <p/>
 * 使用方法：
 * 调用 {@link #setVisibility(int)} 设置是否显示，或直接调用 {@link View#setVisibility(int)} 方法
 */

public class LoadingView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.common_loading_view, this, true);

        startDot = findViewById(R.id.start_dot);
        endDot = findViewById(R.id.end_dot);

        // dotSpacing starts at 16dp, and onLayout later replaces it with the measured gap.
        dotSize = DimenUtils.dp2px(56);
        dotSpacing = DimenUtils.dp2px(16);

        // Setup default style
        if (Float.compare(getElevation(), 0) <= 0) {
            // The 4dp default applies only when XML or a style supplied no positive elevation.
            setElevation(DimenUtils.dp2px(4));
        }
        // A background supplied by XML is kept; only a missing one is replaced by the white
        // rounded card with a 1px border.
        if (getBackground() == null) {
            GradientDrawable defaultBackground = new GradientDrawable();
            defaultBackground.setColor(getResources().getColor(R.color.common_white));
            defaultBackground.setCornerRadius(DimenUtils.dp2px(6));
            defaultBackground.setStroke(1, getResources().getColor(R.color.common_loading_border));
            setBackground(defaultBackground);
        }

        int shadowColor = getResources().getColor(R.color.common_loading_shadow);
        // Tinted outline shadow colors need API 28; below that, the elevation is dropped to 0,
        // including the 4dp default, so no shadow is drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setOutlineAmbientShadowColor(shadowColor);
            setOutlineSpotShadowColor(shadowColor);
        } else {
            setElevation(0);
        }
    }

    /**
     * Stays true until show runs; startDotAnimation checks it, so a start posted before hide runs
     * does nothing.
     */
    public boolean hidden = true;

    public View startDot, endDot;
    /**
     * Built on the first start and reused after that; it is null until then.
     */
    public AnimatorSet animatorSet;

    public int dotSize;
    /**
     * The distance in px that each dot travels; it is read only when the set is first built, so
     * later layout changes don't alter an animator that already exists.
     */
    public int dotSpacing;

    @Override
    public int getSuggestedMinimumWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b81d0706c2932040503094b4ea719068", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b81d0706c2932040503094b4ea719068");
        }
        // Never suggests less than dotSize (56dp); the height override below does the same.
        return Math.max(super.getSuggestedMinimumWidth(), dotSize);
    }

    @Override
    public int getSuggestedMinimumHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "55de1d8ec380cb1b1d873cd5fda6b817", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "55de1d8ec380cb1b1d873cd5fda6b817");
        }
        return Math.max(super.getSuggestedMinimumHeight(), dotSize);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This is the gap between the dots' left edges: for example, a start dot at 24px and an
        // end dot at 64px give 40px, which is the distance each dot moves.
        dotSpacing = endDot.getLeft() - startDot.getLeft();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b48eaef06aee7fcc403a3e1270be7db2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b48eaef06aee7fcc403a3e1270be7db2");
            return;
        }
        hidden = false;
        // A running set means the dots are already moving, so updating the hidden flag was all
        // that was needed.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "385862842fcc7cc8d83277558150c29a", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "385862842fcc7cc8d83277558150c29a")).booleanValue() : animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        if (getVisibility() != View.VISIBLE) {
            // setVisibility re-enters show; by then getVisibility already returns VISIBLE, so that
            // inner call only posts another start.
            setVisibility(View.VISIBLE);
        }
        // This runs the start on a later message-queue pass; of the two starts that a fresh show
        // posts, the second finds the set already started and skips it.
        post(() -> startDotAnimation(this));
    }

    public static void startDotAnimation(LoadingView loadingView) {
        ChangeQuickRedirect changeQuickRedirect = LoadingView.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{loadingView}, null, changeQuickRedirect, true, "50605c7d91b2f4d450be486012ab55f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loadingView}, null, changeQuickRedirect, true, "50605c7d91b2f4d450be486012ab55f1");
            return;
        }
        // hide may have run between the post and this call.
        if (loadingView.hidden) {
            return;
        }
        if (loadingView.animatorSet == null) {
            loadingView.animatorSet = new AnimatorSet();
            AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    // Pause briefly at each end before moving back
                    animation.pause();
                    // Each animator resumes itself 100ms later; both animators share this listener
                    // and repeat together, so both dots pause together.
                    loadingView.postDelayed(animation::resume, 100L);
                }
            };

            // The start dot moves right by dotSpacing and the end dot moves left by the same
            // amount, so they swap places; REVERSE then brings them back, with no end.
            ObjectAnimator startDotAnimator = ObjectAnimator.ofFloat(loadingView.startDot, "translationX",
                    loadingView.dotSpacing);
            startDotAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            startDotAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            startDotAnimator.addListener(animatorListenerAdapter);

            ObjectAnimator endDotAnimator = ObjectAnimator.ofFloat(loadingView.endDot, "translationX", -loadingView.dotSpacing);
            endDotAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            endDotAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            endDotAnimator.addListener(animatorListenerAdapter);

            // The ease-in-out curve and the 400ms duration are set on the set, which applies them
            // to both animators, so each one-way pass takes 400ms followed by the 100ms pause.
            Interpolator interpolator = PathInterpolatorCompat.create(0.42f, 0f, 0.58f, 1f);
            loadingView.animatorSet.setInterpolator(interpolator);
            loadingView.animatorSet.setDuration(400);
            loadingView.animatorSet.playTogether(Arrays.asList(startDotAnimator, endDotAnimator));
        }
        // A paused set still counts as started, so this check does not restart a set that
        // onDetachedFromWindow paused.
        if (!loadingView.animatorSet.isStarted()) {
            loadingView.animatorSet.start();
        }
    }

    public final void hide() {
        if (hidden) {
            return;
        }
        hidden = true;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // Setting GONE goes through the override, which re-enters hide and returns at once because
        // hidden is already true.
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Every value other than VISIBLE hides the view: INVISIBLE stays INVISIBLE, because super
        // has already applied it and hide only switches VISIBLE to GONE.
        if (visibility == View.VISIBLE) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b788a5f5c6c358f051b586fb4f68a1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b788a5f5c6c358f051b586fb4f68a1d");
            return;
        }
        // Pausing keeps the set's current position, and onAttachedToWindow resumes it from there.
        if (animatorSet != null) {
            animatorSet.pause();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fac8d04e94022e8b09dc484bf6fc8798", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fac8d04e94022e8b09dc484bf6fc8798");
            return;
        }
        if (animatorSet != null) {
            animatorSet.resume();
        }
    }
}
