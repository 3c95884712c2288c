/*
 * Abstract bridge that exposes four youxuan-scope MSI API methods, each an annotated wrapper
 * forwarding to an abstract method that a subclass implements. Every wrapper first asks PatchProxy
 * whether a hot patch handles its signature hash, and if one does, the patched dispatch replaces
 * the subclass call. Three wrappers are synchronous and return the subclass result directly.
 * setPoiInfo is asynchronous and relays its callback outcome to the MsiCustomContext instead of
 * returning a value.
 */
package com.meituan.msi.youxuan.base;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.IMsiCustomApi;
import com.meituan.msi.bean.EmptyResponse;
import com.meituan.msi.bean.MsiCustomContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class IBaseBizAdaptor implements IMsiCustomApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract EmptyResponse openYXAppNativePageSync(MsiCustomContext context, OpenYXAppNativePageSyncParam param);

    public abstract GetPoiInfoSyncResponse getPoiInfoSync(MsiCustomContext context);

    public abstract GetGlobalAbSyncResponse getGlobalAbSync(MsiCustomContext context);

    public abstract void setPoiInfo(MsiCustomContext context, SetPoiInfoParam param, ApiCallback<EmptyResponse> response);

    @MsiApiMethod(name = "openYXAppNativePageSync", request = OpenYXAppNativePageSyncParam.class, scope = "youxuan")
    public EmptyResponse msiOpenYXAppNativePageSync(OpenYXAppNativePageSyncParam param, MsiCustomContext context) {
        Object[] os = {param, context};
        ChangeQuickRedirect changeQuickRedirect = IBaseBizAdaptor.changeQuickRedirect;
        // isSupport checks the static changeQuickRedirect against this method's hash; when it
        // matches, accessDispatch's result is returned and the subclass is never called.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "0638f5389e73b4eb92d8cbe78358aaef",
                4611686018427387904L)) {
            return (EmptyResponse) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "0638f5389e73b4eb92d8cbe78358aaef");
        }
        // The annotated entry receives (param, context), but the abstract method takes (context,
        // param), so the order is swapped here.
        return openYXAppNativePageSync(context, param);
    }

    @MsiApiMethod(name = "getPoiInfoSync", response = GetPoiInfoSyncResponse.class, scope = "youxuan")
    public GetPoiInfoSyncResponse msiGetPoiInfoSync(MsiCustomContext context) {
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = IBaseBizAdaptor.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "75a13142fa17efc30c1c7f7f3f6f4c46",
                4611686018427387904L)) {
            return (GetPoiInfoSyncResponse) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "75a13142fa17efc30c1c7f7f3f6f4c46");
        }
        return getPoiInfoSync(context);
    }

    @MsiApiMethod(name = "getGlobalAbSync", response = GetGlobalAbSyncResponse.class, scope = "youxuan")
    public GetGlobalAbSyncResponse msiGetGlobalAbSync(MsiCustomContext context) {
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = IBaseBizAdaptor.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "5121b1b59e397725e5c6e193db6a775d",
                4611686018427387904L)) {
            return (GetGlobalAbSyncResponse) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "5121b1b59e397725e5c6e193db6a775d");
        }
        // No null check on the subclass result, so whatever getGlobalAbSync returns, null
        // included, goes straight back to the MSI caller.
        return getGlobalAbSync(context);
    }

    @MsiApiMethod(name = "setPoiInfo", request = SetPoiInfoParam.class, scope = "youxuan")
    public void msiSetPoiInfo(SetPoiInfoParam param, MsiCustomContext context) {
        Object[] os = {param, context};
        ChangeQuickRedirect changeQuickRedirect = IBaseBizAdaptor.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "68dc401d8efbf8ae5ed88bd0f6c8f38f",
                4611686018427387904L)) {
            // The return after dispatch matters because this method is void; without it the
            // patched call and the subclass call would both run.
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "68dc401d8efbf8ae5ed88bd0f6c8f38f");
            return;
        }
        // The anonymous callback turns the subclass's asynchronous result into calls on the same
        // context, which is why this wrapper returns nothing itself.
        setPoiInfo(context, param, new ApiCallback<EmptyResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(EmptyResponse data) {
                context.onSuccess(data);
            }

            @Override
            public final void onFail(int code, String msg) {
                // The implementation's failure code is dropped: the context always receives -1,
                // and only the message is passed through.
                context.onError(-1, msg);
            }
        });
    }
}
