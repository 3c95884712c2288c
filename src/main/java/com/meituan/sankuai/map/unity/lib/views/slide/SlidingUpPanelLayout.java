package com.meituan.sankuai.map.unity.lib.views.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图上的底部面板：第一个子视图铺满，第二个子视图是面板，按位置停在底部（收起时露出 panelHeight），
 * 锚点（露出可用高度的 anchorPoint 比例）或顶部（展开）；位置变了通知监听
 */
public class SlidingUpPanelLayout extends ViewGroup {
    public PanelState panelState = PanelState.COLLAPSED;
    public int panelHeight;
    public float anchorPoint = 1f;
    public final List<PanelSlideListener> listeners = new ArrayList<>();

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING || state == panelState) {
            return;
        }
        PanelState previous = panelState;
        panelState = state;
        requestLayout();
        View panel = getChildCount() > 1 ? getChildAt(1) : null;
        for (PanelSlideListener listener : new ArrayList<>(listeners)) {
            listener.onPanelStateChanged(panel, previous, state);
            listener.onPanelSlide(panel, slideOffset(state), panelTop(getMeasuredHeight()));
        }
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void setPanelHeight(int panelHeight) {
        this.panelHeight = panelHeight;
        requestLayout();
    }

    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
            requestLayout();
        }
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    private float slideOffset(PanelState state) {
        switch (state) {
            case EXPANDED:
                return 1f;
            case ANCHORED:
                return anchorPoint;
            case HIDDEN:
                return -1f;
            default:
                return 0f;
        }
    }

    /** 面板顶边在布局中的位置 */
    public int panelTop(int height) {
        int range = height - panelHeight;
        if (panelState == PanelState.HIDDEN) {
            return height;
        }
        return (int) (range - range * slideOffset(panelState));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = i == 0 ? 0 : panelTop(height);
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
        }
    }
}
