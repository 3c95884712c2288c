package com.meituan.android.cipstorage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.youxuan.awaken.AwakenConfigMgr;
import com.sankuai.youxuan.awaken.AwakenConfigMgrClosure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CIPStorageCenterTest {

    @Test
    public void hornSwitchesWrittenByTheAwakenConfigAreReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        CIPStorageCenter config = CIPStorageCenter.instance(app, "youxuan_config");
        assertFalse(config.isExist("pause_webView"));

        new AwakenConfigMgrClosure(new AwakenConfigMgr(), app).onChanged(true,
                "{\"pause_webView\":true,\"trim_memory\":false,\"bg_draw_disable\":true,\"yx_third_channel_app\":{}}");

        assertTrue(config.getBoolean("pause_webView", false));
        assertTrue(config.isExist("trim_memory"));
        assertFalse(config.getBoolean("trim_memory", true));
        assertTrue(CIPStorageCenter.instance(app, "youxuan_config", 2).getBoolean("bg_draw_disable", false));
    }
}
