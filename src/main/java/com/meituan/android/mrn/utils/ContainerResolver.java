package com.meituan.android.mrn.utils;

import com.meituan.android.mrn.container.MRNContainer;
import com.meituan.android.mrn.container.MRNPage;

public final class ContainerResolver {
    private ContainerResolver() {
    }

    public static MRNContainer resolveContainer(MRNPage page) {
        return page instanceof MRNContainer ? (MRNContainer) page : null;
    }
}
