/*
 * Shows the remaining time of a CountDown as HH:mm:ss in a single inflated label, and shows
 * 00:00:00 when the countdown finishes. The countdown's listener writes each tick into the label.
 * The window, detach and visibility callbacks set its windowVisible flag and ask it to update its
 * state.
 */
package com.meituan.grocery.homepage.home.shadow.ui;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.grocery.common.widget.countdown.CountDown;
import com.meituan.grocery.common.widget.countdown.CountDownListener;
import com.sankuai.youxuan.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class NewCustomCouponTimeView extends LinearLayout {

    public CountDown countDown = new CountDown();
    public TextView timeText;

    public NewCustomCouponTimeView(Context context) {
        this(context, null);
    }

    public NewCustomCouponTimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewCustomCouponTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the root attaches the layout to this view and returns it, so
        // the lookup below searches this view's children.
        View convertView = LayoutInflater.from(context).inflate(R.layout.new_custom_coupon_area_time, this);
        this.timeText = (TextView) convertView.findViewById(R.id.new_custom_time);
        countDown.listener = new CountDownListener() {
            @Override
            public final void onTick(long j) {
                updateTime(NewCustomCouponTimeView.this, j);
            }

            @Override
            public final void onFinish() {
                getTimeView(NewCustomCouponTimeView.this).setText("00:00:00");
            }
        };
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (countDown != null){
            countDown.windowVisible = (visibility == View.VISIBLE);
            countDown.updateState();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDown != null){
            // A detached view counts as not visible, whatever the last window visibility was.
            countDown.windowVisible = false;
            countDown.updateState();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (countDown != null){
            // This call leaves windowVisible unchanged and only asks the countdown to re-evaluate
            // its state.
            countDown.updateState();
        }
    }

    public static TextView getTimeView(NewCustomCouponTimeView newCustomCouponTimeView) {
        return newCustomCouponTimeView.timeText;
    }

    public static void updateTime(NewCustomCouponTimeView newCustomCouponTimeView, long j2) {
        // The value is formatted as a timestamp in the device's default time zone, and 8 is then
        // taken off the hour. For example, if the text is 09:02:03, the hour becomes 1 and the
        // label shows 01:02:03.
        String format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(Long.valueOf(j2));
        String[] split = format.replace(" ", ":").split(":");
        int parseInt = Integer.parseInt(split[0]) - 8;
        // The adjusted hour is padded to two digits.
        if (parseInt < 10) {
            split[0] = "0" + parseInt;
        } else {
            split[0] = parseInt + "";
        }
        format = split[0] + ":" + split[1] + ":" + split[2];
        newCustomCouponTimeView.timeText.setText(format);
    }
}
