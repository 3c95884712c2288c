/*
 * A horizontal row that pairs a title text with an image acting as an on/off switch. The value
 * lives in mEnable, and the image background is always redrawn from it. A tap flips the value and
 * notifies the listener, while changeSwitch sets the value from code without notifying anyone.
 */
package com.sankuai.titans.adapter.base.observers;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.youxuan.R;

public class DebugSwitch extends LinearLayout {
    /**
     * Read at tap time, so it may be set or replaced after construction; while it is null, taps
     * only change the look.
     */
    public OnSwitchListener mSwitchListener;
    public TextView mTitleTxt;
    public ImageView mSwitchImg;
    public boolean mEnable;


    public DebugSwitch(Context context) {
        this(context, null);
    }

    public DebugSwitch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DebugSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        View view = LayoutInflater.from(context).inflate(R.layout.titans_view_debug_switch, this, true);
        mTitleTxt = view.findViewById(R.id.txt_title);
        mSwitchImg = view.findViewById(R.id.img_switch);
        // Starts in the off look to match mEnable's default of false.
        mSwitchImg.setBackgroundResource(R.drawable.titans_bg_switch_off);
        mSwitchImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip first, then redraw, then notify, so the listener sees the same value the
                // image now shows.
                mEnable = !mEnable;
                buildSwitch();
                if (mSwitchListener != null) {
                    mSwitchListener.onSwitch(mEnable);
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitleTxt.setText(title);
    }

    public void changeSwitch(boolean enable) {
        mEnable = enable;
        buildSwitch();
    }

    public void setSwitchListener(OnSwitchListener switchListener) {
        this.mSwitchListener = switchListener;
    }

    private void buildSwitch() {
        mSwitchImg.setBackgroundResource(mEnable ? R.drawable.titans_bg_switch_on : R.drawable.titans_bg_switch_off);
    }

    public interface OnSwitchListener {
        void onSwitch(boolean enable);
    }
}
