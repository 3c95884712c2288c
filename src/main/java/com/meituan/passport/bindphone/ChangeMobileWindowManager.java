/*
 * Declares the answer codes for a prompt about changing the mobile number, and a volatile static
 * instance field that class loading sets to null.
 */
package com.meituan.passport.bindphone;

import com.meituan.android.paladin.Paladin;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 过窗信息管理器
 */
public final class ChangeMobileWindowManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile ChangeMobileWindowManager instance;

    static {
        Paladin.register(-5169425423106972854L);
        instance = null;
    }

    /**
     * SOURCE retention drops this annotation from class files, so it only marks int values in
     * source; 3 and 4 are the two allowed answers.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Choise {
        int STILL_USE = 3; // 继续使用旧手机号
        int UPDATE_MOBILE = 4; // 更换新手机号
    }

}
