/*
 * Maps a capsule dialog item to its title for a ValueMapper, keeping the wrapper it was built
 * with.
 */
package com.meituan.android.mgc.widgets.dialog;

import com.meituan.android.mgc.utils.function.ValueMapper;
import com.meituan.robust.ChangeQuickRedirect;

public final class MGCCapsuleDialogWrapperClosure implements ValueMapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MGCCapsuleDialogWrapper wrapper;

    public MGCCapsuleDialogWrapperClosure(MGCCapsuleDialogWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * The item is cast without a check, so anything other than a CapsuleDialogItem throws
     * ClassCastException, and a null item throws NullPointerException.
     */
    @Override
    public final Object mapTitle(Object item) {
        return ((MGCCapsuleDialogWrapper.CapsuleDialogItem) item).title;
    }
}
