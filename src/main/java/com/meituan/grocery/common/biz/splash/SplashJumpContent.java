/*
 * Serializable model of where a splash ad leads: a target type code, a URL and the button text.
 * toString prints all three fields for logging.
 */
package com.meituan.grocery.common.biz.splash;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 开屏广告
 */
public class SplashJumpContent implements Serializable {
    /**
     * Patch hook read by PatchProxy for this class's methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /** 跳转目标类型 */
    public int jumpTargetType;
    /** 跳转URL */
    public String jumpUrl;
    /** 跳转按钮文字 */
    public String jumpButtonText;

    public SplashJumpContent() {
    }

    @Override
    public String toString() {
        return "SplashJumpContent{" +
                "jumpTargetType=" + jumpTargetType +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", jumpButtonText='" + jumpButtonText + '\'' +
                '}';
    }
}
