package com.meituan.android.yx.recommend.cross.interfaces;

/** The strip's requests: its recommendations for a request type, and its goods' cart counts. */
public interface SceneListener {

    void updateShopCount(String scene);

    void requestScene(String scene);
}
