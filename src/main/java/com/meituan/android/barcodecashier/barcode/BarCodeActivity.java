/*
 * Shows a payment code screen with one tab per pay method, keeps the code fresh, and polls an
 * order-query endpoint with the query token, then acts on the answer. Page data comes either from
 * the launching intent or from a barcode-info request. showPageInfo fills the tabs, picks the
 * selected method and sub-method, and hands the lists to the pager and dialogs. ActivityHandler
 * drives the timing with two message types: message 0 sends an order query every queryInterval ms,
 * and message 1 re-requests the code every refreshInterval ms until five timed refreshes have run.
 * Network replies arrive through the onRequest callbacks, keyed by the request id fields, and an
 * order's action decides whether to finish, hand off to a payment channel, open a password check
 * or show an error. The polling flag is the shared switch: errors, pausing and hand-offs turn it
 * off, and refreshBarcode turns it back on and restarts the refresh timer.
 */
package com.meituan.android.barcodecashier.barcode;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.android.barcodecashier.barcode.adapter.PayCodePagerAdapter;
import com.meituan.android.barcodecashier.barcode.choosepaytype.BarCodeDialog;
import com.meituan.android.barcodecashier.barcode.choosepaytype.ChoosePayTypeDialog;
import com.meituan.android.barcodecashier.barcode.entity.BarcodeError;
import com.meituan.android.barcodecashier.barcode.entity.BarcodeInfoRequestBean;
import com.meituan.android.barcodecashier.barcode.entity.BarcodePageInfo;
import com.meituan.android.barcodecashier.barcode.entity.Menu;
import com.meituan.android.barcodecashier.barcode.entity.OpenInfo;
import com.meituan.android.barcodecashier.barcode.entity.OrderState;
import com.meituan.android.barcodecashier.barcode.entity.PayInfo;
import com.meituan.android.barcodecashier.barcode.entity.PaySubType;
import com.meituan.android.barcodecashier.barcode.entity.PreOpenResult;
import com.meituan.android.barcodecashier.barcode.entity.VerifyPayRequestBean;
import com.meituan.android.barcodecashier.base.BarCodeBaseActivity;
import com.meituan.android.barcodecashier.retrofit.BarcodeParamsBuilder;
import com.meituan.android.barcodecashier.retrofit.BarcodeRequestService;
import com.meituan.android.barcodecashier.utils.InstalledAppsHelper;
import com.meituan.android.barcodecashier.widget.indicator.IndicatorHelper;
import com.meituan.android.barcodecashier.widget.indicator.ScrollIndicatorView;
import com.meituan.android.barcodecashier.widget.indicator.slidebar.DrawableBar;
import com.meituan.android.barcodecashier.widget.indicator.slidebar.ScrollBar;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.moduleinterface.payment.PayActionListener;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.retrofit.PayRequestListener;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;
import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.config.MTPayConfig;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClientManager;
import com.meituan.android.paycommon.lib.utils.PayActivityUtils;
import com.meituan.android.paymentchannel.PayerFactory;
import com.meituan.android.paymentchannel.PaymentChannelManager;
import com.meituan.android.paymentchannel.payers.SdkPayer;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for four things: cancels of the pay-type chooser, tab switches,
 * payment-channel results in onPayResult, and network callbacks. Each network call passes one of
 * the int request ids below, so the callbacks can tell the replies apart with a single switch.
 */
public class BarCodeActivity extends BarCodeBaseActivity implements DialogInterface.OnCancelListener, ViewPager.OnPageChangeListener, PayActionListener, PayRequestListener {

    /**
     * Checked by every PatchProxy.isSupport call below. When a redirect is present for a method,
     * that method's body is skipped and PatchProxy.accessDispatch runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Request ids that the callbacks switch on. 101, 102 and 103 are network calls made through
     * RetrofitClientManager. 105 and 106 are pages whose results come back through
     * onActivityResult.
     */
    public final int queryOrderRequest = 101;
    public final int barcodeInfoRequest = 102;
    public final int verifyPayRequest = 103;
    public final int bindCardRequest = 105;
    public final int verifyUrlRequest = 106;
    /**
     * Result code a launched page reports for success; every onActivityResult branch except the
     * default compares resultCode with it.
     */
    public final int paySuccessCode = 10;
    /**
     * Master switch for both handler loops, which drop their message 0 and 1 ticks while it is
     * false. Turning it false through setPolling also removes queued ticks. Turning it true
     * schedules nothing, so refreshBarcode or startQuerying must follow.
     */
    public boolean polling = true;
    /**
     * Set by onPause when it cut polling short. onResume then refreshes the code, but only if
     * polling is still true.
     */
    public boolean resumePending = false;
    /**
     * Screen brightness on a 0 to 255 scale. setWindowBrightness divides by 255, so 204 becomes
     * 0.8 of full brightness while this page is resumed.
     */
    public float brightness = 204f;
    /**
     * Milliseconds between timed code refreshes (message 1). showPageInfo overwrites it from page
     * data and raises any value at or below minRefreshInterval to that floor.
     */
    public int refreshInterval = 60 * 1000;
    /**
     * Milliseconds between order queries (message 0). showPageInfo clamps it the same way, to at
     * least minQueryInterval.
     */
    public int queryInterval = 1000;
    /**
     * Number of timed refreshes since the last startRefreshTimer. Once it reaches 5, the next
     * message 1 stops polling and shows the timeout dialog.
     */
    public int pollCount = 0;
    /**
     * Floors for the two intervals: a server query interval of 500 ms becomes 1000, and a refresh
     * interval of 30000 ms becomes 60000.
     */
    public int minRefreshInterval = 60 * 1000;
    public int minQueryInterval = 1000;
    @MTPayNeedToPersist
    public PayInfo selectedPayInfo;
    @MTPayNeedToPersist
    public PaySubType selectedPaySubType;
    @MTPayNeedToPersist
    public String queryToken;
    @MTPayNeedToPersist
    public ArrayList<PayInfo> payInfos = new ArrayList<>();
    @MTPayNeedToPersist
    public String action = "";
    /**
     * Runs both polling loops on the main thread; see ActivityHandler for what messages 0 and 1
     * do.
     */
    public ActivityHandler messageHandler;
    public TextView payTypeNameView;
    public ScrollIndicatorView tabIndicator;
    public ViewPager payCodeViewPager;
    @MTPayNeedToPersist
    public OpenInfo openInfo;
    @MTPayNeedToPersist
    public String sellerId;
    @MTPayNeedToPersist
    public String extraInfo;
    /**
     * Created on first use and then reused. updateDialogs redraws the two code dialogs, but only
     * while they are showing.
     */
    public BarCodeDialog qrCodeDialog;
    public BarCodeDialog barCodeDialog;
    public ChoosePayTypeDialog payTypeDialog;
    /**
     * Address from the latest order state. finishWithResult opens it before finishing, and does
     * nothing at all when it is empty.
     */
    public String callbackUrl;
    @MTPayNeedToPersist
    public String tradeNo;
    @MTPayNeedToPersist
    public OrderState verifyOrderState;
    @MTPayNeedToPersist
    public BarcodePageInfo pageInfo;

    /**
     * Null until the first page data with pay methods arrives. showPageInfo uses this to choose
     * between building the tabs and notifying them of new data.
     */
    public IndicatorHelper indicatorHelper;

    public PayCodePagerAdapter pagerAdapter;

    /**
     * Binds the views first. On a fresh start it reads the seller data from the intent and starts
     * the refresh timer. If the intent carries page data, it shows that data and starts order
     * queries at once; otherwise it asks the server for a code. A restored activity skips the
     * intent and always requests a fresh code.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode__activity_bar_code2);

        // The handler must exist before startRefreshTimer or refreshBarcode below post to it.
        messageHandler = new ActivityHandler(this);
        payTypeNameView = (TextView) findViewById(R.id.tv_paytype_name);
        payCodeViewPager = (ViewPager) findViewById(R.id.vp_paycode);
        tabIndicator = (ScrollIndicatorView) findViewById(R.id.tab_indicator);
        if (savedInstanceState == null) {
            if (getIntent() != null) {

                extraInfo = getIntent().getStringExtra("extraInfo");
                sellerId = getIntent().getStringExtra("sellerId");

                // Posts the first message 1 tick. When page data is missing, refreshBarcode below
                // resets the count to 0 and posts a tick of its own.
                startRefreshTimer();
                pageInfo = (BarcodePageInfo) getIntent().getSerializableExtra("barcodePageInfo");
                if(pageInfo != null){
                    showPageInfo(pageInfo);
                    // 开始轮询
                    startQuerying();
                }else {
                    // 刷新码
                    refreshBarcode();
                }
            }
        } else {
            refreshBarcode();
        }
        AnalyseUtils.logEvent("b_1aa7zorg", (Map<String, Object>) null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AnalyseUtils.logEvent("b_pay_75zsnilh_mc", (Map<String, Object>) null);
    }


    /**
     * Applies page data to the screen. The title and the selected method are set first. Only when
     * the page has at least one pay method does it refill payInfos, choose tabs or a single name
     * label, copy and clamp the intervals, refresh the open chooser and code dialogs, build or
     * update the tabs, and move the pager to the selected tab.
     */
    private void showPageInfo(BarcodePageInfo barcodePageInfo){
        if(PatchProxy.isSupport(new Object[]{barcodePageInfo}, this, changeQuickRedirect, false, "72ea4512480c3ad42e6abf1fb34d8bef", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{barcodePageInfo}, this, changeQuickRedirect, false, "72ea4512480c3ad42e6abf1fb34d8bef");
            return;
        }
        setPageTitle(barcodePageInfo.getTitle());
        // findPayInfo falls back to the first entry when the selected pay type is not in the list,
        // and returns null for an empty list.
        selectedPayInfo= findPayInfo(barcodePageInfo.getSelectPayType(), barcodePageInfo.getPayInfos());

        if (barcodePageInfo.getPayInfos() != null && barcodePageInfo.getPayInfos().size() != 0) {
            payInfos.clear();
            payInfos.addAll(barcodePageInfo.getPayInfos());
            // With one method the tabs are hidden and its name is shown as a label instead. With
            // several methods the tabs are shown and the label is hidden.
            if (payInfos.size() == 1) {
                tabIndicator.setVisibility(View.GONE);
                showPayTypeName(selectedPayInfo.getName());
            } else {
                tabIndicator.setVisibility(View.VISIBLE);
                payTypeNameView.setVisibility(View.GONE);
            }
            queryToken = barcodePageInfo.getQueryToken();
            queryInterval = barcodePageInfo.getQueryInterval();
            refreshInterval = barcodePageInfo.getRefreshInterval();

            // Example: a query interval of 0 or 800 becomes 1000, while 1500 stays. A value equal
            // to the floor is also set to the floor, which changes nothing.
            if (queryInterval <= minQueryInterval) {
                queryInterval = minQueryInterval;
            }
            if (refreshInterval <= minRefreshInterval) {
                refreshInterval = minRefreshInterval;
            }
            // Runs before selectCardPaySubType, so an open chooser receives the sub-methods of
            // selectedPayInfo as set above.
            updatePayTypeDialog();
            // Leaves selectedPaySubType unchanged when no method has the pay type "mtpay".
            selectCardPaySubType(payInfos);

            if (indicatorHelper == null) {
                initPayTypeTabs(payInfos);
            } else {
                indicatorHelper.notifyDataSetChanged();
            }
            // Redraws any code dialog that is showing, using the tokens getPayCode now returns.
            updateDialogs();
            // Reads the pageInfo field, which callers set to this same data before the call.
            selectCurrentPayType();
            HashMap<String, Object> extraMap = new HashMap<>();
            extraMap.put("user_class",barcodePageInfo.getUserClass());
            AnalyseUtils.logEvent("b_pay_6kbm5ewu_mc", extraMap);
        } else {
            // An empty or missing pay method list hands over to the guide page with the seller
            // data and closes this page.
            openGuideActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each resume sets brightness to 204/255, keeps the screen on and sets FLAG_SECURE, which
     * keeps the window content out of screenshots and off non-secure displays. If onPause
     * interrupted polling and polling is still on, a new code is requested; that restarts the
     * refresh timer at once, and the query loop restarts once the reply succeeds.
     */
    @Override
    public void onResume() {
        super.onResume();
        setWindowBrightness(this, brightness);
        // openBindCard clears this flag, and each resume adds it again here.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //view不休眠
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        if (resumePending && polling) {
            refreshBarcode();
        }
    }

    /**
     * Keeps selectedPayInfo in step with the visible tab. position is used directly as an index
     * into payInfos, the list the pager adapter was built from.
     */
    @Override
    public void onPageSelected(int position) {
        if(PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "bc3427ee7e5e8de6d5d1288c14feed1a", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "bc3427ee7e5e8de6d5d1288c14feed1a");
            return;
        }
        selectedPayInfo = payInfos.get(position);
        //用于切换paytype 埋点
        HashMap<String, Object> extraMap = new HashMap<>();
        extraMap.put("pay_type", selectedPayInfo.getPayType());
        AnalyseUtils.logEvent("b_pay_n2o831zq_mc", extraMap);
    }

    /**
     * Hands brightness back to the system: -1 divided by 255 is below zero, which window
     * attributes treat as no override. Only when polling was on are both loops stopped, and
     * resumePending tells onResume to restart them.
     */
    @Override
    public void onPause() {
        super.onPause();
        setWindowBrightness(this, -1f);
        if (polling) {
            stopPolling();
            resumePending = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Dismisses each dialog this page created and detaches the chooser's listeners and adapter. It
     * then drops the pager, indicator and adapter references and clears the payActionListener
     * field of the PaymentChannelManager singleton. FLAG_SECURE is cleared from the window as
     * well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        if (qrCodeDialog != null) {
            qrCodeDialog.dismiss();
        }
        if (barCodeDialog != null) {
            barCodeDialog.dismiss();
        }
        if (payTypeDialog != null) {
            payTypeDialog.dismiss();
            payTypeDialog.setOnCancelListener(null);
            payTypeDialog.listener = null;
            payTypeDialog.adapter = null;
            payTypeDialog = null;
        }

        if (payCodeViewPager != null) {
            payCodeViewPager = null;
        }
        if (indicatorHelper != null)
            indicatorHelper = null;
        if (pagerAdapter != null)
            pagerAdapter = null;
        PaymentChannelManager.getInstance().payActionListener = null;
    }

    /**
     * Returns the menus from page data once it exists, otherwise the base class menus.
     */
    @Override
    public final ArrayList<Menu> getMenus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "152e9f51c909fe227132a874426b6ec7", 4611686018427387904L)) {
            return (ArrayList)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "152e9f51c909fe227132a874426b6ec7");
        }
        if(pageInfo != null){
            return pageInfo.getMenu();
        }else {
            return super.getMenus();
        }
    }

    /**
     * Converts a 0 to 255 value to the window's 0 to 1 brightness by multiplying by 1/255: 204
     * gives 0.8, 255 gives 1.0, and -1 gives a small negative value meaning no override. Only the
     * passed activity's window changes.
     */
    public final void setWindowBrightness(Activity activity, float brightness) {
        if(PatchProxy.isSupport(new Object[]{activity, new Float(brightness)}, this, changeQuickRedirect, false, "461436d75901a335e32f0a8bf3c3773b", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{activity, new Float(brightness)}, this, changeQuickRedirect, false, "461436d75901a335e32f0a8bf3c3773b");
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness * (1f / 255f);
        activity.getWindow().setAttributes(lp);
    }

    private void showPayTypeName(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "7fda675ca56dcbe222f8a6b1ba5b1300", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "7fda675ca56dcbe222f8a6b1ba5b1300");
            return;
        }
        payTypeNameView.setVisibility(View.VISIBLE);
        payTypeNameView.setText(name);
    }

    /**
     * Returns the first entry whose pay type equals payType, otherwise the first entry.
     * TextUtils.equals is used, so a null payType matches only a null pay type. Example: with
     * types [a, mtpay], "mtpay" returns the second entry and "x" returns the first.
     */
    private PayInfo findPayInfo(String payType, ArrayList<PayInfo> payInfos) {
        if (PatchProxy.isSupport(new Object[]{payType, payInfos}, this, changeQuickRedirect, false, "e26e243a66d5f80ad4b15bce30737609", 4611686018427387904L)) {
            return (PayInfo) PatchProxy.accessDispatch(new Object[]{payType, payInfos}, this, changeQuickRedirect, false, "e26e243a66d5f80ad4b15bce30737609");
        }
        if (CollectionUtils.isEmpty((Collection) payInfos)) {
            return null;
        }
        CollectionUtils.isEmpty(payInfos);
        for (PayInfo priorInfo : payInfos) {
            if (TextUtils.equals(payType, priorInfo.getPayType())) {
                return priorInfo;
            }
        }
        return payInfos.get(0);
    }

    private void openGuideActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e19308ffc4257592f6a960bcb5ed602b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e19308ffc4257592f6a960bcb5ed602b");
            return;
        }
        // The guide page receives the same seller data this page was started with. This page
        // finishes right after starting it, so it leaves the back stack.
        Intent it = new Intent(this, BarCodeGuideOpenActivity.class);
        it.putExtra("sellerId", sellerId);
        it.putExtra("extraInfo", extraInfo);
        startActivity(it);
        finish();
    }

    /**
     * Builds the tab strip once, on the first page data with pay methods. A drawable bar sits
     * behind the current tab, tab text fades between the text color and white, and the pager keeps
     * every page alive. IndicatorHelper ties the strip to the pager, and this activity listens for
     * page changes.
     */
    private void initPayTypeTabs(ArrayList<PayInfo> payInfos) {
        if (PatchProxy.isSupport(new Object[]{payInfos}, this, changeQuickRedirect, false, "c10f056e1496af7b9a2f3db2a30b46f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payInfos}, this, changeQuickRedirect, false, "c10f056e1496af7b9a2f3db2a30b46f8");
            return;
        }
        // The bar width comes from a dimension resource in pixels; the height callback returns the
        // position it is given.
        tabIndicator.setScrollBar(new DrawableBar(this, R.drawable.barcode__round_border_white_selector, ScrollBar.Gravity.CENTENT_BACKGROUND) {
            @Override
            public final int getWidth(int position) {
                return getTabIndicatorWidth(BarCodeActivity.this, R.dimen.barcode__tab_indicator_width);
            }

            @Override
            public final int getHeight(int position) {
                return position;
            }
        });
        tabIndicator.setOnTransitionListener(new com.meituan.android.barcodecashier.widget.indicator.transition.ColorTransition().setColor(getResources().getColor(R.color.barcode_text_color3), Color.WHITE));
        // The offscreen limit equals the tab count, so with three methods the limit is 3 and no
        // page is destroyed while swiping.
        payCodeViewPager.setOffscreenPageLimit(payInfos.size());
        payCodeViewPager.addOnPageChangeListener(this);
        indicatorHelper = new IndicatorHelper(tabIndicator, payCodeViewPager);

        pagerAdapter = new PayCodePagerAdapter(getSupportFragmentManager(), this, payInfos);

        indicatorHelper.setAdapter(pagerAdapter);
    }

    /**
     * Moves the pager only when there is more than one tab, because a single method has no tabs.
     * It switches without animation to findPayTypeIndex's index, which is 0 when the selected type
     * is not found. When that index differs from the current one, the pager reports it through
     * onPageSelected, which sets selectedPayInfo again.
     */
    private void selectCurrentPayType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2fd6e5fa57cbc3348d52e15eb6fa2c41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2fd6e5fa57cbc3348d52e15eb6fa2c41");
            return;
        }

        if (payInfos.size() > 1) {
            // 切换到选中的Tab
            int index = findPayTypeIndex(pageInfo.getSelectPayType());
            payCodeViewPager.setCurrentItem(index, false);
        }
    }

    /**
     * Linear search over payInfos. index stays 0 as the not-found answer, matching findPayInfo's
     * fallback to the first entry.
     */
    private int findPayTypeIndex(String payType) {
        if (PatchProxy.isSupport(new Object[]{payType},this,changeQuickRedirect,false,"2fb936f000ae6316a0c5b9b47952fbb9", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{payType}, this, changeQuickRedirect, false, "2fb936f000ae6316a0c5b9b47952fbb9");
        }
        int index = 0;
        for (int i = 0; i < payInfos.size(); i++) {
            if (TextUtils.equals(payInfos.get(i).getPayType(), payType)) {
                return i;
            }
        }
        return index;
    }

    /**
     * Sends the selected pay type, plus the sub-type and bank card when "mtpay" has a chosen
     * sub-method. It also sends the last order action, the query token, the seller data and the
     * installed app list. The reply returns under barcodeInfoRequest: success shows the new page
     * data and restarts order queries, and failure goes to onRequestException.
     */
    public final void requestBarcodeInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d51820e10ce77f13da36e0b42d11402f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d51820e10ce77f13da36e0b42d11402f");
            return;
        }
        BarcodeInfoRequestBean infoRequestBean = new BarcodeInfoRequestBean();
        if (selectedPayInfo != null) {
            infoRequestBean.setPayType(selectedPayInfo.getPayType());
        }
        // The sub-method only matters for "mtpay", so a selectedPaySubType left over from that
        // method is not sent with other methods.
        if (selectedPayInfo != null && isMtPay(selectedPayInfo.getPayType()) && selectedPaySubType != null) {
            infoRequestBean.setSubPayType(selectedPaySubType.getPayType());
            if (selectedPaySubType.getCardInfo() != null) {
                infoRequestBean.setBankCard(selectedPaySubType.getCardInfo().getBankCard());
            }
        }
        infoRequestBean.setAction(action);
        infoRequestBean.setQueryToken(queryToken);
        infoRequestBean.setSellerId(sellerId);
        infoRequestBean.setExtraInfo(extraInfo);
        infoRequestBean.setInstalledApps(InstalledAppsHelper.getInstalledApps(this));

        HashMap<String, String> params = BarcodeParamsBuilder.buildParams(infoRequestBean);
        RetrofitClientManager.getInstance().create(BarcodeRequestService.class, this, barcodeInfoRequest).getBarcodeInfo(params);
        AnalyseUtils.logEvent("b_pay_r94qxg5h_mc", (Map<String, Object>) null);
    }

    /**
     * Removes queued ticks of both loops but leaves the polling flag as it is. A query already in
     * flight still has its reply handled.
     */
    public final void stopPolling() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "471b784569b3a6d6fa7b12181f7fcff1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "471b784569b3a6d6fa7b12181f7fcff1");
            return;
        }
        messageHandler.removeMessages(0);
        messageHandler.removeMessages(1);
    }

    private void startQuerying() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1779d82d6fc025619436b7a9f85e7761", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1779d82d6fc025619436b7a9f85e7761");
            return;
        }
        // Starts the order-query loop with an immediate tick.
        scheduleQuery(0);
    }

    /**
     * Resets the refresh count and schedules the first message 1 one refreshInterval from now.
     * With the default 60000 ms and no reset, timed refreshes run at 60, 120, 180, 240 and 300 s,
     * and the timeout dialog appears at 360 s.
     */
    private void startRefreshTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0f259084680d23ce6dbfb5fb7796b194", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0f259084680d23ce6dbfb5fb7796b194");
            return;
        }
        pollCount = 0;
        messageHandler.sendEmptyMessageDelayed(1, refreshInterval);
    }

    /**
     * Turns polling back on, restarts the refresh timer from zero and requests a code at once.
     * Order queries only resume when that request succeeds, through startQuerying in
     * onRequestSucc.
     */
    public final void refreshBarcode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c1090b4ecd5f9c34b2491b324becb7fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c1090b4ecd5f9c34b2491b324becb7fe");
            return;
        }
        setPolling(true);
        startRefreshTimer();
        requestBarcodeInfo();
    }

    /**
     * Drops any queued query tick before sending a new one right away, so only one message 0 is
     * queued at a time.
     */
    private void scheduleQuery(int delay) {
        if (PatchProxy.isSupport(new Object[]{0}, this, changeQuickRedirect, false, "df2249b56a1f0a673c9376c5b6704fa6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{0}, this, changeQuickRedirect, false, "df2249b56a1f0a673c9376c5b6704fa6");
            return;
        }
        if (messageHandler.hasMessages(0)) {
            messageHandler.removeMessages(0);
        }
        messageHandler.sendEmptyMessage(0);
    }

    /**
     * Used when an order reply ends this code's life: success, hand-off or verify. Unlike onPause
     * it does not set resumePending, and with polling false onResume will not restart anything.
     */
    private void disablePolling() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a9594410092315005a4f9b4630b23e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a9594410092315005a4f9b4630b23e4");
            return;
        }
        polling = false;
        stopPolling();
    }

    /**
     * Acts only for results 1 and 2, and only when callbackUrl is non-empty; in every other case
     * the page stays open. After 200 ms on the handler it opens the callback address, returns
     * RESULT_OK with the code in the "result" extra and finishes. Example: a success with
     * callbackUrl set opens it and closes the page, while a success with an empty callbackUrl
     * changes nothing.
     */
    private void finishWithResult(final int result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "a8fb1a71e5d6bb7a736552661c3cc52a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "a8fb1a71e5d6bb7a736552661c3cc52a");
            return;
        }
        if ((result == 1 || result == 2) && !TextUtils.isEmpty(callbackUrl)) {
            messageHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    UriUtils.openUrl(BarCodeActivity.this, getCallbackUrl2(BarCodeActivity.this));
                    Intent intent = new Intent();
                    intent.putExtra("result", result);
                    BarCodeActivity.this.setResult(RESULT_OK, intent);
                    BarCodeActivity.this.finish();
                }
            }, 200L);
        }
    }

    /**
     * Overrides the base class setter. Stopping also removes queued ticks of both loops; starting
     * only sets the flag.
     */
    @Override
    public final void setPolling(boolean polling) {
        if (PatchProxy.isSupport(new Object[]{polling ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "80a1f8f41cc97e1bfedc44735195acc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{polling ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "80a1f8f41cc97e1bfedc44735195acc6");
            return;
        }
        this.polling = polling;
        if (!this.polling) {
            stopPolling();
        }
    }

    /**
     * Does nothing unless the QR dialog exists and is showing. Otherwise it builds a new 500 by
     * 500 QR bitmap from the current pay code through the configured provider.
     */
    private void updateQrCodeDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d737e5bebedee7537feb9bae75871c09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d737e5bebedee7537feb9bae75871c09");
            return;
        }
        if (qrCodeDialog == null || !qrCodeDialog.isShowing()) {
            return;
        }
        Bitmap bitmap = MTPayConfig.getProvider().createQRCODE(getPayCode(), 500, 500);
        qrCodeDialog.showQrCode(bitmap);

    }

    private void updateBarCodeDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d2fe65a008cbc6a18f718ecd1d195896", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d2fe65a008cbc6a18f718ecd1d195896");
            return;
        }
        // Like the QR dialog, it is redrawn only while shown, using the same getPayCode token.
        if (barCodeDialog == null || !barCodeDialog.isShowing()) {
            return;
        }

        String paycode = getPayCode();
        barCodeDialog.showBarCode(paycode);

    }

    private void updateDialogs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8466f251503fa37b05b6caca0c202a70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8466f251503fa37b05b6caca0c202a70");
            return;
        }
        updateQrCodeDialog();
        updateBarCodeDialog();

    }

    /**
     * 当前选中支付方式的付款码 token
     */
    private String getPayCode() {
        // For "mtpay" the token comes from the chosen sub-method, and stays empty when none is
        // chosen or the sub-method has no tokens. For any other method it is the method's own
        // first token. Only index 0 of each token array is used.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "20264e005603c001348da8481ac527e8", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "20264e005603c001348da8481ac527e8");
        }
        String paycode = "";
        if (TextUtils.equals("mtpay", selectedPayInfo.getPayType())) {
            if (selectedPaySubType != null && selectedPaySubType.getPaycodeTokens() != null) {
                paycode = selectedPaySubType.getPaycodeTokens()[0];
            }
        } else {
            paycode = selectedPayInfo.getPaycodeTokens()[0];
        }
        return paycode;
    }

    /**
     * 返回选中的支付子类型，没有则返回 null
     */
    public final PaySubType findSelectedPaySubType(ArrayList<PaySubType> paySubTypes) {
        if (PatchProxy.isSupport(new Object[]{paySubTypes}, this, changeQuickRedirect, false, "114aa0f31bf20d8fab261a52fd1dc74c", 4611686018427387904L)) {
            return (PaySubType) PatchProxy.accessDispatch(new Object[]{paySubTypes}, this, changeQuickRedirect, false, "114aa0f31bf20d8fab261a52fd1dc74c");
        }
        // If several entries are flagged selected, the first one wins.
        for (PaySubType paySubType : paySubTypes) {
            if (paySubType.isSelected()) {
                return paySubType;
            }
        }
        return null;
    }

    private boolean isMtPay(String payType) {
        if (PatchProxy.isSupport(new Object[]{payType}, this, changeQuickRedirect, false, "412e8afcd619fa06fbfac39b7ea8da5e", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{payType}, this, changeQuickRedirect, false, "412e8afcd619fa06fbfac39b7ea8da5e");
        }
        // Exact, case-sensitive match; a null pay type gives false.
        return TextUtils.equals("mtpay", payType);
    }

    /**
     * Looks only at the first "mtpay" method and sets selectedPaySubType to its flagged
     * sub-method, which may be null. It stops there even if later entries are also "mtpay". A null
     * list returns with nothing changed.
     */
    private void selectCardPaySubType(ArrayList<PayInfo> payInfos) {
        if (PatchProxy.isSupport(new Object[]{payInfos}, this, changeQuickRedirect, false, "926e750dfa15544fd6af9f3bdebb7393", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payInfos}, this, changeQuickRedirect, false, "926e750dfa15544fd6af9f3bdebb7393");
            return;
        }
        if (payInfos == null) {
            return;
        }
        for (PayInfo payInfo : payInfos) {
            if (isMtPay(payInfo.getPayType())) {
                selectedPaySubType = findSelectedPaySubType(payInfo.getPaySubTypeList());
                return;
            }
        }
    }

    /**
     * Only while the chooser is showing, it gives the chooser the sub-methods of the current
     * method so new page data shows up in it.
     */
    private void updatePayTypeDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7217cee9ad7d38b63c1d388c45605c38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7217cee9ad7d38b63c1d388c45605c38");
            return;
        }
        if (payTypeDialog == null || !payTypeDialog.isShowing()) {
            return;
        }
        payTypeDialog.setPaySubTypes(selectedPayInfo.getPaySubTypeList());
    }

    /**
     * Stops polling and opens the bind-card page, using the page data's address or a built-in
     * default, and waits for a bindCardRequest result. It also lets the screen sleep until this
     * page resumes. onActivityResult refreshes the code whatever that page returns.
     */
    public final void openBindCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "babe8f7ea5419b74ea324c3eabb4087e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "babe8f7ea5419b74ea324c3eabb4087e");
            return;
        }
        setPolling(false);
        String url = TextUtils.isEmpty(pageInfo.getBindcardUrl()) ? "https://pay.example/portal/bindcard/bindcard.html?merchant_no=10021&ext_dim_stat_entry=xxsxmc_barcode&callback_type=close_webview" : pageInfo.getBindcardUrl();
        UriUtils.openUrlForResult(this, url, bindCardRequest);
        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        AnalyseUtils.logEvent("b_pay_w1f7lsqd_mc", (Map<String, Object>) null);
    }

    /**
     * Stops polling first, then reacts by PayException level. Level 1 refreshes the code, which
     * turns polling back on, and shows a toast. Level 2 shows an error message and leaves polling
     * off. Level 3 shows an error dialog with the code. Any other level joins level and code, so
     * level 4 with code "E1" shows "4:E1". Other exceptions show the generic try-later message.
     */
    private void handleRequestError(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "e7c4653b6c2975b9b7612ddc5a633578", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "e7c4653b6c2975b9b7612ddc5a633578");
            return;
        }
        setPolling(false);
        if (e instanceof PayException) {
            PayException payException = (PayException) e;
            switch (payException.getLevel()) {
                case 1:
                    refreshBarcode();
                    ToastUtils.showToast(this, e.getMessage(), payException.getErrorCodeStr());
                    break;
                case 2:
                    PayActivityUtils.showErrorMessage(this, e.getMessage(), payException.getErrorCodeStr(), null);
                    break;
                case 3:
                    showErrorDialog(e.getMessage(), payException.getErrorCodeStr());
                    break;
                default:
                    showErrorDialog(e.getMessage(), payException.getLevel() + ":" + payException.getErrorCodeStr());
                    break;
            }
        } else {
            PayActivityUtils.showErrorMessage(this, getString(R.string.paycommon__error_msg_load_later), "", null);
        }
    }

    /**
     * Builds a single-button dialog in this page's dialog theme. Pressing the button calls
     * refreshBarcode, which is how polling restarts after the dialog paths of handleRequestError
     * and handleError.
     */
    private void showErrorDialog(String message, String code) {
        if (PatchProxy.isSupport(new Object[]{message, code}, this, changeQuickRedirect, false, "7f00a8e5199e8fd472266e93e09c2eb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message, code}, this, changeQuickRedirect, false, "7f00a8e5199e8fd472266e93e09c2eb8");
            return;
        }
        BasePayDialog.Builder builder = new PayDialog.Builder(this);
        builder.message = message;
        builder.subMessage = code;

        BasePayDialog.Builder buttonBuilder = builder.setPositiveButton(getString(R.string.barcode__btn_known), new BasePayDialog.OnClickButtonListener() {
            @Override
            public final void onClickButton(Dialog dialog) {
                refreshBarcode();
            }
        });
        buttonBuilder.theme = dialogTheme;
        BasePayDialog dialog = buttonBuilder.build();

        dialog.show();
    }

    /**
     * Becomes false once the base class marks this page destroyed, and payment results are then
     * not acted on.
     */
    private boolean shouldHandleResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "177d071f296ff362943a79a3e9aef86d", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "177d071f296ff362943a79a3e9aef86d");
        }
        return !destroyed;
    }

    /**
     * Receives the channel's outcome after doThirdPayOrder. Result 1 finishes with success. Result
     * 0 shows the failure text and finishes with 2, except for channel "quickbank", which keeps
     * the page. Result -1 is handled as a cancel: a toast and a fresh code, except for
     * "quickbank", which returns before anything else. Any other code refreshes and logs the code.
     * Finishing still depends on callbackUrl, as finishWithResult shows.
     */
    @Override
    public final void onPayResult(String paymentChannel, int resultCode, PayFailInfo failInfo) {
        if (resultCode == 1) {
            if (isDebitCard(paymentChannel)) {
                AnalyseUtils.logEvent("bb_pay_3vay2dsi_mc", (Map<String, Object>) null);
            } else if (isCreditCard(paymentChannel)) {
                AnalyseUtils.logEvent("b_pay_hvx5wvoj_mc", (Map<String, Object>) null);
            }
            // The redirect check sits after the analytics events, so those events are logged even
            // when the rest is redirected.
            if(PatchProxy.isSupport(new Object[]{resultCode}, this,changeQuickRedirect,false, "3ad055970623ac76598e0bf4e9419b90", 4611686018427387904L)){
                PatchProxy.accessDispatch(new Object[]{resultCode}, this, changeQuickRedirect, false, "3ad055970623ac76598e0bf4e9419b90");
                return;
            }
            if (shouldHandleResult()) {
                if (resultCode == 1) {
                    finishWithResult(resultCode);
                } else if (resultCode == 2) {
                    showErrorDialog(getResources().getString(R.string.barcode__pay_fail), "");
                }
                CatAnalyse.logRate("paybiz_pay_barcoder", 200);
            }
        } else if (resultCode == 0) {
            if (isDebitCard(paymentChannel)) {
                AnalyseUtils.logEvent("b_pay_v3fcm40d_mc", (Map<String, Object>) null);
            } else if (isCreditCard(paymentChannel)) {
                AnalyseUtils.logEvent("b_pay_0f0565yx_mc", (Map<String, Object>) null);
            }
            // A null failInfo gives an empty message, and then no toast is shown.
            final String msg = failInfo != null ? failInfo.getMsg() : "";
            if(PatchProxy.isSupport(new Object[]{paymentChannel,msg},this,changeQuickRedirect,false, "03f59a47ce64e7d04aa3c95211b7184e", 4611686018427387904L)){
                PatchProxy.accessDispatch(new Object[]{paymentChannel,msg}, this, changeQuickRedirect, false, "03f59a47ce64e7d04aa3c95211b7184e");
                return;
            }
            if (shouldHandleResult()) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(BarCodeActivity.this, msg);
                }
                // For "quickbank" a failure neither finishes nor refreshes here, and the page
                // keeps its current state.
                if (!TextUtils.equals(paymentChannel, "quickbank")) {
                    finishWithResult(2);
                }
                CatAnalyse.logRate("paybiz_pay_barcoder", -9753);
            }
        } else if (resultCode == -1) {
            if (TextUtils.equals("quickbank", paymentChannel)) {
                // 快捷支付不刷新码
                return;
            }
            // When redirected, only the toast and the rate log are skipped; refreshBarcode below
            // still runs.
            if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,  "2c9a613d0b2ff592e376404a83e4d819", 4611686018427387904L)){
                PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"2c9a613d0b2ff592e376404a83e4d819");
            }else {
                if (shouldHandleResult()) {
                    // 取消-刷新码
                    ToastUtils.showToast(BarCodeActivity.this, Integer.valueOf(R.string.barcode__pay_cancel));
                    CatAnalyse.logRate("paybiz_pay_barcoder", -9854);
                }
            }
            refreshBarcode();
            if (isDebitCard(paymentChannel)) {
                AnalyseUtils.logEvent("b_pay_sv1989fo_mc", (Map<String, Object>) null);
            } else if (isCreditCard(paymentChannel)) {
                AnalyseUtils.logEvent("b_pay_89xkk2t2_mc", (Map<String, Object>) null);
            }
        } else {
            // For any other result code the page gets a fresh code, and the code value goes into
            // the event map.
            refreshBarcode();
            HashMap<String, Object> statusMap = new HashMap<>();
            statusMap.put("code", resultCode);
            if (isDebitCard(paymentChannel)) {
                AnalyseUtils.logEvent("b_pay_owzxi0gy_mc", statusMap);
            } else if (isCreditCard(paymentChannel)) {
                AnalyseUtils.logEvent("b_pay_owzxi0gy_mc", statusMap);
            }
        }
    }

    /**
     * Handles pages this activity launched. Ids 16 and 17 come after handlePreOpenResult, 105 is
     * the bind-card page, and 106 is the password page opened for a "verify" order. Only the
     * default branch passes a result on to the base class, and the PrivacyAop calls bracket every
     * branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "f4f0952b14072f6d061dced7fea95e47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "f4f0952b14072f6d061dced7fea95e47");
            return;
        }
        PrivacyAop.beforeActivityResult();
        switch (requestCode) {
            // Bind-card page from the pre-open check. Success opens the pay code for openInfo's
            // pay type; any other result just requests a fresh code.
            case 16:
                if (resultCode == paySuccessCode) {
                    openPayCode(openInfo.getPaytype(), this);
                    AnalyseUtils.logEvent("b_pay_1qaoawro_mc", (Map<String, Object>) null);
                } else if (resultCode == RESULT_CANCELED) {
                    refreshBarcode();
                    AnalyseUtils.logEvent("b_pay_7zubfknx_mc", (Map<String, Object>) null);
                } else {
                    refreshBarcode();
                    AnalyseUtils.logEvent("b_pay_fwl19gox_mc", (Map<String, Object>) null);
                }
                break;
            case 17:
                // Password check from the pre-open check. On success the page returns JSON in
                // "resultData", and its "payToken" is passed on with openInfo's pay type. Bad JSON
                // falls back to a fresh code; cancel and other results are only logged.
                if (resultCode == paySuccessCode && data != null) {
                    String resultData = data.getStringExtra("resultData");
                    try {
                        JSONObject jsonObject = new JSONObject(resultData);
                        String payToken = jsonObject.getString("payToken");
                        openPayCode(openInfo.getPaytype(), payToken, this);
                        AnalyseUtils.logEvent("b_pay_lrd9d80c_mc", (Map<String, Object>) null);
                    } catch (JSONException e) {
                        refreshBarcode();
                        e.printStackTrace();
                        AnalyseUtils.logException(e);
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    AnalyseUtils.logEvent("b_pay_o90ni8u2_mc", (Map<String, Object>) null);
                } else {
                    AnalyseUtils.logEvent("b_pay_ee92mw6a_mc", (Map<String, Object>) null);
                }
                break;
            case bindCardRequest:
                // Refreshes first whatever the outcome, because openBindCard stopped polling.
                refreshBarcode();
                if (resultCode == paySuccessCode) {
                    // 绑卡成功
                    AnalyseUtils.logEvent("b_pay_u60m4ttw_mc", (Map<String, Object>) null);
                } else if (resultCode == RESULT_CANCELED) {
                    AnalyseUtils.logEvent("b_pay_mkz2noce_mc", (Map<String, Object>) null);
                } else {
                    AnalyseUtils.logEvent("b_pay_vgqwtbgj_mc", (Map<String, Object>) null);
                }
                break;
            case verifyUrlRequest:
                // Password page for a "verify" order. Its "payToken" becomes the verify token for
                // verifyPay, whose success resumes order queries. A parse failure or an unexpected
                // result requests a fresh code; cancel is only logged.
                if (resultCode == paySuccessCode && data != null) {
                    String resultData = data.getStringExtra("resultData");
                    try {
                        JSONObject jsonObject = new JSONObject(resultData);
                        String verifyToken = jsonObject.getString("payToken");
                        // 发起支付请求
                        verifyPay(verifyToken);
                    } catch (JSONException e) {
                        refreshBarcode();
                        e.printStackTrace();
                        AnalyseUtils.logException(e);
                    }
                    AnalyseUtils.logEvent("b_pay_yrar993h_mc", (Map<String, Object>) null);
                } else if (resultCode == RESULT_CANCELED) {
                    AnalyseUtils.logEvent("b_pay_7namjz93_mc", (Map<String, Object>) null);
                } else {
                    refreshBarcode();
                    AnalyseUtils.logEvent("b_pay_ejeftpd6_mc", (Map<String, Object>) null);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
        PrivacyAop.afterActivityResult();
    }

    /**
     * Dispatches network replies by request id. The order-query branch is the heart of the flow:
     * it stores the action and callback address, then reacts to four actions. Any other action
     * leaves the query loop running, because message 0 has already scheduled the next query.
     */
    @Override
    public void onRequestSucc(int requestId, Object result) {
        if(PatchProxy.isSupport(new Object[]{new Integer(requestId),result},this,changeQuickRedirect,false, "75ad12f5a927a6102f4e9a2120f867ca", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Integer(requestId),result},this,changeQuickRedirect,false,"75ad12f5a927a6102f4e9a2120f867ca");
            return;
        }
        switch (requestId) {
            // Id 13 adopts openInfo's pay type on the current method, when both exist, and loads a
            // fresh code for it.
            case 13:
                if (selectedPayInfo != null && openInfo != null) {
                    selectedPayInfo.setPayType(openInfo.getPaytype());
                }
                refreshBarcode();
                break;
            case 14:
                // Id 14 carries the pre-open check result.
                handlePreOpenResult((PreOpenResult) result);
                break;
            case queryOrderRequest:
                if (result instanceof OrderState) {
                    OrderState orderState = (OrderState) result;
                    if(PatchProxy.isSupport(new Object[]{orderState},this,changeQuickRedirect,false, "6703760949c7263da206c28651958226", 4611686018427387904L)){
                        PatchProxy.accessDispatch(new Object[]{orderState}, this, changeQuickRedirect, false, "6703760949c7263da206c28651958226");
                        return;
                    }
                    // The stored action travels back with the next barcode-info request.
                    action = orderState.getAction();
                    callbackUrl = orderState.getCallbackUrl();
                    HashMap<String, Object> extraMap = new HashMap<>();
                    extraMap.put("action", action);
                    if (TextUtils.equals("success", action)) {
                        // 停止轮询并退出收银台，支付成功埋点
                        disablePolling();
                        finishWithResult(1);
                        AnalyseUtils.logEvent("b_pay_wo0l9its_mc", extraMap);
                        if (isBankCard(orderState.getPayType())) {
                            AnalyseUtils.logEvent("b_pay_9jzles71_mc", (Map<String, Object>) null);
                        }
                    } else if (TextUtils.equals("toThirdPay", action)) {
                        // 第三方支付调用支付流程
                        disablePolling();
                        doThirdPayOrder(orderState);

                        AnalyseUtils.logEvent("b_pay_wo0l9its_mc", extraMap);
                    } else if (TextUtils.equals("verify", action)) {
                        // Keeps the whole order state for verifyPay, stops polling and opens the
                        // verify address, waiting for a verifyUrlRequest result.
                        verifyOrderState = orderState;
                        disablePolling();
                        String url = orderState.getVerifyUrl();
                        openVerifyUrl(url, verifyUrlRequest);
                        AnalyseUtils.logEvent("b_pay_wo0l9its_mc", extraMap);
                        AnalyseUtils.logEvent("b_pay_2xmwyude_mc", (Map<String, Object>) null);
                    } else if (TextUtils.equals("fail", action)) {
                        // 命令码轮询失败，展示错误提示，停止轮询,埋点
                        BarcodeError error = orderState.getError();
                        // handleError turns polling off and may restart it, depending on the error
                        // level.
                        handleError(error);
                        AnalyseUtils.logEvent("b_pay_9k3837t3_mc", buildErrorMap(orderState.getError()));
                        if (isBankCard(orderState.getPayType())) {
                            AnalyseUtils.logEvent("b_pay_9t8qdjgu_mc", (Map<String, Object>) null);
                        }
                    }
                }
                break;
            case barcodeInfoRequest:
                if (result instanceof BarcodePageInfo) {
                    // Stores the new page data before showPageInfo reads it, then restarts order
                    // queries at once.
                    pageInfo = (BarcodePageInfo) result;
                    showPageInfo(pageInfo);
                    startQuerying();
                }
                break;
            case verifyPayRequest:
                if (result instanceof OrderState) {
                    OrderState orderState = (OrderState) result;
                    // Keeps the new callback address for finishWithResult, then switches polling
                    // on and starts a new query loop to learn the outcome of the verified payment.
                    callbackUrl = orderState.getCallbackUrl();
                    setPolling(true);
                    // 开启新的轮询
                    startQuerying();
                    AnalyseUtils.logEvent("b_pay_53ncseqi_mc", (Map<String, Object>) null);
                }
            default:
                break;
        }
    }

    /**
     * Query, code and verify-pay failures go through handleRequestError, which stops polling. A
     * code request that fails before any query token exists, with an error that is not a
     * PayException, only shows the try-later message and leaves polling as it was. Other ids use
     * the shared exception handler.
     */
    @Override
    public void onRequestException(int requestId, Exception e) {
        if(PatchProxy.isSupport(new Object[]{new Integer(requestId),e},this,changeQuickRedirect,false,"f3795ca509495fb4519e596b250ef96a", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Integer(requestId), e}, this, changeQuickRedirect, false, "f3795ca509495fb4519e596b250ef96a");
            return;
        }
        if (queryOrderRequest == requestId) {
            // 请求错误
            handleRequestError(e);
            AnalyseUtils.logEvent("b_pay_5n1eg5sw_mc", buildErrorMap(e));
        } else if (barcodeInfoRequest == requestId) {

            if (TextUtils.isEmpty(queryToken) && !(e instanceof PayException)) {
                PayActivityUtils.showErrorMessage(this, getString(R.string.paycommon__error_msg_load_later), "", null);
            } else {
                handleRequestError(e);
                AnalyseUtils.logEvent("b_pay_i19w02bz_mc", buildErrorMap(e));
            }
        } else if (verifyPayRequest == requestId) {
            // 验密支付请求错误
            handleRequestError(e);
            AnalyseUtils.logEvent("b_pay_5m3f0g50_mc", buildErrorMap(e));
        } else {
            PayActivityUtils.handleException(this, e, null);
        }
    }

    /**
     * Hides progress after every request, order queries included, even though onRequestStart never
     * shows it for them.
     */
    @Override
    public void onRequestFinal(int requestId) {
        if(PatchProxy.isSupport(new Object[]{new Integer(requestId)},this,changeQuickRedirect,false,"1a9203d143e65603bfc317d5d326f6f0", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, "1a9203d143e65603bfc317d5d326f6f0" );
            return;
        }
        hideProgress();
    }

    @Override
    public void onRequestStart(int requestId) {
        if(PatchProxy.isSupport(new Object[]{new Integer(requestId)},this,changeQuickRedirect,false,"f3b4871033be3c6aa273bebe8298375a", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, "f3b4871033be3c6aa273bebe8298375a");
            return;
        }
        // 查询订单时不显示 loading
        if (queryOrderRequest == requestId) {
            return;
        }
        showProgress();
    }

    /**
     * Only the pay-type chooser is registered with this listener, so the cast assumes a
     * ChoosePayTypeDialog. No pick, or the same sub-method as now, changes nothing. "cardpay"
     * stops polling, opens the bind-card page and clears the pick, so a later cancel without a new
     * pick returns early. Any other pick is adopted only when its status is "0", and for "mtpay"
     * the current page is told to redraw.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        ChoosePayTypeDialog p = (ChoosePayTypeDialog) dialog;
        if (p.selectedSubType == null || p.selectedSubType == selectedPaySubType) {
            return;
        }
        // 上传选中的bankCouponType
        PaySubType bankCou = p.selectedSubType;
        HashMap<String, Object> extraMap = new HashMap<>();
        extraMap.put("type", bankCou.getPayType());
        AnalyseUtils.logEvent("b_pay_1ribvl02_mc", extraMap);

        if (TextUtils.equals("cardpay", p.selectedSubType.getPayType())) {
            // 停止轮询并打开绑卡页
            setPolling(false);
            openBindCard();
            p.selectedSubType = null;
        } else {
            if (TextUtils.equals("0", bankCou.getStatus())) {
                selectedPaySubType = p.selectedSubType;
                if (isMtPay(selectedPayInfo.getPayType())) {
                    ((BarCodePayCodeFragment) pagerAdapter.fragmentHolder.currentFragment).updatePaySubType();
                }
            }
        }
    }

    /**
     * Applies the same level rules as handleRequestError to the error inside an order state. Level
     * 1 refreshes and shows a toast, 2 shows a message and leaves polling off, and 3 and above
     * show a dialog whose button refreshes. A missing error object shows the try-later message.
     */
    private void handleError(BarcodeError error) {
        if(PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false,"4d4e0e221d0bc8a362040bbd99f58e87", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "4d4e0e221d0bc8a362040bbd99f58e87");
            return;
        }
        setPolling(false);
        if (error != null) {
            switch (error.getLevel()) {
                case 1:
                    refreshBarcode();
                    ToastUtils.showToast(this, error.getMessage(), error.getErrorCodeStr());
                    break;
                case 2:
                    PayActivityUtils.showErrorMessage(this, error.getMessage(), error.getErrorCodeStr(), null);
                    break;
                case 3:
                    showErrorDialog(error.getMessage(), error.getErrorCodeStr());
                    break;
                default:
                    showErrorDialog(error.getMessage(), error.getLevel() + ":" + error.getErrorCodeStr());
                    break;
            }
        } else {
            PayActivityUtils.showErrorMessage(this, getString(R.string.paycommon__error_msg_load_later), "", null);
        }
    }

    /**
     * 第三方支付：交给支付渠道发起支付
     */
    private void doThirdPayOrder(OrderState orderState) {
        if(PatchProxy.isSupport(new Object[]{orderState}, this, changeQuickRedirect, false, "40b2163d59d0d98140ed94d8a791a89f", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{orderState}, this, changeQuickRedirect, false, "40b2163d59d0d98140ed94d8a791a89f");
            return;
        }
        // Proceeds only when the order's pay type has an SdkPayer or the order carries a payment
        // address. It keeps the callback address and trade number. With a non-empty pay type it
        // starts the channel payment with this page as the listener, so the result arrives in
        // onPayResult.
        if (orderState != null && (PayerFactory.getPayer(orderState.getPayType()) instanceof SdkPayer || !TextUtils.isEmpty(orderState.getUrl()))) {
            polling = false;
            callbackUrl = orderState.getCallbackUrl();
            tradeNo = orderState.getTradeNo();
            if (!TextUtils.isEmpty(orderState.getPayType())) {
                PaymentChannelManager.getInstance().pay(this, orderState.getPayType(), orderState.getUrl(), tradeNo, this);
                if (TextUtils.equals("wxpay", orderState.getPayType())) {
                    AnalyseUtils.logEvent("b_pay_22dolq0u_mc", (Map<String, Object>) null);
                } else if (TextUtils.equals("alipaysimple", orderState.getPayType())) {
                    AnalyseUtils.logEvent("b_pay_d6c8d0i1_mc", (Map<String, Object>) null);
                }
            }
        }
    }

    /**
     * 处理开通付款码的预检查结果
     */
    private void handlePreOpenResult(PreOpenResult preOpenResult) {
        if(PatchProxy.isSupport(new Object[]{preOpenResult}, this, changeQuickRedirect, false, "afe6bebfac34338b563baae31d9227ca", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{preOpenResult}, this, changeQuickRedirect, false, "afe6bebfac34338b563baae31d9227ca");
            return;
        }
        // Needs openInfo from selectOpenInfo. Three actions are handled: open the code straight
        // away, ask the user to bind a card first (result id 16), or ask for the payment password
        // (result id 17). The bind-card case uses the default address when page data has none, and
        // any other action does nothing.
        if (openInfo == null) {
            return;
        }
        if (TextUtils.equals("cashier_open_pay_code", preOpenResult.getAction())) {
            openPayCode(openInfo.getPaytype(), this);
        } else if (TextUtils.equals("cashier_need_bind_card", preOpenResult.getAction())) {
            String url = TextUtils.isEmpty(pageInfo.getBindcardUrl()) ? "https://pay.example/portal/bindcard/bindcard.html?merchant_no=10021&ext_dim_stat_entry=xxsxmc_barcode&callback_type=close_webview" : pageInfo.getBindcardUrl();
            showBindCardDialog(getString(R.string.barcode__no_bind_card_notice), url, 16);
            AnalyseUtils.logEvent("b_pay_yns9v03q_mc", (Map<String, Object>) null);
        } else if (TextUtils.equals("cashier_need_verify_paypass", preOpenResult.getAction())) {
            openVerifyUrl(preOpenResult.getVerifyUrl(), 17);
            AnalyseUtils.logEvent("b_pay_bc4gbfof_mc", (Map<String, Object>) null);
        }
    }

    /**
     * 验密支付  需要验证支付密码
     *
     * @param verifyToken 验密返回的token
     */
    private void verifyPay(String verifyToken) {
        if(PatchProxy.isSupport(new Object[]{verifyToken}, this, changeQuickRedirect, false, "aa775ed135076456c5f04d7d3f23a3f9", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{verifyToken}, this, changeQuickRedirect, false, "aa775ed135076456c5f04d7d3f23a3f9");
            return;
        }
        // Combines the saved "verify" order state with the fresh verify token and the current
        // callback address, and adds the chosen sub-method's bank card when there is one. The
        // reply returns under verifyPayRequest.
        VerifyPayRequestBean bean = new VerifyPayRequestBean();
        bean.setTradeno(verifyOrderState.getTradeNo());
        bean.setCallbackUrl(callbackUrl);
        bean.setPaycodeToken(verifyOrderState.getPaycodeToken());
        bean.setPayToken(verifyOrderState.getPayToken());
        bean.setVerifyToken(verifyToken);
        bean.setPayType(verifyOrderState.getPayType());
        bean.setPaycodeQtoken(verifyOrderState.getPaycodeQtoken());
        if (selectedPaySubType != null && selectedPaySubType.getCardInfo() != null) {
            bean.setBankCard(selectedPaySubType.getCardInfo().getBankCard());
        }
        HashMap<String, String> params = BarcodeParamsBuilder.buildParams(bean);
        RetrofitClientManager.getInstance().create(BarcodeRequestService.class, this, verifyPayRequest).verifyPay(params);
        AnalyseUtils.logEvent("b_pay_jjdwuw32_mc", (Map<String, Object>) null);
    }

    /** The pay types the pay code may be opened with, for the pay code page's list. */
    public final ArrayList<OpenInfo> getOpenInfoList() {
        // Returns null until page data has arrived.
        return pageInfo == null ? null : pageInfo.getOpenInfo();
    }

    /**
     * Matches by name on payInfos. With no match it returns the current selectedPayInfo rather
     * than null, and that may itself be null before page data.
     */
    public final PayInfo getPayInfoByName(String name) {
        for (PayInfo payInfo : payInfos) {
            if (TextUtils.equals(name, payInfo.getName())) {
                return payInfo;
            }
        }
        return selectedPayInfo;
    }

    /** The user chose a pay type to open the pay code with: one that can't says why, one that can asks the server first. */
    public final void selectOpenInfo(OpenInfo info) {
        // openInfo is stored whatever the status, because later result handlers read it. Statuses
        // other than "1" and "0" only store it.
        openInfo = info;
        if ("1".equals(info.getStatus())) {
            ToastUtils.showToast(this, info.getStatusInfo());
        } else if ("0".equals(info.getStatus())) {
            openPayType(info.getPaytype(), this);
        }
    }

    /** Lists Meituan Pay's ways to pay; the choice comes back in {@link #onCancel}. */
    public final void startTypeDialog() {
        // Created once and reused. Each opening reloads the sub-methods of the current method, so
        // switching tabs between openings shows that tab's list.
        if (payTypeDialog == null) {
            payTypeDialog = new ChoosePayTypeDialog(this, dialogTheme);
            payTypeDialog.setOnCancelListener(this);
        }
        payTypeDialog.setPaySubTypes(selectedPayInfo.getPaySubTypeList());
        payTypeDialog.show();
    }

    /**
     * Created on first call and reused afterwards. updateBarCodeDialog redraws it with the new
     * token when page data arrives while it is showing.
     */
    public final void showBarCodeDialog(String payCode) {
        if (barCodeDialog == null) {
            barCodeDialog = new BarCodeDialog(this, dialogTheme);
        }
        barCodeDialog.showBarCode(payCode);
    }

    /**
     * Same reuse pattern as showBarCodeDialog; updateQrCodeDialog rebuilds the bitmap while it is
     * showing.
     */
    public final void showQrCodeDialog(Bitmap qrCode) {
        if (qrCodeDialog == null) {
            qrCodeDialog = new BarCodeDialog(this, dialogTheme);
        }
        qrCodeDialog.showQrCode(qrCode);
    }

    @Override
    public final void onMenuClick(String menuKey) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public final String getPageCid() {
        return "c_1qx5pg7";
    }

    /**
     * Holds the activity through a WeakReference, so queued delayed ticks do not keep a closed
     * page reachable. Ticks that run after the activity is collected return at once. It reads and
     * updates the activity's fields through the static accessors at the end of the outer class.
     */
    static final class ActivityHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<BarCodeActivity> activityRef;

        public ActivityHandler(BarCodeActivity activity) {
            if(PatchProxy.isSupport(new Object[]{activity},this,changeQuickRedirect,false, "f3d91e4044b8fe500fb7549e3fe514b7", 4611686018427387904L)){
                PatchProxy.accessDispatch(new Object[]{activity},this,changeQuickRedirect,false,"f3d91e4044b8fe500fb7549e3fe514b7");
                return;
            }
            activityRef = new WeakReference<>(activity);
        }

        @Override
        @MTPaySuppressFBWarnings("SIC_INNER_SHOULD_BE_STATIC_ANON")
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            final BarCodeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Order-query tick: clears queued duplicates, sends one query and schedules the next
            // after queryInterval, however the reply turns out. Only the polling flag, or
            // stopPolling, ends the loop.
            if (msg.what == 0) {
                if (!BarCodeActivity.isPolling(activity)) {
                    return;
                }
                removeMessages(0);
                BarCodeActivity.queryOrder2(activity);
                sendEmptyMessageDelayed(0, BarCodeActivity.getQueryInterval(activity));
            } else if (msg.what == 1) {
                if (!BarCodeActivity.isPolling(activity)) {
                    return;
                }
                if (BarCodeActivity.getPollCount(activity) < 5) {
                    removeMessages(1);
                    sendEmptyMessageDelayed(1, BarCodeActivity.getRefreshInterval(activity));
                    BarCodeActivity.incrementPollCount(activity);
                    activity.requestBarcodeInfo();
                    AnalyseUtils.logEvent("b_pay_i959c2gw_mc", (Map<String, Object>) null);
                } else {
                    activity.setPolling(false);
                    activity.stopPolling();
                    BasePayDialog.Builder aBuilder = new PayDialog.Builder(activity);
                    aBuilder.message = activity.getString(R.string.barcode__querypay_timeout);
                    BasePayDialog.Builder buttonBuilder = aBuilder.setPositiveButton(activity.getString(R.string.barcode__btn_refresh), new BasePayDialog.OnClickButtonListener() {
                        @Override
                        public void onClickButton(Dialog dialog) {
                            retryBarcode(activity, dialog);
                        }
                    });
                    buttonBuilder.theme = BarCodeActivity.getTimeoutDialogTheme(activity);
                    BasePayDialog dialog = buttonBuilder.build();
                    dialog.show();
                    AnalyseUtils.logEvent("b_pay_iflirhb9_mc", (Map<String, Object>) null);
                }
            }
        }

        public static void retryBarcode(BarCodeActivity activity, Dialog dialog) {
            if(PatchProxy.isSupport(new Object[]{activity, dialog},null,changeQuickRedirect,true,"6c4c0d58448822745c5e171abe3e69ad", 4611686018427387904L)){
                PatchProxy.accessDispatch(new Object[]{activity,dialog}, null, changeQuickRedirect, true, "6c4c0d58448822745c5e171abe3e69ad");
                return;
            }
            activity.refreshBarcode();
        }
    }

    /**
     * Width in whole pixels of the tab indicator dimension, as getDimensionPixelSize rounds it for
     * the screen density.
     */
    public static int getTabIndicatorWidth(BarCodeActivity instance, int resource) {
        if (PatchProxy.isSupport(new Object[]{R.dimen.barcode__tab_indicator_width}, instance, changeQuickRedirect, false, "b3e7a1d2810acf97258b66a788baf5af", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{R.dimen.barcode__tab_indicator_width}, instance, changeQuickRedirect, false, "b3e7a1d2810acf97258b66a788baf5af");
        }
        return instance.getResources().getDimensionPixelSize(R.dimen.barcode__tab_indicator_width);
    }

    /**
     * This accessor and the ones below let ActivityHandler and the anonymous listeners reach the
     * outer instance's fields.
     */
    public static String getCallbackUrl2(BarCodeActivity instance) {
        return instance.callbackUrl;
    }

    public static boolean isPolling(BarCodeActivity instance) {
        return instance.polling;
    }

    public static void queryOrder2(BarCodeActivity instance) {
        if (PatchProxy.isSupport(new Object[0], instance, changeQuickRedirect, false, "159f3fc00c9a101a12d09e45c1a69cea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], instance, changeQuickRedirect, false, "159f3fc00c9a101a12d09e45c1a69cea");
            return;
        }
        // Sends only the query token; the reply comes back under queryOrderRequest.
        RetrofitClientManager.getInstance().create(BarcodeRequestService.class, instance, instance.queryOrderRequest).queryOrder(instance.queryToken);
    }

    public static int getQueryInterval(BarCodeActivity instance) {
        return instance.queryInterval;
    }

    public static int getPollCount(BarCodeActivity instance) {
        return instance.pollCount;
    }

    public static int getRefreshInterval(BarCodeActivity instance) {
        return instance.refreshInterval;
    }

    /**
     * Returns the count from before the increment.
     */
    public static int incrementPollCount(BarCodeActivity instance) {
        return instance.pollCount++;
    }

    /**
     * Theme for the timeout dialog, read from the base class field.
     */
    public static int getTimeoutDialogTheme(BarCodeActivity instance) {
        return instance.timeoutDialogTheme;
    }

}
