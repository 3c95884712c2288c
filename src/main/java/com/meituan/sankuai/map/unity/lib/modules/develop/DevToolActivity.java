/*
 * Debug settings screen that reads and writes process-wide mock flags kept as static fields of
 * MockLocationConstants, the stage-environment preference, and display switches in the
 * MapConfigManager config. initView binds the views, seeds each checkbox from the value currently
 * stored, and then attaches listeners that write changes straight back, so most toggles take
 * effect with no save step. Mock coordinates are the exception: they are committed only when the
 * apply button is pressed. Coordinates can also be picked on a map screen launched by URI, and
 * that result comes back through onActivityResult into the text fields. showInfo re-renders a text
 * summary of the current values after most changes.
 */
package com.meituan.sankuai.map.unity.lib.modules.develop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.base.BaseActivity;
import com.meituan.sankuai.map.unity.lib.common.MockLocationConstants;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.utils.MapConfigManager;
import com.meituan.sankuai.map.unity.lib.utils.ToastUtils;
import com.sankuai.youxuan.R;

public class DevToolActivity extends BaseActivity {
    /**
     * Passed to startActivityForResult in jumpToSelectPoint and matched in onActivityResult, so
     * only a result from the point picker is written into the coordinate fields.
     */
    public static final int REQUEST_CODE_SELECTPOINT = 1002;
    public Toolbar toolbar;
    public CheckBox customLocationCB, isOverseas, isStageEnv;
    /**
     * Holds two mutually exclusive groups: the three mCheckBox* fields choose
     * MockLocationConstants.SEARCH_KEY, and the two *MapCB fields choose
     * MockLocationConstants.mapType.
     */
    public CheckBox mCheckBoxBaidu, mCheckBoxTencent, mCheckBoxGaode, mCrossRouteCB, mHistoryCB, mRequestCB,
            mShowToastCB, mMtMapCB, mTencentMapCB;
    public CheckBox mShowLocationCB, mShowSelectPointCB;
    public CheckBox mShowMapLevelCB, mShowBoundsCB,mMtBike;
    public TextInputLayout longitudeTextInputLayout,latitudeTextInputLayout,cityIdInputLayout;
    public TextInputEditText longitudeET, latitudeET,cityIdET;
    public TextView showInfoTV;


    @Override
    public void parsingIntent() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_tool);
        initView(savedInstanceState);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);
        customLocationCB = (CheckBox) findViewById(R.id.customLocationCB);
        longitudeTextInputLayout = (TextInputLayout) findViewById(R.id.longitudeTextInputLayout);
        latitudeTextInputLayout = (TextInputLayout) findViewById(R.id.latitudeTextInputLayout);
        cityIdInputLayout = (TextInputLayout) findViewById(R.id.cityIdInputLayout);
        longitudeET = (TextInputEditText) findViewById(R.id.longitudeET);
        latitudeET = (TextInputEditText) findViewById(R.id.latitudeET);
        cityIdET = (TextInputEditText) findViewById(R.id.cityIdET);
        showInfoTV = (TextView) findViewById(R.id.show_info);
        // The checked state is restored before the listener below is attached, so the listener
        // does not run for it and the start visibility of the input fields comes from the layout.
        customLocationCB.setChecked(MockLocationConstants.isMockLocation);

        // The fields are prefilled only while mock location is on, turning the stored lon and lat
        // into text by concatenating them with an empty string.
        if (MockLocationConstants.isMockLocation) {
            longitudeET.setText(MockLocationConstants.lon + "");
            latitudeET.setText(MockLocationConstants.lat + "");
        }
        // Only shows or hides the three inputs; the mock state itself is changed by the apply
        // button, not by this checkbox.
        customLocationCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    longitudeTextInputLayout.setVisibility(View.VISIBLE);
                    latitudeTextInputLayout.setVisibility(View.VISIBLE);
                    cityIdInputLayout.setVisibility(View.VISIBLE);
                } else {
                    longitudeTextInputLayout.setVisibility(View.GONE);
                    latitudeTextInputLayout.setVisibility(View.GONE);
                    cityIdInputLayout.setVisibility(View.GONE);
                }
            }
        });
        isOverseas = (CheckBox) findViewById(R.id.is_overseas);
        isStageEnv = (CheckBox) findViewById(R.id.is_st);//预发
        mCheckBoxBaidu = (CheckBox) findViewById(R.id.baidu_data);
        mCheckBoxTencent = (CheckBox) findViewById(R.id.tecent_data);
        mCheckBoxGaode = (CheckBox) findViewById(R.id.gaode_data);
        mShowLocationCB = (CheckBox) findViewById(R.id.isShowLocation);
        mShowSelectPointCB = (CheckBox) findViewById(R.id.isShowSelect);
        mCrossRouteCB = (CheckBox) findViewById(R.id.iscrossroute);
        mHistoryCB = (CheckBox) findViewById(R.id.showHostory);
        mRequestCB = (CheckBox) findViewById(R.id.requestdata);
        mShowToastCB = (CheckBox) findViewById(R.id.showToast);
        mTencentMapCB = (CheckBox)findViewById(R.id.tencent_map);
        mMtMapCB = (CheckBox)findViewById(R.id.mt_map);
        mMtBike = (CheckBox)findViewById(R.id.cb_mtbike);

        // Seeded from the preference before the click listener is attached; because only a click
        // listener writes back, this programmatic setChecked does not store anything.
        isStageEnv.setChecked(PreferenceHelper.getInstance(this).isStageEnv());
        mMtBike.setChecked(MockLocationConstants.MTBIKE_FLAG);
        mMtBike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MockLocationConstants.MTBIKE_FLAG = isChecked;
            }
        });

        // mapType 0 means this box, 1 means the other box, and any other value leaves both boxes
        // unchecked.
        mTencentMapCB.setChecked(MockLocationConstants.mapType == 0);
        mTencentMapCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Order matters: if the other box was checked, unchecking it fires its listener,
                // which sets mapType to -1, and only then is mapType set to 0. For example, with
                // mapType at 1, checking this box runs 1 to -1 to 0.
                if(isChecked){
                    mMtMapCB.setChecked(false);
                    MockLocationConstants.mapType = 0;
                } else {
                    MockLocationConstants.mapType = -1;
                }
            }
        });

        mMtMapCB.setChecked(MockLocationConstants.mapType == 1);
        mMtMapCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mTencentMapCB.setChecked(false);
                    MockLocationConstants.mapType = 1;
                } else {
                    MockLocationConstants.mapType = -1;
                }
            }
        });

        // On Android, setChecked notifies the listener only when the state actually changes, so
        // unchecking a box that is already unchecked does nothing here.
        mCheckBoxBaidu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCheckBoxTencent.setChecked(false);
                    mCheckBoxGaode.setChecked(false);
                    // The key is assigned after both other boxes are unchecked, because unchecking
                    // a checked box runs its listener, which clears SEARCH_KEY to an empty string;
                    // assigning first would let that clear win.
                    MockLocationConstants.SEARCH_KEY = "baidu-test";
                } else {
                    MockLocationConstants.SEARCH_KEY = "";
                }
                showInfo();
            }
        });

        mCheckBoxTencent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCheckBoxBaidu.setChecked(false);
                    mCheckBoxGaode.setChecked(false);
                    MockLocationConstants.SEARCH_KEY = "tengxun-test";
                } else {
                    MockLocationConstants.SEARCH_KEY = "";
                }
                showInfo();
            }
        });

        mCheckBoxGaode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCheckBoxBaidu.setChecked(false);
                    mCheckBoxTencent.setChecked(false);
                    MockLocationConstants.SEARCH_KEY = "gaode-test";
                } else {
                    MockLocationConstants.SEARCH_KEY = "";
                }
                showInfo();
            }
        });

        // Runs after the listeners are attached, so checking the restored box goes through its
        // listener, which writes the same key again and calls showInfo; showInfoTV is already
        // bound by then.
        initCheckbox();

        findViewById(R.id.poiDetailBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOverseas.isChecked();
                // Applies the mock location: with the custom box checked, all three inputs must be
                // filled before anything is stored.
                if(customLocationCB.isChecked()) {
                    // If any field is empty the click returns early, leaving the previous mock
                    // state and the summary unchanged.
                    if(longitudeET.getText().toString().isEmpty() ||latitudeET.getText().toString().isEmpty()
                            || cityIdET.getText().toString().isEmpty()) return;
                    MockLocationConstants.isMockLocation = true;
                    // Latitude and longitude are stored exactly as typed, while the city id is
                    // parsed into an int.
                    MockLocationConstants.lon = longitudeET.getText().toString();
                    MockLocationConstants.lat = latitudeET.getText().toString();
                    MockLocationConstants.cityId = Integer.parseInt(cityIdET.getText().toString());
                }   else {
                    // Turning mock off keeps the last lon, lat and cityId, so showInfo still lists
                    // the old coordinates with the switch shown as off.
                    MockLocationConstants.isMockLocation = false;
                }

                showInfo();
            }
        });

        // A click listener is used so that only user taps store the preference; it fires after the
        // toggle, so isChecked() already holds the new value. The toast says the app must be
        // restarted for the change to apply.
        isStageEnv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.getInstance(DevToolActivity.this).setStageEnv(isStageEnv.isChecked());
                ToastUtils.showToast(DevToolActivity.this, "需要重启应用生效", true);
            }
        });

        findViewById(R.id.from_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With empty coordinates and zoom "10", the query becomes
                // mapsource=demo&latitude=&longitude=&zoomlevel=10.
                jumpToSelectPoint("demo", "", "", "10");
            }
        });


        findViewById(R.id.map_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        TextView versionTV = (TextView) findViewById(R.id.version_name);
        versionTV.setText("版本号:3.9.1.29-youxuan");

        // Each of the next four boxes starts from its current config value and writes 1 when
        // checked or 0 when not into the object returned by MapConfigManager.getConfig(), then
        // refreshes the summary.
        mShowLocationCB.setChecked(isShowLocation());
        mShowLocationCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MapConfigManager.getInstance(getApplication()).getConfig().setShow_user_loc(isChecked ? 1 : 0);
                showInfo();
            }
        });

        mShowSelectPointCB.setChecked(isShowSelectPoint());
        mShowSelectPointCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MapConfigManager.getInstance(getApplication()).getConfig().setShow_map_sel(isChecked ? 1 : 0);
                showInfo();
            }
        });

        mCrossRouteCB.setChecked(isCrossRoute());
        mCrossRouteCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MapConfigManager.getInstance(getApplication()).getConfig().setCross_town(isChecked ? 1 : 0);
                showInfo();
            }
        });

        mHistoryCB.setChecked(isShowHistory());
        mHistoryCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MapConfigManager.getInstance(getApplication()).getConfig().setShow_history_record(isChecked ? 1 : 0);
                showInfo();
            }
        });

        // These two boxes write straight into static flags and do not refresh the summary, because
        // showInfo does not list them.
        mRequestCB.setChecked(MockLocationConstants.isRequest);
        mRequestCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MockLocationConstants.isRequest = isChecked;
            }
        });

        mShowToastCB.setChecked(MockLocationConstants.showToast);
        mShowToastCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MockLocationConstants.showToast = isChecked;
            }
        });

        //跳转至poi搜索
        findViewById(R.id.search_poi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/mapchannel/mapsearch?mapsource=search&keyword=重庆&latitude=41.10&longitude=116.11"));
                startActivity(intent);

            }
        });
        // Called once all the boxes it reports on are seeded; the level and bounds boxes below are
        // not part of the summary.
        showInfo();

        //地图level显示
        mShowMapLevelCB = (CheckBox) findViewById(R.id.show_level);
        mShowMapLevelCB.setChecked(MockLocationConstants.showLevel);
        mShowMapLevelCB.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                MockLocationConstants.showLevel = b;
            }
        });
        //地图边界显示
        mShowBoundsCB = (CheckBox) findViewById(R.id.show_bounds);
        // The box always starts unchecked; because the listener is attached afterwards, this does
        // not reset the stored showBounds flag.
        mShowBoundsCB.setChecked(false);
        mShowBoundsCB.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                MockLocationConstants.showBounds  = b;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick leaves the fields as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECTPOINT:
                    if (data != null) {
                        // A missing extra falls back to 0. Only the text fields are filled; the
                        // city id is untouched and nothing is committed until the apply button is
                        // pressed.
                        double latitude = data.getDoubleExtra("latitude", 0);
                        double longitude = data.getDoubleExtra("longitude", 0);
                        longitudeET.setText("" + longitude);
                        latitudeET.setText("" + latitude);
                    }
                    break;

            }
        }
    }


    /**
     * Builds the summary from the static mock values and the four config getters; an empty
     * SEARCH_KEY prints as nothing after its label.
     */
    private void showInfo() {

        String showInfo = "\nmock的key为：" + MockLocationConstants.SEARCH_KEY;
        showInfo += "\nmock定位开关状态：" + (MockLocationConstants.isMockLocation ? "开" : "关");
        showInfo += "\nmock的lat为：" + MockLocationConstants.lat;
        showInfo += "\nmock的lon为：" + MockLocationConstants.lon;
        showInfo += "\n跨城开关：" + isCrossRoute();
        showInfo += "\n历史记录：" + isShowHistory();
        showInfo += "\n我的位置：" + isShowLocation();
        showInfo += "\n地图选点：" + isShowSelectPoint();
        showInfoTV.setText(showInfo);

    }

    /**
     * Checks the box that matches the stored SEARCH_KEY; any other key, including an empty one,
     * leaves all three boxes as the layout set them.
     */
    private void initCheckbox() {
        if (MockLocationConstants.SEARCH_KEY.equals("gaode-test")) {
            mCheckBoxGaode.setChecked(true);
            mCheckBoxBaidu.setChecked(false);
            mCheckBoxTencent.setChecked(false);
        } else if (MockLocationConstants.SEARCH_KEY.equals("baidu-test")) {
            mCheckBoxGaode.setChecked(false);
            mCheckBoxBaidu.setChecked(true);
            mCheckBoxTencent.setChecked(false);
        } else if (MockLocationConstants.SEARCH_KEY.equals("tengxun-test")) {
            mCheckBoxGaode.setChecked(false);
            mCheckBoxBaidu.setChecked(false);
            mCheckBoxTencent.setChecked(true);
        }
    }


    /**
     * Builds an ACTION_VIEW URI for the point picker and starts it for a result under
     * REQUEST_CODE_SELECTPOINT, so the chosen point returns through onActivityResult.
     */
    private void jumpToSelectPoint(String source, String latitude, String longitude, String zoom) {
        String uri = "imeituan://www.meituan.com/mapchannel/mappoint/selector?mapsource=" + source
                + "&latitude=" + latitude + "&longitude=" + longitude;
        // A null or empty zoom leaves out the zoomlevel parameter completely instead of sending it
        // with no value.
        if (!TextUtils.isEmpty(zoom)) {
            uri = uri + "&zoomlevel=" + zoom;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startActivityForResult(intent, REQUEST_CODE_SELECTPOINT);
    }

}
