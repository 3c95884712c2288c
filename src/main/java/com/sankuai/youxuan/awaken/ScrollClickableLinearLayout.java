/*
 * Lets a LinearLayout take a drag away from its children once the finger moves past the system
 * touch slop, then locks the gesture to one axis and streams positions to a SlideListener.
 * onInterceptTouchEvent records the down point and detects the slide. Once an axis is set it
 * returns true, so later moves arrive at onTouchEvent, which reports each move and signals the end
 * on release. The down, last and axis fields are shared by both methods and reset on every down
 * event.
 */
package com.sankuai.youxuan.awaken;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.meituan.android.paladin.Paladin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScrollClickableLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Paladin.record(-9110300309132672556L);
    }

    /**
     * Each slide callback receives the raw screen coordinate along its axis at touch-down, at the
     * previous reported move and at the current event.
     */
    public interface SlideListener {
        void onHorizontalSlide(float start, float last, float current);

        void onVerticalSlide(float start, float last, float current);

        void onSlideEnd(boolean horizontal, boolean vertical);
    }

    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    public boolean horizontalSlide;
    public SlideListener slideListener;
    public int touchSlop;
    public boolean verticalSlide;

    public ScrollClickableLinearLayout(Context context) {
        this(context, null);
    }

    public ScrollClickableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollClickableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both axis flags are reset together with the raw screen coordinates, so each
                // gesture starts undecided.
                downX = lastX = ev.getRawX();
                downY = lastY = ev.getRawY();
                horizontalSlide = verticalSlide = false;
                break;
            case MotionEvent.ACTION_MOVE:
                detectSlide(ev);
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        // Returning true takes the gesture from the children once an axis is chosen. Below the
        // slop, taps still reach them.
        return horizontalSlide || verticalSlide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Only a gesture that became a slide reports an end. A plain tap handled here does
                // nothing on release.
                if ((horizontalSlide || verticalSlide) && slideListener != null) {
                    slideListener.onSlideEnd(horizontalSlide, verticalSlide);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                detectSlide(event);

                if (horizontalSlide && slideListener != null) {
                    slideListener.onHorizontalSlide(downX, lastX, event.getRawX());
                }
                if (verticalSlide && slideListener != null) {
                    slideListener.onVerticalSlide(downY, lastY, event.getRawY());
                }
                // Updated after the callbacks, so they see the previous position as the last one.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            default:
                break;
        }

        // Always consumes the event, so the layout keeps receiving the rest of any gesture that
        // reaches it.
        return true;
    }

    private void detectSlide(MotionEvent ev) {
        Object[] args = {ev};
        ChangeQuickRedirect redirect = ScrollClickableLinearLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3705513387160290233L)) {
            PatchProxy.accessDispatch(args, this, redirect, 3705513387160290233L);
            return;
        }
        // Once an axis is chosen, it stays fixed until the next down event.
        if (horizontalSlide || verticalSlide) return;

        float distanceX = Math.abs(downX - ev.getRawX());
        float distanceY = Math.abs(downY - ev.getRawY());

        boolean xSlide = distanceX >= touchSlop;
        boolean ySlide = distanceY >= touchSlop;

        // With touchSlop 8, a move of 10 by 9 passes both checks and picks horizontal because 10
        // is greater. A move of 10 by 10 picks vertical, since ties go to vertical.
        if (xSlide && ySlide) { //斜滑
            if (distanceX > distanceY) { //水平滑
                horizontalSlide = true;
            } else { //垂直滑
                verticalSlide= true;
            }

        } else if (xSlide) { //水平滑
            horizontalSlide= true;

        } else if (ySlide) { //垂直滑
            verticalSlide = true;
        }
    }

    public void setOnSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }
}
