// Stand-in for Meituan's MSS file-upload client: the upload result callback (mss.UploadCallback).
package com.meituan.shadowsong.mss;

public interface UploadCallback {
    void onSuccess();

    void onFailure();
}
