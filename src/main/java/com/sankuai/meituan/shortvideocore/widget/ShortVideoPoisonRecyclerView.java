/*
 * Makes a touch-down that arrives while the list is still being dragged reach the tapped child
 * instead of being consumed by the scroll.
 */
package com.sankuai.meituan.shortvideocore.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.reflect.Field;

public class ShortVideoPoisonRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShortVideoPoisonRecyclerView(Context context) {
        super(context);
    }

    public ShortVideoPoisonRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Read before calling super, because the super call can itself change the scroll state.
        boolean isScrolling = getScrollState() == SCROLL_STATE_DRAGGING;
        boolean result = super.onInterceptTouchEvent(e);
        // 如果点击事件可以被处理, 且之前的滑动还没有结束, 则强制让本次点击事件被点击再处理
        if (result && isScrolling && e.getAction() == MotionEvent.ACTION_DOWN) {
            // Feeds the down event to the list's own touch handling before the state is reset.
            onTouchEvent(e);
            try {
                // Sets the private scroll state field by reflection; if the field is missing or
                // not accessible, the exception is ignored and the state stays unchanged.
                Field mScrollState = RecyclerView.class.getDeclaredField("mScrollState");
                mScrollState.setAccessible(true);
                mScrollState.setInt(this, SCROLL_STATE_IDLE);
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
            }

            // Returning false passes the down event on to the child, so a tap made during a drag
            // can register as a click.
            return false;
        } else {
            return result;
        }
    }
}
