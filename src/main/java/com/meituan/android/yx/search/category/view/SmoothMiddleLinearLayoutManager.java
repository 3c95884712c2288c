/*
 * LinearLayoutManager whose smooth scroll centers the target item in the RecyclerView rather than
 * snapping it to an edge. smoothScrollToPosition builds a MiddleSmoothScroller on each call. The
 * scroller's calculateDtToFit gives the offset that lines up the two centers, and
 * calculateSpeedPerPixel sets a fixed time per inch.
 */
package com.meituan.android.yx.search.category.view;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * RecyclerView平滑滑动到指定位置时，使目标child停在中间
 */
public class SmoothMiddleLinearLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 每英寸滑动所用的毫秒数
     */
    private static final float MILLISECONDS_PER_INCH = 100f;

    public SmoothMiddleLinearLayoutManager(Context context) {
        super(context);
    }

    public SmoothMiddleLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SmoothMiddleLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Each call gets its own scroller and target; the state argument is not read.
        MiddleSmoothScroller smoothScroller = new MiddleSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position); // 滑动到该位置
        startSmoothScroll(smoothScroller);
    }

    /**
     * Static nested, so it holds no reference to the manager and reads only MILLISECONDS_PER_INCH
     * from it.
     */
    static final class MiddleSmoothScroller extends LinearSmoothScroller {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MiddleSmoothScroller(Context context) {
            super(context);
        }

        /**
         * @param viewStart      目标child的左边或上边坐标
         * @param viewEnd        目标child的右边或底边坐标
         * @param boxStart       RecyclerView的左边或上边坐标
         * @param boxEnd         RecyclerView的右边或底边坐标
         * @param snapPreference 对齐方式，此处不使用
         * @return 使child中点与RecyclerView中点对齐所需的位移
         */
        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {

            // 最终滑动中间位置的值，是一个位移的增量（如，dx，dy），不是绝对坐标（如，left，top）
            int result = boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
            // With the box at 0 to 1000 and the view at 1200 to 1400, the result is 500 - 1300 =
            // -800, which moves the view to 400 to 600; halving truncates, so odd sizes can land a
            // pixel off center.
            return result;
        }

        /**
         * 滑动速率
         */
        @Override
        public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // densityDpi is pixels per inch, so this gives milliseconds per pixel: at 480 dpi, 100
            // / 480 is about 0.21 ms, so 1000 px takes about 208 ms, and the physical speed stays
            // the same across densities.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
        }
    }

}
