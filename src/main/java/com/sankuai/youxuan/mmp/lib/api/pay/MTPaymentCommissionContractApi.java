/*
 * Opens the payment commission contract page inside the app's own web container. When isInnerApp()
 * is false the call fails at once. Otherwise the JSON param becomes an https URL for the deduction
 * page: each scalar field is appended as a query parameter, followed by nb_app and version_name,
 * and in the internaltest channel the host can switch to staging or test. That URL is wrapped as
 * the url parameter of an igrocery web link and started for a result with the same callback.
 */
package com.sankuai.youxuan.mmp.lib.api.pay;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.meituan.android.paladin.b;
import com.meituan.mmp.lib.api.pay.AbsPaymentCommissionContractApi;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.config.AppConfig;

import java.util.Iterator;

import org.json.JSONObject;

public final class MTPaymentCommissionContractApi extends AbsPaymentCommissionContractApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        b.a(-3727190861545518817L);
    }


    public static class OpenPaymentCommissionContract extends AbsOpenPaymentCommissionContract {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void a(String apiName, Object param, IApiCallback callback) {
            JSONObject json = (JSONObject) param;
            if (PatchProxy.isSupport(new Object[]{apiName, json, callback}, this, changeQuickRedirect, -5469531647192414818L)) {
                PatchProxy.accessDispatch(new Object[]{apiName, json, callback}, this, changeQuickRedirect, -5469531647192414818L);
                return;
            }
            if (!isInnerApp()) {
                callback.onFail(null);
                return;
            }
            // remove useless parameters
            json.remove("version_name");
            json.remove("nb_app");

            Uri.Builder originUrl = new Uri.Builder();

            // 设置scheme和authority
            originUrl.scheme("https").authority("payment.example");

            //内测版本支持切换到staging和test环境
            if("internaltest".equals(AppConfig.channel)){
                // Any env other than staging or test, or no env at all, keeps the https production
                // host.
                String specifiedEnv = json.optString("env","production");
                if(specifiedEnv.equals("staging")){
                    originUrl.scheme("http").authority("staging.payment.example");
                }else if(specifiedEnv.equals("test")){
                    originUrl.scheme("http").authority("test.payment.example");
                }
            }

            //删除env参数
            json.remove("env");

            // 构造path
            originUrl.path("resource").appendPath("deduction").appendPath("index.html");

            // 拼接外部传入的query参数
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                Object value = json.opt(key);
                // Only scalar values become query parameters; nested objects, arrays and JSON null
                // are skipped. For example, {sign:"x",amount:3} gives ?sign=x&amount=3.
                if (value instanceof String || value instanceof Integer || value instanceof Long || value instanceof Double || value instanceof Boolean) {
                    originUrl.appendQueryParameter(key, String.valueOf(value));
                }
            }

            //拼接nb_app, version_name参数字段
            originUrl.appendQueryParameter("nb_app", "grocery_app");
            try {
                PackageInfo pi = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
                originUrl.appendQueryParameter("version_name", pi.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // 跳转核心代码
            Uri uri = Uri.parse("igrocery://www.grocery.com/web");
            uri = uri.buildUpon().appendQueryParameter("url", originUrl.build().toString()).build();


            Intent intent = new Intent();
            intent.setData(uri);
            // Limiting the intent to this app's package keeps the igrocery link from resolving to
            // another app.
            intent.setPackage(getContext().getPackageName());
            startActivityForResult(intent, callback);
            a(null, callback);

        }

    }
}
