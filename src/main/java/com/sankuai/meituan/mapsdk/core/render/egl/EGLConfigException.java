/*
 * Unchecked exception with the usual message and cause constructors, so it can be thrown without
 * being declared in a throws clause.
 */
package com.sankuai.meituan.mapsdk.core.render.egl;

import com.meituan.robust.ChangeQuickRedirect;

public class EGLConfigException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EGLConfigException() {
    }

    public EGLConfigException(String str) {
        super(str);
    }

    public EGLConfigException(Throwable th) {
        super(th);
    }

    public EGLConfigException(String str, Throwable th) {
        super(str, th);
    }
}
