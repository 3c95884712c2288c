/*
 * Lets a user tap points on a picture one after another and reports the taps once enough are
 * placed. onTouchEvent records the timing, position and pressure of each single-finger tap into
 * touchPoints and calls performClick. onClick then adds a numbered marker child at the tap with a
 * matching Point in clickPoints, and once maxIndexCount markers exist it calls the
 * TriggerVerifyListener with both lists and the timing. Tapping a marker removes it and every
 * later marker, and reset removes them all. Child 0 is treated as the inflated content, so markers
 * sit at child indices 1 and up.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.layout.RoundRectFrameLayout;
import com.meituan.android.yoda.widget.tool.Point;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.List;

public class PickTouchView extends RoundRectFrameLayout implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Number of markers that completes one round and fires the listener.
   */
  public int maxIndexCount = 5;
  /**
   * Child index and label for the next marker; it starts at 1 because child 0 is the content.
   */
  public int nextIndex = 1;

  public int clickCount = 0;

  public long initTime = 0;
  public long firstClickTime = 0;
  /**
   * Millisecond offsets from initTime for the latest down and up, stored as t and t2 of each
   * Point.
   */
  public long downOffset = 0;
  public long upOffset = 0;
  public List<Point> clickPoints = new ArrayList<>();
  /**
   * Every recorded tap, including taps on markers and taps beyond the limit; reset does not clear
   * this list.
   */
  public List<Point> touchPoints = new ArrayList<>();
  /**
   * Set when a second pointer goes down, so that gesture's final up is not treated as a tap.
   */
  public boolean multiTouch = false;

  // tmp variable
  public int touchX = 0;
  public int touchY = 0;
  public float touchPressure = 0.f;

  public View rootView;
  public BaseImageView pickImage;
  public BaseImageView loadingImage;
  public TriggerVerifyListener triggerListener;

  public interface TriggerVerifyListener {
    /**
     * touchActionCount receives touchPoints.size().
     */
    void onTrigger(long initTime, long firstClickTime, long lastClickTime, List<Point> pointSet, List<Point> touchSet, int touchActionCount);
  }

  public PickTouchView(@NonNull Context context) {
    this(context, null);
  }

  public PickTouchView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PickTouchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    rootView = LayoutInflater.from(context).inflate(R.layout.yoda_widget_pick_touch_view_layout, this, true);
    pickImage = (BaseImageView) rootView.findViewById(R.id.imgv_pick);
    loadingImage = (BaseImageView) rootView.findViewById(R.id.loading_view);

    setOnClickListener(this);
  }

  public void setInitTime(long initTime) {
    this.initTime = initTime;
  }

  public void setFirstClickTime(long time) {
    Object[] objArr = {new Long(time)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9220c726ea03a14a860d015b48d3a610", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9220c726ea03a14a860d015b48d3a610");
    } else {
      this.firstClickTime = time;
    }
  }

  public void setPoint2(List<Point> points) {
    // Replaces the list reference, so later taps are appended to the caller's list.
    touchPoints = points;
  }

  public void setBitmap(int resId) {
    Object[] objArr = {resId};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "193fb5b15bb3596e7805630171ecd31b", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "193fb5b15bb3596e7805630171ecd31b");
      return;
    }
    Drawable drawable = getContext().getResources().getDrawable(resId);
    if (pickImage != null) {
      pickImage.setImageDrawable(drawable);
    }
    // Loading the picture from a resource also hides the loading image.
    loadingImage.setVisibility(GONE);
  }

  public void setBitmap(Bitmap bitmap) {
    if (getContext() != null) {
      // Unlike the resource overload, this one leaves the loading image's visibility unchanged.
      pickImage.setImageDrawable(new BitmapDrawable(getContext().getResources(), bitmap));
    }
  }

  public final void showLoading() {
    loadingImage.setVisibility(VISIBLE);
  }

  public final void hideLoading() {
    Object[] objArr = {};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4601728ca87793fc7b2183bd29ea68dc", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4601728ca87793fc7b2183bd29ea68dc");
    } else {
      loadingImage.setVisibility(GONE);
    }
  }

  public void setTriggerVerifyListener(TriggerVerifyListener listener) {
    triggerListener = listener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getActionMasked();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        long clickTime = System.currentTimeMillis();
        // With no setInitTime call, initTime is 0 and the offsets become plain epoch milliseconds.
        downOffset = clickTime - initTime;

        // Only the first down since creation sets this; reset leaves it, though setFirstClickTime
        // can overwrite it.
        if (firstClickTime == 0) {
          firstClickTime = clickTime;
        }

        // Returning true on down is what makes this view receive the rest of the gesture,
        // including its up.
        return true;
      case MotionEvent.ACTION_UP:
        if (multiTouch) {
          multiTouch = false;
          // The flag is cleared so the next single-finger gesture counts again.
          return false;
        }
        upOffset = System.currentTimeMillis() - initTime;
        touchX = (int) event.getX();
        touchY = (int) event.getY();
        touchPressure = event.getPressure();
        Point p = new Point(touchX, touchY, touchPressure, downOffset, upOffset);
        touchPoints.add(p);
        // performClick reaches onClick through the listener set in the constructor, and onClick
        // reads the touch fields just stored.
        performClick();
        return true;
      case MotionEvent.ACTION_POINTER_DOWN:
        multiTouch = true;
        return false;
      default:
        break;
    }
    return false;
  }

  @Override
  public void onClick(View v) {
    clickCount++;

    // getChildCount() - 1 is the current number of markers; once it reaches maxIndexCount, further
    // taps add nothing, but clickCount still rises.
    if (getChildCount() - 1 < maxIndexCount) {
      PickIndexView view = new PickIndexView(getContext());
      view.setIndex(nextIndex);
      // A separate Point is stored both in clickPoints and as the marker's tag, so removeViewsFrom
      // can remove exactly this entry, because Point does not override equals.
      Point p = new Point(touchX, touchY, touchPressure, downOffset, upOffset);
      clickPoints.add(p);
      final PickIndexView fView = view;
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // A marker's index equals its child position, since markers are added at nextIndex and
          // removal always cuts off a trailing run.
          int currentIndex = fView.getIndex();

          removeViewsFrom(PickTouchView.this,currentIndex);
          new StringBuilder("onClick: index = ").append(currentIndex);
        }
      });
      LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      // Subtracts half of 40dp so a 40dp marker is centred on the tap.
      lp.leftMargin = (int) (touchX - UiUtils.dp2px(40f) / 2.f);
      lp.topMargin = (int) (touchY - UiUtils.dp2px(40f) / 2.f);
      this.addView(view, nextIndex, lp);
      view.setTag(p);
      nextIndex++;


      // Fires when the marker just added brings the count to maxIndexCount; e.g. with 5, the fifth
      // marker leaves nextIndex at 6 and triggers.
      if ((nextIndex - 1) == maxIndexCount) {
        if (triggerListener != null) {
          // trigger check official
          triggerListener.onTrigger(this.initTime, this.firstClickTime, System.currentTimeMillis(), clickPoints, touchPoints, touchPoints.size());
        }
      }
    }
  }

  public final void reset() {
    Object[] objArr = {};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fc357bda435214effe43ea7b965b25b4", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fc357bda435214effe43ea7b965b25b4");
      return;
    }
    // Removes every child from index 1 on, which is all markers; touchPoints, firstClickTime and
    // initTime are kept.
    removeViews(1, getChildCount() - 1);
    nextIndex = 1;
    clickCount = 0;
    clickPoints.clear();
  }

  public void setMaxIndexCount(int count) {
    this.maxIndexCount = count;
  }

  public int getMaxIndexCount() {
    return this.maxIndexCount;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public void setClickable(boolean clickable) {
    new StringBuilder("setClickable: ").append(clickable);
    int childCount = getChildCount();
    // Passes the flag to each marker from child 1 on, so tapping markers to remove them stops or
    // resumes with the parent.
    for (int i = 1; i < childCount; i++) {
      getChildAt(i).setClickable(clickable);
    }
    super.setClickable(clickable);
  }

  public static void removeViewsFrom(PickTouchView view, int startIndex) {
    Object[] objArr = {startIndex};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, view, changeQuickRedirect2, false, "a14b0942ac1eaae2cfb8770d0b0829b3", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, view, changeQuickRedirect2, false, "a14b0942ac1eaae2cfb8770d0b0829b3");
      return;
    }
    // Always removes at startIndex, because each removal shifts later children down; e.g. markers
    // at 1 to 4 (nextIndex 5) with marker 2 tapped removes three children and leaves nextIndex at
    // 2.
    for (int i = startIndex; i < view.nextIndex; i++) {
      View child = view.getChildAt(startIndex);
      if (child instanceof PickIndexView) {
        Point p = (Point) child.getTag();
        view.clickPoints.remove(p);
      }
      view.removeViewAt(startIndex);
    }

    view.nextIndex = startIndex;
  }
}
