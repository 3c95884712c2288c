/*
 * A vertical debug panel with a vConsole switch, a JS-inject switch and a container of
 * per-selector child switches built from data. Each inner DebugSwitch forwards its taps to a
 * listener field held here, and that field is read at tap time, so the public setters can be
 * called before or after inflation. Child switches report their selector's labelId and the new
 * value through OnSwitchInjectListener. The change methods only set a switch's look and send no
 * callback.
 */
package com.sankuai.titans.adapter.base.observers.jsinject;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.titans.adapter.base.observers.DebugSwitch;
import com.sankuai.titans.config.DebugSelector;
import com.sankuai.youxuan.R;

import java.util.List;

public class JsInjectDebugView extends LinearLayout {

    public DebugSwitch mVConsole;
    public DebugSwitch mJsInject;
    public LinearLayout mJsInjectChildLayout;
    public DebugSwitch.OnSwitchListener mJsInjectSwitchListener;
    public DebugSwitch.OnSwitchListener mVConsoleSwitchListener;
    public OnSwitchInjectListener mSwitchInjectListener;

    public JsInjectDebugView(Context context) {
        this(context, null);
    }

    public JsInjectDebugView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JsInjectDebugView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.jsinject_debug_view, this, true);
        mVConsole = contentView.findViewById(R.id.switch_vconsole);
        mVConsole.setTitle(getResources().getString(R.string.debug_vconsole_title));
        // Wraps the field instead of passing mVConsoleSwitchListener directly, so a listener set
        // later through setVConsoleSwitchListener is still reached.
        mVConsole.setSwitchListener(new DebugSwitch.OnSwitchListener() {
            @Override
            public void onSwitch(boolean enable) {
                if (mVConsoleSwitchListener != null) {
                    mVConsoleSwitchListener.onSwitch(enable);
                }
            }
        });
        mJsInject = contentView.findViewById(R.id.switch_inject);
        mJsInject.setTitle(getResources().getString(R.string.debug_jsinject_title));
        mJsInject.setSwitchListener(new DebugSwitch.OnSwitchListener() {
            @Override
            public void onSwitch(boolean enable) {
                if (mJsInjectSwitchListener != null) {
                    mJsInjectSwitchListener.onSwitch(enable);
                }
            }
        });
        mJsInjectChildLayout = contentView.findViewById(R.id.switch_inject_child);
    }

    /**
     * Only makes the inject switch visible; its starting visibility comes from the inflated
     * layout.
     */
    public void showJsInject() {
        mJsInject.setVisibility(VISIBLE);
    }

    public void changeVConsoleEnable(boolean enable) {
        mVConsole.changeSwitch(enable);
    }

    public void setVConsoleSwitchListener(DebugSwitch.OnSwitchListener listener) {
        this.mVConsoleSwitchListener = listener;
    }

    public void changeJsInjectEnable(boolean enable) {
        mJsInject.changeSwitch(enable);
    }

    public void setJsInjectSwitchListener(DebugSwitch.OnSwitchListener listener) {
        this.mJsInjectSwitchListener = listener;
    }

    public void setChildInjectSwitchListener(OnSwitchInjectListener listener) {
        this.mSwitchInjectListener = listener;
    }

    /**
     * Shows the child container when enable is true and hides it otherwise. Children are rebuilt
     * only when enable is true and the list has items; with enable false or a null or empty list,
     * the existing children are kept as they were.
     */
    public void buildJsInjectChild(boolean enable, List<JsInjectDebugItem> dataList) {
        mJsInjectChildLayout.setVisibility(enable ? VISIBLE : GONE);
        if (dataList != null && dataList.size() != 0 && enable) {
            // Clears the old rows first, so repeated calls do not pile up duplicate switches.
            mJsInjectChildLayout.removeAllViews();
            for (JsInjectDebugItem item : dataList) {
                MarginLayoutParams params = new MarginLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Margins are in pixels, not density-independent units, so this is a fixed 10
                // pixel gap above and below each row.
                params.topMargin = 10;
                params.bottomMargin = 10;
                DebugSwitch debugSwitch = new DebugSwitch(getContext());
                debugSwitch.setLayoutParams(params);
                debugSwitch.setTitle(item.selector.label);
                // changeSwitch sets the starting state without calling any listener, and the
                // listener is only attached afterwards.
                debugSwitch.changeSwitch(item.enable);
                debugSwitch.setSwitchListener(new DebugSwitch.OnSwitchListener() {
                    @Override
                    public void onSwitch(boolean enable) {
                        if (mSwitchInjectListener != null) {
                            // item is captured per loop pass, so each child reports its own
                            // selector's labelId.
                            mSwitchInjectListener.onSwitch(item.selector.labelId, enable);
                        }
                    }
                });
                mJsInjectChildLayout.addView(debugSwitch);
            }
        }
    }

    /**
     * One child row: its label and labelId come from selector, and enable sets its starting state.
     */
    static class JsInjectDebugItem {
        public boolean enable;
        public DebugSelector selector;
    }

    interface OnSwitchInjectListener {
        void onSwitch(String labelId, boolean enable);
    }
}
