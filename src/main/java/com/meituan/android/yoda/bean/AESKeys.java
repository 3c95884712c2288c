package com.meituan.android.yoda.bean;

/**
 * The keys of the face frames: {@code key} enciphers the uploaded images (AES), {@code edk} is the
 * liveness engine's data key.
 */
public class AESKeys {
    public String key;
    public String edk;

    public String getEdk() {
        return edk;
    }
}
