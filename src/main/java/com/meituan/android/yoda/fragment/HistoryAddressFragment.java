/*
 * Drives a verification step in which the user picks a server-given number of previously used
 * addresses and submits their geohashes. onViewCreated wires the views and calls loadAddresses,
 * which fetches info, parses its "prompt" into a Geolocation and refills addressItems, the same
 * list instance the adapter renders. Taps in AddressAdapter toggle rows up to a limit and report
 * the adapter's selection through selectionCallback to updateSelection, which enables the next
 * button only when the count matches selectCount. The next button sends the selection through
 * verify, and the onVerify*, onNextVerify and onSwitchType callbacks restore the button
 * afterwards; resizeList, posted after each list change, caps the list height to the screen.
 */
package com.meituan.android.yoda.fragment;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.yoda.bean.Geolocation;
import com.meituan.android.yoda.bean.Item;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.ui.UiConfig;
import com.meituan.android.yoda.interfaces.ResponseCallback;
import com.meituan.android.yoda.interfaces.SelectionCallback;
import com.meituan.android.yoda.model.error.ModelErrorHandler;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.ActivityUtils;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.drawable.RoundDrawable;
import com.meituan.android.yoda.widget.tool.DividerDecoration;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.RoundCheckBox;
import com.sankuai.youxuan.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class HistoryAddressFragment extends BaseFragment {
    public TextView tipView = null;
    public View refreshView;
    public View refreshImageView;
    public BaseButton nextButton = null;
    public RecyclerView recyclerView;
    /**
     * Geohashes to submit; updateSelection replaces them only when a full set is chosen, and a
     * short set just disables next.
     */
    public ArrayList<String> selectedAddresses = new ArrayList<>();
    /**
     * Shared by reference with the adapter, so clearing or adding here changes what it shows; each
     * change is followed by notifyDataSetChanged.
     */
    public List<SelectableAddress> addressItems = new ArrayList<>();
    public AddressAdapter adapter;
    /**
     * Required number of selections from geolocation.selectcnt; applyGeolocation also copies it to
     * adapter.selectedCount, which enforces it on taps.
     */
    public int selectCount = 0;
    public View chooseOtherView;
    /**
     * Kept so the dialog's buttons can dismiss it; set to null once dismissed.
     */
    public DialogFragment errorDialog = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.yoda_fragment_historyaddress, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tipView = (TextView) view.findViewById(R.id.yoda_address_tip);
        refreshView = view.findViewById(R.id.yoda_historyaddress_refresh);
        refreshImageView = refreshView.findViewById(R.id.yoda_historyaddress_refresh_img);
        // The RoundDrawable set here is cast back in setRefreshEnabled and releaseViews to start
        // and stop its rotation.
        refreshImageView.setBackground(new RoundDrawable().withColor(UiConfig.getInstance().getIconColor()));
        if (!UiConfig.getInstance().isDefaultStyle()) {
            TextView textView = (TextView) view.findViewById(R.id.yoda_historyaddress_refresh_textView);
            textView.setTextColor(UiConfig.getInstance().getThemeColor());
        }
        refreshView.setOnClickListener(clickListener);
        nextButton = (BaseButton) view.findViewById(R.id.yoda_address_verify_next);
        nextButton.setOnClickListener(clickListener);
        setViewBid(nextButton, "b_2zo66yoa");

        recyclerView = (RecyclerView) view.findViewById(R.id.yoda_address_recyclerView);
        // Dividers are 0.5dp, matching the per-row divider allowance in resizeList's height
        // estimate; index -1 appends the decoration.
        recyclerView.addItemDecoration(new DividerDecoration(Color.parseColor("#DEDEDE"), UiUtils.dp2px(0.5f)), -1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Built before loadAddresses, because applyGeolocation writes adapter fields when the
        // response arrives.
        adapter = new AddressAdapter(addressItems, selectionCallback);
        recyclerView.setAdapter(adapter);

        chooseOtherView = bindOtherTypeView(view, R.id.yoda_address_choose_other_type, "b_eidl1in8", null);

        loadAddresses();
    }

    /**
     * Disabling refresh starts the icon rotating and enabling stops it, so the icon spins while a
     * request is pending.
     */
    private void setRefreshEnabled(boolean enabled) {
        refreshView.setEnabled(enabled);
        if (refreshImageView != null && refreshImageView.getBackground() != null && refreshImageView.getBackground() instanceof RoundDrawable) {
            ((RoundDrawable) refreshImageView.getBackground()).setRotating(!enabled);
        }
    }

    /**
     * One listener serves both the refresh view and the next button, branching on the clicked
     * view's id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == refreshView.getId()) {
                reportClick("b_dilbbmk6");
                loadAddresses();
            } else if (v.getId() == nextButton.getId()) {
                submitSelection();
            }
        }
    };

    /**
     * Does nothing with an empty selection. With selectCount 2 and geohashes a and b, the param
     * geolocation becomes the JSON text ["a","b"]. Next stays disabled until a verify callback
     * re-enables it, which blocks double submission.
     */
    private void submitSelection() {
        if (selectedAddresses.size() != 0) {
            showLoading();
            setNextEnabled(false);
            HashMap<String, String> params = new HashMap<>();
            JSONArray array = new JSONArray();
            for (String s : selectedAddresses) {
                array.put(s);
            }
            params.put("geolocation", array.toString());
            verify(params, verifyListener);
        }
    }

    /**
     * Empties the shared list and the fragment's selection, then posts a resize so the emptied
     * list shrinks to wrap content.
     */
    private void resetList() {
        addressItems.clear();
        postListResize();
        selectedAddresses.clear();
        setNextEnabled(false);
        if (recyclerView != null && recyclerView.getAdapter() != null)
            recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void setNextEnabled(boolean enabled) {
        setViewEnabled(nextButton, enabled);
    }

    /**
     * Posted so the measurement runs after the pending layout pass, when screen positions and view
     * sizes are current.
     */
    private void postListResize() {
        if (recyclerView != null) {
            recyclerView.post(() -> resizeList());
        }
    }

    @Override
    public final int getVerifyType() {
        return 79;
    }

    @Override
    public final String getPageCid() {
        return "c_6j631f5z";
    }

    /**
     * A verify round trip has ended, so the loading state is cleared and the user may submit
     * again.
     */
    @Override
    public final void onNextVerify(String tag, int action, @Nullable Bundle bundle) {
        hideLoading();
        setNextEnabled(true);
    }

    @Override
    public final void onSwitchType(String tag, int action, @Nullable Bundle bundle) {
        hideLoading();
        setNextEnabled(true);
    }

    @Override
    public final void onCancel(String tag) {
    }

    /**
     * Only hides loading; next stays disabled after a successful verify.
     */
    @Override
    public final void onVerifySuccess(String tag, String response) {
        hideLoading();
    }

    /**
     * When handleError does not take over, code 121008 reloads the list, which clears the
     * selection; next is then re-enabled.
     */
    @Override
    public final void onVerifyError(String tag, Error error) {
        hideLoading();
        if (!handleError(tag, error, true)) {
            if (error != null && error.code == 121008) {
                loadAddresses();
            }
            setNextEnabled(true);
        }

    }

    /**
     * Refresh stays disabled and rotating until one of the callbacks below re-enables it.
     */
    private void loadAddresses() {
        setRefreshEnabled(false);
        fetchInfo(null, new ResponseCallback() {
            @Override
            public void onSuccess(String action, @NonNull Object data) {
                // The success payload is cast to YodaResult; its data map must hold a "prompt"
                // entry for a list to appear.
                YodaResult result = (YodaResult) data;
                Geolocation geolocation = null;
                if (result.data != null) {
                    geolocation = parsePrompt(result.data.get("prompt"));
                }
                enableRefresh(true);
                if (geolocation != null) {
                    applyGeolocation(geolocation);
                } else {
                    // A missing or unparsable prompt empties the list and shows a network error
                    // toast.
                    resetList();
                    UiUtils.showToast(getActivity(), R.string.yoda_error_net);
                }
            }

            @Override
            public void onError(String action, @NonNull Error error) {
                resetList();
                enableRefresh(true);
                // Code 121042 opens the retry dialog instead of the generic error handling.
                if (error != null && error.code == 121042) {
                    showErrorDialog();
                } else {
                    HistoryAddressFragment.this.handleError(action, error, false);
                }
            }
        });
    }

    /**
     * The limit is set on the adapter before rows are rebound, and the adapter's own selection is
     * cleared so counting restarts. The fragment's selection is cleared and next disabled even
     * when items is null.
     */
    private void applyGeolocation(Geolocation geolocation) {
        selectCount = geolocation.selectcnt;
        adapter.selectedCount = selectCount;
        if (tipView != null) {
            tipView.setText(geolocation.hint);
        }
        if (geolocation.items != null) {
            addressItems.clear();
            addressItems.addAll(getSelectableItems(geolocation.items));
            adapter.selectedAddresses.clear();
            postListResize();
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(0);
            }
        }
        selectedAddresses.clear();
        setNextEnabled(false);
    }

    private void enableRefresh(boolean enabled) {
        setRefreshEnabled(true);
    }

    /**
     * Serializes data with toString and parses it as a Prompt. A null data, or JSON that yields a
     * null Prompt, throws inside the try, so the failure is reported to ModelErrorHandler and null
     * is returned.
     */
    private Geolocation parsePrompt(Object data) {
        Geolocation geolocation = null;
        Prompt responsePrompt = null;
        try {
            Gson gson = new Gson();
            Type tokenType = new TypeToken<Prompt>() {
            }.getType();
            responsePrompt = gson.fromJson(data.toString(), tokenType);
            geolocation = responsePrompt.geolocation;
        } catch (Exception e) {
            ModelErrorHandler.getInstance().handle(UiUtils.getString(R.string.yoda_history_address_info_parse_error), this, String.valueOf(data));
            e.printStackTrace();
        }
        return geolocation;
    }

    /**
     * Hides the soft keyboard each time the page becomes visible.
     */
    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (visible) {
            ActivityUtils.hideKeyboard(recyclerView);
        }
    }

    @Override
    public final int getMode() {
        return 1;
    }

    /**
     * The cast assumes the RoundDrawable background set in onViewCreated; it stops the rotation
     * before references are dropped.
     */
    @Override
    public final void releaseViews() {
        if (tipView != null) {
            tipView = null;
        }
        if (refreshImageView != null) {
            ((RoundDrawable) refreshImageView.getBackground()).setRotating(false);
        }
        if (recyclerView != null) {
            recyclerView = null;
        }
        if (chooseOtherView != null) {
            chooseOtherView = null;
        }
    }

    /**
     * Wraps each Item so the adapter can track its checked state; every wrapper starts unselected.
     */
    private List<SelectableAddress> getSelectableItems(List<Item> items) {
        List<SelectableAddress> addresses = new ArrayList<>();
        for (Item item : items) {
            addresses.add(new SelectableAddress(item, false));
        }
        return addresses;
    }

    // Limits the list height so the next button and the "other type" entry stay on screen.
    private void resizeList() {
        // Skipped while the activity is finishing, because the window metrics come from
        // getActivity.
        if (!isActivityFinishing()) {
            DisplayMetrics metrics = new DisplayMetrics();
            HistoryAddressFragment.this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int totalHeight = metrics.heightPixels;
            int currentListTop = getTopOnScreen(recyclerView);
            int parentPadding = ((ViewGroup) recyclerView.getParent()).getPaddingBottom();
            // Space left below the list top. Example: a 1920px screen, list top at 400 and 32px
            // parent padding give 1488.
            int inflateHeight = totalHeight - currentListTop - parentPadding;

            LinearLayout.LayoutParams nextButtonParams = (LinearLayout.LayoutParams) nextButton.getLayoutParams();
            // The button height is taken as 44dp rather than measured, and both of its vertical
            // margins are subtracted.
            int buttonHeight = (int) UiUtils.dp2px(44);
            int bottomMargin = nextButtonParams.topMargin + nextButtonParams.bottomMargin;
            inflateHeight -= (buttonHeight + bottomMargin);

            if (chooseOtherView != null) {
                if (chooseOtherView.getVisibility() == View.VISIBLE) {
                    LinearLayout.LayoutParams otherViewParams = (LinearLayout.LayoutParams) chooseOtherView.getLayoutParams();
                    // Measuring with the largest AT_MOST size gives the view's natural height; if
                    // measuring yields zero or less, 173 pixels are subtracted instead.
                    chooseOtherView.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                            View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                            View.MeasureSpec.AT_MOST));
                    int otherViewHeight = chooseOtherView.getMeasuredHeight();
                    if (otherViewHeight <= 0) {
                        otherViewHeight = 173;
                    }
                    int otherViewMargin = otherViewParams.topMargin + otherViewParams.bottomMargin;
                    inflateHeight -= (otherViewHeight + otherViewMargin);
                }
            }

            int itemCount = addressItems.size();
            // Estimates each row as 45dp plus two 0.5dp dividers, each truncated to whole pixels.
            // At density 2 that is 90 + 2 = 92px, so 10 rows need 920px; with 800 available the
            // list is fixed at 800 and scrolls, otherwise it wraps content.
            float listHeight = (itemCount * (int) UiUtils.dp2px(45)) + 2 * itemCount * (int) UiUtils.dp2px(0.5f);
            if (listHeight >= inflateHeight) {
                LinearLayout.LayoutParams recyclerViewParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                recyclerViewParams.height = inflateHeight;
            } else {
                LinearLayout.LayoutParams recyclerViewParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                recyclerViewParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            // Reapplying the mutated params and asking the parent to lay out makes the new height
            // take effect.
            recyclerView.setLayoutParams(recyclerView.getLayoutParams());
            ViewParent recyclerViewParent = recyclerView.getParent();
            if (recyclerViewParent != null) {
                recyclerViewParent.requestLayout();
            }
        }
    }

    /**
     * Returns the view's top edge as a y coordinate in screen pixels, so it can be compared with
     * the display height.
     */
    private int getTopOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Receives the adapter's live selection list after every row tap.
     */
    public SelectionCallback<ArrayList<String>> selectionCallback = selected -> updateSelection(selected);

    /**
     * Needs isAdded because it uses the child fragment manager; an existing dialog under the same
     * tag is removed first so only one is shown.
     */
    private void showErrorDialog() {
        if (isAdded()) {
            Fragment dialogFragment = getChildFragmentManager().findFragmentByTag(InfoErrorDialogFragment.class.getSimpleName());
            if (dialogFragment != null) {
                getChildFragmentManager().beginTransaction().remove(dialogFragment).commitAllowingStateLoss();
            }
            // The negative button only dismisses; the retry button dismisses and then reloads the
            // addresses.
            errorDialog = InfoErrorDialogFragment.newInstance(UiUtils.getString(R.string.yoda_history_address_error_dialog_content),
                    UiUtils.getString(R.string.yoda_history_address_error_dialog_negative_button),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissErrorDialog();
                        }
                    },
                    UiUtils.getString(R.string.yoda_history_address_error_dialog_retry_button),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissErrorDialog();
                            loadAddresses();
                        }
                    });
            // commitAllowingStateLoss lets the dialog be added even after the host's state has
            // been saved.
            getChildFragmentManager().beginTransaction().add(errorDialog, InfoErrorDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

    /**
     * Clearing the reference makes a second dismissal a no-op.
     */
    private void dismissErrorDialog() {
        if (errorDialog != null) {
            errorDialog.dismissAllowingStateLoss();
            errorDialog = null;
        }
    }

    /**
     * With selectCount 3, choosing two disables next; choosing a third copies all three and
     * enables it.
     */
    private void updateSelection(ArrayList<String> selectedAddresses) {
        if (selectedAddresses.size() == selectCount) {
            this.selectedAddresses.clear();
            this.selectedAddresses.addAll(selectedAddresses);
            setNextEnabled(true);
        } else {
            setNextEnabled(false);
        }
    }

    /**
     * Caches the row's checkbox and text so binding avoids repeated lookups.
     */
    static final class AddressViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public RoundCheckBox checkBox;
        public TextView description;

        public AddressViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            checkBox = (RoundCheckBox) itemView.findViewById(R.id.yoda_address_recyclerView_checkbox);
            description = (TextView) itemView.findViewById(R.id.yoda_address_description_textView);
        }
    }

    /**
     * Keeps its own list of selected geohashes and passes that same list to the listener on each
     * tap.
     */
    final class AddressAdapter extends RecyclerView.Adapter {

        public List<SelectableAddress> items;
        public SelectionCallback<ArrayList<String>> listener;
        public ArrayList<String> selectedAddresses = new ArrayList<>();
        public int selectedCount = 0;
        public int selectedPosition = -1;
        /**
         * The theme color is read once when the adapter is built and used for checked boxes.
         */
        public int selectedColor = UiConfig.getInstance().getThemeColor();

        public AddressAdapter(List<SelectableAddress> items, SelectionCallback<ArrayList<String>> listener) {
            this.items = items;
            this.listener = listener;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.yoda_item_historyaddress, viewGroup, false);
            return new AddressViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder r, int position) {
            final AddressViewHolder holder = (AddressViewHolder) r;
            final SelectableAddress addressItem = items.get(position);
            holder.description.setText(addressItem.item.locationDesc);
            // Holders are recycled, so the check state and color are restored from the model on
            // every bind.
            holder.checkBox.setChecked(addressItem.selected).setCheckedColor(addressItem.selected ? selectedColor : Color.BLACK);
            try {
                // A new listener is set on each bind, capturing this row's model and holder.
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selectedCount holds how many addresses may be chosen
                        if (addressItem.selected) {
                            // A selected row always deselects on tap. An unselected row is
                            // selected only while fewer than the limit are chosen: with a limit of
                            // 2 and two chosen, tapping a third row changes nothing.
                            addressItem.selected = false;
                            selectedAddresses.remove(addressItem.item.geohash);
                            holder.checkBox.setChecked(false).setCheckedColor(Color.BLACK);
                        } else if (selectedAddresses.size() < selectedCount) {
                            addressItem.selected = true;
                            selectedAddresses.add(addressItem.item.geohash);
                            holder.checkBox.setChecked(true).setCheckedColor(selectedColor);
                        }
                        // Reported after every tap, including ignored ones, so updateSelection
                        // re-evaluates the next button each time.
                        listener.onResult(selectedAddresses);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }
    }

    /**
     * Pairs an Item with its checked flag; the flag always starts false and only the adapter's
     * click handler changes it.
     */
    static final class SelectableAddress {
        public Item item = null;
        public boolean selected = false;

        public SelectableAddress(Item item, boolean selected) {
            this.item = item;
            this.selected = false;
        }
    }
}
