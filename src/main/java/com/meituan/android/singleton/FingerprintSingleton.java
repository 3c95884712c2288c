package com.meituan.android.singleton;

/** The device-fingerprint holder under another name: {@link FingerprintManagerSingleton#getInstance()}. */
public class FingerprintSingleton extends FingerprintManagerSingleton {
}
