package com.meituan.android.yoda.callbacks;

import com.meituan.android.yoda.interfaces.VerifyPageListener;

/**
 * A host that hands a page its back presses and activity results.
 */
public interface FragmentHost {
    void bindFragment(VerifyPageListener page);
}
