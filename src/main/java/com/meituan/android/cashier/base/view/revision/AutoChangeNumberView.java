package com.meituan.android.cashier.base.view.revision;

import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 具有 数值变化的TextView
 */
public class AutoChangeNumberView extends AppCompatTextView {

  private float number;

  String format;

  public AutoChangeNumberView(Context context) {
    super(context);
  }

  public AutoChangeNumberView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  ObjectAnimator animator;

  public float getNumber() {
    return number;
  }

  /**
   * 更新数值，有格式时按格式刷新文本
   * @param number
   */
  /** Counts the number from one value to another in the format, telling the callback at the end. */
  public void animateNumber(float from, float to, String format, int duration, int delay, AnimatorEndCallback callback) {
    this.format = format;
    if (animator != null) {
      animator.cancel();
    }
    animator = ObjectAnimator.ofFloat(this, "number", from, to);
    animator.setDuration(duration);
    animator.setStartDelay(delay);
    animator.addListener(new AnimatorEndListener(this, callback));
    animator.start();
  }

  public void setNumber(float number) {
    this.number = number;
    if (!TextUtils.isEmpty(format)) {
      setText(String.format(format, number));
    }
  }
}
