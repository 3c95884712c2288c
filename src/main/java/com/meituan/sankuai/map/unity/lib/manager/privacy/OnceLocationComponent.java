package com.meituan.sankuai.map.unity.lib.manager.privacy;

import android.content.Context;

import com.meituan.android.common.locate.MtLocation;

/**
 * 单次定位：取到定位时回调成功，取不到时回调超时（手动触发的才提示）
 */
public class OnceLocationComponent {

    public interface OnceLocateCallback {
        void onLoadSuccess(PrivacyLocation location);

        void onLoadTimeout(boolean showToast);
    }

    public final String businessId;
    public final String pageInfoKey;
    public final String cid;
    public OnceLocateCallback callback;

    public OnceLocationComponent(Object owner, String businessId, String pageInfoKey, String cid) {
        this.businessId = businessId;
        this.pageInfoKey = pageInfoKey;
        this.cid = cid;
    }

    public void locate(Context context, boolean manual) {
        MtLocation location = PrivacyLocationManager.lastLocation(context, businessId);
        if (callback == null) {
            return;
        }
        if (location != null) {
            callback.onLoadSuccess(new PrivacyLocation(location));
        } else {
            callback.onLoadTimeout(manual);
        }
    }
}
