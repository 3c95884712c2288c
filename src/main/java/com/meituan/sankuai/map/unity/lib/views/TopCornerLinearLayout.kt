/*
 * A LinearLayout that rounds its top corners by radius and its bottom corners by bottomRadius.
 * Both come from XML attributes or are set in code. onSizeChanged stores the view bounds, and both
 * drawing passes build a rounded-rect path from them. From API 28 the canvas is clipped to that
 * path on a hardware layer. Below that, content is drawn into an offscreen layer and masked with a
 * DST_IN paint.
 */
package com.meituan.sankuai.map.unity.lib.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.widget.LinearLayout
import com.sankuai.youxuan.R

class TopCornerLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var clipPath = Path()
    private var maskPaint = Paint()
    private var bounds = RectF()
    var radius: Float = 0f
        set(value) {
            field = value
            postInvalidate()
        }

    var bottomRadius: Float = 0f
        set(value) {
            field = value
            postInvalidate()
        }

    init {
        // Indexes follow this array: 0 is topCornerRadius and 1 is bottomCornerRadius. A missing
        // attribute gives 0, which means no rounding.
        context.obtainStyledAttributes(attrs, intArrayOf(R.attr.topCornerRadius, R.attr.bottomCornerRadius)).run {
            radius = getDimension(0, 0f)
            bottomRadius = getDimension(1, 0f)
            recycle()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setLayerType(LAYER_TYPE_HARDWARE, null)
            maskPaint.style = Paint.Style.FILL
        }
        // DST_IN keeps the drawn content only where the mask path is painted, so pixels outside
        // the rounded rect become transparent.
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The saved layer and the clip path both use these bounds; before the first layout they
        // stay empty.
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    override fun draw(canvas: Canvas) {
        // Only the top radius decides whether the view's own drawing is rounded. With radius 0 and
        // bottomRadius 12, the background stays square, while children are still clipped in
        // dispatchDraw.
        if (radius > 0f) {
            canvas?.let {
                // Below API 28 mask an offscreen layer with DST_IN; from API 28 clip to the path instead
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG)
                    super.draw(canvas)
                    canvas.drawPath(buildClipPath(), maskPaint)
                    canvas.restore()
                } else {
                    canvas.save()
                    canvas.clipPath(buildClipPath())
                    super.draw(canvas)
                    canvas.restore()
                }
            }
        } else {
            super.draw(canvas)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are clipped whatever the radii are; when both are 0, the path is a plain
        // rectangle equal to bounds.
        canvas?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                canvas.save()
                canvas.clipPath(buildClipPath())
                super.dispatchDraw(canvas)
                canvas.restore()
            } else {
                canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG)
                super.dispatchDraw(canvas)
                canvas.drawPath(buildClipPath(), maskPaint)
                canvas.restore()
            }
        }
    }

    // Top corners use radius, bottom corners use bottomRadius
    private fun buildClipPath(): Path {
        // Reset first so shapes do not pile up across calls; the path is rebuilt from the current
        // radii and bounds each time.
        clipPath.reset()
        // The eight values are x/y pairs for top-left, top-right, bottom-right and bottom-left.
        // For example, radius 16 with bottomRadius 0 gives a rounded top and a square bottom.
        clipPath.addRoundRect(
            bounds,
            floatArrayOf(radius, radius, radius, radius, bottomRadius, bottomRadius, bottomRadius, bottomRadius),
            Path.Direction.CW
        )
        return clipPath
    }

}
