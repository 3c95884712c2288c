/*
 * Holds a RandomAccessFile and closes it when the object is finalized, unless a registered patch
 * takes over that call; it also defines an unchecked parse exception.
 */
package com.sankuai.battery.utils;

import com.meituan.android.paladin.Paladin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class ProcessStatReader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RandomAccessFile file;

    static {
        Paladin.register(2880247711413824225L);
    }

    static class ParseException extends RuntimeException {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ParseException(String msg) {
            super(msg);
        }
    }

    /**
     * Closes the file only when one is held and ignores any IOException from close. The finally
     * block clears the field whether or not close throws, so a repeated call finds null and does
     * nothing.
     */
    @Override
    public final void finalize() throws Throwable {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5389075308073768296L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5389075308073768296L);
            return;
        }
        if (file != null) {
            try {
                file.close();
            } catch (final IOException ignored) {
            } finally {
                file = null;
            }
        }
    }
}
