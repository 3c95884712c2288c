package com.sankuai.android.share.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/** Rounds the corners of a share image: all of them, or those the corner type names. */
public class RoundedCornersTransformation {

    public enum CornerType {
        ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT,
        OTHER_TOP_LEFT, OTHER_TOP_RIGHT, OTHER_BOTTOM_LEFT, OTHER_BOTTOM_RIGHT,
        DIAGONAL_FROM_TOP_LEFT, DIAGONAL_FROM_TOP_RIGHT
    }

    public final int radius;
    public final int margin;
    public final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float right = width - margin;
        float bottom = height - margin;
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // square again the corners this type leaves sharp: top-left, top-right, bottom-left, bottom-right
        boolean[] round = rounded();
        float d = radius;
        if (!round[0]) canvas.drawRect(margin, margin, margin + d, margin + d, paint);
        if (!round[1]) canvas.drawRect(right - d, margin, right, margin + d, paint);
        if (!round[2]) canvas.drawRect(margin, bottom - d, margin + d, bottom, paint);
        if (!round[3]) canvas.drawRect(right - d, bottom - d, right, bottom, paint);
        if (bitmap != source) {
            source.recycle();
        }
        return bitmap;
    }

    /** Which corners are round: top-left, top-right, bottom-left, bottom-right. */
    boolean[] rounded() {
        switch (RoundedCornersTransformation$1.$SwitchMap$com$sankuai$android$share$util$RoundedCornersTransformation$CornerType[cornerType.ordinal()]) {
            case 1: return new boolean[]{true, true, true, true};
            case 2: return new boolean[]{true, false, false, false};
            case 3: return new boolean[]{false, true, false, false};
            case 4: return new boolean[]{false, false, true, false};
            case 5: return new boolean[]{false, false, false, true};
            case 6: return new boolean[]{true, true, false, false};
            case 7: return new boolean[]{false, false, true, true};
            case 8: return new boolean[]{true, false, true, false};
            case 9: return new boolean[]{false, true, false, true};
            case 10: return new boolean[]{false, true, true, true};
            case 11: return new boolean[]{true, false, true, true};
            case 12: return new boolean[]{true, true, false, true};
            case 13: return new boolean[]{true, true, true, false};
            case 14: return new boolean[]{true, false, false, true};
            case 15: return new boolean[]{false, true, true, false};
            default: return new boolean[]{true, true, true, true};
        }
    }

    public String key() {
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType.name() + ")";
    }
}
