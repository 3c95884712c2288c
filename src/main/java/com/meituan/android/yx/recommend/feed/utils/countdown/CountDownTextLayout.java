/*
 * Shows a countdown to a target time as HH:mm:ss in one centered line. setData reads the target
 * from the tag's text, and updateText redraws on each tick from the registered CountDownManager
 * listener. It also redraws whenever the view is attached or its visibility changes. The attached
 * and visible flags gate all redraws, so a hidden or detached view keeps its old text. Any
 * distance over a day shows as 23:59:59, and a target that has passed moves forward by a day.
 */
package com.meituan.android.yx.recommend.feed.utils.countdown;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.meituan.android.time.TimeUtil;
import com.meituan.android.yx.sr.core.base.model.BaseTag;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.NumberParser;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 类描述： 倒计时Layout
 */
public class CountDownTextLayout extends AppCompatTextView implements CountDownManager.CountDownListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  public final long oneDayMillis = 86400000L;
  public long targetTime;
  /**
   * Formats in GMT+8, set in init, and is locked while formatting because SimpleDateFormat is not
   * thread-safe.
   */
  public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
  public boolean attached = false;
  public boolean visible = false;

  public CountDownTextLayout(Context context) {
    super(context);
    init();
  }

  public CountDownTextLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CountDownTextLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    this.attached = false;
    // Takes the visibility from the inflated view so that a view first shown as visible can draw
    // before any visibility change arrives.
    this.visible = getVisibility() == View.VISIBLE;
    setMaxLines(1);
    setGravity(Gravity.CENTER_HORIZONTAL);
    this.timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
  }

  public void setData(BaseTag tag) {
    // When PatchProxy reports a patch for this method, the call goes to the patch and the body
    // below is skipped.
    if (PatchProxy.isSupport(
        new Object[]{tag}, this, changeQuickRedirect, false,
        "2510fb196f0b35ce33adaccfc43a8a5a", 4611686018427387904L)) {
      PatchProxy.accessDispatch(
          new Object[]{tag}, this, changeQuickRedirect, false,
          "2510fb196f0b35ce33adaccfc43a8a5a");
      return;
    }

    if (tag == null) {
      return;
    }
    if (!TextUtils.isEmpty(tag.text)) {
      this.targetTime = NumberParser.parseLong(tag.text, 0L);
    } else {
      // An empty text clears the target, and updateText then leaves the current text as it is.
      targetTime = 0;
    }
    updateText();
  }

  private void updateText() {
    if (PatchProxy.isSupport(
        new Object[]{}, this, changeQuickRedirect, false,
        "8bac252f48927ed1264715c778c60e91", 4611686018427387904L)) {
      PatchProxy.accessDispatch(
          new Object[]{}, this, changeQuickRedirect, false,
          "8bac252f48927ed1264715c778c60e91");
      return;
    }

    if (!visible || !attached) {
      return;
    }
    if (targetTime <= 0) {
      return;
    }

    //如果超过1天，按照1天算
    long currTimestamp = TimeUtil.currentTimeMillis();
    // For example, a target 90,000,000 ms ahead is capped to 86,399,999 ms, which shows as
    // 23:59:59.
    long distance = targetTime - currTimestamp;
    if (distance > oneDayMillis) {
      distance = oneDayMillis - 1;
    } else if (distance <= 0) {
      //如果小于等于0，有可能是当前倒计时结束了，那么按照第二天的倒计时算
      targetTime = targetTime + oneDayMillis;
      distance = targetTime - currTimestamp;
    }

    int rawOffset = TimeZone.getDefault().getRawOffset();
    String format;
    synchronized (timeFormat) {
      // The device's raw offset is subtracted before formatting. For a device in GMT+8, a distance
      // of 3,661,000 ms becomes -25,139,000, which formats as 01:01:01.
      format = timeFormat.format(distance - rawOffset);
    }

    // Skips setText when the string is unchanged, to avoid relayout on every tick.
    if (TextUtils.equals(getText(), format)) {
      return;
    }
    setText(format);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.attached = true;
    // Draws once right away so the text is filled in before the first tick arrives.
    updateText();
    CountDownManager.getInstance().register(this);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.attached = false;
    // Unregisters so a detached view gets no more ticks.
    CountDownManager.getInstance().unregister(this);
  }

  @Override
  public final void onTick() {
    updateText();
  }

  @Override
  public void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    this.visible = getVisibility() == View.VISIBLE;
    updateText();
  }
}
