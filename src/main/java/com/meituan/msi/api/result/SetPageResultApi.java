/*
 * Implements setPageResult, which sets the current activity's result from a SetPageResultParam so
 * the screen that started it gets back a code and a data string. It runs on the UI thread. When
 * the request has no activity it reports failure and stops. Otherwise it copies the code and the
 * data into an Intent, passes both to Activity.setResult, and reports success.
 */
package com.meituan.msi.api.result;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.paladin.Paladin;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.ApiException;
import com.meituan.msi.bean.MsiContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SetPageResultApi implements IMsiApi {

    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Paladin.record(6793871216295002732L);
    }

    @MsiApiMethod(name = "setPageResult", request = SetPageResultParam.class, onUiThread = true)
    public void setPageResult(SetPageResultParam param, MsiContext context) throws ApiException {
        Object[] objArr = {param, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a registered patch for this method, the patch runs in place of
        // the body below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, -6793003922812801597L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, -6793003922812801597L);
        } else {
            Activity activity = context.request.getActivity();
            if (activity == null) {
                context.onFail("");
                return;
            }

            int resultCode;
            // 0 maps to RESULT_CANCELED and -1 to RESULT_OK, which hold those same values, so the
            // platform constants and the param constants agree; any other code passes through
            // unchanged, for example 5 stays 5.
            switch (param.resultCode) {
                case 0:
                    resultCode = Activity.RESULT_CANCELED;
                    break;
                case -1:
                    resultCode = Activity.RESULT_OK;
                    break;
                default:
                    resultCode = param.resultCode;
                    break;
            }
            Intent resultIntent = new Intent();
            // The code also goes into the extras beside resultData, so the receiver can read it
            // from the Intent as well as from the result code.
            resultIntent.putExtra("resultCode", resultCode);
            resultIntent.putExtra("resultData", param.resultData);

            activity.setResult(resultCode, resultIntent);
            context.onSuccess("");
        }
    }
}
