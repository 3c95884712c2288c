/*
 * Draws a map scale bar: a label above a horizontal line with a short upward tick at each end. The
 * label and the line are each drawn twice, first as a white outline and then in the dark text
 * colour on top of it. The label comes from text and the bar length in pixels from scaleWidth;
 * this class does not compute either value. onMeasure sizes the view to the wider of the two plus
 * padding, and onDraw lines the bar up with the label according to the FrameLayout gravity.
 * Enabling the view shows it, disabling makes it GONE, and every layout request is posted to run
 * later instead of at once.
 */
package com.sankuai.meituan.mapsdk.core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mapsdk.core.utils.g;

public class ScaleControlView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int[] scaleSteps = {1000000, 500000, 200000, 100000, 50000, 30000, 20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 25, 10, 5};
    public static final float strokePadding = g.b(1.0f);
    public static final float maxBarWidth = g.b(200.0f);
    public static final float textSizePx = g.b(11.0f);
    public static final float barHeight = g.b(14.67f);
    public static final float strokeWidthSmall = g.b(0.67f);
    public static final float tickHeight = g.b(2.0f);
    public int maxZoomLevel;
    public int measuredWidth;
    public int minZoomLevel;
    public Paint textPaint;
    public int textColor;
    public String text;
    public float textWidth;
    public float scaleWidth;
    public Path path;
    public Paint linePaint;

    /**
     * Each constructor starts with a zoom range of 2 to 19 and an empty label, so onDraw draws
     * nothing until text is set.
     */
    public ScaleControlView(Context context) {
        super(context);
        this.minZoomLevel = 2;
        this.maxZoomLevel = 19;
        this.text = "";
        initPaints();
    }

    public ScaleControlView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.minZoomLevel = 2;
        this.maxZoomLevel = 19;
        this.text = "";
        initPaints();
    }

    public ScaleControlView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.minZoomLevel = 2;
        this.maxZoomLevel = 19;
        this.text = "";
        initPaints();
    }

    private void initPaints() {
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setDither(true);
        this.textPaint.setTextSize(textSizePx);
        this.textPaint.setFakeBoldText(true);
        this.textPaint.setStrokeWidth(g.b(1.0f));
        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setDither(true);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.textColor = Color.parseColor("#202020");
        this.path = new Path();
    }

    @Override // android.view.View
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        // 0 is VISIBLE and 8 is GONE, so a disabled scale takes no layout space.
        setVisibility(z ? 0 : 8);
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        // A null label is replaced by an empty one so that measureText never receives null.
        if (this.text == null) {
            this.text = "";
        }
        this.textWidth = this.textPaint.measureText(this.text);
        // 1073741824 is MeasureSpec.EXACTLY. The height is fixed to the bar plus padding on both
        // sides, and the parent's specs are not consulted.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (strokePadding * 2.0f + barHeight), 1073741824);
        getLayoutParams();
        // Width is the wider of the bar and the label, plus padding on both sides. For example,
        // scaleWidth 120 px, textWidth 80 px and 3 px padding give 126 px.
        this.measuredWidth = View.MeasureSpec.makeMeasureSpec((int) (Math.max(this.scaleWidth, this.textWidth) + strokePadding * 2.0f), 1073741824);
        setMeasuredDimension(this.measuredWidth, makeMeasureSpec);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        // An empty label also skips drawing the bar.
        if (TextUtils.isEmpty(this.text)) {
            return;
        }
        this.textWidth = this.textPaint.measureText(this.text);
        // The cast requires FrameLayout.LayoutParams; any other layout params type throws
        // ClassCastException.
        int i = ((FrameLayout.LayoutParams) getLayoutParams()).gravity;
        float f2 = 0.0f;
        // A label narrower than the bar is centred over it: scaleWidth 120 and textWidth 80 give
        // an offset of 20. A wider label starts at the left edge.
        float f3 = this.textWidth > this.scaleWidth ? 0.0f : (this.scaleWidth - this.textWidth) / 2.0f;
        float f4 = this.scaleWidth;
        float f5 = this.textWidth;
        // -1 is opaque white. The stroke pass outlines the glyphs, and the fill pass in textColor
        // drawn over it leaves a white halo around the text.
        this.textPaint.setColor(-1);
        this.textPaint.setStyle(Paint.Style.STROKE);
        canvas.drawText(this.text, f3 + strokePadding, (barHeight - tickHeight) - (strokeWidthSmall * 2.0f), this.textPaint);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setStyle(Paint.Style.FILL);
        canvas.drawText(this.text, f3 + strokePadding, (barHeight - tickHeight) - (strokeWidthSmall * 2.0f), this.textPaint);
        int i2 = ((FrameLayout.LayoutParams) getLayoutParams()).gravity;
        // 81 is BOTTOM|CENTER_HORIZONTAL and 8388693 is BOTTOM|END. When the label is at least as
        // wide as the bar, the bar moves right to sit under the label's centre or end. With
        // textWidth 100 and scaleWidth 60, the offset is 20 when centred and 40 at the end. Any
        // other gravity keeps the bar at the left.
        if (i2 != 81) {
            if (i2 == 8388693 && this.scaleWidth <= this.textWidth) {
                f2 = this.textWidth - this.scaleWidth;
            }
        } else if (this.scaleWidth <= this.textWidth) {
            f2 = (this.textWidth - this.scaleWidth) / 2.0f;
        }
        this.path.reset();
        // The path starts at the top of the left tick, goes down to the baseline, runs scaleWidth
        // pixels across, and goes back up the right tick, each tick tickHeight high.
        this.path.moveTo(strokePadding + f2, (strokePadding + barHeight) - tickHeight);
        this.path.lineTo(strokePadding + f2, strokePadding + barHeight);
        this.path.lineTo((this.scaleWidth + f2) + strokePadding, strokePadding + barHeight);
        this.path.lineTo((f2 + this.scaleWidth) + strokePadding, (barHeight + strokePadding) - tickHeight);
        this.linePaint.setColor(-1);
        // The white pass is three times the thin stroke width, so white shows on both sides of the
        // dark line drawn over it.
        this.linePaint.setStrokeWidth(strokeWidthSmall * 3.0f);
        this.linePaint.setStrokeCap(Paint.Cap.SQUARE);
        canvas.drawPath(this.path, this.linePaint);
        this.linePaint.setColor(this.textColor);
        this.linePaint.setStrokeWidth(strokeWidthSmall);
        this.linePaint.setStrokeCap(Paint.Cap.SQUARE);
        canvas.drawPath(this.path, this.linePaint);
    }

    public void setMinZoomLevel(int i) {
        this.minZoomLevel = i;
    }

    public void setMaxZoomLevel(int i) {
        this.maxZoomLevel = i;
    }

    @Override // android.view.View
    public void setVisibility(int i) {
        super.setVisibility(i);
        // The view is measured and redrawn again only when it becomes VISIBLE (0).
        if (i == 0) {
            requestLayout();
            invalidate();
        }
    }

    @Override // android.view.View
    public void requestLayout() {
        // Every layout request, including the one from setVisibility, is posted to the view's
        // message queue. super.requestLayout then runs on a later turn of the queue, not during
        // the current call.
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public final void run() {
                ScaleControlView.super.requestLayout();
            }
        });
    }
}
