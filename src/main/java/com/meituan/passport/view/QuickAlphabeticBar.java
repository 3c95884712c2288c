package com.meituan.passport.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter column beside the country list: touching a letter scrolls the list to it.
 */
public class QuickAlphabeticBar extends View {

    public interface OnTouchingLetterChangedListener {
        void scrollToLetter(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] alphas = new String[0];
    private OnTouchingLetterChangedListener listener;
    private int touched = -1;

    public QuickAlphabeticBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStyle(int color, int textSizeSp) {
        paint.setColor(color);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, getResources().getDisplayMetrics()) / 2);
        invalidate();
    }

    public void setAlphas(String[] alphas) {
        this.alphas = alphas != null ? alphas : new String[0];
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (alphas.length == 0) {
            return;
        }
        float cell = (float) getHeight() / alphas.length;
        for (int i = 0; i < alphas.length; i++) {
            canvas.drawText(alphas[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (alphas.length == 0 || getHeight() == 0) {
            return false;
        }
        int index = Math.max(0, Math.min(alphas.length - 1, (int) (event.getY() * alphas.length / getHeight())));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touched = -1;
        } else if (index != touched) {
            touched = index;
            if (listener != null) {
                listener.scrollToLetter(index);
            }
        }
        return true;
    }
}
