/*
 * Shows the guide page for users who have not yet opened a barcode payment type. It renders a page
 * model that is either passed in by the launching Intent or fetched as request id 2, and lists the
 * open options. A list tap stores the option in selectedOpenInfo. The answer to request id 14 then
 * opens the pay code, asks for a bound card (request code 16) or asks for password verification
 * (request code 17), and onActivityResult finishes those last two branches by opening the pay
 * code. An id-13 result moves on to BarCodeActivity with the same seller and extra info, and most
 * steps also log an analytics click.
 */
package com.meituan.android.barcodecashier.barcode;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.barcodecashier.barcode.adapter.OpenInfoAdapter;
import com.meituan.android.barcodecashier.barcode.entity.BarcodeInfoRequestBean;
import com.meituan.android.barcodecashier.barcode.entity.BarcodePageInfo;
import com.meituan.android.barcodecashier.barcode.entity.Menu;
import com.meituan.android.barcodecashier.barcode.entity.OpenInfo;
import com.meituan.android.barcodecashier.barcode.entity.PreOpenResult;
import com.meituan.android.barcodecashier.base.BarCodeBaseActivity;
import com.meituan.android.barcodecashier.retrofit.BarcodeParamsBuilder;
import com.meituan.android.barcodecashier.retrofit.BarcodeRequestService;
import com.meituan.android.barcodecashier.utils.InstalledAppsHelper;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.retrofit.PayRequestListener;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClientManager;
import com.meituan.android.paycommon.lib.utils.PayActivityUtils;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens both for list taps and for its own network results; request ids 2, 13 and 14 are told
 * apart only by the id argument of each callback.
 */
public class BarCodeGuideOpenActivity extends BarCodeBaseActivity implements AdapterView.OnItemClickListener,
        PayRequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The option last tapped; the results for id 14 and for request codes 16 and 17 read its pay
     * type, so they assume a tap has already happened.
     */
    @MTPayNeedToPersist
    public OpenInfo selectedOpenInfo;
    @MTPayNeedToPersist
    public String extraInfo;
    @MTPayNeedToPersist
    public String sellerId;
    /**
     * The page model, taken from the Intent or from request 2. While it is null, list taps are
     * ignored and getMenus falls back to the base menus.
     */
    @MTPayNeedToPersist
    public BarcodePageInfo pageInfo;
    public TextView bottomNoticeView;
    public ListView payTypeList;
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode__activity_guide_open);

        bottomNoticeView = (TextView) findViewById(R.id.tv_bottom_notice);
        payTypeList = (ListView) findViewById(R.id.pay_type_list);

        // On recreation nothing is fetched again; the page is redrawn only if pageInfo is already
        // set at this point, otherwise the list stays empty.
        if (savedInstanceState != null) {
            if (pageInfo != null) {
                renderPageInfo(pageInfo);
            }

        } else {
            Intent intent = getIntent();
            if (intent != null) {
                extraInfo = getIntent().getStringExtra("extraInfo");
                sellerId = getIntent().getStringExtra("sellerId");
                pageInfo = (BarcodePageInfo) getIntent().getSerializableExtra("barcodePageInfo");
                // A page model passed by the launcher, as BarCodePreActivity does, skips the
                // network round trip. Otherwise the seller, the extra info and the installed-app
                // list go out as request id 2, and its success renders the page.
                if (pageInfo != null) {
                    renderPageInfo(pageInfo);
                } else {
                    BarcodeInfoRequestBean requestBean = new BarcodeInfoRequestBean();
                    requestBean.setSellerId(sellerId);
                    requestBean.setExtraInfo(extraInfo);
                    requestBean.setInstalledApps(InstalledAppsHelper.getInstalledApps(this));
                    Map<String, String> options = BarcodeParamsBuilder.buildParams(requestBean);
                    RetrofitClientManager.getInstance().create(BarcodeRequestService.class, this, 2)
                            .getBarcodeInfo(options);
                }
            } else {
                // Without an Intent there is no seller to load for, so the page closes.
                finish();
            }
        }
        AnalyseUtils.logModuleClick("b_pay_avzfb0hs_mc", (Map) null);
    }

    /**
     * Fills the notice, title and option list from the model; the click listener is attached only
     * when the option list is non-null, so a model without options leaves taps unhandled.
     */
    private void renderPageInfo(BarcodePageInfo barcodePageInfo) {
        // Robust hotfix hook: a loaded patch replaces this method's body
        Object[] args = {barcodePageInfo};
        ChangeQuickRedirect redirect = BarCodeGuideOpenActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ce16ca9dc5d7d5ebcd7c924c11fb4bac",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ce16ca9dc5d7d5ebcd7c924c11fb4bac");
            return;
        }
        bottomNoticeView.setText(barcodePageInfo.getGuide());
        setPageTitle(barcodePageInfo.getTitle());
        if (barcodePageInfo.getOpenInfo() != null) {
            OpenInfoAdapter adapter = new OpenInfoAdapter(this, barcodePageInfo.getOpenInfo());
            payTypeList.setAdapter(adapter);
            payTypeList.setOnItemClickListener(this);
        }
    }

    /**
     * position indexes pageInfo.getOpenInfo(), the same list the adapter was built from, and the
     * option is remembered before its status is checked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean isPageInfoNull = false;
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = BarCodeGuideOpenActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3a0e5bb24b4ddbcd1017263e64108fab",
                4611686018427387904L)) {
            isPageInfoNull = (Boolean) PatchProxy.accessDispatch(args, this, redirect, false,
                    "3a0e5bb24b4ddbcd1017263e64108fab");
        } else if (this.pageInfo == null) {
            isPageInfoNull = true;
        }
        if (!isPageInfoNull) {
            OpenInfo openInfo = pageInfo.getOpenInfo().get(position);
            selectedOpenInfo = openInfo;
            // Status "1" only shows the option's status text as a toast; "0" starts opening its
            // pay type; any other status does nothing beyond remembering the option.
            if ("1".equalsIgnoreCase(openInfo.getStatus())) {
                ToastUtils.showToast(this, selectedOpenInfo.getStatusInfo());
            } else if ("0".equalsIgnoreCase(openInfo.getStatus())) {
                openPayType(openInfo.getPaytype(), this);
                AnalyseUtils.logModuleClick("b_pay_ws20ts9u_mc", (Map) null);
                Map<String, Object> openWithPayTypeMap = new HashMap<>();
                openWithPayTypeMap.put("pay_type", selectedOpenInfo.getPaytype());
                AnalyseUtils.logModuleClick("b_pay_n2o831zq_mc", openWithPayTypeMap);
            }

        }

    }

    /**
     * Dismissing a dialog that is still showing avoids leaking its window once the activity is
     * gone; the field is cleared either way.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * Handles three request ids independently: 14 is the pre-open answer, 13 leads on to the
     * barcode page, and 2 delivers the page model.
     */
    @Override
    public void onRequestSucc(int id, Object result) {
        if (14 == id) {
            final PreOpenResult openResult = (PreOpenResult) result;
            // The action string picks the next step. An action outside the three known ones
            // changes nothing on screen, but it is still logged below.
            if (TextUtils.equals("cashier_open_pay_code", openResult.getAction())) {
                openPayCode(selectedOpenInfo.getPaytype(), this);
                AnalyseUtils.logModuleClick("b_pay_oxf82xwe_mc", (Map) null);
            } else if (TextUtils.equals("cashier_need_bind_card", openResult.getAction())) {
                // An empty bind-card URL in the page model falls back to a fixed default; the
                // dialog's outcome comes back under request code 16.
                final String bindCardUrl = TextUtils.isEmpty(pageInfo.getBindcardUrl())
                        ? "https://npay.example/portal/bindcard/bindcard.html?merchant_no=10021&ext_dim_stat_entry=xxsxmc_barcode&callback_type=close_webview"
                        : pageInfo.getBindcardUrl();
                showBindCardDialog(getString(R.string.barcode__no_bind_card_notice), bindCardUrl, 16);
                AnalyseUtils.logModuleClick("b_pay_ux46ldoc_mc", (Map) null);
            } else if (TextUtils.equals("cashier_need_verify_paypass", openResult.getAction())) {
                // The verify page's outcome comes back under request code 17 and carries the pay
                // token that onActivityResult reads.
                openVerifyUrl(openResult.getVerifyUrl(), 17);
                AnalyseUtils.logModuleClick("b_pay_80ux56zp_mc", (Map) null);
            }

            Map<String, Object> actionResultMap = new HashMap<>();
            actionResultMap.put("action", openResult.getAction());
            AnalyseUtils.logModuleClick("b_pay_urafan2v_mc", actionResultMap);
        } else if (13 == id) {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = BarCodeGuideOpenActivity.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "d334b1b779b7214461461e42e515b192",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "d334b1b779b7214461461e42e515b192");
            } else {
                // Passes seller and extra info on, but not the page model; finishing keeps this
                // guide off the back stack.
                Intent toActivity = new Intent(this, BarCodeActivity.class);
                toActivity.putExtra("sellerId", sellerId);
                toActivity.putExtra("extraInfo", extraInfo);
                startActivity(toActivity);
                finish();
            }
            AnalyseUtils.logModuleClick("b_pay_7qpnp9kv_mc", (Map) null);
        }
        // Not chained to the branches above; a page model arriving from request 2 replaces
        // pageInfo and redraws the list.
        if (2 == id) {
            pageInfo = (BarcodePageInfo) result;
            renderPageInfo(pageInfo);
        }

    }

    /**
     * Failures of 13 and 14 get their own log entries before the shared handler reports the error;
     * a request 2 failure only reaches the shared handler.
     */
    @Override
    public void onRequestException(int id, Exception exception) {
        if (13 == id) {
            AnalyseUtils.logModuleClick("b_pay_5fogf27x_mc", buildErrorMap(exception));
        } else if (14 == id) {
            AnalyseUtils.logModuleClick("b_pay_dmtob0to_mc", buildErrorMap(exception));
        }
        PayActivityUtils.handleException(this, exception, null);
    }

    @Override
    public void onRequestFinal(int id) {
        hideProgress();
    }

    /**
     * Progress is shown for every request id and hidden again in onRequestFinal, so the two must
     * stay paired.
     */
    @Override
    public void onRequestStart(int id) {
        showProgress();
    }

    /**
     * Before the page model is known the base class menus are used; after that the menu carried by
     * the model replaces them.
     */
    @Override
    public final ArrayList<Menu> getMenus() {

        if (pageInfo != null) {
            return pageInfo.getMenu();
        } else {
            return super.getMenus();
        }
    }

    /**
     * Completes the two detours started from the id-14 answer. For both request codes a result
     * code of 10 counts as success, RESULT_CANCELED as a user cancel and anything else as a
     * failure, and each outcome has its own log.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The privacy hooks bracket the whole handler, so any early return added inside must still
        // reach afterActivityResult.
        PrivacyAop.beforeActivityResult();
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 16:
                if (resultCode == 10) {
                    // After a card is bound, the pay code opens directly without a token.
                    openPayCode(selectedOpenInfo.getPaytype(), this);
                    AnalyseUtils.logModuleClick("b_pay_oxf82xwe_mc", (Map) null);
                    AnalyseUtils.logModuleClick("b_pay_yvbbc8fd_mc", (Map) null);
                } else if (resultCode == RESULT_CANCELED) {
                    AnalyseUtils.logModuleClick("b_pay_k5yutdl9_mc", (Map) null);
                } else {
                    AnalyseUtils.logModuleClick("b_pay_xrp9mofn_mc", (Map) null);
                }
                break;
            case 17:
                if (resultCode == 10 && data != null) {
                    String payToken = null;
                    // resultData is a JSON string, and the pay code opens with its payToken. If
                    // parsing or the key lookup throws, the error is logged and the pay code is
                    // not opened, but the success click below is still recorded.
                    String resultData = data.getStringExtra("resultData");
                    try {
                        JSONObject jsonObject = new JSONObject(resultData);
                        payToken = jsonObject.getString("payToken");
                        openPayCode(selectedOpenInfo.getPaytype(), payToken, this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AnalyseUtils.logException(e);
                    }
                    AnalyseUtils.logModuleClick("b_pay_vl2puqpx_mc", (Map) null);
                } else if (resultCode == RESULT_CANCELED) {
                    AnalyseUtils.logModuleClick("b_pay_zzpgnnp5_mc", (Map) null);
                } else {
                    AnalyseUtils.logModuleClick("b_pay_n8xt4d2v_mc", (Map) null);
                }
                break;

        }
        PrivacyAop.afterActivityResult();
    }

    @Override
    public final String getPageCid() {
        return "c_pay_6bj9dvqd";
    }
}
