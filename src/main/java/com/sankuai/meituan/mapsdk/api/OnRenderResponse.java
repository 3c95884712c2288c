package com.sankuai.meituan.mapsdk.api;

/**
 * 区域块请求渲染结果回调接口
 */
public interface OnRenderResponse {

    /**
     * 区域块渲染瓦片皮肤完成回调
     *
     * @param result true 渲染瓦片皮肤成功
     */
    void onTileResponse(boolean result);

}
