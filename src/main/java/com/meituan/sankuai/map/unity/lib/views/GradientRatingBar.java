/*
 * Draws a rating bar whose filled stars are painted with a two-color linear gradient instead of
 * the stock progress color. The constructor picks the star bitmap, from the starDrawable attribute
 * or a default resource. onDraw lets the superclass draw into an offscreen layer, clips to the
 * filled width from getProgressPos, and masks the gradient with that bitmap. getScale gives the
 * progress fraction that getProgressPos turns into pixels.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatRatingBar;
import android.util.AttributeSet;

import com.meituan.android.yoda.util.BitmapUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

public class GradientRatingBar extends AppCompatRatingBar {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reused on every draw; its shader and transfer mode are replaced in onDraw, and the mode is
     * cleared at the end so it does not carry over.
     */
    public Paint paint = new Paint();
    /**
     * Mask for one star; onDraw lays copies side by side from the left padding, stepping by this
     * bitmap's width.
     */
    public Bitmap starBitmap;

    public GradientRatingBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Without a custom star drawable the default rating star bitmap is used
        Drawable starDrawable = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.starColors, R.attr.starDrawable}, defStyleAttr, 0).getDrawable(1);
        // Index 1 of the requested attribute array is starDrawable; starColors at index 0 is not
        // read here.
        if (starDrawable == null) {
            starBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.poi_detail_rating_selected);
        } else {
            starBitmap = BitmapUtils.toBitmap(starDrawable);
        }
    }

    public GradientRatingBar(Context context) {
        this(context, null);
    }

    public GradientRatingBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override // android.view.View
    public synchronized void onDraw(Canvas canvas) {
        // Everything up to restoreToCount lands in an offscreen layer, so the transfer modes below
        // only combine with this view's own pixels.
        int saveLayerAlpha = canvas.saveLayerAlpha(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), 255, 31);
        // Unless the call is redirected through PatchProxy, the layer is first filled with opaque
        // white, giving the gradient step solid pixels to paint over.
        if (!PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "1ed0556e12614ce3493e5e889b0029b9", 4611686018427387904L)) {
            Paint paint2 = new Paint();
            paint2.setColor(-1);
            canvas.drawRect(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), paint2);
        } else {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "1ed0556e12614ce3493e5e889b0029b9");
        }
        super.onDraw(canvas);
        int progressPos = getProgressPos();
        // Limits the gradient and masking to the filled part, from the left padding to the
        // progress position.
        canvas.clipRect(getPaddingLeft(), 0, progressPos, getHeight());
        Drawable progressDrawable = getProgressDrawable();
        if (progressDrawable != null) {
            this.paint.setShader(new LinearGradient(progressDrawable.getBounds().left, progressDrawable.getBounds().top, progressDrawable.getBounds().right, progressDrawable.getBounds().bottom, Color.argb(255, 255, 130, 37), Color.argb(255, 255, 75, 16), Shader.TileMode.REPEAT));
            // SRC_IN keeps the layer's alpha and swaps its color for the gradient inside the clip.
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawPaint(this.paint);
            // DST_IN then keeps the layer only where each star bitmap is opaque, within that
            // bitmap's bounds.
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            // getRating is a float, so a partial star still gets a whole mask: rating 3.5 runs i =
            // 0 to 3, four bitmaps.
            for (int i = 0; i < getRating(); i++) {
                canvas.drawBitmap(this.starBitmap, (float) paddingLeft, (float) paddingTop, this.paint);
                paddingLeft += this.starBitmap.getWidth();
            }
            this.paint.setXfermode(null);
        }
        canvas.restoreToCount(saveLayerAlpha);
    }

    /**
     * Example: width 200, padding 10 each side, progress 3 of max 5 gives 180 * 0.6 + 0.5 = 108.5,
     * truncated to 108, plus 10 = 118; the +0.5 rounds to the nearest pixel.
     */
    private int getProgressPos() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e134e0ce974416298f02041b6abb3dbd", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e134e0ce974416298f02041b6abb3dbd")).intValue();
        }
        return ((int) ((((float) ((getWidth() - getPaddingLeft()) - getPaddingRight())) * getScale()) + 0.5f)) + getPaddingLeft();
    }

    /**
     * A max of zero or less returns 0, avoiding division by zero and leaving an empty clip.
     */
    private float getScale() {
        int max = getMax();
        if (max > 0) {
            return ((float) getProgress()) / ((float) max);
        }
        return 0.0f;
    }
}
