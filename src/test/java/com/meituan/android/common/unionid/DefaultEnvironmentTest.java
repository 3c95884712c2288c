package com.meituan.android.common.unionid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.OneIdLogImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The union id's device facts, and the OneId log that reports how getting the id went. */
@RunWith(RobolectricTestRunner.class)
public class DefaultEnvironmentTest {

    @Test
    public void environmentHoldsTheDevicesFactsAndTheLogReportsToItsChannel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

        Map<String, String> env = new DefaultEnvironment(context).getDefaultEnvironment();

        assertEquals("a1b2c3", env.get("android_id"));
        assertEquals(Build.MODEL, env.get("model"));
        assertEquals("Android", env.get("type"));
        assertTrue(env.get("pseudo_uniqueid").startsWith("35"));
        assertEquals(15, env.get("pseudo_uniqueid").length());

        new OneIdLogImpl().logReport(new JSONObject().put("step", "fetch"));
        String last = Statistics.records().get(Statistics.records().size() - 1);
        assertTrue(last, last.contains("b_gxc0zcth") && last.contains("c_uqph1v07"));
    }
}
