// Stand-in for the payment channels' app check: which pay apps (WeChat, Alipay, UnionPay) the device has installed.
package com.meituan.android.paymentchannel.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONArray;

public class AppUtils {

    private static final String[][] PAY_APPS = {{"wxpay", "com.tencent.mm"}, {"alipaysimple", "com.eg.android.AlipayGphone"}, {"upsepay", "com.unionpay"}};

    /** The pay types whose app is installed, as a JSON array. */
    public static String getInstalledApp(Context context) {
        JSONArray installed = new JSONArray();
        for (String[] app : PAY_APPS) {
            try {
                context.getPackageManager().getPackageInfo(app[1], 0);
                installed.put(app[0]);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return installed.toString();
    }
}
