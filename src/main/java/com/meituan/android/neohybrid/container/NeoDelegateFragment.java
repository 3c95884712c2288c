/*
 * Base fragment for pages driven by NeoStateFlow: it keeps a NeoPageState built from the wrapper's
 * config and supplies empty hooks that subclasses override for view creation, visibility and
 * refresh.
 */
package com.meituan.android.neohybrid.container;

import android.content.Intent;
import android.view.View;

import com.meituan.android.neohybrid.base.NeoPageState;
import com.meituan.android.neohybrid.nsf.NeoStateFlow;

import org.json.JSONObject;

/**
 * description : Fragment的基类 ,适用于使用框架NeoStateFlow 的 场景
 */
public abstract class NeoDelegateFragment extends NeoWrapperFragment implements NeoStateFlow.Callback {
    //页面状态管理，维持本页面的配置，allowBack、immersive、 showTitle等等
    protected NeoPageState pageState = NeoPageState.from(super.getNeoConfig());

    /**
     * 页面视图创建后的调用，初始化一些公共的工作
     *
     * @param rootView 根布局
     */
    protected void onViewCreated(View rootView) {
    }

    /**
     * 页面显示隐藏时调用
     *
     * @param flag 是否显示
     */
    protected void onViewVisibility(View view, boolean flag) {
    }

    /**
     * 刷新页面，用于更新页面显示时调用
     */
    protected void onRefresh() {

    }

    protected final void finishActivity() {
        if (null != getActivity()) {
            getActivity().finish();
        }
    }

    /**
     * Does nothing when the fragment has no activity, so in that case neither the result is set
     * nor the activity finishes.
     */
    protected final void setResultAndFinish(int resultCode, Intent data) {
        if (null != getActivity()) {
            getActivity().setResult(resultCode, data);
            getActivity().finish();
        }
    }

    public boolean isBackIntercepted() {
        return false;
    }

    /**
     * Returns false by default, leaving every JS event unhandled unless a subclass overrides this.
     */
    @Override
    public boolean onJsEvent(String event, JSONObject jsonObject) {
        return false;
    }

    /**
     * Final and fixed to false, so no subclass can handle JS errors through this callback.
     */
    @Override
    public final boolean onJsError(int errCode, String errMsg) {
        //NOTE 该方法不适用，禁止Fragment覆盖
        return false;
    }
}
