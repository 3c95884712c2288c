package com.sankuai.youxuan.splash;

import com.meituan.grocery.common.biz.splash.SplashData;

import java.io.Serializable;

/** The answer of the splash request: its code and the splash screens of the city. */
public class SplashResponse implements Serializable {
    public int code;

    public SplashData data;
}
