/*
 * Draws its image clipped to a rounded rectangle, a circle, or a centred square with rounded
 * corners, chosen by styled attributes read in the constructor. Each onDraw picks a bitmap and
 * runs it through cropToSquare, toCircle, zoomBitmap and roundCorners according to the mode, then
 * draws the result at the padding offset. The bitmap comes from the current drawable, with
 * non-bitmap drawables drawn into a new bitmap first; if there is no drawable, it comes from the
 * layout's src resource. The radius field is read by roundCorners and set from the constructor or
 * setRadius. New bitmaps are allocated on every draw.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

public class RoundImageView extends AppCompatImageView {

    /**
     * Consulted by PatchProxy.isSupport at the top of the helper methods; when it takes a call,
     * the accessDispatch result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bitmap decoded from the layout's src resource in the constructor; onDraw uses it only when
     * getDrawable() returns null.
     */
    public Bitmap sourceBitmap;
    public Paint paint;
    public Paint maskPaint;
    /**
     * Used as both the x and y corner radius in roundCorners; 0 gives sharp corners.
     */
    public float radius;
    /**
     * Checked before squareMode in onDraw, so when both are set the circle wins.
     */
    public boolean circleMode;
    public boolean squareMode;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The reads below use positions in this array (0 radius, 9 circle, 10 square), so
        // reordering the array changes which attribute each read gets.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.radius,
                R.attr.riv_borderWidth, R.attr.riv_borderColor, R.attr.riv_border, R.attr.riv_radius,
                R.attr.riv_topLeft, R.attr.riv_topRight, R.attr.riv_bottomRight, R.attr.riv_bottomLeft,
                R.attr.circle, R.attr.square});
        // A view built through the one-argument constructor skips this block, leaving radius 0,
        // both modes false and no sourceBitmap.
        if (typedArray != null && attrs != null) {
            radius = typedArray.getDimension(0, 0.0F);
            circleMode = typedArray.getBoolean(9, false);
            squareMode = typedArray.getBoolean(10, false);
            //获取srcID
            int srcId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
            // A resource value of 0 means no src attribute was given.
            if (srcId != 0) {
                sourceBitmap = BitmapFactory.decodeResource(getResources(), srcId);
            }
            typedArray.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
    }

    /**
     * Stores the value only; it shows on the next onDraw.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            // Content size without padding; every helper builds bitmaps of this size and drawing
            // is shifted by the left and top padding.
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int height = getHeight() - getPaddingTop() - getPaddingBottom();
            Bitmap bitmap = null;
            Drawable drawable = getDrawable();
            if (drawable == null) {
                if (sourceBitmap != null) {
                    bitmap = sourceBitmap;
                }
            } else if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                // Drawn into an ARGB_8888 bitmap so transparency survives the later masking.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas drawCanvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, drawCanvas.getWidth(), drawCanvas.getHeight());
                drawable.draw(drawCanvas);
            }
            if (bitmap == null) {
                return;
            }

            if (circleMode) {
                bitmap = cropToSquare(bitmap, width, height);
                bitmap = toCircle(bitmap, width, height);
                canvas.drawBitmap(bitmap, getPaddingLeft(), getPaddingTop(), null);
            } else if (squareMode) {
                bitmap = cropToSquare(bitmap, width, height);
                Bitmap output = roundCorners(bitmap, width, height);
                canvas.drawBitmap(output, getPaddingLeft(), getPaddingTop(), null);

            } else {
                // Stretches to the content box without keeping aspect ratio before rounding.
                bitmap = zoomBitmap(bitmap, width, height);
                //圆角处理
                Bitmap output = roundCorners(bitmap, width, height);
                canvas.drawBitmap(output, getPaddingLeft(), getPaddingTop(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * zoom缩放bitmap
     */
    private Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{bitmap, width, height}, this, changeQuickRedirect, false, "d3d28bda9eadcc3ec80ba9ab03aa6ef0", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{bitmap, width, height}, this, changeQuickRedirect, false, "d3d28bda9eadcc3ec80ba9ab03aa6ef0");
        }
        int rawWidth = bitmap.getWidth();
        int rawHeight = bitmap.getHeight();
        // The two axes scale independently: a 400x200 source into 100x100 gets 0.25 and 0.5, so
        // the image is squashed horizontally.
        float scaleWidth = (float) width / rawWidth;
        float scaleHeight = (float) height / rawHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // The filter flag smooths the resampled pixels.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, rawWidth, rawHeight, matrix, true);
        return bitmap;
    }

    /**
     * 圆角处理
     */
    private Bitmap roundCorners(Bitmap source, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{source, width, height}, this, changeQuickRedirect, false, "4ef6250e22bf56f698123fc7537dfd97", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{source, width, height}, this, changeQuickRedirect, false, "4ef6250e22bf56f698123fc7537dfd97");
        }
        Paint maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        // The new bitmap starts fully transparent, so whatever lies outside the rounded rect stays
        // transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        RectF rect = new RectF(0.0F, 0.0F, width, height);
        // The rounded rect is drawn first as the mask; SRC_IN then keeps source pixels only where
        // the mask is opaque, so swapping these steps would lose the clipping.
        canvas.drawRoundRect(rect, radius, radius, maskPaint);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The source is drawn unscaled at the origin, so parts beyond width or height are cut off
        // and a smaller source leaves transparent space.
        canvas.drawBitmap(source, 0, 0, maskPaint);
        return output;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size from each spec whatever its mode, so wrap_content fills the space offered
        // by the parent.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private Bitmap cropToSquare(Bitmap source, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{source, width, height}, this, changeQuickRedirect, false, "b5f472b1e22783c5809e3289fe9d4af3", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{source, width, height}, this, changeQuickRedirect, false, "b5f472b1e22783c5809e3289fe9d4af3");
        }
        int x = 0, y = 0, newWidth;
        float scale;
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        // Takes the centred square whose side is the shorter edge. A landscape source is scaled to
        // the height and anything else to the width: 300x200 into 100x100 gives x 50, side 200,
        // scale 0.5, result 100x100.
        if (srcWidth > srcHeight) {
            x = (srcWidth - srcHeight) / 2;
            newWidth = srcHeight;
            scale = height / (float) srcHeight;
        } else {
            y = (srcHeight - srcWidth) / 2;
            newWidth = srcWidth;
            scale = width / (float) srcWidth;
        }
        Bitmap subBtm = Bitmap.createBitmap(source, x, y, newWidth, newWidth);
        Bitmap target;

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        target = Bitmap.createBitmap(subBtm, 0, 0, newWidth, newWidth, matrix, true);
        return target;

    }

    private Bitmap toCircle(Bitmap source, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{source, width, height}, this, changeQuickRedirect, false, "4e686485fea5f90438d931b03fb6d94e", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{source, width, height}, this, changeQuickRedirect, false, "4e686485fea5f90438d931b03fb6d94e");
        }
        Bitmap output;

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);


        // The circle is centred, and its diameter is the shorter side of the content box.
        canvas.drawCircle(width / 2.0F, height / 2.0F, Math.min(width, height) / 2.0F, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));


        // The source is centred in the box, and SRC_IN keeps it only inside the circle.
        canvas.drawBitmap(source, (width - source.getWidth()) / 2.0F, (height - source.getHeight()) / 2.0F, paint);
        // SRC_ATOP paints the colour only over pixels already drawn, so the band from three fifths
        // of the height down (60 to 100 for height 100) darkens only the part inside the circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        paint.setColor(getResources().getColor(R.color.color_99000000));
        canvas.drawRect(0, 3 * height / 5.0F, width, height, paint);
        return output;
    }
}
