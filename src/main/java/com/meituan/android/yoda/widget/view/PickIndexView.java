package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.android.yoda.util.UiUtils;

/**
 * The numbered mark left where the image was tapped.
 */
public class PickIndexView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int index;

    public PickIndexView(Context context) {
        super(context);
        int size = (int) UiUtils.dp2px(40f);
        setWidth(size);
        setHeight(size);
        setGravity(android.view.Gravity.CENTER);
        setTextColor(Color.WHITE);
        paint.setColor(Color.parseColor("#CC06C1AE"));
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        setText(String.valueOf(index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        super.onDraw(canvas);
    }
}
