/*
 * Holds one network result as a numeric code plus the raw response bytes; both fields are public
 * and first set by the constructor.
 */
package com.meituan.android.common.dfingerprint.network;

import com.meituan.android.paladin.b;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 封装响应码和数据
 */
public class MResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public byte[] data;

    static {
        b.a(7239446336892183792L);
    }

    public MResponse(int code, byte[] data) {
        this.code = code;
        this.data = data;
    }

}
