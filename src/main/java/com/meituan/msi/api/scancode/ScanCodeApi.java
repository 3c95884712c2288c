/*
 * Exposes a scanCode API that opens the host app's own scan screen and reports the outcome. scan
 * builds a VIEW intent aimed at the app's package and checks that an activity resolves it. It then
 * attaches the allowed scan types and starts that activity for a result. onActivityResult turns
 * the returned intent into a ScanCodeApiResponse, or into an error, on the MsiContext it is given.
 */
package com.meituan.msi.api.scancode;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.meituan.msi.MsiEnvironment;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.ActivityResultHandler;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.MsiContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class ScanCodeApi implements IMsiApi, ActivityResultHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Application context read once from MsiEnvironment in the constructor; scan uses it for the
     * package name and the PackageManager.
     */
    public final Context appContext;

    public ScanCodeApi() {
        appContext = MsiEnvironment.getContext();
    }

    @MsiApiMethod(name = "scanCode", request = ScanCodeApiParam.class, response = ScanCodeApiResponse.class)
    public void scan(ScanCodeApiParam param, MsiContext context) {
        Object[] objArr = {param, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy reports a replacement for this call, the replacement handles the request
        // and the body below does not run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13104c395969661e90c31a243347234a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13104c395969661e90c31a243347234a");
            return;
        }
        Intent data = new Intent("android.intent.action.VIEW");
        data.setPackage(appContext.getPackageName());
        // album scanning is enabled unless only the camera is allowed
        data.setData(Uri.parse(String.format(Locale.ENGLISH, "exampleapp://www.app.example/scanQRCodeForResult?openAR=0&albumScanEnable=%d&needResult=1", new Object[]{Integer.valueOf(param.onlyFromCamera ? 0 : 1)})));
        PackageManager packageManager = appContext.getPackageManager();
        if (packageManager == null) {
            context.onError("packageManager is null");
            return;
        }
        // Flag 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept the
        // default category count; with no match the caller gets an error and nothing is launched.
        ResolveInfo resolveInfo = packageManager.resolveActivity(data, 65536);
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            context.onError("no mtScanCode");
            return;
        }
        String[] strArr = param.scanType;
        Object[] objArr2 = {strArr, data, context};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // A second patch check; when it dispatches, no scan types are attached and no activity is
        // started here.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "7084ccb1269f3e74d4d31f52c4c34ce1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "7084ccb1269f3e74d4d31f52c4c34ce1");
            return;
        }
        ArrayList arrayList = new ArrayList();
        if (strArr != null) {
            Collections.addAll(arrayList, strArr);
        }
        // A null or empty scanType falls back to both "barCode" and "qrCode", while {"qrCode"} is
        // passed through unchanged.
        if (arrayList.isEmpty()) {
            arrayList.add("barCode");
            arrayList.add("qrCode");
        }
        data.putExtra("scanTypeEnable", true);
        data.putExtra("scanType", arrayList);
        data.setPackage(appContext.getPackageName());
        context.startActivityForResult(data, 109);
    }

    @Override
    public final void onActivityResult(int resultCode, Intent data, MsiContext context) {
        // -1 is Activity.RESULT_OK; any other result code, including a user cancel, is reported as
        // error 101.
        if (resultCode != -1) {
            context.onErrorWithCode(101, "scan code is cancel", null);
        } else if (data == null) {
            context.onError("scan code fail");
        } else {
            ScanCodeApiResponse scanCodeApiResponse = new ScanCodeApiResponse();
            // Text and format come from the result_url and barcode_format extras, each null if the
            // extra is absent; charSet is always "unicode".
            scanCodeApiResponse.result = data.getStringExtra("result_url");
            scanCodeApiResponse.scanType = data.getStringExtra("barcode_format");
            scanCodeApiResponse.charSet = "unicode";
            context.onSuccess(scanCodeApiResponse);
        }
    }
}
