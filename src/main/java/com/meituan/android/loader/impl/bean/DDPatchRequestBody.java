/*
 * Request body naming accepted delta methods and local bundles; the Set drops bundles that
 * DynFile's equals treats as duplicates.
 */
package com.meituan.android.loader.impl.bean;

import com.meituan.android.loader.impl.DynFile;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.Set;

public class DDPatchRequestBody {

    public static ChangeQuickRedirect changeQuickRedirect;
    public List<String> acceptDeltaMethodList;

    public Set<DynFile> localBundles;

}
