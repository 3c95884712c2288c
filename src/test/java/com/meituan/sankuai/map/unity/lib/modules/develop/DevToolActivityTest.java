package com.meituan.sankuai.map.unity.lib.modules.develop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.base.ConfigManager;
import com.meituan.sankuai.map.unity.lib.common.MockLocationConstants;
import com.sankuai.youxuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The map channel's debug panel: its switches reach what the map screens read, the search keys exclude each other. */
@RunWith(RobolectricTestRunner.class)
public class DevToolActivityTest {

    @Test
    public void switchesReachTheMapScreensSettings() {
        // the total switch was fetched a moment ago: no answer replaces it while the panel runs
        ConfigManager.updateSwitchTime = System.currentTimeMillis();
        ConfigManager.onOffModel = null;
        DevToolActivity activity = Robolectric.buildActivity(DevToolActivity.class).setup().get();
        CheckBox location = activity.findViewById(R.id.isShowLocation);
        assertTrue(activity.isShowLocation());
        location.performClick();
        assertFalse(activity.isShowLocation());
        assertTrue(((TextView) activity.findViewById(R.id.show_info)).getText().toString().contains("我的位置：false"));
        location.performClick();
        assertTrue(activity.isShowLocation());

        CheckBox cross = activity.findViewById(R.id.iscrossroute);
        cross.performClick();
        assertFalse(activity.isCrossRoute());
        cross.performClick();
        assertTrue(activity.isCrossRoute());
    }

    @Test
    public void searchKeysExcludeEachOtherAndPointPickerIsAskedForAResult() {
        DevToolActivity activity = Robolectric.buildActivity(DevToolActivity.class).setup().get();
        CheckBox baidu = activity.findViewById(R.id.baidu_data);
        CheckBox gaode = activity.findViewById(R.id.gaode_data);
        baidu.performClick();
        assertEquals("baidu-test", MockLocationConstants.SEARCH_KEY);
        gaode.performClick();
        assertFalse(baidu.isChecked());
        assertEquals("gaode-test", MockLocationConstants.SEARCH_KEY);
        gaode.performClick();
        assertEquals("", MockLocationConstants.SEARCH_KEY);

        activity.findViewById(R.id.from_map).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DevToolActivity.REQUEST_CODE_SELECTPOINT, picker.requestCode);
        assertEquals("imeituan://www.meituan.com/mapchannel/mappoint/selector?mapsource=demo&latitude=&longitude=&zoomlevel=10",
                picker.intent.getDataString());

        Intent chosen = new Intent().putExtra("latitude", 39.9).putExtra("longitude", 116.4);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, chosen);
        assertEquals("39.9", ((TextView) activity.findViewById(R.id.latitudeET)).getText().toString());
        assertEquals("116.4", ((TextView) activity.findViewById(R.id.longitudeET)).getText().toString());
    }
}
