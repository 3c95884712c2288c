/*
 * Shows a half-page list of alternative third-party payment options and hands the chosen option to
 * a pluggable IThirdPay implementation. newInstance packs the trade number, pay token and
 * back-button flag into arguments and adds the fragment, and onCreate reads them back.
 * onViewCreated makes sure a root flag and an installed-app count are stored, collecting them on a
 * background task if needed, and then sends the retain-display request. The response fills
 * thirdPayInfos and closeInfo, builds the list items and slides the view in. Empty data or a
 * failed request ends the activity through showErrorAndExit, while closing or going back either
 * exits to the standard cashier, downgrades to the business page or returns to the home fragment.
 */
package com.meituan.android.pay.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.common.analyse.PayAnalyse;
import com.meituan.android.pay.common.payment.utils.PaymentDataUtils;
import com.meituan.android.pay.common.promotion.bean.Icon;
import com.meituan.android.pay.desk.component.analyse.DeskAnalyse;
import com.meituan.android.pay.halfpage.component.retain.RetainDisplayView;
import com.meituan.android.pay.model.bean.RetainDisplayCloseInfoBean;
import com.meituan.android.pay.model.bean.RetaindisplayBean;
import com.meituan.android.pay.model.bean.ThirdPayInfo;
import com.meituan.android.pay.retrofit.PayRequestService;
import com.meituan.android.paybase.asynctask.PayAsyncTask;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.android.paybase.moduleinterface.IThirdPay;
import com.meituan.android.paybase.moduleinterface.payment.PaymentActionListener;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.retrofit.PayRequestListener;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.RootUtils;
import com.meituan.android.paybase.utils.StatisticsUtils;
import com.meituan.android.paybase.utils.StorageUtils;
import com.meituan.android.paycommon.lib.config.MTPayConfig;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClientManager;
import com.meituan.android.paycommon.lib.utils.FragmentUtils;
import com.meituan.android.paycommon.lib.widgets.navigation.NavigationCallback;
import com.meituan.android.cipstorage.SdkDataStore;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own request listener, because requestRetainDisplay passes this to
 * RetrofitClientManager.create, and it receives payment actions that it forwards to the current
 * thirdPay.
 */
public class MTHalfPageRetainFragment extends PayBaseFragment implements PaymentActionListener, PayRequestListener {
    /**
     * Passed to every PatchProxy.isSupport check in this class; whenever that check succeeds, the
     * method's own body is skipped and PatchProxy.accessDispatch supplies the result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built in onCreateView, so the request callbacks and animations check it for null before
     * touching it.
     */
    public RetainDisplayView retainView;
    /**
     * Every request Call made by requestRetainDisplay is kept here so that onDestroy can cancel
     * any that are still running.
     */
    public final List<Call> calls = new ArrayList<>();
    /**
     * Filled from the response; a click position indexes straight into this list, so it must stay
     * in the same order as the items given to the view.
     */
    public List<ThirdPayInfo> thirdPayInfos;
    /**
     * A null value counts as the standard cashier in isStandardCashier, which decides how closing
     * and going back end the page.
     */
    public RetainDisplayCloseInfoBean closeInfo;
    public String tradeNo;
    public String payToken;
    /**
     * Decides whether the title's back control is visible and whether back returns to the home
     * fragment or closes this page.
     */
    public boolean showBackButton;
    /**
     * Set once the slide-out animation starts and never cleared, so later close requests return
     * early instead of starting a second animation.
     */
    public ObjectAnimator closeAnimator;
    /**
     * The implementation chosen on the last click; onStart, onActivityResult and onPaymentAction
     * are forwarded to it while it is set.
     */
    public IThirdPay thirdPay;
    /**
     * If this is set before onViewCreated runs, it replaces the default back and close handling.
     */
    public NavigationCallback navigationCallback;
    /**
     * Lazily parsed cache of the mtp_native_info object; getNativeInfo fills it on first success.
     */
    public JSONObject nativeInfo;
    /**
     * Holds loaded IThirdPay implementations by service key, so ServiceLoader runs only until one
     * implementation has been found.
     */
    public final HashMap<String, IThirdPay> thirdPayCache = new HashMap<>(5);

    /**
     * The Boolean is unboxed, so it must not be null; the fragment is added immediately, before
     * the caller gets it back.
     */
    public static MTHalfPageRetainFragment newInstance(FragmentActivity fragmentActivity, String str, String str2, Boolean bool) {
        Object[] objArr = {fragmentActivity, str, str2, bool};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "932f5842e48e99b76f4194cd687f2df0", 4611686018427387904L)) {
            return (MTHalfPageRetainFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "932f5842e48e99b76f4194cd687f2df0");
        }
        MTHalfPageRetainFragment mTHalfPageRetainFragment = new MTHalfPageRetainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tradeNo", str);
        bundle.putString("payToken", str2);
        bundle.putBoolean("show_back_button", bool.booleanValue());
        mTHalfPageRetainFragment.setArguments(bundle);
        // This tag is the name other code uses to find the fragment in the fragment manager.
        FragmentUtils.addFragment(fragmentActivity, mTHalfPageRetainFragment, "MTHalfPageRetainFragment");
        return mTHalfPageRetainFragment;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments the fields keep their defaults: null strings and no back button.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            this.tradeNo = arguments.getString("tradeNo", "");
            this.payToken = arguments.getString("payToken", "");
            this.showBackButton = arguments.getBoolean("show_back_button", false);
        }
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The view is created in code rather than inflated, and item clicks are routed to the
        // static click handler with this fragment.
        this.retainView = new RetainDisplayView(getContext());
        this.retainView.setOnItemClickListener((parent, view, position, id) -> onThirdPayItemClick(this, parent, view, position, id));
        // A page view is tracked each time the view is created, keyed by the trade number.
        PayAnalyse.trackView(getTradeNo(), "c_pay_sxf3cbgo", null);
        return this.retainView;
    }

    /**
     * Position i indexes thirdPayInfos, which relies on the list given to the view having been
     * built in the same order.
     */
    public static void onThirdPayItemClick(MTHalfPageRetainFragment mTHalfPageRetainFragment, AdapterView adapterView, View view, int i, long j) {
        Object[] objArr = {mTHalfPageRetainFragment, adapterView, view, Integer.valueOf(i), new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "12d6a3fa1405799243c2a021e0f0c595", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "12d6a3fa1405799243c2a021e0f0c595");
            return;
        }
        ThirdPayInfo thirdPayInfo = mTHalfPageRetainFragment.thirdPayInfos.get(i);
        // An entry without a pay type cannot be paid, so the page exits through showErrorAndExit;
        // code 0 becomes -11028 there, and the click is tracked with pay_type -999.
        if (TextUtils.isEmpty(thirdPayInfo.getPayType())) {
            mTHalfPageRetainFragment.showErrorAndExit(null, 0);
            DeskAnalyse.reportStatusCode(-11107);
            PayAnalyse.trackClick("c_pay_sxf3cbgo", "b_pay_hublubx1_mc", "\u4f7f\u7528\u5176\u4ed6\u652f\u4ed8\u65b9\u5f0f\u534a\u9875-\u9009\u62e9\u65b9\u5f0f", new AnalyseUtils.Builder().put("pay_type", "-999").params);
            return;
        }
        PayAnalyse.trackClick("c_pay_sxf3cbgo", "b_pay_hublubx1_mc", "\u4f7f\u7528\u5176\u4ed6\u652f\u4ed8\u65b9\u5f0f\u534a\u9875-\u9009\u62e9\u65b9\u5f0f", new AnalyseUtils.Builder().put("pay_type", thirdPayInfo.getPayType()).params);
        String payType = thirdPayInfo.getPayType();
        Object[] objArr2 = {payType};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // When this second patch check succeeds, implementation lookup and payment are skipped
        // entirely.
        if (PatchProxy.isSupport(objArr2, mTHalfPageRetainFragment, changeQuickRedirect3, false, "bedfb216ca96b93532fa7304a6152210", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, mTHalfPageRetainFragment, changeQuickRedirect3, false, "bedfb216ca96b93532fa7304a6152210");
            return;
        }
        Object[] objArr3 = {"type_mt_halfpage_third_pay"};
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        IThirdPay pay = null;
        if (PatchProxy.isSupport(objArr3, mTHalfPageRetainFragment, changeQuickRedirect4, false, "7f60ff21af4a7dfab7a0806596ef6474", 4611686018427387904L)) {
            pay = (IThirdPay) PatchProxy.accessDispatch(objArr3, mTHalfPageRetainFragment, changeQuickRedirect4, false, "7f60ff21af4a7dfab7a0806596ef6474");
        } else {
            // Only one service key is ever used, so after the first successful load every click
            // reuses the same implementation.
            IThirdPay cached = mTHalfPageRetainFragment.thirdPayCache.get("type_mt_halfpage_third_pay");
            if (cached != null) {
                pay = cached;
            } else {
                // Load the implementation once and cache it for later clicks
                List list = ServiceLoader.load(IThirdPay.class, "type_mt_halfpage_third_pay", new Object[0]);
                // An empty loader result leaves pay null, and the click then does nothing beyond
                // tracking; nothing is cached, so the next click tries to load again.
                if (!CollectionUtils.isEmpty((Collection) list)) {
                    mTHalfPageRetainFragment.thirdPayCache.put("type_mt_halfpage_third_pay", (IThirdPay) list.get(0));
                    pay = (IThirdPay) list.get(0);
                }
            }
        }
        // Stored on the fragment so that later lifecycle and activity-result calls reach the
        // implementation that is paying.
        mTHalfPageRetainFragment.thirdPay = pay;
        if (mTHalfPageRetainFragment.thirdPay != null) {
            // The host activity is cast to PayBaseActivity, so this click path needs a
            // PayBaseActivity host.
            mTHalfPageRetainFragment.thirdPay.pay((PayBaseActivity) mTHalfPageRetainFragment.getActivity(), payType);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Both values use -1 as the not-yet-stored marker: an int for the app count and the string
        // "-1" for the root flag.
        SdkDataStore sdkDataStore = StorageUtils.getStore(getActivity(), "jinrong_sdk_data_set");
        int b = sdkDataStore.getInt("installed_apps", -1, "sdk_data_set");
        String b2 = StorageUtils.getStore(getActivity(), "jinrong_sdk_data_set").getString("is_root", "-1", "sdk_data_set");
        // Either value missing triggers collecting both; for example, a stored count of 3 with
        // is_root still "-1" recollects and rewrites both before requesting.
        if (b == -1 || TextUtils.equals("-1", b2)) {
            // Device info not stored yet: collect it in the background, then request
            new PayAsyncTask<String, Void, Integer>() {
                @Override
                public final Integer doInBackground(String[] strArr) {
                    // The root flag is stored as the string "1" or "0" so it can be sent as-is in
                    // the request.
                    String str = RootUtils.isRooted() ? "1" : "0";
                    sdkDataStore.putString("is_root", str, "sdk_data_set");
                    // The count comes from the install_app field of the native info rather than
                    // from scanning the device, and it is 0 when that info is absent.
                    int a2 = MTHalfPageRetainFragment.getInstallApp(MTHalfPageRetainFragment.this);
                    sdkDataStore.putInt("installed_apps", a2, "sdk_data_set");
                    return Integer.valueOf(a2);
                }

                @Override
                public final void onPostExecute(Integer num) {
                    // The request is sent only after both values are stored, because
                    // requestRetainDisplay reads them back from the same store.
                    MTHalfPageRetainFragment.requestRetainDisplay(MTHalfPageRetainFragment.this);
                }
            }.exe(new String[0]);
        } else {
            requestRetainDisplay();
        }
        if (this.navigationCallback != null) {
            this.retainView.setINavigationCallback(this.navigationCallback);
        } else {
            // The default callback maps the back control to onBackPressed and the close control to
            // closeRetainView.
            this.retainView.setINavigationCallback(new NavigationCallback() {
                @Override
                public final void onBackClick(View view2) {
                    super.onBackClick(view2);
                    MTHalfPageRetainFragment.this.onBackPressed();
                }

                @Override
                public final void onCloseClick(View view2) {
                    super.onCloseClick(view2);
                    MTHalfPageRetainFragment.this.closeRetainView();
                }
            });
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // The pay implementation gets onStart only if a click has already chosen one.
        if (this.thirdPay != null) {
            this.thirdPay.onStart();
        }
    }

    /**
     * Closes the page: the standard cashier exits at once with a message, while other types slide
     * the view away and then downgrade to the business page.
     */
    public final void closeRetainView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f73652d616c8b0f655bffef7b683d55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f73652d616c8b0f655bffef7b683d55");
            return;
        }
        // The close click is tracked with type "1" for the standard cashier and "2" otherwise.
        PayAnalyse.trackEvent("c_pay_sxf3cbgo", "b_pay_rgyv9xi1_mc", "\u4f7f\u7528\u5176\u4ed6\u652f\u4ed8\u65b9\u5f0f\u534a\u9875-\u5173\u95ed\u6309\u94ae\u5f0f", new AnalyseUtils.Builder().put("type", isStandardCashier() ? "1" : "2").params, StatisticsUtils.EventType.CLICK);
        reportQuitThirdPay();
        // Here showErrorAndExit gets a message string and the explicit code -11035 instead of the
        // default -11028.
        if (isStandardCashier()) {
            showErrorAndExit(getString(R.string.mpay__retain_fragment_exit), -11035);
            DeskAnalyse.reportStatusCode(-11108);
        } else {
            // A close animation is already running or finished, so a repeated close does nothing.
            if (this.closeAnimator != null) {
                return;
            }
            if (this.retainView != null) {
                // Slides the view down by its own height; for example, a height of 600 animates y
                // from 0 to 600.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.retainView, "y", 0.0f, this.retainView.getHeight());
                ofFloat.addListener(new AnimatorListenerAdapter() {
                    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                    public final void onAnimationCancel(Animator animator) {
                        // Both cancel and end trigger the downgrade, so the page is finished even
                        // if the animation is interrupted.
                        MTHalfPageRetainFragment.downgradeToBusiness(MTHalfPageRetainFragment.this);
                    }

                    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                    public final void onAnimationEnd(Animator animator) {
                        MTHalfPageRetainFragment.downgradeToBusiness(MTHalfPageRetainFragment.this);
                    }

                    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                    public final void onAnimationStart(Animator animator) {
                        // The view may still be INVISIBLE from onRequestStart, so it is shown
                        // before sliding out.
                        if (MTHalfPageRetainFragment.getRetainView(MTHalfPageRetainFragment.this) != null) {
                            MTHalfPageRetainFragment.getRetainView(MTHalfPageRetainFragment.this).setVisibility(View.VISIBLE);
                        }
                    }
                });
                ofFloat.start();
                // Assigned after start, so the guard above blocks any later close call.
                this.closeAnimator = ofFloat;
            }
        }
    }

    private void reportQuitThirdPay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3a50453823521a97e68a2b163d9bae25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3a50453823521a97e68a2b163d9bae25");
        } else {
            // Records that the user left the third-party pay page, through the Cat reporting
            // channel.
            CatAnalyse.report("hybrid_mt_pay_quit_thirdpay_index", null, null, "com.meituan.android.pay.common.analyse.MtPaymentStaticsUtils");
        }
    }

    /**
     * Sends the retain-display request with the stored device values, payment parameters and
     * native-info fields.
     */
    private void requestRetainDisplay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "626c51e900c00fb600a33a24883d6c06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "626c51e900c00fb600a33a24883d6c06");
            return;
        }
        // Reads the values written by onViewCreated; the app count is sent as a string, so 3
        // becomes "3".
        int b = StorageUtils.getStore(getActivity(), "jinrong_sdk_data_set").getInt("installed_apps", -1, "sdk_data_set");
        String b2 = StorageUtils.getStore(getActivity(), "jinrong_sdk_data_set").getString("is_root", "-1", "sdk_data_set");
        PayAnalyse.trackStart("cashier_retaindisplay_start");
        PayAnalyse.trackRequestStart("cashier/retaindisplay", "b_pay_cashier_retaindisplay_start_sc", null);
        // Tag 89 identifies this request in onRequestStart, and the Call is kept so onDestroy can
        // cancel it.
        this.calls.add(RetrofitClientManager.getInstance().create(PayRequestService.class, this, 89).retaindisplay(this.tradeNo, this.payToken, String.valueOf(b), b2, getAppId(), getDowngradeErrorInfo(), MTPayConfig.getProvider().getFingerprint(), PaymentDataUtils.getParam("outer_business_data"), PaymentDataUtils.getParam("ext_dim_stat")));
    }

    private String getAppId() {
        JSONObject nativeInfo = getNativeInfo();
        // Empty when no native info is present; optString also yields an empty string when app_id
        // is absent.
        return nativeInfo == null ? "" : nativeInfo.optString("app_id");
    }

    @Override // com.meituan.android.paybase.retrofit.PayRequestListener
    public void onRequestStart(int i) {
        // The progress indicator is shown for any request whose host is a PayBaseActivity and is
        // hidden in onRequestFinal.
        if (getPayBaseActivity() != null) {
            getPayBaseActivity().showProgress(true, PayBaseActivity.ProcessType.CASHIER, null);
        }
        // For the retain-display request the view stays hidden until a valid response slides it
        // in.
        if (i == 89) {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6e8d54153e2e330a6320d72a5baf728", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6e8d54153e2e330a6320d72a5baf728");
            } else if (this.retainView != null) {
                this.retainView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override // com.meituan.android.paybase.retrofit.PayRequestListener
    public void onRequestSucc(int i, Object obj) {
        // Results of any other type are ignored here.
        if (obj instanceof RetaindisplayBean) {
            RetaindisplayBean retaindisplayBean = (RetaindisplayBean) obj;
            // The pay infos are stored before validation, and the click handler later indexes into
            // this list.
            this.thirdPayInfos = retaindisplayBean.getThirdPayInfos();
            this.closeInfo = retaindisplayBean.getCloseInfo();
            Object[] objArr = {retaindisplayBean};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // At least one returned pay info must carry a pay type
            boolean hasPayType = false;
            // Validation succeeds as soon as one entry has a non-empty pay type; a null or empty
            // list fails it.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d6cda435e8b922e74ab6ea859650abb", 4611686018427387904L)) {
                hasPayType = (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4d6cda435e8b922e74ab6ea859650abb");
            } else if (retaindisplayBean != null) {
                List<ThirdPayInfo> infos = retaindisplayBean.getThirdPayInfos();
                if (!CollectionUtils.isEmpty((Collection) infos)) {
                    for (ThirdPayInfo info : infos) {
                        if (!TextUtils.isEmpty(info.getPayType())) {
                            hasPayType = true;
                            break;
                        }
                    }
                }
            }
            // With no payable entry the page exits with status -11106, and showErrorAndExit turns
            // code 0 into -11028.
            if (!hasPayType) {
                showErrorAndExit(null, 0);
                DeskAnalyse.reportStatusCode(-11106);
                return;
            }
            List<ThirdPayInfo> list = this.thirdPayInfos;
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            List<RetainDisplayView.RetainThirdPayItem> list2 = null;
            // Each pay info becomes one item in the same order, carrying the enabled icon URL when
            // an icon exists and the name.
            if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect3, false, "60f871e51ceb151337738bc22131d1b7", 4611686018427387904L)) {
                list2 = (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect3, false, "60f871e51ceb151337738bc22131d1b7");
            } else if (!CollectionUtils.isEmpty((Collection) list)) {
                list2 = new ArrayList<>();
                for (ThirdPayInfo thirdPayInfo : list) {
                    RetainDisplayView.RetainThirdPayItem retainThirdPayItem = new RetainDisplayView.RetainThirdPayItem();
                    Icon icon = thirdPayInfo.getIcon();
                    if (icon != null) {
                        retainThirdPayItem.iconUrl = icon.getEnable();
                    }
                    retainThirdPayItem.name = thirdPayInfo.getName();
                    list2.add(retainThirdPayItem);
                }
            }
            // A null or empty item list ends the page the same way as having no payable entry.
            if (CollectionUtils.isEmpty((Collection) list2)) {
                showErrorAndExit(null, 0);
                DeskAnalyse.reportStatusCode(-11106);
                return;
            }
            // 0 and 8 are the values of View.VISIBLE and View.GONE, so the back button flag
            // decides whether the title's back control shows.
            if (this.showBackButton) {
                this.retainView.showTitle(retaindisplayBean.getTitle(), 0);
            } else {
                this.retainView.showTitle(retaindisplayBean.getTitle(), 8);
            }
            this.retainView.setThirdPayInfos(list2);
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "376d1638e5695816c229ab867f1bd53a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "376d1638e5695816c229ab867f1bd53a");
            } else if (this.retainView != null) {
                // Slides the view up from its own height to y 0, the reverse of the close
                // animation.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.retainView, "y", this.retainView.getHeight(), 0.0f);
                ofFloat.addListener(new MTHalfPageRetainFragmentClosure3(this));
                ofFloat.start();
            }
            // Success is tracked with target standardCashier or merchantPage, based on the
            // closeInfo just stored.
            PayAnalyse.trackEvent("cashier_retaindisplay_succ", new AnalyseUtils.Builder().put("target", isStandardCashier() ? "standardCashier" : "merchantPage").params);
            PayAnalyse.trackRequestSuccess("cashier/retaindisplay", "b_pay_cashier_retaindisplay_succ_sc", new AnalyseUtils.Builder().put("target", isStandardCashier() ? "standardCashier" : "merchantPage").params);
        }
    }

    @Override // com.meituan.android.paybase.retrofit.PayRequestListener
    public void onRequestException(int i, Exception exc) {
        // Every failure is tracked before deciding how to exit.
        PayAnalyse.trackFailure("cashier_retaindisplay_fail", exc);
        PayAnalyse.trackRequestFailure("cashier/retaindisplay", "b_pay_cashier_retaindisplay_fail_sc", exc);
        // A PayException supplies both the message and the code; if its code is 0,
        // showErrorAndExit substitutes -11028.
        if (exc instanceof PayException) {
            String message = exc.getMessage();
            PayException payException = (PayException) exc;
            showErrorAndExit(message, payException.getCode());
            DeskAnalyse.reportStatusCode(payException.getCode());
            return;
        }
        // Any other exception exits without a message, with status -11109.
        showErrorAndExit(null, 0);
        DeskAnalyse.reportStatusCode(-11109);
    }

    @Override // com.meituan.android.paybase.retrofit.PayRequestListener
    public void onRequestFinal(int i) {
        // Paired with onRequestStart, so the progress indicator is hidden whether the request
        // succeeded or failed.
        if (getPayBaseActivity() != null) {
            getPayBaseActivity().hideProgress();
        }
    }

    /**
     * Returns null when the host is not a PayBaseActivity, and the progress calls are then
     * skipped.
     */
    private PayBaseActivity getPayBaseActivity() {
        if (getActivity() instanceof PayBaseActivity) {
            return (PayBaseActivity) getActivity();
        }
        return null;
    }

    private String getDowngradeErrorInfo() {
        JSONObject nativeInfo = getNativeInfo();
        // Empty when no native info is present or when it has no downgrade_error_info field.
        return nativeInfo == null ? "" : nativeInfo.optString("downgrade_error_info");
    }

    /**
     * Parses transmission_param once; a null result is not cached, so later calls try again, and a
     * JSON error is printed and yields null.
     */
    private JSONObject getNativeInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b131e8f1eb462bacb38b625ee0121bd", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b131e8f1eb462bacb38b625ee0121bd");
        }
        if (this.nativeInfo != null) {
            return this.nativeInfo;
        }
        String a2 = PaymentDataUtils.getParam("transmission_param");
        try {
            if (!TextUtils.isEmpty(a2)) {
                this.nativeInfo = new JSONObject(a2).optJSONObject("mtp_native_info");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.nativeInfo;
    }

    private boolean isStandardCashier() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1911332c2fab67635eb06f66597f0526", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1911332c2fab67635eb06f66597f0526")).booleanValue();
        }
        // Missing closeInfo counts as the standard cashier; otherwise its type must equal
        // standard-cashier.
        return this.closeInfo == null || TextUtils.equals(this.closeInfo.getType(), "standard-cashier");
    }

    /**
     * Finishes the pay activity with the cancel message, code -11028 and an action of
     * downgrade_to_business.
     */
    private void downgradeToBusiness() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc06702adc697d9958e973796b3b5ab6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc06702adc697d9958e973796b3b5ab6");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("action", "downgrade_to_business");
        PayActivity.finishWithResult(getContext(), PayBaseConfig.getProvider().getApplicationContext().getResources().getString(R.string.mpay__cancel_msg19), -11028, String.valueOf(jsonObject));
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int i, int i2, Intent intent) {
        // The privacy hooks wrap the whole result handling, including the call forwarded to the
        // pay implementation.
        PrivacyAop.beforeActivityResult();
        super.onActivityResult(i, i2, intent);
        if (this.thirdPay != null) {
            this.thirdPay.onActivityResult(i, i2, intent);
        }
        PrivacyAop.afterActivityResult();
    }

    /**
     * Removes every fragment first, then finishes with the action downgrade_standard_cashier; a
     * code of 0 becomes -11028, so (null, 0) finishes with no message and -11028.
     */
    private void showErrorAndExit(String str, int i) {
        if (PatchProxy.isSupport(new Object[]{str, Integer.valueOf(i)}, this, changeQuickRedirect, false, "eab6fd28dd523e206b8cc1ebdc80be51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, Integer.valueOf(i)}, this, changeQuickRedirect, false, "eab6fd28dd523e206b8cc1ebdc80be51");
            return;
        }
        FragmentUtils.removeAllFragments(getActivity());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("action", "downgrade_standard_cashier");
        PayActivity.finishWithResult(getContext(), str, i == 0 ? -11028 : i, String.valueOf(jsonObject));
    }

    public String getTradeNo() {
        return tradeNo;
    }

    /**
     * optInt returns 0 when install_app is absent, matching the 0 returned when there is no native
     * info.
     */
    public static int getInstallApp(MTHalfPageRetainFragment mTHalfPageRetainFragment) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, mTHalfPageRetainFragment, changeQuickRedirect2, false, "4273874282c008a3b1e90e9bc1e52f95", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, mTHalfPageRetainFragment, changeQuickRedirect2, false, "4273874282c008a3b1e90e9bc1e52f95")).intValue();
        }
        JSONObject nativeInfo = mTHalfPageRetainFragment.getNativeInfo();
        if (nativeInfo == null) {
            return 0;
        }
        return nativeInfo.optInt("install_app");
    }

    /**
     * Static bridge used by the background task to reach the private request method.
     */
    public static void requestRetainDisplay(MTHalfPageRetainFragment mTHalfPageRetainFragment) {
        mTHalfPageRetainFragment.requestRetainDisplay();
    }

    /**
     * Static accessor used by the animation listener to reach the view.
     */
    public static RetainDisplayView getRetainView(MTHalfPageRetainFragment mTHalfPageRetainFragment) {
        return mTHalfPageRetainFragment.retainView;
    }

    /**
     * Static bridge used by the animation listener to reach the private downgrade.
     */
    public static void downgradeToBusiness(MTHalfPageRetainFragment mTHalfPageRetainFragment) {
        mTHalfPageRetainFragment.downgradeToBusiness();
    }

    @Override // com.meituan.android.paybase.moduleinterface.payment.PaymentActionListener
    public final void onPaymentAction() {
        // Ignored until a click has chosen a pay implementation.
        if (this.thirdPay != null) {
            this.thirdPay.onPaymentAction();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Cancels only calls that are not null and not already cancelled.
        for (Call call : this.calls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        if (this.thirdPay != null) {
            this.thirdPay = null;
        }
    }

    @Override
    public final boolean onBackPressed() {
        if (this.showBackButton) {
            // Without a host activity, fragment manager or home fragment there is nothing to
            // return to, so the page exits the same way as closing.
            if (getActivity() == null || getActivity().getSupportFragmentManager() == null || getActivity().getSupportFragmentManager().findFragmentByTag("MTHalfPageHomeFragment") == null) {
                if (isStandardCashier()) {
                    showErrorAndExit(PayBaseConfig.getProvider().getApplicationContext().getResources().getString(R.string.mpay__retain_fragment_exit), -11035);
                    DeskAnalyse.reportStatusCode(-11108);
                } else {
                    downgradeToBusiness();
                }
            } else {
                // The home fragment is looked up before this fragment is removed, and the lambda
                // holds on to it.
                MTHalfPageHomeFragment mTHalfPageHomeFragment = (MTHalfPageHomeFragment) getActivity().getSupportFragmentManager().findFragmentByTag("MTHalfPageHomeFragment");
                FragmentUtils.removeCurrentFragment(getActivity());
                // The home fragment is refreshed and shown 200 milliseconds after removal, through
                // a Handler created on the current thread.
                new Handler().postDelayed(() -> restoreHomeFragment(this, mTHalfPageHomeFragment), 200L);
            }
        } else {
            closeRetainView();
        }
        return true;
    }

    /**
     * Refreshes the home view if it exists and shows the home fragment again; a null home fragment
     * does nothing.
     */
    public static void restoreHomeFragment(MTHalfPageRetainFragment mTHalfPageRetainFragment, MTHalfPageHomeFragment mTHalfPageHomeFragment) {
        Object[] objArr = {mTHalfPageRetainFragment, mTHalfPageHomeFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "10be4d1e48c190b25f829fb5658e089f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "10be4d1e48c190b25f829fb5658e089f");
        } else if (mTHalfPageHomeFragment != null) {
            if (mTHalfPageHomeFragment.homeView != null) {
                mTHalfPageHomeFragment.homeView.refresh();
            }
            FragmentUtils.showFragment(mTHalfPageRetainFragment.getActivity(), mTHalfPageHomeFragment);
        }
    }
}
