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
  public void setNumber(float number) {
    this.number = number;
    if (!TextUtils.isEmpty(format)) {
      setText(String.format(format, number));
    }
  }
}
