/*
 * Draws a horizontal rounded bar split into colored segments, one per RoadCondition. Each
 * segment's width is its percent of the measured width, and its color comes from its congestion
 * level. setLevels stores the list and requests a redraw. onMeasure caches the width, the height
 * and the corner radius that onDraw relies on, and levelColor maps a level to a color resource.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.RoadCondition;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.List;

public class TrafficInfoView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Half the measured height, so the bar's ends are semicircles; it is set only in onMeasure.
     */
    public float radius;
    public int width;
    public int height;
    public List<RoadCondition> levels = new ArrayList();
    public final Paint paint = new Paint();

    public TrafficInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint.setAntiAlias(true);
    }

    public final void setLevels(List<RoadCondition> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "15a5f5ed964e1d6a1d90e7fe26bae482", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "15a5f5ed964e1d6a1d90e7fe26bae482");
            return;
        }
        // The previous list is emptied before it is replaced, so any other holder of that list
        // object sees it cleared.
        if (this.levels != null) {
            this.levels.clear();
        }
        this.levels = list;
        // A null or empty list is stored but no redraw is requested, so the old drawing stays
        // until the view is invalidated some other way.
        if (list == null || list.size() == 0) {
            return;
        }
        invalidate();
    }

    public void onMeasure(int i, int i2) {
        this.width = measureSize(i);
        this.height = measureSize(i2);
        this.radius = this.height / 2.0f;
        setMeasuredDimension(this.width, this.height);
    }

    private int measureSize(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "932f2091a8c0f344e9c18f03b82bc76a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "932f2091a8c0f344e9c18f03b82bc76a")).intValue();
        }
        int mode = MeasureSpec.getMode(i);
        int size = MeasureSpec.getSize(i);
        // AT_MOST yields the larger of the limit and 10. For example, a limit of 200 gives 200 and
        // a limit of 4 gives 10.
        if (mode == Integer.MIN_VALUE) {
            return Math.max(size, 10);
        }
        if (mode == 0) {
            return 10;
        }
        // Only EXACTLY reaches the plain size. Any other mode yields 0, and onDraw then draws
        // nothing.
        if (mode != 1073741824) {
            return 0;
        }
        return size;
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.width <= 0 || this.height <= 0) {
            return;
        }
        if (this.levels == null || this.levels.size() == 0) {
            // Without levels the whole bar is painted in the default color, which levelColor
            // returns for -1.
            this.paint.setColor(getContext().getResources().getColor(levelColor(-1)));
            canvas.drawRoundRect(0.0f, 0.0f, this.width, this.height, this.width / 2.0f, this.width / 2.0f, this.paint);
            return;
        }
        int i3 = 0;
        for (int i4 = 0; i4 < this.levels.size(); i4++) {
            this.paint.setColor(getContext().getResources().getColor(levelColor(this.levels.get(i4).getLevel())));
            // A single level fills the whole rounded bar in its color.
            if (i4 == 0 && this.levels.size() == 1) {
                canvas.drawRoundRect(0.0f, 0.0f, this.width, this.height, this.radius, this.radius, this.paint);
                return;
            }
            if (i4 == 0) {
                // The first segment paints the whole bar, and later segments paint over it from
                // the left. For example, width 200 and percents 0.3, 0.5 and 0.2 give pixels 0 to
                // 60, 60 to 160 and 160 to 200.
                canvas.drawRoundRect(0.0f, 0.0f, this.width, this.height, this.radius, this.radius, this.paint);
                int percent = (int) (this.width * this.levels.get(i4).getPercent());
                int i5 = percent - (this.width / 2);
                // When the first segment reaches past the middle, a plain rectangle is added in
                // the same color. For example, 0.7 of width 200 gives 140, so the rectangle spans
                // 40 to 140.
                if (i5 > 0) {
                    canvas.drawRect(i5, 0.0f, percent, this.height, this.paint);
                }
                i3 += percent;
            }
            int percent2 = (int) (this.width * this.levels.get(i4).getPercent());
            // The last segment is anchored to the right edge, with its width measured back from
            // there. The extra rectangle, radius wide, squares off its left end so that only its
            // right end is rounded.
            if (i4 == this.levels.size() - 1) {
                canvas.drawRoundRect(this.width - percent2, 0.0f, this.width, this.height, this.radius, this.radius, this.paint);
                canvas.drawRect(this.width - percent2, 0.0f, (this.width - percent2) + this.radius, this.height, this.paint);
            } else if (i4 != 0) {
                canvas.drawRect(i3, 0.0f, i3 + percent2, this.height, this.paint);
                i3 += percent2;
            }
        }
    }

    /**
     * Maps levels 1 to 4 to the heavy jam, jam, slow and clear colors, and any other value to the
     * default color. It returns a resource id that onDraw resolves.
     */
    private int levelColor(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e6f92924eb756868a119e597808a73e5", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e6f92924eb756868a119e597808a73e5")).intValue();
        }
        switch (i) {
            case 1:
                return R.color.color_traffic_heavy_jam;
            case 2:
                return R.color.color_traffic_jam;
            case 3:
                return R.color.color_traffic_slow;
            case 4:
                return R.color.color_traffic_clear;
            default:
                return R.color.color_traffic_default;
        }
    }
}
