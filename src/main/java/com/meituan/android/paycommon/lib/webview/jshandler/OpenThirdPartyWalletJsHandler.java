/*
 * Opens a wallet app, chosen by the device brand, for a web page bridge call. A static table built
 * once at class load maps lower-cased brand names to prepared view intents. exec looks Build.BRAND
 * up in it and starts the matching activity from the host activity. It answers the page with a
 * plain callback on success, or with a pay error carrying a fixed message when there is no
 * activity, no entry for the brand, or no app that handles the intent.
 */
package com.meituan.android.paycommon.lib.webview.jshandler;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.webview.jshandler.PayBaseJSHandler;

import java.util.HashMap;

public class OpenThirdPartyWalletJsHandler extends PayBaseJSHandler {
    /**
     * Shared by all instances, and read-only after the static block. Keys are stored in lower case
     * so getIntentFromBrand can match the brand regardless of its case.
     */
    final static HashMap<String, Intent> map = new HashMap<>();

    static {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mipay://walletapp?id=mipay.bankCardList"));
        intent.setAction("android.intent.action.VIEW");
        Intent huaweiIntent = new Intent();
        huaweiIntent.setComponent(new ComponentName("com.huawei.wallet",
                "com.huawei.wallet.view.MainActivity"));
        huaweiIntent.setAction("android.intent.action.VIEW");
        map.put("xiaomi".toLowerCase(), intent);
        map.put("huawei".toLowerCase(), huaweiIntent);
        //honor也是华为的
        map.put("honor".toLowerCase(), huaweiIntent);
    }

    @Override
    public void exec() {
        if (jsHost().getActivity() != null) {
            Intent intent = getIntentFromBrand(Build.BRAND);
            if (intent == null) {
                onError();
                return;
            }
            try {
                jsHost().getActivity().startActivity(intent);
                onSuccess();
            } catch (ActivityNotFoundException e) {
                AnalyseUtils.logEvent("b_an74lgy8", new AnalyseUtils.MapBuilder()
                        .add("scene", "OpenThirdPartyWalletJsHandler_exec")
                        .add("message", e.getMessage())
                        .map);
                onError();
            }
        } else {
            onError();
        }
    }

    private void onSuccess() {
        super.jsCallback();
    }

    private void onError() {
        super.jsCallbackPayError("could not open wallet app");
    }

    /**
     * Lower-cases the brand before the lookup, so "HONOR" and "honor" both match; any unlisted
     * brand returns null.
     */
    private Intent getIntentFromBrand(String brand) {
        if (!map.containsKey(brand.toLowerCase())) {
            return null;
        } else {
            return map.get(brand.toLowerCase());
        }

    }
}
