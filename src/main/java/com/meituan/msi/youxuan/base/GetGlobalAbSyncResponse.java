/*
 * Result of the global AB query, holding a native home page value, a list of native page names, a
 * new-user page flag and an ab value.
 */
package com.meituan.msi.youxuan.base;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@MsiSupport
public class GetGlobalAbSyncResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int nativeHomePage;

    public List<String> nativePageList;

    public boolean nativeNewUserPageStatus;

    public int ab;
}
