/*
 * Draws one line of text with a bitmap icon inserted at a character index, with the whole line
 * centred horizontally in the view. setIconText sets both text and icon. splitText cuts the text
 * into leftText and rightText at iconIndex, and the setText override re-splits whenever the text
 * changes. onMeasure sizes the content as the text width plus a square icon, one text height wide,
 * with padding on each side. onDraw paints left text, then icon, then right text from the centred
 * start offset, and it never calls super, so only this custom drawing appears.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import androidx.annotation.IntRange;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.yoda.util.ActivityUtils;
import com.meituan.android.yoda.util.TextDrawer;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

public class ImageTextView extends BaseTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String leftText;
    public final Rect textBounds;
    public TextPaint textPaint;
    public TextDrawer textRenderer;
    public int totalWidth;
    public Bitmap icon = null;
    public Rect iconBounds = new Rect();
    public RectF iconRect = new RectF();
    public int iconIndex = 0;
    public int iconPadding = 0;
    public String text;
    public String rightText;
    public int textHeight;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextView(Context context, AttributeSet attrs, int theme) {
        super(context, attrs, theme);
        this.textBounds = new Rect();
        // The full initial text is kept as rightText, so before any icon index splits it the whole
        // string is drawn as one piece.
        this.text = getText().toString();
        this.rightText = this.text;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c3a046f0d5523792626d71348e064ca0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c3a046f0d5523792626d71348e064ca0");
        } else if (this.textPaint == null) {
            this.textPaint = new TextPaint();
            this.textPaint.setAntiAlias(true);
            this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // -16777216 is 0xFF000000, opaque black.
            this.textPaint.setColor(-16777216);
            this.textPaint.setDither(true);
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            this.textPaint.setTextSize(getTextSize());
        }
    }

    /**
     * i is the character index where the icon goes and i2 is the padding on each side of it.
     */
    public final void setIconText(String str, Bitmap bitmap, int i, @IntRange(from = 0) int i2) {
        Object[] objArr = {str, bitmap, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0cad0f4f260a16e615856869b3cf8131", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0cad0f4f260a16e615856869b3cf8131");
            return;
        }
        // The text is set first, so the split done by setIcon works on the new text at the new
        // index.
        setText(str);
        setIcon(bitmap, i, i2);
        requestLayout();
    }

    private void setIcon(Bitmap bitmap, int i, @IntRange(from = 0) int i2) {
        Object[] objArr = {bitmap, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3507e370357c87b89da581ab89c543f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3507e370357c87b89da581ab89c543f8");
            return;
        }
        // A null bitmap removes the icon but keeps the current split, so leftText and rightText
        // are then drawn back to back.
        if (bitmap != null) {
            this.icon = bitmap;
            this.iconPadding = i2;
            // The whole bitmap is the source rectangle for drawBitmap and is scaled into iconRect
            // when drawn.
            this.iconBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            splitText(getText().toString(), i);
        } else {
            this.icon = null;
            this.iconBounds.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        // Height comes from a fixed sample string instead of the current text, so it does not
        // change with the content.
        this.textHeight = ActivityUtils.getTextHeight(this.textPaint, UiUtils.getString(R.string.yoda_verify_common_text1), this.textBounds);
        this.totalWidth = 0;
        if (this.text != null) {
            this.totalWidth = (int) (this.totalWidth + this.textPaint.measureText(this.text));
        }
        if (this.icon != null) {
            // The icon is drawn as a square with side textHeight, plus iconPadding on both sides;
            // e.g. text 100px, textHeight 20, padding 5 gives 130, then 134 after the margin
            // below.
            this.totalWidth += this.textHeight + (this.iconPadding * 2);
        }
        this.textHeight += 4;
        this.totalWidth += 4;
        int mode = View.MeasureSpec.getMode(i);
        int size = View.MeasureSpec.getSize(i);
        int mode2 = View.MeasureSpec.getMode(i2);
        int size2 = View.MeasureSpec.getSize(i2);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST and 0 is UNSPECIFIED; in both cases the content
        // size is used without clamping to the given size, while EXACTLY keeps the given size.
        if (mode == Integer.MIN_VALUE || mode == 0) {
            size = this.totalWidth;
        }
        if (mode2 == Integer.MIN_VALUE || mode2 == 0) {
            size2 = this.textHeight;
        }
        setMeasuredDimension(size, size2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.textRenderer == null) {
            // Built once on first draw with half the view height at that time, so later height
            // changes are not passed to it.
            this.textRenderer = new TextDrawer(this.textPaint, ((float) getHeight()) / 2.0f, false);
        }
        // Start x that centres the content; e.g. width 200 and totalWidth 134 give 66 >> 1 = 33.
        float width = (float) ((getWidth() - this.totalWidth) >> 1);
        if (!TextUtils.isEmpty(this.leftText)) {
            this.textRenderer.drawText(this.leftText, width, canvas);
            width += this.textPaint.measureText(this.leftText);
        }
        if (this.icon != null) {
            float f = ((float) this.iconPadding) + width;
            // The icon square is textHeight tall, including the +4 from onMeasure, and is centred
            // vertically.
            this.iconRect.set(f, (float) ((getHeight() - this.textHeight) >> 1), f + ((float) this.textHeight), (float) ((getHeight() + this.textHeight) >> 1));
            canvas.drawBitmap(this.icon, this.iconBounds, this.iconRect, null);
            // Moves the x position past the icon and its trailing padding, so the right text
            // starts after them.
            width = f + (this.textHeight + this.iconPadding);
        }
        if (!TextUtils.isEmpty(this.rightText)) {
            this.textRenderer.drawText(this.rightText, width, canvas);
        }
    }

    private void splitText(String str, int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8f6222efe2fabe11239f12c78d6b3225", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8f6222efe2fabe11239f12c78d6b3225");
            return;
        }
        if (str == null) {
            str = "";
        }
        // Re-splits only when the text or index changed, or when no text has been stored yet.
        if (this.text == null || i != this.iconIndex || !str.equals(this.text)) {
            this.iconIndex = i;
            this.text = str;
            int i2 = this.iconIndex;
            // An index past the end places the icon after all of the text; e.g. "abc" at index 5
            // gives leftText "abc" and rightText "".
            if (i2 > this.text.length()) {
                i2 = this.text.length();
            }
            this.leftText = this.text.substring(0, i2);
            this.rightText = this.text.substring(i2, this.text.length());
        }
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        super.setText(charSequence, bufferType);
        // Uses the current iconIndex, so the icon keeps its character position when the text is
        // replaced.
        splitText(charSequence == null ? "" : charSequence.toString(), this.iconIndex);
    }
}
