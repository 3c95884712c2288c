/*
 * Entry point reached through a URI. It reads sellerId and extraInfo from the query and asks the
 * server for the barcode page model as request id 1 while progress shows. Depending on the user
 * class in the reply, it starts BarCodeActivity or BarCodeGuideOpenActivity, passes along the
 * model and both parameters, and finishes itself. Failures and unknown classes show a toast,
 * report a code under one metric name and also finish. A tap on the content area, or a new Intent
 * that PayActivityUtils says should close the page, can end it too.
 */
package com.meituan.android.barcodecashier.barcode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.barcodecashier.barcode.entity.BarcodeInfoRequestBean;
import com.meituan.android.barcodecashier.barcode.entity.BarcodePageInfo;
import com.meituan.android.barcodecashier.retrofit.BarcodeParamsBuilder;
import com.meituan.android.barcodecashier.retrofit.BarcodeRequestService;
import com.meituan.android.barcodecashier.utils.InstalledAppsHelper;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.retrofit.PayRequestListener;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClientManager;
import com.meituan.android.paycommon.lib.utils.PayActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.util.HashMap;

public class BarCodePreActivity extends PayBaseActivity implements PayRequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both stay null when the activity starts without a data URI, and null is then handed to the
     * request bean.
     */
    public String extraInfo;
    public String sellerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode__layout_content);
        getSupportActionBar().hide();
        // Query parameters are read only when an Intent with a data URI is present.
        if (!(getIntent() == null || getIntent().getData() == null)) {
            Uri payCodeUri = getIntent().getData();
            this.extraInfo = payCodeUri.getQueryParameter("extraInfo");
            this.sellerId = payCodeUri.getQueryParameter("sellerId");
        }
        getWindow().setBackgroundDrawableResource(17170445);
        // Robust hotfix hook: a loaded patch replaces the request below
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = BarCodePreActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9c457fce99384fa3286a013ec8c872ae",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9c457fce99384fa3286a013ec8c872ae");
        } else {
            showLoading();
            Object[] beanArgs = new Object[0];
            ChangeQuickRedirect beanRedirect = BarCodePreActivity.changeQuickRedirect;
            // A second patch hook lets a patch build the request bean alone, while the request
            // itself still goes out.
            BarcodeInfoRequestBean requestBean;
            if (PatchProxy.isSupport(beanArgs, this, beanRedirect, false, "39a21b06e3b682825116778a7853cb11",
                    4611686018427387904L)) {
                requestBean = (BarcodeInfoRequestBean) PatchProxy.accessDispatch(beanArgs, this, beanRedirect, false,
                        "39a21b06e3b682825116778a7853cb11");
            } else {
                requestBean = new BarcodeInfoRequestBean();
                requestBean.setSellerId(this.sellerId);
                requestBean.setExtraInfo(this.extraInfo);
                requestBean.setInstalledApps(InstalledAppsHelper.getInstalledApps(this));
            }
            HashMap<String, String> options = BarcodeParamsBuilder.buildParams(requestBean);
            // Id 1 is what onRequestSucc and onRequestException below match on.
            RetrofitClientManager.getInstance().create(BarcodeRequestService.class, this, 1).getBarcodeInfo(options);
        }
        ((FrameLayout) findViewById(R.id.content)).setOnClickListener(ContentClickListeners.create(this));
    }

    /**
     * Static so a listener can call it with the activity; the tap closes the page only when
     * canFinish allows it.
     */
    public static void handleContentClick(BarCodePreActivity activity, View v) {
        Object[] args = {activity, v};
        ChangeQuickRedirect redirect = BarCodePreActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "5dfc04b04bab766d9f98cf0225bf367c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "5dfc04b04bab766d9f98cf0225bf367c");
            return;
        }
        if (activity.canFinish(activity)) {
            activity.finish();
        }
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * userClass is compared ignoring case: "signed" routes to the barcode page and "unsigned" to
     * the open guide. Anything else, null included, counts as bad data and reports -9753 instead
     * of the success code 200.
     */
    @Override // com.meituan.android.paybase.retrofit.PayRequestListener
    public void onRequestSucc(int id, Object result) {
        if (1 == id) {
            BarcodePageInfo info = (BarcodePageInfo) result;
            Object[] args = {info};
            ChangeQuickRedirect redirect = BarCodePreActivity.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "e75532452aa63b39576b5e7f0c69fd00",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "e75532452aa63b39576b5e7f0c69fd00");
                return;
            }
            String userClass = info.getUserClass();
            Intent intent = new Intent();
            if ("signed".equalsIgnoreCase(userClass)) {
                intent.setClass(this, BarCodeActivity.class);
            } else if ("unsigned".equalsIgnoreCase(userClass)) {
                intent.setClass(this, BarCodeGuideOpenActivity.class);
            } else {
                ToastUtils.showErrorToast(this, getString(R.string.barcode__data_error), "");
                finish();
                CatAnalyse.report("paybiz_dispatch_barcoder", -9753);
                return;
            }
            // The guide page renders this model directly and does not request it again.
            intent.putExtra("barcodePageInfo", info);
            intent.putExtra("sellerId", this.sellerId);
            intent.putExtra("extraInfo", this.extraInfo);
            startActivity(intent);
            // Finishing right after the start keeps this dispatcher off the back stack.
            finish();
            CatAnalyse.report("paybiz_dispatch_barcoder", 200);
        }
    }

    /**
     * For request 1, a PayException supplies the message shown, the error code string and the
     * reported code. Any other exception falls back to the generic load-later text, an empty code
     * string and -9753. The page finishes for every id, not only for 1.
     */
    @Override // com.meituan.android.paybase.retrofit.PayRequestListener
    public void onRequestException(int id, Exception exception) {
        if (1 == id) {
            String message = getString(R.string.paycommon__error_msg_load_later);
            String errorCode = "";
            int code = -9753;
            if (exception instanceof PayException) {
                PayException e = (PayException) exception;
                message = e.getMessage();
                errorCode = e.getErrorCodeStr();
                code = e.getCode();
            }
            ToastUtils.showErrorToast(this, message, errorCode);
            CatAnalyse.report("paybiz_dispatch_barcoder", code);
        }
        finish();
    }

    @Override // com.meituan.android.paybase.retrofit.PayRequestListener
    public void onRequestFinal(int id) {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = BarCodePreActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c79d89467033a977b9f105b6ee1f6f0f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c79d89467033a977b9f105b6ee1f6f0f");
            return;
        }
        if (this.progressDialog != null) {
            this.progressDialog.setOnCancelListener(null);
        }
        hideProgress();
    }

    @Override // com.meituan.android.paybase.retrofit.PayRequestListener
    public void onRequestStart(int id) {
        showLoading();
    }

    /**
     * One patchable point that both onCreate and onRequestStart go through before showProgress.
     */
    private void showLoading() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = BarCodePreActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "711b586d09db3cf6b13e4f57e1b0ca3d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "711b586d09db3cf6b13e4f57e1b0ca3d");
            return;
        }
        showProgress();
    }

    /**
     * A reused instance closes when PayActivityUtils.shouldFinish says the new Intent asks for it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (PayActivityUtils.shouldFinish(intent)) {
            finish();
        }
    }
}
