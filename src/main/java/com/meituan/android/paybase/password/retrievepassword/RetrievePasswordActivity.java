package com.meituan.android.paybase.password.retrievepassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClientManager;

/**
 * Retrieving the pay password: the pay server's page for it.
 */
public class RetrievePasswordActivity extends PayBaseActivity {

    public static final String PATH = "resetpassword";

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RetrievePasswordActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(RetrofitClientManager.BASE_URL + PATH);
    }
}
