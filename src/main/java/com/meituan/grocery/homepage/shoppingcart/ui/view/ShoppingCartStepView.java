/*
 * A horizontal minus, number and plus stepper that keeps a float value inside the inclusive range
 * [minValue, maxValue]. The initial value, bounds, step and fraction flag can come from XML
 * attributes. A minus or plus click computes value minus or plus step. If the result is in range,
 * it is stored, displayed and reported through onStepChanged. Otherwise, onStepOutOfRange gets the
 * crossed bound and the value is left alone. setNum is the single place that stores the value and
 * writes the shown text and content description.
 */
package com.meituan.grocery.homepage.shoppingcart.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.grocery.homepage.shoppingcart.utils.ResponseConverter;
import com.meituan.grocery.homepage.shoppingcart.utils.ViewSpacingUtils;
import com.sankuai.youxuan.R;

import java.text.DecimalFormat;

public class ShoppingCartStepView extends LinearLayout {

  View minusView;
  View plusView;
  TextView numView;

  float value = 0;
  float minValue = 0;
  /**
   * The upper bound defaults to Integer.MAX_VALUE as a float, the same default used when the XML
   * attribute is absent.
   */
  float maxValue = Integer.MAX_VALUE;
  float step = 1;
  boolean fraction = false;
  boolean numEnabled = true;

  ClickListener plusClickListener;
  ClickListener minusClickListener;
  ClickListener numClickListener;
  ResponseConverter<Float, String> valueFormatter;

  public static class ClickListener {

    /**
     * @param step The changed step value
     * @param view view
     */
    public void onStepChanged(View view, String step) {

    }

    /**
     * when the step value out of range
     *
     * @param originStep step origin value
     * @param step step new value
     * @param innerStep step inner value  (min and max)
     */
    public void onStepOutOfRange(String originStep, String step, float innerStep) {

    }
  }

  public ShoppingCartStepView(Context context) {
    this(context, null);
  }

  public ShoppingCartStepView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ShoppingCartStepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);


    if (attrs != null) {
      // The getFloat and getBoolean indices below are positions in this array, not attribute ids
      // (0 minValue, 1 maxValue, 2 value, 3 step, 4 fraction), so reordering the array needs
      // matching index changes.
      TypedArray ta = context.obtainStyledAttributes(attrs,
          new int[] {R.attr.minValue, R.attr.maxValue, R.attr.value, R.attr.step, R.attr.fraction});
      // The XML value is not checked against the XML bounds.
      value = ta.getFloat(2, 0);
      minValue = ta.getFloat(0, 0);
      maxValue = ta.getFloat(1, Integer.MAX_VALUE);
      step = ta.getFloat(3, 1);
      fraction = ta.getBoolean(4, false);
      ta.recycle();
    }


    this.setOrientation(LinearLayout.HORIZONTAL);
    LayoutInflater from = LayoutInflater.from(context);
    View inflate = from.inflate(R.layout.shoppingcart_step_view, this, true);
    minusView = inflate.findViewById(R.id.tv_minus);
    plusView = inflate.findViewById(R.id.tv_plus);
    numView = inflate.findViewById(R.id.tv_num);


    minusView.setOnClickListener(v -> onMinusClick(v));
    plusView.setOnClickListener(v -> onPlusClick(v));
    numView.setOnClickListener(v -> onNumClick(v));

    // Must run after numView is found, because setNum writes to it; no formatter is set yet, so
    // the default pattern is shown.
    setNum(value);

    ViewSpacingUtils.applySpacing(minusView, 20, 20, 0, 20);
    ViewSpacingUtils.applySpacing(plusView, 0, 20, 20, 20);
    ViewSpacingUtils.applySpacing(numView, 0, 20, 0, 20);

  }


  /**
   * Shows at most three decimals and drops trailing zeros, e.g. 2.0 gives "2" and 0.12345 gives
   * "0.123"; the separator follows the default locale.
   */
  private String formatValue(float value) {
    return new DecimalFormat("#.###").format(value);
  }


  /**
   * Always uses the default pattern, ignoring valueFormatter.
   */
  private String getNum() {
    String trim = formatValue(value).trim();
    return trim;
  }

  /**
   * Formatters are read at call time, so setting one later only affects later updates; the
   * description falls back to the shown text.
   */
  private void setNum(float value) {
    this.value = value;
    String temp;
    if (valueFormatter == null) {
      temp = formatValue(value);
    } else {
      temp = valueFormatter.convert(value);
    }
    numView.setText(temp);

    String tempDescription;
    if (contentDescriptionFormatter != null) {
      tempDescription = contentDescriptionFormatter.convert(value);
    } else {
      tempDescription = temp;
    }
    numView.setContentDescription(tempDescription);
  }

  private ResponseConverter<Float, String> contentDescriptionFormatter;

  public void setContentDescriptionFormatter(ResponseConverter<Float, String> valueFormatter) {
    this.contentDescriptionFormatter = valueFormatter;
  }

  public void setMinusEnable(boolean enable) {
    minusView.setEnabled(enable);
  }

  public void setPlusEnable(boolean enable) {
    plusView.setEnabled(enable);
  }

  /**
   * The current value is not rechecked, so it can sit outside a new range until the next step.
   */
  public void setMinValue(float minValue) {
    this.minValue = minValue;
  }

  public void setMaxValue(float maxValue) {
    this.maxValue = maxValue;
  }

  public void setStep(float step) {
    this.step = step;
  }

  public void setNumEnable(boolean enable) {
    numEnabled = enable;
  }

  public void setValue(float value) {
    // Out-of-range values are dropped silently, e.g. with max 10, setValue(12) changes nothing;
    // Float.compare ranks NaN above every value, so NaN is rejected.
    if (Float.compare(value, minValue) >= 0 && Float.compare(value, maxValue) <= 0) {
      setNum(value);
    }
  }

  public float getValue() {
    return value;
  }

  public void setValueFormatter(ResponseConverter<Float, String> func) {
    valueFormatter = func;
  }

  public void setPlusClickListener(ClickListener clickListener) {
    this.plusClickListener = clickListener;
  }

  public void setMinusClickListener(ClickListener clickListener) {
    minusClickListener = clickListener;
  }

  public void setNumClickListener(ClickListener clickListener) {
    numClickListener = clickListener;
  }

  private boolean isInRange(float value) {
    return !(Float.compare(value, minValue) < 0 || Float.compare(value, maxValue) > 0);
  }

  void onMinusClick(View view) {
    // With value 1, step 1 and min 0, the value becomes 0 and "0" is reported; a second click
    // gives -1, so onStepOutOfRange("0", "-1", 0) fires and 0 stays.
    float value = this.value - this.step;
    String temp = formatValue(value);
    if (isInRange(value)) {
      setNum(value);
      if (minusClickListener != null) {
        // The listener receives the stepper itself, not the clicked child, and the
        // default-formatted text rather than valueFormatter's.
        minusClickListener.onStepChanged(this, temp);
      }
    } else if (minusClickListener != null) {
      minusClickListener.onStepOutOfRange(getNum(), temp, minValue);
    }
  }

  void onPlusClick(View view) {
    // With value 9.5, step 1 and max 10, 10.5 fails, so onStepOutOfRange("9.5", "10.5", 10) fires
    // and the value stays 9.5 even though 10 is allowed.
    float value = this.value + this.step;
    String temp = formatValue(value);
    if (isInRange(value)) {
      setNum(value);
      if (plusClickListener != null) {
        plusClickListener.onStepChanged(this, temp);
      }
    } else if (plusClickListener != null) {
      plusClickListener.onStepOutOfRange(getNum(), temp, maxValue);
    }
  }

  void onNumClick(View view) {
    if (numClickListener != null) {
      String temp = formatValue(this.value);
    }
    if (!numEnabled) {
      return;
    }
  }
}
