package com.sankuai.youxuan.widget.network;

import com.meituan.grocery.common.biz.utils.LogUtils;

import rx.Subscriber;

/** The subscriber of the widget's requests: a failed request is logged and leaves the widget as it is. */
public abstract class SkuSubscriber extends Subscriber<Object> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.log("WidgetTag", "widget request failed: " + e);
    }
}
