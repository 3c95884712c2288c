/*
 * A map travel panel that offers shortcuts to home, company, up to three other saved places and
 * recent routes, and reports each choice through listeners. The host must call setPageInfo,
 * setMode and setTitle, then the address setters and loadHistory. Clicks become POIs passed to
 * PanelListener, or they open the search or settings screens for a result. Route history is read
 * from PreferenceHelper under the current mode, and the shared address fields drive both the views
 * and the analytics payloads. Height measurements are kept so the host can size the panel, and
 * HeightListener reports the edit row once it is laid out.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.google.gson.Gson;
import com.meituan.passport.UserCenter;
import com.meituan.sankuai.map.unity.lib.interfaces.ItemClickListener;
import com.meituan.sankuai.map.unity.lib.models.base.SearchParamModel;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.meituan.sankuai.map.unity.lib.modules.search.adapter.HistoryAdapter;
import com.meituan.sankuai.map.unity.lib.modules.search.model.RouteHistoryModel;
import com.meituan.sankuai.map.unity.lib.modules.search.model.RouteTab;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.AddressInfo;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.RoadCondition;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics3;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.IntentUtils;
import com.meituan.sankuai.map.unity.lib.views.recyclerview.RecyclerViewHelper;
import com.sankuai.youxuan.R;

import java.util.HashMap;
import java.util.List;

/**
 * Inflates its own layout and handles clicks on the edit row, the two settings links and the home
 * and company rows in a single onClick switch.
 */
public class TravelBottomPanel extends ConstraintLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Request codes for the search and settings activities; results arrive at the fragment's
     * activity, not at this view.
     */
    static final int REQUEST_CODE_EDIT = 1001;
    static final int REQUEST_CODE_HOME = 1002;
    static final int REQUEST_CODE_COMPANY = 1003;
    static final int REQUEST_CODE_CUSTOM_ADDRESS = 1004;

    /**
     * Natural height of the always-go block, measured once in the constructor with unspecified
     * specs before any real layout.
     */
    public int commonHeight = 0;
    public int measuredEditHeight = 0; //整个添加目的地View的高度，包含bottomMargin

    public TextView editText;

    public ConstraintLayout homeLayout;

    public ConstraintLayout companyLayout;

    public TextView homeValue;

    public TextView companyValue;

    public View alwaysGoView;

    public TextView setting1;

    public TextView setting2;

    public TextView homeTitle;

    public TextView companyTitle;

    public RecyclerView usualAddressRecycler;

    public LinearLayout usualAddressesGroup;

    public RecyclerView historyRecycler;

    public LinearLayout historyLayout;

    public LinearLayout editLayout;

    public TrafficInfoView homeTrafficView;

    public TrafficInfoView companyTrafficView;

    public ImageView homeImage;

    public ImageView companyImage;

    public Context context;

    public String mapSource;

    public String mode;

    public String title;

    public Location location;

    public Fragment fragment;

    public String pageName;

    /**
     * True only after updateHomeView got non-empty text; onClick uses it with homeAddress to
     * choose between selecting home and searching for it.
     */
    public boolean homeSet;

    public boolean companySet;

    public boolean isVisible;

    public boolean isShown;

    public HistoryAdapter historyAdapter;
    public CommonAddressAdapter usualAdapter;
    /**
     * After loadHistory this holds the stored route strings with the clear-history label inserted
     * at index 0, so its size is one more than the stored list.
     */
    public List<String> history;
    public AddressInfo homeAddress;
    public AddressInfo companyAddress;
    /**
     * Shared with CommonAddressAdapter, which reads it on every bind and count, so any change must
     * be followed by notifyDataSetChanged.
     */
    public List<AddressInfo> otherAddresses;
    public HistoryListener historyListener;
    public HeightListener heightListener;
    public PanelListener panelListener;

    public TravelBottomPanel(Context context) {
        this(context, null);
    }

    public interface HeightListener {
        void onHeightChanged(int height);
    }

    public interface PanelListener {
        void onPoiSelected(POI poi);

        void onHistoryRouteSelected(POI startPOI, POI endPOI);
    }

    public interface HistoryListener {
        void onHasHistory(boolean hasHistory);
    }

    /**
     * Finds the child views, measures them, then runs initView before initData so the adapters
     * exist before the click listeners are wired.
     */
    public TravelBottomPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.layout_travel_common_address_view, this);

        editLayout = findViewById(R.id.layout_travel_menu_edit);
        editText = findViewById(R.id.travel_menu_edit);
        homeLayout = findViewById(R.id.travel_alwaygo_home_layout);
        companyLayout = findViewById(R.id.travel_alwaygo_company_layout);
        homeTitle = findViewById(R.id.travel_alwaysgo_home_text_title);
        companyTitle = findViewById(R.id.travel_alwaysgo_company_text_title);
        homeValue = findViewById(R.id.travel_alwaysgo_home_text_value);
        companyValue = findViewById(R.id.travel_alwaysgo_company_text_value);
        historyRecycler = findViewById(R.id.travel_history_recycler);
        alwaysGoView = findViewById(R.id.travel_alwaysgo);
        historyLayout = findViewById(R.id.travel_history_layout);
        setting1 = findViewById(R.id.setting_1);
        setting2 = findViewById(R.id.setting_2);
        usualAddressRecycler = findViewById(R.id.usual_addresses);
        usualAddressesGroup = findViewById(R.id.usual_addresses_group);
        homeTrafficView = findViewById(R.id.travel_traffic_view_home);
        companyTrafficView = findViewById(R.id.travel_traffic_view_company);
        homeImage = findViewById(R.id.home_img);
        companyImage = findViewById(R.id.company_img);

        // Unspecified specs let the children report their natural size before the panel is
        // attached or laid out.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        alwaysGoView.measure(childWidthSpec, childHeightSpec);
        commonHeight = alwaysGoView.getMeasuredHeight();

        // This first value has no bottom margin; the layout callback below replaces it with the
        // real height plus margin.
        editText.measure(childWidthSpec, childHeightSpec);
        measuredEditHeight = editText.getMeasuredHeight();
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the height is reported only on the first layout;
                // a HeightListener set after that pass gets no call.
                editText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                measuredEditHeight = editText.getHeight() + ((MarginLayoutParams) editText.getLayoutParams()).bottomMargin;
                if (heightListener != null) {
                    heightListener.onHeightChanged(measuredEditHeight);
                }
            }
        });

        initView();
        initData();
    }

    /**
     * Sets up a horizontal list for the other addresses and a vertical list for history; both
     * click handlers read the fields at click time, not at setup.
     */
    private void initView() {
        LinearLayoutManager commonAddressLayoutManager = new LinearLayoutManager(context);
        commonAddressLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        usualAddressRecycler.setLayoutManager(commonAddressLayoutManager);
        usualAdapter = new CommonAddressAdapter();
        usualAdapter.listener = new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (panelListener != null) {
                    // Tags the POI with the saved-address origin marker; reportClick uses target
                    // "3" for these places, against "1" for home and "2" for company.
                    POI poi = otherAddresses.get(position).toPoi();
                    poi.setPoiFromType("常用地址");
                    panelListener.onPoiSelected(poi);
                    reportClick("b_ditu_rdzbw4vu_mc", "3", otherAddresses.get(position));
                }
            }
        };
        usualAddressRecycler.setAdapter(usualAdapter);

        historyRecycler.setLayoutManager(new LinearLayoutManager(context));
        historyAdapter = new HistoryAdapter(historyRecycler);
        historyRecycler.setAdapter(historyAdapter);
        historyAdapter.listener = new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Click positions map to history index size - position - 1, so the last
                    // position reaches index 0, the clear-history entry. With 3 stored routes
                    // (size 4), position 3 opens the dialog and position 0 reads index 3.
                    if (position >= history.size() - 1) {
                        showClearHistoryDialog();
                        Statistics3.reportClick(pageName, "b_ditu_lbwnki5r_mc", title, mapSource);
                        return;
                    }
                    // Each record is split on "-->" with limit -1 so empty trailing fields are
                    // kept. Indexes 0 and 1 are the start and end names, 2 and 3 the locations, 4
                    // and 5 the ids, 6 and 7 the types.
                    String[] history_position = history.get(history.size() - position - 1).split("-->", -1);
                    POI startPOI = new POI();
                    POI endPOI = new POI();
                    if (history_position != null) {
                        // Records with more than four fields also set ids and types; shorter
                        // records set only names and locations.
                        if (history_position.length > 4) {
                            startPOI.setPoiId(history_position[4]);
                            startPOI.setPoiType(history_position[6]);
                            endPOI.setPoiId(history_position[5]);
                            endPOI.setPoiType(history_position[7]);
                        }
                        if (history_position.length > 0) {
                            startPOI.setName(history_position[0]);
                            startPOI.setLocation(history_position[2]);
                            endPOI.setName(history_position[1]);
                            endPOI.setLocation(history_position[3]);
                        }
                    }
                    startPOI.setPoiFromType("历史记录");
                    endPOI.setPoiFromType("历史记录");
                    if (panelListener != null) {
                        panelListener.onHistoryRouteSelected(startPOI, endPOI);
                    }
                    Statistics3.reportClick(pageName, "b_ditu_jspoayuo_mc", title, mapSource);
                } catch (Exception e) {
                }
            }
        };
    }

    /**
     * Routes clicks on all five interactive views to this class's onClick.
     */
    private void initData() {
        editText.setOnClickListener(this);
        setting1.setOnClickListener(this);
        setting2.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
    }

    /**
     * Must run before any click, since startSearch and jumpToSettings call fragment.getActivity(),
     * and pageName and mapSource go into every analytics report.
     */
    public final void setPageInfo(Fragment fragment, Location currentLocation, String mapSource, String pageName) {
        this.location = currentLocation;
        this.mapSource = mapSource;
        this.fragment = fragment;
        this.pageName = pageName;
    }

    public int getCommonHeight() {
        return commonHeight;
    }

    /**
     * The mode must be set first because it is the preference key. A non-empty list is shown with
     * the clear entry added at its head. A missing or empty list hides the section. The page view
     * is reported in every case.
     */
    public final void loadHistory() {
        String mode = this.mode;
        history = PreferenceHelper.getInstance(context).getStringList(mode);
        if (history != null) {
            if (history.size() > 0) {
                history.add(0, context.getString(R.string.search_history_clear));
                historyLayout.setVisibility(VISIBLE);
                historyAdapter.setData(history);
                reportHistoryExposure();
            } else {
                historyLayout.setVisibility(GONE);
            }
        } else {
            historyLayout.setVisibility(GONE);
        }
        if (historyListener != null) {
            // Because the clear entry is only added to a non-empty list, size > 0 here is true
            // exactly when routes were stored.
            historyListener.onHasHistory(null != history && history.size() > 0);
        }

        reportPageView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travel_menu_edit:
                startSearch("select_travel", 2, REQUEST_CODE_EDIT);
                Statistics3.reportClick(pageName, "b_ditu_lr2pjdqv_mc", title, mapSource);
                break;
            // Both settings links open the same settings screen with the current home, company and
            // other addresses; a failure while building or launching is printed and the click is
            // ignored.
            case R.id.setting_1:
            case R.id.setting_2:
                try {
                    RouteHistoryModel model = RouteHistoryModel.create(homeAddress, companyAddress, otherAddresses);
                    jumpToSettings(model);
                    Statistics3.reportView(pageName, mapSource, title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.travel_alwaygo_home_layout:
                // A set home with a non-null address selects it directly and returns before the
                // search fallback; otherwise the search opens in type 3 to pick a home.
                if (homeSet && null != homeAddress) {
                    if (panelListener != null) {
                        POI poi = homeAddress.toPoi();
                        poi.setPoiFromType("常用地址");
                        panelListener.onPoiSelected(poi);
                    }
                    reportClick("b_ditu_rdzbw4vu_mc", "1", homeAddress);
                    return;
                }
                startSearch("select_origin_dest", 3, REQUEST_CODE_HOME);
                reportClick("b_ditu_cuhehysn_mc", "1", null);
                break;
            case R.id.travel_alwaygo_company_layout:
                if (companySet && null != companyAddress) {
                    if (panelListener != null) {
                        POI poi = companyAddress.toPoi();
                        poi.setPoiFromType("常用地址");
                        panelListener.onPoiSelected(poi);
                    }
                    reportClick("b_ditu_rdzbw4vu_mc", "2", companyAddress);
                    return;
                }
                startSearch("select_origin_dest", 4, REQUEST_CODE_COMPANY);
                reportClick("b_ditu_cuhehysn_mc", "2", null);
                break;
            default:
                break;
        }
    }

    /**
     * Only search types 3 and 4 get an input hint, for home and company; type 2 from the edit row
     * gets an empty hint. Both search params start with zero coordinates and empty fields.
     */
    private void startSearch(String source, int searchType, int requestCode) {
        String hint = "";
        if (searchType == 3) {
            hint = getContext().getString(R.string.unity_input_home_address);
        } else if (searchType == 4) {
            hint = getContext().getString(R.string.unity_input_company_address);
        }

        SearchParamModel startSearchParam = new SearchParamModel(0, 0, "", "", "", "", hint);
        SearchParamModel endSearchParam = new SearchParamModel(0, 0, "", "", "", "", "");
        String mode = this.mode;
        IntentUtils.startSearchActivity(fragment.getActivity(), null, mapSource, source, startSearchParam, endSearchParam, searchType, mode, requestCode);
    }

    /**
     * The traffic view is made INVISIBLE rather than GONE, so it keeps its space. Empty or null
     * text resets the row to the light, regular "set company" style and clears companySet;
     * otherwise the row turns bold and shows the address.
     */
    public final void updateCompanyView(String address) {
        companyTrafficView.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(address)) {
            companyValue.setVisibility(GONE);
            companyTitle.setTypeface(Typeface.DEFAULT);
            companyTitle.setText(R.string.unity_travel_set_company);
            companyTitle.setTextColor(Color.parseColor("#6B000000"));
            companySet = false;
            return;
        }

        companyTitle.setText(R.string.unity_travel_go_company);
        companyTitle.setTextColor(Color.parseColor("#D6000000"));
        companyTitle.setTypeface(Typeface.DEFAULT_BOLD);
        companyValue.setVisibility(VISIBLE);
        companyValue.setText(address);
        companySet = true;
    }

    /**
     * Works the same way as updateCompanyView, but for the home row and homeSet.
     */
    public final void updateHomeView(String address) {
        homeTrafficView.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(address)) {
            homeValue.setVisibility(GONE);
            homeTitle.setTypeface(Typeface.DEFAULT);
            homeTitle.setText(R.string.unity_travel_set_home);
            homeTitle.setTextColor(Color.parseColor("#6B000000"));
            homeSet = false;
            return;
        }
        homeTitle.setText(R.string.unity_travel_go_home);
        homeTitle.setTextColor(Color.parseColor("#D6000000"));
        homeTitle.setTypeface(Typeface.DEFAULT_BOLD);
        homeValue.setVisibility(VISIBLE);
        homeValue.setText(address);
        homeSet = true;
    }

    /**
     * The setting flags check whether the address objects are non-null, not homeSet or companySet,
     * so an address object with empty text still counts as "1".
     */
    public final void reportPageView() {
        HashMap<String, Object> val = new HashMap<>();
        val.put("mapsource", mapSource);
        val.put("setting_home", homeAddress != null ? "1" : "0");
        val.put("setting_work", companyAddress != null ? "1" : "0");
        val.put(Statistics3.KEY_TITLE, title);
        val.put("setting_others", otherAddresses != null && otherAddresses.size() > 0 ? "1" : "0");
        Statistics3.reportView(pageName, "b_ditu_rdzbw4vu_mv", "c_ditu_l3soir55", val);
    }

    /**
     * The target is "1" for home, "2" for company and "3" for other addresses; address_source is
     * added only when a selected address is passed, so search fallbacks pass null.
     */
    public final void reportClick(String eventId, String target, AddressInfo addressInfo) {
        HashMap<String, Object> val = new HashMap<>();
        val.put("mapsource", mapSource);
        val.put(Statistics3.KEY_TITLE, title);
        val.put("commute_target", target);
        val.put("setting_home", homeAddress != null ? "1" : "0");
        val.put("setting_work", companyAddress != null ? "1" : "0");
        if (addressInfo != null) {
            val.put("address_source", addressInfo.getSource());
        }
        Statistics3.reportClick(pageName, eventId, "c_ditu_l3soir55", val);
    }

    /**
     * Reports history exposure only while the history section is visible, which loadHistory makes
     * true only for a non-empty list.
     */
    public final void reportHistoryExposure() {
        if (null != historyLayout && historyLayout.getVisibility() == VISIBLE)
            Statistics3.reportView(pageName, "b_ditu_jspoayuo_mv", title, mapSource);
    }

    public void setTitle(String title) {
        this.title = title;
        // Fills the title into the format string of the edit row's hint, so pageName and mapSource
        // should already be set for the exposure report that follows.
        editText.setText(getResources().getString(R.string.unity_input_hint, title));
        Statistics3.reportView(pageName, "b_ditu_lr2pjdqv_mv", title, mapSource);
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setListener(HeightListener listener) {
        this.heightListener = listener;
    }

    public void setHistoryLister(HistoryListener listener) {
        this.historyListener = listener;
    }

    public void setPanelListener(PanelListener panelListener) {
        this.panelListener = panelListener;
    }

    /**
     * Opens the settings screen inside the app's own package, passing the login state, plus the
     * user id and token when logged in, the mode, the map source, the addresses as Gson JSON and a
     * RouteTab that carries the mode. The result returns under REQUEST_CODE_CUSTOM_ADDRESS.
     */
    private void jumpToSettings(RouteHistoryModel model) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("imapp://www.mapapp.example/mrn?mrn_biz=map&mrn_entry=map-frequent-place-setting&mrn_component=map-frequent-place-setting"));
        intent.setPackage(getContext().getPackageName());
        boolean isLogin = UserCenter.getInstance(getContext()).isLogin();
        intent.putExtra("isLogin", isLogin ? "1" : "0");
        if (isLogin) {
            intent.putExtra("userid", UserCenter.getInstance(getContext()).getUserId());
            intent.putExtra("token", UserCenter.getInstance(getContext()).getToken());
        }
        intent.putExtra("mode", mode);
        intent.putExtra("mapsource", mapSource);
        Gson gson = new Gson();
        intent.putExtra("data", gson.toJson(model));
        RouteTab tab = new RouteTab();
        tab.tab_name = mode;
        intent.putExtra("extra", gson.toJson(tab));
        fragment.getActivity().startActivityForResult(intent, REQUEST_CODE_CUSTOM_ADDRESS);
    }

    /**
     * Confirming writes an empty list under the current mode and hides the section. The in-memory
     * list and the adapter stay as they are until the next loadHistory, and HistoryListener is not
     * called here.
     */
    private void showClearHistoryDialog() {
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.dialog_history_clear))
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(context.getString(R.string.dialog_history_clear_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceHelper.getInstance(context).putStringList(mode, new java.util.ArrayList<String>());
                        historyLayout.setVisibility(GONE);
                    }
                }).show();
    }

    /**
     * Binds the names of the first three other addresses; clicks go back through the listener set
     * in initView.
     */
    public final class CommonAddressAdapter extends RecyclerView.Adapter {
        public ItemClickListener listener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
            return new AddressViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String setAddress = otherAddresses.get(position).getName();
            ((AddressViewHolder) holder).textView.setText(setAddress);
            // The fewer addresses shown, the wider each may be; the last of three or more gets an end margin
            RecyclerView.LayoutParams lp =
                    (RecyclerView.LayoutParams) ((AddressViewHolder) holder).textView.getLayoutParams();
            // Fewer items get wider text: 1 item allows 196dp, 2 items 124dp each, and 3 items
            // 100dp each.
            int maxWidth = getItemCount() == 1 ? DensityUtils.dp2px(getContext(), 196) :
                    getItemCount() == 2 ? DensityUtils.dp2px(getContext(), 124) :
                            DensityUtils.dp2px(getContext(), 100);
            // Only a third shown item gets the 20dp end margin. With five saved places, the count
            // is 3, so position 2 gets it.
            if (position == getItemCount() - 1 && position >= 2) {
                lp.rightMargin = DensityUtils.dp2px(getContext(), 20);
            }
            ((AddressViewHolder) holder).textView.setMaxWidth(maxWidth);
            ((AddressViewHolder) holder).textView.setLayoutParams(lp);
        }

        @Override
        public int getItemCount() {
            if (otherAddresses == null)
                return 0;
            // The list is capped at three items whatever the size of otherAddresses, and a null
            // list shows nothing.
            return Math.min(otherAddresses.size(), 3);
        }

        final class AddressViewHolder extends RecyclerView.ViewHolder {

            public TextView textView;

            public AddressViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.text);
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is taken from the recycler at click time, so it stays
                            // correct after items move.
                            listener.onItemClick(v, RecyclerViewHelper.getPosition(usualAddressRecycler, AddressViewHolder.this));
                        }
                    }
                });
            }
        }
    }

    /** 家、公司与其他常用地址（频道里设置的） */
    public final void setHomeAddress(AddressInfo address) {
        // A null address passes null to updateHomeView, which resets the row to the unset state.
        homeAddress = address;
        updateHomeView(address == null ? null : address.address);
    }

    public final void setCompanyAddress(AddressInfo address) {
        companyAddress = address;
        updateCompanyView(address == null ? null : address.address);
    }

    public final void setCommonAddresses(List<AddressInfo> addresses) {
        otherAddresses = addresses;
        // The group is hidden for a null or empty list; the adapter is then refreshed so its count
        // and bindings read the new list.
        usualAddressesGroup.setVisibility(addresses == null || addresses.isEmpty() ? GONE : VISIBLE);
        usualAdapter.notifyDataSetChanged();
    }

    /** 回家、去公司的驾车用时与沿途路况 */
    public final void showHomeTraffic(String time, List<RoadCondition> roadConditions) {
        // Replaces the address text with the travel time; a later updateHomeView sets the address
        // back and hides the traffic view.
        homeValue.setText(time);
        homeTrafficView.setLevels(roadConditions);
        homeTrafficView.setVisibility(VISIBLE);
    }

    public final void showCompanyTraffic(String time, List<RoadCondition> roadConditions) {
        companyValue.setText(time);
        companyTrafficView.setLevels(roadConditions);
        companyTrafficView.setVisibility(VISIBLE);
    }

    /** 家、公司离得太近或太远时的提示（代替路况） */
    public final void showHomeHint(String hint) {
        // The hint goes into the same value text view, and the traffic bar is hidden but keeps its
        // space.
        homeValue.setText(hint);
        homeTrafficView.setVisibility(INVISIBLE);
    }

    public final void showCompanyHint(String hint) {
        companyValue.setText(hint);
        companyTrafficView.setVisibility(INVISIBLE);
    }

    /**
     * Switches both row icons to the bike variants; nothing in this class switches them back.
     */
    public final void setBikeIcons() {
        homeImage.setImageResource(R.drawable.unity_icon_bike_go_home);
        companyImage.setImageResource(R.drawable.unity_icon_bike_go_company);
    }

    /**
     * Static accessors return the panel's internal fields to callers outside the class.
     */
    public static List<String> accessHistoryList(TravelBottomPanel panel) {
        return panel.history;
    }

    public static Context accessContext(TravelBottomPanel panel) {
        return panel.context;
    }

    public static HistoryAdapter accessHistoryAdapter(TravelBottomPanel panel) {
        return panel.historyAdapter;
    }

    public static LinearLayout accessHistoryLayout(TravelBottomPanel panel) {
        return panel.historyLayout;
    }

    public static HistoryListener accessHistoryListener(TravelBottomPanel panel) {
        return panel.historyListener;
    }
}
