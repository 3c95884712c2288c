/*
 * Shows a list of previously bought deals, lets the user tick a required number of them, and
 * submits the ticked deal ids as a verification answer. requestPurchasedDeals fetches the list,
 * applyPurchasedData turns the response into SelectableItem rows in purchasedItems, and
 * PurchasedAdapter renders them. Each tap in the adapter reports its id list to updateSelection,
 * which enables the next button only when the count matches selectCount. onVerifyNextClick sends
 * the ids through verify, and the verify callbacks below restore the loading state and the button.
 * resizeRecyclerView caps the list height so the button and the choose-other view stay on screen.
 */
package com.meituan.android.yoda.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.yoda.bean.Item;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.ui.UiConfig;
import com.meituan.android.yoda.interfaces.ResponseCallback;
import com.meituan.android.yoda.interfaces.SelectionCallback;
import com.meituan.android.yoda.model.error.ModelErrorHandler;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.ActivityUtils;
import com.meituan.android.yoda.util.BitmapUtils;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.drawable.RoundDrawable;
import com.meituan.android.yoda.widget.tool.DividerDecoration;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.RoundCheckBox;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * fetchInfo, verify, handleError, showLoading and the enable helpers are called unqualified here
 * and come from BaseFragment; the overrides below are its callbacks for each verify outcome.
 */
public class HistoryBoughtFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance: true from onAttach until onDetach, and written by
     * whichever instance attached or detached last.
     */
    public static boolean attached;
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView tipView = null;
    public RecyclerView recyclerView;
    public BaseButton verifyNextButton = null;

    // 选中的deal id
    public ArrayList<String> selectedDeals = new ArrayList<>();

    public View refreshView;
    public View refreshImage;
    public PurchasedAdapter adapter;

    /**
     * The same list object is handed to PurchasedAdapter as its items, so clearing or filling it
     * here changes what the adapter shows; each change is followed by notifyDataSetChanged and
     * scheduleResize.
     */
    public List<SelectableItem> purchasedItems = new ArrayList<>();
    public View chooseOtherView; // 选择其他类型 button
    //选择的图片数量
    public int selectCount = 0;

    /**
     * Holds the dialog shown for error code 121042 so that its retry and cancel buttons can
     * dismiss it through dismissInfoDialog.
     */
    public DialogFragment infoErrorDialog = null;

    /**
     * Dispatches by view id: the refresh view reports a click event and fetches the list again,
     * and the next button submits the current selection.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == refreshView.getId()) {
                reportClick("b_i4dgjs63");
                requestPurchasedDeals();
            } else if (view.getId() == verifyNextButton.getId()) {
                onVerifyNextClick(view);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_historyaddress, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tipView = (TextView) view.findViewById(R.id.yoda_address_tip);
        refreshView = view.findViewById(R.id.yoda_historyaddress_refresh);
        refreshImage = refreshView.findViewById(R.id.yoda_historyaddress_refresh_img);
        // The refresh image's background must stay a RoundDrawable, because setRefreshEnabled and
        // releaseViews toggle its rotation.
        refreshImage.setBackground(new RoundDrawable().withColor(UiConfig.getInstance().getIconColor()));
        if (!UiConfig.getInstance().isDefaultTheme()) {
            TextView refreshTextView = (TextView) view.findViewById(R.id.yoda_historyaddress_refresh_textView);
            refreshTextView.setTextColor(UiConfig.getInstance().getThemeColor());
        }
        refreshView.setOnClickListener(clickListener);
        verifyNextButton = (BaseButton) view.findViewById(R.id.yoda_address_verify_next);
        verifyNextButton.setOnClickListener(clickListener);
        setViewBid(verifyNextButton, "b_2zo66yoa");
        recyclerView = (RecyclerView) view.findViewById(R.id.yoda_address_recyclerView);
        // Draws a 0.5dp divider; resizeRecyclerView counts two of these per row when it estimates
        // the list height.
        recyclerView.addItemDecoration(new DividerDecoration(Color.parseColor("#DEDEDE"), UiUtils.dp2px(0.5f)), -1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter shares purchasedItems and reports through selectionCallback, which is
        // already set because field initializers run when the fragment is constructed.
        adapter = new PurchasedAdapter(purchasedItems, selectionCallback);
        recyclerView.setAdapter(adapter);
        chooseOtherView = bindOtherTypeView(view, R.id.yoda_address_choose_other_type, "b_eidl1in8", null);

        // Paired with BitmapUtils.release in releaseViews, and it must run before the adapter
        // starts loading row images.
        BitmapUtils.init();

        requestPurchasedDeals();
    }

    // 弹窗重试按钮：关闭弹窗并重新请求
    private void onRetryClick(View v) {
        // When changeQuickRedirect supports this call, PatchProxy dispatches it there and the body
        // below is skipped; the same guard opens the other methods that carry it.
        if (PatchProxy.isSupport(new Object[]{this, v}, null, changeQuickRedirect, true, "f75a7656bd4531edac26ef187ce34eb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this, v}, null, changeQuickRedirect, true, "f75a7656bd4531edac26ef187ce34eb5");
            return;
        }
        // The dialog is dismissed before fetching, so a repeated 121042 error can show a new
        // dialog.
        dismissInfoDialog();
        requestPurchasedDeals();
    }

    // 弹窗取消按钮：关闭弹窗
    private void onDialogNegativeClick(View v) {
        if (PatchProxy.isSupport(new Object[]{this, v}, null, changeQuickRedirect, true, "3cdae66bee6193dbfd482d9cab53f694", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this, v}, null, changeQuickRedirect, true, "3cdae66bee6193dbfd482d9cab53f694");
            return;
        }
        dismissInfoDialog();
    }

    private void onVerifyNextClick(View v) {
        if (selectedDeals == null || selectedDeals.size() == 0) {
            return;
        }
        // The button stays disabled until a verify callback (onNextVerify, onSwitchType or
        // onVerifyError) enables it again, which blocks a second submission while one is pending.
        showLoading();
        setNextButtonEnabled(false);
        HashMap<String, String> input = new HashMap<>();
        // 格式化为 [id1, id2, id3]格式
        JSONArray ids = new JSONArray();
        try {
            for (String id : selectedDeals) {
                ids.put(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        input.put("purchaseddeal", ids.toString());
        verify(input, verifyListener);
    }

    private void dismissInfoDialog() {
        // The field is cleared after dismissing, so a second call does nothing.
        if (infoErrorDialog != null) {
            infoErrorDialog.dismissAllowingStateLoss();
            infoErrorDialog = null;
        }
    }

    private void requestPurchasedDeals() {
        // While the request is pending, refresh is disabled and its image spins. The
        // success-with-data branch re-enables it before parsing, and the other branches re-enable
        // it after resetting the data.
        setRefreshEnabled(false);
        fetchInfo(null, new ResponseCallback() {
            @Override
            public void onSuccess(String tag, @NonNull Object obj) {
                YodaResult yodaResult = (YodaResult) obj;
                if (yodaResult.data != null) {
                    try {
                        // Expects data.prompt.purchaseddeal. If prompt is missing, map.get throws;
                        // a wrong type throws on the cast. Either exception goes to
                        // ModelErrorHandler with the raw result text.
                        Map<String, Object> map = (Map<String, Object>) yodaResult.data.get("prompt");
                        setRefreshEnabled(true);
                        applyPurchasedData(map.get("purchaseddeal"));
                    } catch (Exception e) {
                        ModelErrorHandler.getInstance().handle(UiUtils.getString(R.string.yoda_history_bought_info_error_tips), HistoryBoughtFragment.this, yodaResult.toString());
                        e.printStackTrace();
                    }
                } else {
                    // A response without data is handled like a network failure: the list is
                    // emptied and a network-error toast is shown.
                    resetData();
                    setRefreshEnabled(true);
                    UiUtils.showToast(getActivity(), R.string.yoda_error_net);
                }
            }

            @Override
            public void onError(String tag, @NonNull Error error) {
                resetData();
                setRefreshEnabled(true);
                // Code 121042 shows the retry dialog instead of the generic handleError path, and
                // the return skips that path.
                if (error != null && error.code == 121042) {
                    try {
                        showInfoErrorDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                handleError(tag, error, false);
            }
        });
    }

    /**
     * Empties the list and both selection lists, so the fragment's selectedDeals and the adapter's
     * selectedIds stay consistent, and leaves the next button disabled.
     */
    private void resetData() {
        purchasedItems.clear();
        scheduleResize();
        selectedDeals.clear();
        if (adapter != null) {
            adapter.selectedIds.clear();
        }
        setNextButtonEnabled(false);
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    // 成功获取码数据后做处理
    private void applyPurchasedData(Object data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "9ba12c3271e42a18ecb1b16ea4f9a6ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "9ba12c3271e42a18ecb1b16ea4f9a6ff");
            return;
        }
        try {
            // Expected shape: {"selectcnt": 2.0, "hint": "...", "items": [...]}. Numbers arrive as
            // Double, so 2.0 becomes selectCount 2. Any exception is caught and printed, which can
            // leave earlier steps applied.
            Map<String, Object> map = (Map<String, Object>) data;
            selectCount = ((Double) map.get("selectcnt")).intValue();
            adapter.selectCount = selectCount;
            tipView.setText(map.get("hint").toString());
            // When items is absent the previous rows are kept, but the selection below is still
            // cleared and the button disabled.
            if (map.get("items") != null) {
                purchasedItems.clear();
                purchasedItems.addAll(getSelectableItems(map.get("items")));
                scheduleResize();
                if (recyclerView != null && recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                    recyclerView.smoothScrollToPosition(0);
                }
            }
            selectedDeals.clear();
            adapter.selectedIds.clear();
            setNextButtonEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel(String tag) {

    }

    @Override
    public void onNextVerify(String tag, int currentStatus, @Nullable Bundle paramBundle) {
        // onNextVerify and onSwitchType both end the loading state and let the user submit again.
        hideLoading();
        setNextButtonEnabled(true);
    }

    @Override
    public void onSwitchType(String tag, int currentStatus, @Nullable Bundle paramBundle) {
        hideLoading();
        setNextButtonEnabled(true);
    }

    @Override
    public void onVerifySuccess(String statusString, String paramString) {
        // Only the loading state ends here; the next button stays disabled after a successful
        // verify.
        hideLoading();
    }

    @Override
    public void onVerifyError(String tag, Error error) {
        hideLoading();
        // handleError returning true means the base class dealt with the error. Otherwise code
        // 121008 also fetches a fresh list, and the button is enabled again in either case.
        if (!handleError(tag, error, true)) {
            if (error != null && error.code == 121008) {
                requestPurchasedDeals();
            }
            setNextButtonEnabled(true);
        }
    }

    @Override
    public int getVerifyType() {
        return 69;
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public String getPageCid() {
        return "c_6j631f5z";
    }

    @Override
    public void onVisibilityChanged(boolean hasFocus) {
        // Hides the soft keyboard whenever the fragment regains focus.
        if (hasFocus) {
            ActivityUtils.hideKeyboard(recyclerView);
        }
    }

    @Override
    public void releaseViews() {
        // Stops the spinner and drops view references. scheduleResize checks recyclerView for
        // null, so a late resize does nothing after this point.
        if (refreshImage != null) {
            ((RoundDrawable) refreshImage.getBackground()).setRotating(false);
        }
        if (recyclerView != null) {
            recyclerView = null;
        }
        if (tipView != null) {
            tipView = null;
        }
        if (chooseOtherView != null) {
            chooseOtherView = null;
        }

        BitmapUtils.release();
    }

    private void setNextButtonEnabled(boolean enabled) {
        setViewEnabled(verifyNextButton, enabled);
    }

    // 根据adapter的内容大小，重新摆放布局位置
    private void scheduleResize() {
        // Posting defers resizeRecyclerView to a later turn of the UI thread's message queue
        // instead of measuring in the middle of the data change.
        if (recyclerView != null) {
            recyclerView.post(this::resizeRecyclerView);
        }
    }

    private void setRefreshEnabled(boolean enabled) {
        refreshView.setEnabled(enabled);
        // The spinner rotates exactly while refresh is disabled, which marks a request in flight.
        if (refreshImage != null && refreshImage.getBackground() != null && refreshImage.getBackground() instanceof RoundDrawable) {
            ((RoundDrawable) refreshImage.getBackground()).setRotating(!enabled);
        }
    }

    private List<SelectableItem> getSelectableItems(Object items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, "530c0f932d1f58516444cb8771f8c16c", 4611686018427387904L)) {
            return (List<SelectableItem>) PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, false, "530c0f932d1f58516444cb8771f8c16c");
        }
        // Each map becomes an unchecked row with imageUrl, dealid and couponTitle.
        List<Map> itemsList = (List<Map>) items;
        List<SelectableItem> pendingItems = new ArrayList<>();
        for (Map map : itemsList) {
            Item item = new Item();
            item.imageUrl = (String) map.get("imageUrl");
            // dealid arrives as a Double, so it is truncated to int before conversion: 12345.0
            // gives "12345", the form later sent by onVerifyNextClick.
            item.dealid = ((Double) map.get("dealid")).intValue() + "";
            item.couponTitle = (String) map.get("couponTitle");
            pendingItems.add(new SelectableItem(item, false));
        }

        return pendingItems;
    }

    /**
     * Initialised at construction, before onViewCreated passes it to the adapter.
     */
    public SelectionCallback<ArrayList<String>> selectionCallback = this::updateSelection;


    private void updateSelection(ArrayList<String> selected) {
        if (PatchProxy.isSupport(new Object[]{this, selected}, null, changeQuickRedirect, true, "83ff4387c2283466f929b40163cd09a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this, selected}, null, changeQuickRedirect, true, "83ff4387c2283466f929b40163cd09a2");
            return;
        }
        // With selectCount 2: one tick disables the button; a second tick copies both ids into
        // selectedDeals and enables it; a third disables it again while selectedDeals still holds
        // the earlier pair.
        if (selected.size() == selectCount) {
            selectedDeals.clear();
            selectedDeals.addAll(selected);
            setNextButtonEnabled(true);
        } else {
            setNextButtonEnabled(false);
        }
    }

    // 显示拉取信息错误弹窗
    private void showInfoErrorDialog() {
        // getChildFragmentManager needs the fragment to be attached, so nothing is shown once it
        // is detached.
        if (isAdded()) {
            // Any earlier dialog with the same tag is removed first, so only one dialog is added
            // at a time.
            Fragment fragment = getChildFragmentManager().findFragmentByTag(InfoErrorDialogFragment.class.getSimpleName());
            if (fragment != null) {
                getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
            infoErrorDialog = InfoErrorDialogFragment.newInstance(UiUtils.getString(R.string.yoda_history_bought_info_error_dialog_content),
                    UiUtils.getString(R.string.yoda_history_bought_info_error_negative_button),
                    this::onDialogNegativeClick,
                    UiUtils.getString(R.string.yoda_history_bought_info_error_retry_button),
                    this::onRetryClick);
            // commitAllowingStateLoss lets the dialog be added even after the host's state has
            // been saved, at the cost of not restoring it.
            getChildFragmentManager().beginTransaction().add(infoErrorDialog, InfoErrorDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

    private void resizeRecyclerView() {
        if (PatchProxy.isSupport(new Object[]{this}, null, changeQuickRedirect, true, "dbb6fa365c85175f0ca48a6955e1a00d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this}, null, changeQuickRedirect, true, "dbb6fa365c85175f0ca48a6955e1a00d");
            return;
        }
        // Skipped while the activity is finishing, because it reads the activity's window.
        if (!isActivityFinishing()) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int maxHeight = dm.heightPixels;
            int[] pos = new int[2];
            recyclerView.getLocationOnScreen(pos);
            // Space below the list's top edge: screen height 2000, list top 600 and parent bottom
            // padding 40 leave 1360, before the button and its margins are subtracted.
            maxHeight = maxHeight - pos[1] - ((ViewGroup) recyclerView.getParent()).getPaddingBottom();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) verifyNextButton.getLayoutParams();
            maxHeight = maxHeight - ((int) UiUtils.dp2px(44.0f) + layoutParams.topMargin + layoutParams.bottomMargin);  // button高度44dp
            if (chooseOtherView != null && chooseOtherView.getVisibility() == View.VISIBLE) {
                LinearLayout.LayoutParams chooseLayoutParams = (LinearLayout.LayoutParams) chooseOtherView.getLayoutParams();
                // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST with it
                // measures the view with effectively no limit.
                int measureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                chooseOtherView.measure(measureSpec, measureSpec);
                int height = chooseOtherView.getMeasuredHeight();
                if (height <= 0) {
                    // When measuring yields no height, 173 is subtracted in its place as a pixel
                    // value.
                    height = 173; // 默认高度为173
                }
                maxHeight = maxHeight - (height + chooseLayoutParams.topMargin + chooseLayoutParams.bottomMargin);
            }

            // Each row counts as 85dp plus two 0.5dp dividers. At density 2 that is 170 + 2 = 172
            // px, so four rows expect 688.
            float expectHeight = purchasedItems.size() * (int) UiUtils.dp2px(85.0f) + purchasedItems.size() * 2 * (int) UiUtils.dp2px(0.5f);  //item大小85及分割线大小0.5
            // If the rows would reach the available space, the list gets a fixed height equal to
            // that space and scrolls; otherwise it wraps its content.
            if (expectHeight >= maxHeight) {
                LinearLayout.LayoutParams recyclerViewLayoutParams = (LinearLayout.LayoutParams)recyclerView.getLayoutParams();
                recyclerViewLayoutParams.height = maxHeight;
                recyclerView.setLayoutParams(recyclerViewLayoutParams);
            } else {
                LinearLayout.LayoutParams recyclerViewLayoutParams = (LinearLayout.LayoutParams)recyclerView.getLayoutParams();
                recyclerViewLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                recyclerView.setLayoutParams(recyclerViewLayoutParams);
            }
            // The parent is asked to lay out again so the new height takes effect.
            ViewParent parent = recyclerView.getParent();
            if (parent != null) {
                parent.requestLayout();
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    /**
     * Keeps each row's checked state in the data rather than in the view, so it survives view
     * recycling.
     */
    static final class SelectableItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Item item = null;
        public boolean checked = false;

        /**
         * The checked argument is not stored; every new item starts unchecked.
         */
        public SelectableItem(Item item, boolean checked) {
            if (PatchProxy.isSupport(new Object[]{item, (byte) 0}, this, changeQuickRedirect, false, "7d592a8e6dc221025e3e8f415fcd8ebc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{item, (byte) 0}, this, changeQuickRedirect, false, "7d592a8e6dc221025e3e8f415fcd8ebc");
                return;
            }
            this.item = item;
            this.checked = false;
        }
    }

    /**
     * Caches the row's checkbox, image and text views so binding does not repeat the findViewById
     * lookups.
     */
    static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public RoundCheckBox checkBox;
        public ImageView itemImage;
        public TextView descriptionText;

        public ItemViewHolder(View view) {
            super(view);
            this.itemView = view;
            checkBox = (RoundCheckBox) view.findViewById(R.id.yoda_bought_recyclerView_checkbox);
            itemImage = (ImageView) view.findViewById(R.id.yoda_bought_img);
            descriptionText = (TextView) view.findViewById(R.id.yoda_bought_description_textView);
        }
    }


    /**
     * 勾选click处理
     */
    final class PurchasedAdapter extends RecyclerView.Adapter {
        /**
         * Ids in the order they were ticked; this same list object is passed to the callback on
         * every tap.
         */
        public ArrayList<String> selectedIds;
        public int selectCount;
        public int selectedPosition;
        /**
         * Used as the checkbox colour when a row is ticked; unticked rows use black.
         */
        public int unselectedColor;
        public List<SelectableItem> items;
        public SelectionCallback<ArrayList<String>> callback;

        public PurchasedAdapter(List<SelectableItem> items,
                                SelectionCallback<ArrayList<String>> callback) {
            if (PatchProxy.isSupport(new Object[]{HistoryBoughtFragment.this, items, callback}, this, changeQuickRedirect, false, "e59c714fe1df775274a1330a849217cb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{HistoryBoughtFragment.this, items, callback}, this, changeQuickRedirect, false, "e59c714fe1df775274a1330a849217cb");
                return;
            }
            selectedIds = new ArrayList<>();
            selectCount = 0;
            selectedPosition = -1;
            unselectedColor = UiConfig.getInstance().getThemeColor();
            this.items = items;
            this.callback = callback;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "688f5e27a95e9fad864a944f4c122612", 4611686018427387904L)) {
                return (ItemViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "688f5e27a95e9fad864a944f4c122612");
            }
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.yoda_item_historybought, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            if (PatchProxy.isSupport(new Object[]{viewHolder, position}, this, changeQuickRedirect, false, "54e5990aa90dd85ff8a9f8153b3838cf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{viewHolder, position}, this, changeQuickRedirect, false, "54e5990aa90dd85ff8a9f8153b3838cf");
                return;
            }
            final SelectableItem selectableItem = items.get(position);
            // The image view is passed to the loader only through a WeakReference.
            final WeakReference<View> viewRef = new WeakReference<View>(viewHolder.itemImage);
            BitmapUtils.loadImage(selectableItem.item.imageUrl, viewRef);
            viewHolder.descriptionText.setText(selectableItem.item.couponTitle);
            viewHolder.checkBox.setChecked(selectableItem.checked).setCheckedColor(selectableItem.checked ? unselectedColor : Color.BLACK);
            try {
                // The listener is replaced on each bind, so a recycled holder always toggles the
                // item it currently shows.
                viewHolder.itemView.setOnClickListener(v -> {
                    // 切换勾选状态并通知选中的id
                    selectableItem.checked = !selectableItem.checked;
                    if (selectableItem.checked) {
                        selectedIds.add(selectableItem.item.dealid);
                    } else {
                        // remove(Object) removes the first equal id string.
                        selectedIds.remove(selectableItem.item.dealid);
                    }
                    viewHolder.checkBox.setChecked(selectableItem.checked).setCheckedColor(selectableItem.checked ? unselectedColor : Color.BLACK);
                    if (callback != null) {
                        // Passes the adapter's own list; updateSelection copies it into
                        // selectedDeals only when the count matches.
                        callback.onResult(selectedIds);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f8ccb9c6b2bd4033c5b3bd9b1231536e", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f8ccb9c6b2bd4033c5b3bd9b1231536e");
            }
            // A null list is reported as zero rows.
            if (items == null) {
                return 0;
            }
            return items.size();
        }
    }

}
