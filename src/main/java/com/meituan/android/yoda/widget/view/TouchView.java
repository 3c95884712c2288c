package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.android.yoda.interfaces.SelectionCallback;
import com.meituan.android.yoda.widget.tool.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * The nine-diagram image that the user draws a line on: records the trajectory (x, y, time since
 * {@link #setInitTime}, pressure), draws it, and tells the listener each touch action.
 */
public class TouchView extends AppCompatImageView {

    public List<Point> pointList = new ArrayList<>();
    public List<Point> motionPoints = new ArrayList<>();
    public Bitmap pathBitmap;
    public SelectionCallback<Integer> stateListener;
    public boolean destroyed;
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean touchable = true;
    private long initTime;
    private long firstDownTime;

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#06C1AE"));
    }

    public void setListener(SelectionCallback<Integer> listener) {
        stateListener = listener;
    }

    public void setInitTime(long initTime) {
        this.initTime = initTime;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public long getmFirstDownTime() {
        return firstDownTime;
    }

    public List<Point> getMotionList() {
        return motionPoints;
    }

    /** The line turns red: the answer failed. */
    public void showFailure() {
        paint.setColor(Color.RED);
        invalidate();
    }

    public void reset() {
        if (motionPoints != null) {
            motionPoints.clear();
        }
        path.reset();
        paint.setColor(Color.parseColor("#06C1AE"));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable || destroyed) {
            return false;
        }
        int action = event.getActionMasked();
        Point point = new Point(event.getX(), event.getY(), System.currentTimeMillis() - initTime, event.getPressure());
        if (action == MotionEvent.ACTION_DOWN) {
            firstDownTime = System.currentTimeMillis();
            reset();
            path.moveTo(event.getX(), event.getY());
            pointList.add(point);
        } else if (action == MotionEvent.ACTION_MOVE) {
            path.lineTo(event.getX(), event.getY());
            motionPoints.add(point);
        }
        invalidate();
        if (stateListener != null) {
            stateListener.onResult(action);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
