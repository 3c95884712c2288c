/*
 * Shows the pay-code screen for one named payment method inside BarCodeActivity. The screen has a
 * header with a 1D barcode and a QR code, the chosen sub-payment method, and a list of the other
 * open methods below it. onAttach reads the method name from the arguments and captures the host
 * activity and its theme colour. onCreateView then builds the header, fills the list from the
 * activity, renders the code for the method, and picks the normal or masked state from its status.
 * Clicks and list picks are handed to the activity, and a weakly held RefreshTimer keeps the
 * refresh text disabled for three seconds after each render.
 */
package com.meituan.android.barcodecashier.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.barcodecashier.barcode.adapter.OpenInfoAdapter;
import com.meituan.android.barcodecashier.barcode.entity.OpenInfo;
import com.meituan.android.barcodecashier.barcode.entity.PayInfo;
import com.meituan.android.barcodecashier.barcode.entity.PaySubType;
import com.meituan.android.barcodecashier.utils.InstalledAppsHelper;
import com.meituan.android.barcodecashier.widget.LinearLayoutForListView;
import com.meituan.android.barcodecashier.widget.LinearLayoutForListViewClosure;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.screen.AutoFitRelativeLayout;
import com.meituan.android.paycommon.lib.config.MTPayConfig;
import com.meituan.android.paycommon.lib.config.MTPayProvider;
import com.meituan.android.paycommon.lib.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BarCodePayCodeFragment extends PayBaseFragment implements View.OnClickListener, LinearLayoutForListView.OnItemClickListener {
    /**
     * Read by each PatchProxy.isSupport check in this class; when the check passes, accessDispatch
     * runs in place of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayoutForListView payTypeList;
    public TextView typeChangeText;
    public ImageView barCode1dImage;
    public ImageView barCode2dImage;
    /**
     * Created in setDefaultPayCode, then cancelled and cleared in onDetach so that no countdown
     * outlives the fragment.
     */
    public BarCodePayCodeFragment.RefreshTimer refreshTimer;
    /**
     * Taken from the activity in initPayTypeList and left null if the activity has none;
     * onItemClick indexes into it.
     */
    public ArrayList<OpenInfo> openInfoList;
    /**
     * Read from the "name" argument in onAttach; it is the key passed to getPayInfoByName.
     */
    public String payInfoName;
    public AutoFitRelativeLayout subPayTypeLayout;
    /**
     * Copied from the activity's selectedPaySubType in updatePaySubType; for "mtpay" methods
     * getPayCode reads its first token.
     */
    public PaySubType paySubType;
    public ImageView payTypeIcon;
    public TextView typeNameText;
    public TextView cardNoText;
    public FrameLayout maskLayout;
    public ImageView maskBackground;
    public TextView payTypeNoticeText;
    public TextView bindCardText;
    public LinearLayout barCodeLayout;
    public LinearLayout selectBankCardLayout;
    public TextView checkPayCodeText;
    public LinearLayout typeChangeLayout;
    public TextView greyLineText;
    public TextView updateBarcodeText;
    public ImageView arrowIcon;
    public ImageView refreshIcon;
    /**
     * Set in onAttach by casting the context, so hosting this fragment in any other activity type
     * throws ClassCastException.
     */
    public BarCodeActivity activity;
    /**
     * Holds the last 500x500 QR bitmap from renderCode; tapping the 2D image passes it to
     * showQrCodeDialog.
     */
    public Bitmap qrCodeBitmap;
    /**
     * Starts as the activity's theme colour; a value of 0 makes showPicBackground fall back to a
     * resource colour.
     */
    public int bgColor;
    public PayInfo payInfo;

    public static BarCodeActivity getBarCodeActivity(BarCodePayCodeFragment barCodePayCodeFragment) {
        return barCodePayCodeFragment.activity;
    }

    /**
     * Used by RefreshTimer.onFinish to reach the refresh icon through its weak reference.
     */
    public static ImageView getRefreshIcon(BarCodePayCodeFragment barCodePayCodeFragment) {
        return barCodePayCodeFragment.refreshIcon;
    }

    /**
     * The name is stored as the "name" argument rather than a field, so it survives recreation;
     * onAttach reads it back.
     */
    public static BarCodePayCodeFragment newInstance(String name) {
        Object[] objects = new Object[]{name};
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "0f0d0035a25f648907055d46261e7900", 4611686018427387904L)) {
            return (BarCodePayCodeFragment) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "0f0d0035a25f648907055d46261e7900");
        } else {
            BarCodePayCodeFragment barCodePayCodeFragment = new BarCodePayCodeFragment();
            Bundle args = new Bundle();
            args.putString("name", name);
            barCodePayCodeFragment.setArguments(args);
            return barCodePayCodeFragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.barcode__fragment_pay_code, container, false);
        this.payTypeList = (LinearLayoutForListView) rootView.findViewById(R.id.pay_type_list);
        this.payTypeList.setOnItemClickListener(this);
        // The order matters. payTypeList must exist before the header is inflated against it and
        // added to it. setDefaultPayCode must run before changeStateView, which reads the payInfo
        // that setDefaultPayCode sets.
        View header = this.getTopView();
        this.initHeaderViews(header);
        this.initPayTypeList();

        this.setDefaultPayCode();
        this.changeStateView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private View getTopView() {
        Object[] objects = new Object[0];
        // payTypeList is passed only for layout parameters, with attach set to false;
        // addHeaderView in initHeaderViews attaches the header later.
        return PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "5e64e85d2b2223b6b99ff1839f96dc64", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "5e64e85d2b2223b6b99ff1839f96dc64") : LayoutInflater.from(this.getActivity()).inflate(R.layout.barcode__paycode_main_layout, this.payTypeList, false);
    }

    private void initHeaderViews(View header) {
        Object[] objects = new Object[]{header};
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "53d5566b74faeacd65e2646b95193036", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "53d5566b74faeacd65e2646b95193036");
        } else {
            this.barCode1dImage = (ImageView) header.findViewById(R.id.barcode_1d);
            this.barCode2dImage = (ImageView) header.findViewById(R.id.barcode_2d);
            this.payTypeIcon = (ImageView) header.findViewById(R.id.type_icon);
            this.typeNameText = (TextView) header.findViewById(R.id.type_name);
            this.cardNoText = (TextView) header.findViewById(R.id.tv_card_no);
            this.typeChangeText = (TextView) header.findViewById(R.id.type_change);
            this.arrowIcon = (ImageView) header.findViewById(R.id.iv_arrow_icon);
            this.subPayTypeLayout = (AutoFitRelativeLayout) header.findViewById(R.id.rl_sub_pay_type);
            this.greyLineText = (TextView) header.findViewById(R.id.tv_grey_line);
            this.updateBarcodeText = (TextView) header.findViewById(R.id.update_barcode_text);
            this.payTypeNoticeText = (TextView) header.findViewById(R.id.tv_paytype_notice);
            this.bindCardText = (TextView) header.findViewById(R.id.tv_bind_card);
            this.checkPayCodeText = (TextView) header.findViewById(R.id.tv_check_pay_code);
            this.maskLayout = (FrameLayout) header.findViewById(R.id.barcode_mask_layout);
            this.maskBackground = (ImageView) header.findViewById(R.id.barcode_mask_bg);
            this.barCodeLayout = (LinearLayout) header.findViewById(R.id.ll_barcode);
            this.updateBarcodeText.setOnClickListener(this);
            this.typeChangeText = (TextView) header.findViewById(R.id.type_change);
            this.selectBankCardLayout = (LinearLayout) header.findViewById(R.id.ll_select_bankcard);
            this.typeChangeLayout = (LinearLayout) header.findViewById(R.id.ll_type_change);
            this.refreshIcon = (ImageView) header.findViewById(R.id.update_refresh_icon);
            this.typeChangeLayout.setOnClickListener(this);
            this.checkPayCodeText.setOnClickListener(this);
            this.barCode1dImage.setOnClickListener(this);
            this.barCode2dImage.setOnClickListener(this);
            // A result of -1 means the provider has no override for this colour, so a resource
            // colour is used instead. The chosen colour tints both the change text and the arrow.
            int resId = ResourceUtils.getResourceId(MTPayProvider.ResourceId.BARCODE_ALTER_COLOR);
            int color;
            if (resId == -1) {
                color = this.getResources().getColor(R.color.barcode_text_color3);
            } else {
                color = this.getResources().getColor(resId);
            }

            this.typeChangeText.setTextColor(color);
            this.arrowIcon.setBackgroundColor(color);
            // The header is added to the list only after all its views are found and wired.
            this.payTypeList.addHeaderView(header);
        }
    }

    private void initPayTypeList() {
        Object[] objects = new Object[0];
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "70ed710d6106dc432e1fb746739cb1d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "70ed710d6106dc432e1fb746739cb1d0");
        } else {
            // activity is already set here, because onAttach runs before onCreateView.
            this.openInfoList = this.activity.getOpenInfoList();
            if (this.openInfoList != null) {
                OpenInfoAdapter adapter = new OpenInfoAdapter(this.getActivity(), this.openInfoList);
                adapter.displayType = 1;
                this.payTypeList.setAdapter(adapter);
                this.payTypeList.bindViews();
            }
        }
    }

    private void setDefaultPayCode() {
        Object[] objects = new Object[0];
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "b5f71015f32a88b92b632886da19db4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "b5f71015f32a88b92b632886da19db4d");
        } else {
            // The result is dereferenced right away, so the name from the arguments is expected to
            // match an entry in the activity.
            this.payInfo = this.activity.getPayInfoByName(this.payInfoName);
            // "mtpay" methods render from the selected sub type. Other methods hide the sub-type
            // row and render the first of their own tokens, so their token array needs at least
            // one element.
            if (TextUtils.equals("mtpay", this.payInfo.getPayType())) {
                this.updatePaySubType();
            } else {
                this.hideSubPayType();
                this.renderCode(this.payInfo.getPaycodeTokens()[0]);
            }

            // The refresh control starts disabled in its done state; RefreshTimer.onFinish enables
            // it again after three seconds.
            this.updateBarcodeText.setEnabled(false);
            this.updateBarcodeText.setText(R.string.barcode__update_already);
            this.refreshIcon.setImageResource(R.drawable.barcode__refresh_done_icon);
            this.refreshTimer = new BarCodePayCodeFragment.RefreshTimer(3000L, 1000L, this);
            this.refreshTimer.start();
        }
    }

    private void changeStateView() {
        Object[] objects = new Object[0];
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "9ef1e202695424f4e57cecc233c9bb63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "9ef1e202695424f4e57cecc233c9bb63");
        } else {
            // Status "0" shows the codes and then lets showPicBackground adjust for the bind type.
            // Any other status masks the codes and shows statusInfo as the notice.
            if (TextUtils.equals("0", this.payInfo.getStatus())) {
                this.showBarCodeState();
                this.showPicBackground();
            } else {
                this.showMaskState();
                this.showMaskBackground(this.payInfo.getStatusInfo());
            }

        }
    }

    /**
     * Only sets the notice text to the given string; no background changes here.
     */
    private void showMaskBackground(String str) {
        Object[] objects = new Object[]{str};
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "c61f52a6e816839e859a6a91d53de661", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "c61f52a6e816839e859a6a91d53de661");
        } else {
            this.payTypeNoticeText.setText(str);
        }
    }

    private void showMaskState() {
        // Loads a fixed remote image into the mask background through the provider's image loader.
        // It then shows the mask and hides both the codes and the bind-card button.
        MTPayConfig.getProvider().getImageLoader()
                .load("https://images.example/travelcube/f176f7f33aaa016f9444ac20ac3a05b07559.png")
                .a(this.maskBackground);
        this.maskLayout.setVisibility(View.VISIBLE);
        this.barCodeLayout.setVisibility(View.GONE);
        this.bindCardText.setVisibility(View.GONE);
    }

    private void showBarCodeState() {
        this.maskLayout.setVisibility(View.GONE);
        this.barCodeLayout.setVisibility(View.VISIBLE);
    }

    private void showPicBackground() {
        Object[] objects = new Object[0];
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "6edd5bf7f351e97591a91ba4425f6d01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "6edd5bf7f351e97591a91ba4425f6d01");
        } else if (TextUtils.equals("mtpay", this.payInfo.getPayType())) {
            // For "unbind", the codes are masked and a bind-card button is shown. The bank-card
            // row is made INVISIBLE rather than GONE, so it keeps its space.
            if (TextUtils.equals("unbind", this.payInfo.getBindType())) {
                this.payTypeNoticeText.setText(this.payInfo.getStatusInfo());
                // bgColor is 0 when the activity supplied no theme colour, so a fixed resource
                // colour stands in.
                if (this.bgColor == 0) {
                    this.bgColor = this.getResources().getColor(R.color.barcode__conch_bg);
                }

                // The button background is built from the bind-card height dimension and bgColor.
                GradientDrawable drawable = InstalledAppsHelper.createDrawable(InstalledAppsHelper.getDimensionPixelSize(this.getActivity(), R.dimen.barcode__tv_bind_card_height), this.bgColor, -1, 0);
                this.bindCardText.setVisibility(View.VISIBLE);
                this.bindCardText.setBackgroundDrawable(drawable);
                // Clicks on the bind-card button are handled by BarCodePayCodeFragmentClosure,
                // which is given this fragment.
                this.bindCardText.setOnClickListener(new BarCodePayCodeFragmentClosure(this));
                this.selectBankCardLayout.setVisibility(View.INVISIBLE);
                this.maskLayout.setVisibility(View.VISIBLE);
                this.barCodeLayout.setVisibility(View.GONE);
            } else if (TextUtils.equals("bind_cannot_use", this.payInfo.getBindType())) {
                this.bindCardText.setVisibility(View.GONE);
                this.payTypeIcon.setVisibility(View.GONE);
                this.selectBankCardLayout.setVisibility(View.VISIBLE);
                this.cardNoText.setVisibility(View.GONE);
                this.cardNoText.setText("");
                this.payTypeNoticeText.setText(this.payInfo.getStatusInfo());
                this.typeNameText.setText(this.getString(R.string.barcode__no_enable_card_item));
                this.typeChangeText.setText(this.getString(R.string.barcode__type_add));
                this.showMaskState();
            } else {
                this.payTypeIcon.setVisibility(View.VISIBLE);
                this.selectBankCardLayout.setVisibility(View.VISIBLE);
                this.typeChangeText.setText(this.getString(R.string.barcode__type_change));
                this.showBarCodeState();
            }

        }
    }

    private void hideSubPayType() {
        Object[] objects = new Object[0];
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "e654504e5f5df8c320f5954708681b8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "e654504e5f5df8c320f5954708681b8c");
        } else {
            // The grey line goes INVISIBLE and keeps its space, while the sub-type row is removed
            // from layout.
            this.greyLineText.setVisibility(View.INVISIBLE);
            this.subPayTypeLayout.setVisibility(View.GONE);
        }
    }

    private void showSubPayType() {
        Object[] objects = new Object[0];
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "b7e226fe1e13e29b6e70745dce015873", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "b7e226fe1e13e29b6e70745dce015873");
        } else {
            this.greyLineText.setVisibility(View.VISIBLE);
            this.subPayTypeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws the same token twice: as a 900x200 Code 128 in the 1D image and as a 500x500 QR code
     * in the 2D image. A click event is logged after each, and the QR bitmap is kept in
     * qrCodeBitmap for the dialog.
     */
    private void renderCode(String renderData) {
        Object[] objects = new Object[]{renderData};
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "f42e03ae02c090c8cd050c7564889fc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "f42e03ae02c090c8cd050c7564889fc4");
        } else {
            MTPayProvider payProvider = MTPayConfig.getProvider();
            this.qrCodeBitmap = payProvider.createQRCODE(renderData, 500, 500);
            Bitmap code128 = payProvider.createCode128(renderData, 900, 200);
            this.barCode1dImage.setImageBitmap(code128);
            AnalyseUtils.logClick("b_pay_luhnhy0y_mc", (Map) null);
            Bitmap qrcode = payProvider.createQRCODE(renderData, 500, 500);
            this.barCode2dImage.setImageBitmap(qrcode);
            AnalyseUtils.logClick("b_pay_x1iy51j7_mc", (Map) null);
        }
    }

    /**
     * Reads the activity's current sub-type selection. If it is null or its status is "1", the
     * header is left as it was and no code is drawn.
     */
    public final void updatePaySubType() {
        Object[] objects = new Object[0];
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "f8c8da91a9ac07d0ad82140efe9f9f70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "f8c8da91a9ac07d0ad82140efe9f9f70");
        } else {
            this.paySubType = this.activity.selectedPaySubType;
            if (this.paySubType != null && !TextUtils.equals("1", this.paySubType.getStatus())) {
                MTPayProvider payProvider = MTPayConfig.getProvider();
                String iconUrl = "";
                // Status "0" picks the enabled icon URL. Otherwise the URL stays empty and the
                // load below is skipped, keeping whatever icon was shown before.
                if (TextUtils.equals("1", this.paySubType.getStatus())) {
                    iconUrl = this.paySubType.getIcon().getDisable();
                } else if (TextUtils.equals("0", this.paySubType.getStatus())) {
                    iconUrl = this.paySubType.getIcon().getEnable();
                }

                if (!TextUtils.isEmpty(iconUrl)) {
                    payProvider.getImageLoader().load(iconUrl).a(this.payTypeIcon);
                }

                // The card number is shown only when card info exists; otherwise the card-number
                // view keeps its previous visibility and text.
                if (this.paySubType.getCardInfo() != null) {
                    String nameExt = this.paySubType.getCardInfo().getNameExt();
                    this.cardNoText.setVisibility(View.VISIBLE);
                    this.cardNoText.setText(nameExt);
                }

                this.typeNameText.setText(this.paySubType.getName());
                this.showSubPayType();
                String[] renderData = this.paySubType.getPaycodeTokens();
                // With no tokens the codes are not redrawn, so the images from an earlier render
                // remain.
                if (renderData != null) {
                    this.renderCode(renderData[0]);
                }

            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.getArguments() != null) {
            this.payInfoName = this.getArguments().getString("name");
        }

        // The theme colour is read here, before any view exists, so showPicBackground can use it
        // or its fallback.
        this.activity = (BarCodeActivity) context;
        this.bgColor = this.activity.themeColor;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling the timer stops a pending onFinish from touching the views after detach. The
        // code images also lose their click listeners, which point back at this fragment.
        this.payTypeList.release();
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }

        if (this.barCode1dImage != null) {
            this.barCode1dImage.setOnClickListener(null);
        }

        if (this.barCode2dImage != null) {
            this.barCode2dImage.setOnClickListener(null);
        }

    }

    @Override
    public final void onItemClick(View view, int position) {
        // A null or empty list ignores the click. Otherwise position is used directly as an index
        // into openInfoList, and the pick is forwarded to the activity and logged with its pay
        // type.
        if (this.openInfoList != null && this.openInfoList.size() > 0) {
            OpenInfo openInfo = this.openInfoList.get(position);
            this.activity.selectOpenInfo(openInfo);
            HashMap<String, Object> labMap = new HashMap<>();
            labMap.put("pay_type", openInfo.getPaytype());
            AnalyseUtils.logClick("b_pay_ft0tjs3q_mc", labMap);
        }
    }

    /**
     * Picks the token the same way renderCode was fed. For "mtpay" with sub-type tokens {"A","B"}
     * it returns "A", and it returns null when there is no sub type or it has no tokens. For other
     * methods it returns payInfo's first token.
     */
    private String getPayCode() {
        Object[] objects = new Object[0];
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "0a7cd6ff2998ccc8be46ec97811b97bc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "0a7cd6ff2998ccc8be46ec97811b97bc");
        } else if (TextUtils.equals("mtpay", this.payInfo.getPayType())) {
            if (this.paySubType == null || this.paySubType.getPaycodeTokens() == null) {
                return null;
            }
            return this.paySubType.getPaycodeTokens()[0];
        } else {
            return this.payInfo.getPaycodeTokens()[0];
        }
    }

    /**
     * The change row opens the type dialog and the refresh text asks the activity to refresh. The
     * check text or the 1D image opens the barcode dialog with the current token, and the 2D image
     * opens the QR dialog with the last rendered bitmap. Each action is logged.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        String payCode;
        if (R.id.ll_type_change == viewId) {
            this.activity.startTypeDialog();
            AnalyseUtils.logClick("b_pay_le7lw7c3_mc", (Map) null);
        } else if (R.id.update_barcode_text == viewId) {
            this.activity.refreshBarcode();
            AnalyseUtils.logClick("b_pay_p7s56mkw_mc", (Map) null);
        } else {
            if (R.id.tv_check_pay_code == viewId || R.id.barcode_1d == viewId) {
                payCode = this.getPayCode();
                // A null token skips the dialog and its log entry; the early return cannot skip
                // the 2D branch, since that branch is for a different view id.
                if (payCode == null) {
                    return;
                }
                this.activity.showBarCodeDialog(payCode);
                AnalyseUtils.logClick("b_pay_hzehrha7_mc", (Map) null);
            }

            if (R.id.barcode_2d == viewId) {
                this.activity.showQrCodeDialog(this.qrCodeBitmap);
                AnalyseUtils.logClick("b_pay_g2buxuth_mc", (Map) null);
            }
        }

    }

    /**
     * Holds the fragment only through a WeakReference, so a running countdown does not keep a
     * discarded fragment in memory.
     */
    public static final class RefreshTimer extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<BarCodePayCodeFragment> fragmentRef;

        // The passed durations are ignored; the countdown always lasts 3 seconds with 1 second ticks.
        public RefreshTimer(long millisInFuture, long countDownInterval, BarCodePayCodeFragment fragment) {
            super(3000L, 1000L);
            Object[] objects = new Object[]{3000L, 1000L, fragment};
            if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "8f48b3357e853aee09aded10edc204ae", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "8f48b3357e853aee09aded10edc204ae");
            } else {
                this.fragmentRef = new WeakReference<>(fragment);
            }
        }

        /**
         * Left empty because only the end of the countdown matters.
         */
        @Override
        public final void onTick(long millisUntilFinished) {
        }

        @Override
        public final void onFinish() {
            // The fragment may already have been collected, in which case the finish does nothing.
            BarCodePayCodeFragment barCodePayCodeFragment = this.fragmentRef.get();
            if (barCodePayCodeFragment != null) {
                // Undoes the done state set in setDefaultPayCode: enables the refresh text,
                // restores its per-minute wording and switches to the auto-refresh icon.
                barCodePayCodeFragment.updateBarcodeText.setEnabled(true);
                barCodePayCodeFragment.updateBarcodeText.setText(R.string.barcode__update_per_minute);
                BarCodePayCodeFragment.getRefreshIcon(barCodePayCodeFragment).setImageResource(R.drawable.barcode__auto_refresh_icon);
            }

        }
    }
}
