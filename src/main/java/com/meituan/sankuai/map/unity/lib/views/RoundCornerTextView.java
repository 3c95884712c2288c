/*
 * Draws a rounded-rectangle background behind the text, either as one shape in the paint's current
 * style or, in mix mode, as an outline plus a solid block behind the left compound drawable. The
 * setters change mPaint, color, corner and mode, and onDraw reads them on each pass, so what a
 * mode draws depends on the paint state left by earlier setters and draws.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.sankuai.youxuan.R;

@SuppressLint({"AppCompatCustomView"})
@Keep
public class RoundCornerTextView extends TextView {
    // Mode 1 draws an outline plus a filled left block, mode 0 one round rect; any other value
    // draws nothing, not even the text.
    public static final int MODE_MIX = 1;
    public static final int MODE_SINGLE = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    // Used only by mix mode; stays 0, fully transparent, until a setColor overload runs.
    public int color;
    public int corner;
    public int mode = 0;
    public Paint mPaint = new Paint();
    public RectF mRectF = new RectF();
    public int strokeWidth;

    public RoundCornerTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Defaults are in pixels; mode 0 uses the color_0A70F5 resource until setColor runs.
        corner = getContext().getResources().getDimensionPixelSize(R.dimen.custom_text_conner);
        strokeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.custom_stroke_text_width);
        mPaint.setColor(getContext().getResources().getColor(R.color.color_0A70F5));
        mPaint.setAntiAlias(true);
    }

    
    // Color.parseColor throws IllegalArgumentException for an unparsable string, before the paint
    // or field changes.
    public void setColor(String color) {
        mPaint.setColor(Color.parseColor(color));
        this.color = Color.parseColor(color);
        invalidate();
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        this.color = color;
        invalidate();
    }

    // Treats the argument as dp and stores pixels; it does not invalidate, so the new radius shows
    // at the next redraw.
    public void setCorner(int corner) {
        if (!PatchProxy.isSupport(new Object[]{corner}, this, changeQuickRedirect, false, "1a25d40c7cae027416e11ebcf05cca06", 4611686018427387904L)) {
            this.corner = DensityUtils.dp2px(getContext(), corner);
        } else {
            PatchProxy.accessDispatch(new Object[]{corner}, this, changeQuickRedirect, false, "1a25d40c7cae027416e11ebcf05cca06");
        }
    }

    // Stroke style uses the constructor's strokeWidth; switching back to FILL leaves that width
    // set but unused.
    public void setStroke(boolean stroke) {
        if (!PatchProxy.isSupport(new Object[]{stroke ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "30ef5951f00e8d63100caf178fbf28ed", 4611686018427387904L)) {
            if (stroke) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth((float) strokeWidth);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
            }
            invalidate();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{stroke ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "30ef5951f00e8d63100caf178fbf28ed");
    }

    // Does not invalidate; the new mode shows at the next draw.
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override // android.widget.TextView, android.view.View
    public void onDraw(Canvas canvas) {
        // Nothing, text included, is drawn until both measured sides exceed half the stroke width.
        if (((float) getMeasuredWidth()) > ((float) strokeWidth) / 2.0f && ((float) getMeasuredHeight()) > ((float) strokeWidth) / 2.0f) {
            if (this.mode == 0) {
                // Inset by half the stroke so a stroke centered on the edge stays inside the view.
                // Example: strokeWidth 4 on a 100 x 40 view gives the rect 2, 2, 98, 38.
                mRectF.set(((float) strokeWidth) / 2.0f, ((float) strokeWidth) / 2.0f, ((float) getMeasuredWidth()) - (((float) strokeWidth) / 2.0f), ((float) getMeasuredHeight()) - (((float) strokeWidth) / 2.0f));
                canvas.drawRoundRect(mRectF, (float) corner, (float) corner, mPaint);
                super.onDraw(canvas);
            } else if (this.mode == 1) {
                // Mix mode forces stroke style here and leaves mPaint in FILL afterwards, so a
                // later switch to mode 0 fills unless setStroke is called again.
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(color);
                mPaint.setStrokeWidth((float) strokeWidth);
                mRectF.set(((float) strokeWidth) / 2.0f, ((float) strokeWidth) / 2.0f, ((float) getMeasuredWidth()) - (((float) strokeWidth) / 2.0f), ((float) getMeasuredHeight()) - (((float) strokeWidth) / 2.0f));
                canvas.drawRoundRect(mRectF, (float) corner, (float) corner, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(color);
                // Fill the area behind the left compound drawable
                mRectF.set(((float) strokeWidth) / 2.0f, ((float) strokeWidth) / 2.0f, (getCompoundDrawables() == null || getCompoundDrawables().length <= 0 || getCompoundDrawables()[0] == null) ? 0.0f : (float) (getPaddingStart() + getCompoundDrawables()[0].getIntrinsicWidth() + getPaddingStart()), ((float) getMeasuredHeight()) - (((float) strokeWidth) / 2.0f));
                // Right edge is paddingStart + drawable width + paddingStart, for example 8 + 16 +
                // 8 = 32; with no left drawable it is 0.
                canvas.drawRect(mRectF, mPaint);
                // Text is drawn last so it sits over both shapes.
                super.onDraw(canvas);
            }
        }
    }
}
