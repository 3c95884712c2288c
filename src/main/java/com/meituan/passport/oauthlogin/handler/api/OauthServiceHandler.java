/*
 * Groups integer codes for OAuth providers and request types, an empty marker interface, and a
 * volatile static instance field that class loading leaves null.
 */
package com.meituan.passport.oauthlogin.handler.api;

import com.meituan.android.paladin.Paladin;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class OauthServiceHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile OauthServiceHandler instance;

    static {
        Paladin.register(-8242316981321116815L);
        instance = null;
    }

    public interface OauthServiceMarker {

    }

    /**
     * Provider and type codes overlap, since WEIXIN and LOGIN are both 1, so an int is meaningful
     * only alongside the annotation that marks it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OauthServiceProvider {
        int WEIXIN = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OauthServiceType {
        int BIND = 2;
        int LOGIN = 1;
    }

}
