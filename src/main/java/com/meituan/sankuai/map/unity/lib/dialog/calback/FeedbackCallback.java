package com.meituan.sankuai.map.unity.lib.dialog.calback;

import java.util.List;

/**
 * 报错弹窗的操作：加图片、提交（说明、电话、问题类别、备注、图片：截图 Bitmap 或本地图片路径）、关闭
 */
public interface FeedbackCallback {
    void onAddImageClick();

    void onSubmit(String detail, String tel, String category, String note, List<Object> imgList);

    void onClose();
}
