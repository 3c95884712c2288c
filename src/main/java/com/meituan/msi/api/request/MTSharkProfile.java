/*
 * Wraps one SharkProfile in a public field; @Keep stops code shrinkers from removing or renaming
 * it.
 */
package com.meituan.msi.api.request;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class MTSharkProfile {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SharkProfile sharkProfile;

}
