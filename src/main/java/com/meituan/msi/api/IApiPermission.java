package com.meituan.msi.api;

import com.meituan.msi.bean.MsiContext;

/** An API class that names the privacy permissions of its APIs and says whether the system supports them. */
public interface IApiPermission {
    String[] getPermissions(String apiName);

    /** Asked before each call; an API that answers false has already answered the call with its error. */
    boolean isApiSupported(MsiContext context);
}
