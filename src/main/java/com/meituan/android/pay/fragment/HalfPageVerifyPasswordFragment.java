/*
 * Shows a half-page payment password screen on top of PasswordVerifyFragment, driven by a DeskData
 * handed in through the arguments bundle. onViewCreated dresses the inherited layout: it adds a
 * navigation bar whose back arrow goes through onBackPressed, applies half-page styles to the
 * password and keyboard views, and adds a guide view. It also shows an optional tip and adjusts
 * paddings, one of them based on discount data. After a failed password,
 * showChangeVerifyTypeDialog picks one of four dialog shapes from the deal type of the
 * change-verify info, and the static click handlers open additional verification, start password
 * retrieval or cancel the pay. Almost every method first asks PatchProxy.isSupport; when it
 * returns true, the call goes to accessDispatch and the method's own body is skipped.
 */
package com.meituan.android.pay.fragment;

import android.app.Dialog;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.pay.common.payment.data.IDiscount;
import com.meituan.android.pay.desk.component.analyse.DeskAnalyse;
import com.meituan.android.pay.desk.component.bean.standardcomponent.ChangeVerifyTypeDialog;
import com.meituan.android.pay.desk.component.data.DeskData;
import com.meituan.android.pay.desk.component.data.DeskDataUtils;
import com.meituan.android.pay.desk.pack.DeskPack;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.process.ntv.pay.NativePayProcess;
import com.meituan.android.paybase.common.analyse.AnalyseParams;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paybase.utils.DensityUtils;
import com.meituan.android.paycommon.lib.fingerprint.FingerprintHelper;
import com.meituan.android.paycommon.lib.utils.FragmentUtils;
import com.meituan.android.paycommon.lib.widgets.navigation.NavigationBarBuilder;
import com.meituan.android.paycommon.lib.widgets.navigation.NavigationCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * APP半页密码校验页面
 */

public class HalfPageVerifyPasswordFragment extends PasswordVerifyFragment {

    /**
     * Handle passed to every PatchProxy.isSupport and accessDispatch call in this class, from
     * static and instance methods alike.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static HalfPageVerifyPasswordFragment newInstance(DeskData deskData) {
        if (PatchProxy.isSupport(new Object[]{deskData}, null, changeQuickRedirect, true, "0a1a2779f5e52b711597363a5cfb6cd6", 4611686018427387904L)) {
            return (HalfPageVerifyPasswordFragment) PatchProxy.accessDispatch(new Object[]{deskData}, null, changeQuickRedirect, true, "0a1a2779f5e52b711597363a5cfb6cd6");
        }
        // The DeskData travels in the arguments bundle rather than through a constructor, so it is
        // still there when the framework recreates the fragment through its no-argument
        // constructor.
        HalfPageVerifyPasswordFragment payManageFragment = new HalfPageVerifyPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("desk_data", deskData);
        payManageFragment.setArguments(bundle);
        return payManageFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Style 4 bar is placed inside verify_password_window_layout; its back arrow calls this
        // fragment's onBackPressed, so the arrow and the system back key leave the page the same
        // way.
        new NavigationBarBuilder(getContext()).setTitle(getVerifyTitle()).setStyle(4).setParent((ViewGroup) view.findViewById(R.id.verify_password_window_layout)).setCallback(new NavigationCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onBackClick(View view) {
                onBackPressed();
            }
        }).build();

        // passwordView and keyboardView are inherited fields; each is restyled only when it is
        // non-null, so a missing view does not stop the page from building.
        if(null != passwordView){
            passwordView.applyHalfPageStyle();
        }

        if(null != keyboardView){
            keyboardView.applyHalfPageStyle();
        }

        // A new DeskPack builds the guide view from this fragment and deskData, and the result is
        // appended to the paycommon__guide_view container.
        DeskPack deskPack = new DeskPack();

        ((LinearLayout) view.findViewById(R.id.paycommon__guide_view)).addView(deskPack.createGuideView(this, deskData));

        // The tip keeps its layout visibility when the message is null or empty; it is made
        // visible only when there is text to show.
        String msg = DeskDataUtils.getVerifyTip(getContext(), deskData);
        if (!TextUtils.isEmpty(msg)) {
            TextView tip = (TextView) view.findViewById(R.id.tip);
            tip.setText(msg);
            tip.setVisibility(View.VISIBLE);
        }

        // Fingerprint support is prepared against the host activity each time the view is created.
        FingerprintHelper.prepare(getActivity());

        // Spacing is adjusted last, after the parent has built the views and the guide view has
        // been added; adjustWindowPadding also reads deskData.
        adjustCreditLayout(view);
        adjustWindowPadding(view);
    }

    @Override
    public final void onPasswordInput(String password, boolean reset) {
        if (PatchProxy.isSupport(new Object[]{password, reset ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "3909dfe314f1d4a35bfc8f90aa3863ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{password, reset ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "3909dfe314f1d4a35bfc8f90aa3863ff");
            return;
        }
        // The parent handles the input first. Only after that, and only when reset is true and the
        // password text is non-null, is the pay process told through onPasswordReset; with no pay
        // process nothing more happens.
        super.onPasswordInput(password, reset);
        if (reset && getPasswordText() != null) {
            NativePayProcess pay = getPayProcess();
            if (pay != null) {
                pay.onPasswordReset();
            }
        }
    }

    @Override
    public final int getLayoutId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf47bf3eb899c8dfe4f958d476e5aa38", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf47bf3eb899c8dfe4f958d476e5aa38");
        }
        return R.layout.paycommon__half_page_password_verify_fragment;
    }

    /**
     * Empty override, so starting verification adds no behaviour on this page.
     */
    @Override
    public final void onVerifyStart() {
    }

    @Override
    public final boolean onBackPressed() {
        // When the fragment is not attached, the parent's back handling decides; otherwise the
        // host activity's back stack is popped and true reports the press as consumed.
        if (!isAdded()) return super.onBackPressed();
        FragmentUtils.popBack(getActivity());
        return true;
    }

    @Override
    public final void onFingerprintFailed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e766ab4fe02cc2330648b4c484280ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e766ab4fe02cc2330648b4c484280ab");
            return;
        }
        // A failed fingerprint leaves the page the same way as back; when the fragment is detached
        // it does nothing.
        if (!isAdded()) return;
        FragmentUtils.popBack(getActivity());
    }

    @Override
    public final void showChangeVerifyTypeDialog(BankInfo bankInfo) {
        if (PatchProxy.isSupport(new Object[]{bankInfo}, this, changeQuickRedirect, false, "c45b488efffa3d3506d19871a15d73cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bankInfo}, this, changeQuickRedirect, false, "c45b488efffa3d3506d19871a15d73cd");
            return;
        }
        // Without change-verify info no dialog is shown. The switch text is recoloured before
        // dialogInfo is checked, so it changes colour even when dialogInfo turns out to be null.
        if (changeVerifyInfo == null) return;
        switchTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.paycommon__fingerprint_to_password_text));
        ChangeVerifyTypeDialog dialogInfo = changeVerifyInfo.getChangeVerifyTypeDialog();
        if (dialogInfo == null) return;
        // The tracker may be null when no pay process exists; it is captured by the right-button
        // lambdas of cases 1 and 2 and reaches AdditionVerifyFragment.show unchanged.
        HashMap tracker = getPayTracker();
        // Case 1 offers dismiss or additional verification. Case 2 logs b_tfijjiy6 when shown; its
        // left button cancels the pay and its right button runs tracked additional verification.
        // Case 3 offers dismiss or password retrieval. Case 4 is like case 3, but it logs on show,
        // cancels the pay on the left and runs tracked retrieval on the right. Any other deal type
        // shows nothing.
        switch (dialogInfo.getDealType()) {
            case 1:
                PayDialog.Builder dialog = new PayDialog.Builder(getActivity());
                // Only cases 1 and 2 set a cid and labInfo on the builder; cases 3 and 4 leave
                // them at the builder's defaults.
                dialog.cid = "c_pay_pj5b0fp7";
                dialog.labInfo = getDialogMessage();
                dialog.title = "支付密码错误";
                dialog.message = dialogInfo.getTitle();
                dialog.setLeftButton(dialogInfo.getLeftButtonText(), Dialog::dismiss)
                        .setRightButton(dialogInfo.getRightButtonText(), clickedDialog -> onAdditionVerifyClick(this, bankInfo, tracker, clickedDialog))
                        .build().show();
                break;
            case 2:
                AnalyseUtils.logEvent("b_tfijjiy6", (Map) null);
                PayDialog.Builder dialog2 = new PayDialog.Builder(getActivity());
                dialog2.cid = "c_pay_pj5b0fp7";
                dialog2.labInfo = getDialogMessage();
                dialog2.title = "支付密码错误";
                dialog2.message = dialogInfo.getTitle();
                dialog2.setLeftButton(dialogInfo.getLeftButtonText(), clickedDialog -> onCancelPayClick(this, clickedDialog))
                        .setRightButton(dialogInfo.getRightButtonText(), clickedDialog -> onAdditionVerifyClickTracked(this, bankInfo, tracker, clickedDialog))
                        .build().show();
                break;
            case 3:
                // Cases 3 and 4 hold the PayDialog.Builder through its BasePayDialog.Builder
                // supertype and set only the title and message.
                BasePayDialog.Builder dialog3 = new PayDialog.Builder(getActivity());
                dialog3.title = "支付密码错误";
                dialog3.message = dialogInfo.getTitle();
                dialog3.setLeftButton(dialogInfo.getLeftButtonText(), Dialog::dismiss)
                        .setRightButton(dialogInfo.getRightButtonText(), clickedDialog -> onRetrievePasswordClick(this, clickedDialog))
                        .build().show();
                break;
            case 4:
                AnalyseUtils.logEvent("b_tfijjiy6", (Map) null);
                BasePayDialog.Builder dialog4 = new PayDialog.Builder(getActivity());
                dialog4.title = "支付密码错误";
                dialog4.message = dialogInfo.getTitle();
                dialog4.setLeftButton(dialogInfo.getLeftButtonText(), clickedDialog -> onCancelPayClickBeforeRetrieve(this, clickedDialog))
                        .setRightButton(dialogInfo.getRightButtonText(), clickedDialog -> onRetrievePasswordClickTracked(this, clickedDialog))
                        .build().show();
                break;
            default:
                break;
        }
    }

    private HashMap getPayTracker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df147fe667c9626c3ea706ddc6d87eb4", 4611686018427387904L)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df147fe667c9626c3ea706ddc6d87eb4");
        }
        // Returns the pay process's analyse params, built with a null argument, or null when there
        // is no pay process.
        NativePayProcess pay = getPayProcess();
        if (pay != null) {
            return pay.getAnalyseParams(null);
        }
        return null;
    }

    public static void onAdditionVerifyClick(HalfPageVerifyPasswordFragment fragment, BankInfo bankInfo, HashMap hashMap, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{fragment, bankInfo, hashMap, dialog}, null, changeQuickRedirect, true, "7ff8076a6159b0c3e5e8d60a35b5f79b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, bankInfo, hashMap, dialog}, null, changeQuickRedirect, true, "7ff8076a6159b0c3e5e8d60a35b5f79b");
            return;
        }
        // A dialog button can fire after the fragment has been detached, when getActivity would
        // return null; this check turns that click into a no-op.
        if (!fragment.isAdded()) return;

        // Opens additional verification with the bank's other verify type, the payment selected in
        // deskData, the tracker, a null fourth argument and the fragment's extraParams, then
        // records the click.
        AdditionVerifyFragment.show(fragment.getActivity(), bankInfo.getOtherVerifyType(), DeskDataUtils.getSelectedPayment(fragment.deskData), hashMap, null, fragment.extraParams);
        // Each empty field is sent as "-999"; for example, an empty transId with verify type "pwd"
        // sends trans_id "-999" and verify_type "pwd". error_num is the bank's password error
        // count as an Integer.
        AnalyseUtils.trackEvent("c_pay_pj5b0fp7", "b_pay_b4oj7a4h_mc", "",
                new AnalyseUtils.MapBuilder()
                        .add("trans_id", !TextUtils.isEmpty(AnalyseParams.transId) ? AnalyseParams.transId : "-999")
                        .add("error_num", Integer.valueOf(bankInfo.getPasswordErrorCount()))
                        .add("verify_type", !TextUtils.isEmpty(fragment.getVerifyType()) ? fragment.getVerifyType() : "-999")
                        .add("pay_type", !TextUtils.isEmpty(DeskAnalyse.getPayType()) ? DeskAnalyse.getPayType() : "-999")
                        .map, AnalyseUtils.EventType.CLICK, -1);
    }

    public static void onCancelPayClickBeforeRetrieve(HalfPageVerifyPasswordFragment fragment, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{fragment, dialog}, null, changeQuickRedirect, true, "5afa983c4017001703c8437c102b9c49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, dialog}, null, changeQuickRedirect, true, "5afa983c4017001703c8437c102b9c49");
            return;
        }
        // Cancels the pay with the mpay__cancel_msg8 text and code -11023, exactly as
        // onCancelPayClick does. Unlike the other handlers, it does not check isAdded first.
        PayActivity.cancelPay(fragment.getContext(), fragment.getString(R.string.mpay__cancel_msg8), -11023);
    }

    public static void onAdditionVerifyClickTracked(HalfPageVerifyPasswordFragment fragment, BankInfo bankInfo, HashMap hashMap, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{fragment, bankInfo, hashMap, dialog}, null, changeQuickRedirect, true, "8b42838f835043ed61c55e326d9cc67a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, bankInfo, hashMap, dialog}, null, changeQuickRedirect, true, "8b42838f835043ed61c55e326d9cc67a");
            return;
        }
        if (!fragment.isAdded()) return;

        // Same as onAdditionVerifyClick, except that b_dcvsldi3 is logged before verification
        // opens; this is the case 2 variant.
        AnalyseUtils.logEvent("b_dcvsldi3", (Map) null);
        AdditionVerifyFragment.show(fragment.getActivity(), bankInfo.getOtherVerifyType(), DeskDataUtils.getSelectedPayment(fragment.deskData), hashMap, null, fragment.extraParams);
        AnalyseUtils.trackEvent("c_pay_pj5b0fp7", "b_pay_b4oj7a4h_mc", "",
                new AnalyseUtils.MapBuilder()
                        .add("trans_id", !TextUtils.isEmpty(AnalyseParams.transId) ? AnalyseParams.transId : "-999")
                        .add("error_num", Integer.valueOf(bankInfo.getPasswordErrorCount()))
                        .add("verify_type", !TextUtils.isEmpty(fragment.getVerifyType()) ? fragment.getVerifyType() : "-999")
                        .add("pay_type", !TextUtils.isEmpty(DeskAnalyse.getPayType()) ? DeskAnalyse.getPayType() : "-999")
                        .map, AnalyseUtils.EventType.CLICK, -1);
    }

    public static void onRetrievePasswordClick(HalfPageVerifyPasswordFragment fragment, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{fragment, dialog}, null, changeQuickRedirect, true, "38afb9ca21633124b638bb6823aa6083", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, dialog}, null, changeQuickRedirect, true, "38afb9ca21633124b638bb6823aa6083");
            return;
        }
        if (!fragment.isAdded()) return;

        // Starts password retrieval from the host activity with request value 303; the dialog is
        // not dismissed here.
        RetrievePasswordActivity.start(fragment.getActivity(), 303);
    }

    public static void onCancelPayClick(HalfPageVerifyPasswordFragment fragment, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{fragment, dialog}, null, changeQuickRedirect, true, "0833c04b8645075c6437075c1ac12b2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, dialog}, null, changeQuickRedirect, true, "0833c04b8645075c6437075c1ac12b2e");
            return;
        }
        // Same cancel call and code as onCancelPayClickBeforeRetrieve; case 2 uses this one, case
        // 4 the other.
        PayActivity.cancelPay(fragment.getContext(), fragment.getString(R.string.mpay__cancel_msg8), -11023);
    }

    public static void onRetrievePasswordClickTracked(HalfPageVerifyPasswordFragment fragment, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{fragment, dialog}, null, changeQuickRedirect, true, "601b8bde3bdafaeec84d152d1922308a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, dialog}, null, changeQuickRedirect, true, "601b8bde3bdafaeec84d152d1922308a");
            return;
        }
        if (!fragment.isAdded()) return;

        // Case 4 variant of onRetrievePasswordClick: logs b_dcvsldi3, then starts retrieval with
        // the same 303 value.
        AnalyseUtils.logEvent("b_dcvsldi3", (Map) null);
        RetrievePasswordActivity.start(fragment.getActivity(), 303);
    }

    // Tightens the paddings and margins of the credit adjustment row for the half page layout.
    private void adjustCreditLayout(View root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, "71a5518a0427953c122b6953a69873c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{root}, this, changeQuickRedirect, false, "71a5518a0427953c122b6953a69873c3");
            return;
        }

        // A null root skips all tweaks; each looked-up view is also null-checked, so a layout
        // without the credit row is left unchanged.
        if (root == null) return;

        RelativeLayout relativeLayout = (RelativeLayout) root.findViewById(R.id.no_password_adjust_credit);
        // 18dp of horizontal padding with no vertical padding, converted to pixels for the screen
        // density; on a 2x density screen that is 36px.
        int rlParentPadding = DensityUtils.dip2px(getContext(), 18.0f);
        if (relativeLayout != null) {
            relativeLayout.setPadding(rlParentPadding, 0, rlParentPadding, 0);
        }

        // Despite its name, this 6dp value is applied as left and right padding on the tip text,
        // not as a margin.
        int leftMargin = DensityUtils.dip2px(getContext(), 6.0f);
        TextView textView = (TextView) root.findViewById(R.id.adjust_credit_tip);
        if (textView != null) {
            textView.setPadding(leftMargin, 0, leftMargin, 0);
        }

        CheckBox checkBox = (CheckBox) root.findViewById(R.id.adjust_credit_checkbox);
        if (checkBox != null) {
            // Casting assumes the checkbox sits in a RelativeLayout; its right margin is cleared,
            // and the params are set again so the change takes effect.
            RelativeLayout.LayoutParams lyParam = (RelativeLayout.LayoutParams) checkBox.getLayoutParams();
            lyParam.rightMargin = 0;
            checkBox.setLayoutParams(lyParam);
        }
    }

    // Uses a smaller top padding when discount information is shown.
    private void adjustWindowPadding(View root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, "e9804ff1ddc39ff3cb63c3ecca85d041", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{root}, this, changeQuickRedirect, false, "e9804ff1ddc39ff3cb63c3ecca85d041");
            return;
        }

        // Unlike adjustCreditLayout, the window view found below is used without a null check.
        if (root == null) return;

        LinearLayout paywindow = (LinearLayout) root.findViewById(R.id.verify_psw_window);
        // The desk object is read as an IDiscount so that the DeskDataUtils discount helpers can
        // inspect it.
        IDiscount discount = deskData.getDesk();

        // Either a discount label or a discount notice is enough for the tighter padding: label
        // present and notice null gives a 28dp top padding, both null gives 40dp. Only the top
        // padding is set; the other sides become zero.
        if (DeskDataUtils.getDiscountLabel(discount) != null || DeskDataUtils.getDiscountNotice(discount) != null) {
            paywindow.setPadding(0, DensityUtils.dip2px(getContext(), 28.0f), 0, 0);
        } else {
            paywindow.setPadding(0, DensityUtils.dip2px(getContext(), 40.0f), 0, 0);
        }
    }

}
