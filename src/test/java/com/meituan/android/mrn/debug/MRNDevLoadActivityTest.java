package com.meituan.android.mrn.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.meituan.android.mrn.MRNTestHost;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.sankuai.youxuan.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MRNDevLoadActivityTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        MRNTestHost.init();
        api = new ApiServer(new File("examples/api")).start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /** The page's view once its bundle has been fetched or given up. */
    private static View shown(MRNDevLoadActivity activity) throws InterruptedException {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < 100 && content.getChildAt(0) instanceof TextView
                && ((TextView) content.getChildAt(0)).getText().toString().startsWith("Loading"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return content.getChildAt(0);
    }

    @Test
    public void startsItsDebugEntryInTheRuntime() throws Exception {
        MRNBundle bundle = MRNBundleManager.sharedInstance().installBundleFromZipFile(Uri.fromFile(
                MRNTestHost.bundleZip("rn_mrn_mrn-debug", "1.2.0", "AppRegistry.registerComponent('mrndebug_load', () => App);")));

        MRNDevLoadActivity activity = MRNTestHost.start(null);

        CatalystInstanceImpl catalyst = MRNTestHost.catalyst(activity);
        assertEquals(bundle.getBundlePath(), catalyst.getLoadedJSList().get(0));
        assertTrue(catalyst.getLoadedScripts().get(bundle.getBundlePath()).contains("mrndebug_load"));
        List<Object> run = catalyst.getJsCalls().get(catalyst.getJsCalls().size() - 1);
        assertEquals("runApplication", run.get(1));
        assertEquals("mrndebug_load", ((List<?>) run.get(2)).get(0));
        assertEquals("mrndebug_load", ((ReactRootView) shown(activity)).getJSModuleName());
        assertTrue(catalyst.getNativeModule("MRNBundleManagerModule") != null && catalyst.getNativeModule("UIManager") != null);
    }

    @Test
    public void aBundleNotOnDiskIsFetchedFromTheUpdateServer() throws Exception {
        MRNDevLoadActivity activity = MRNTestHost.start(null);

        assertEquals("mrndebug_load", ((ReactRootView) shown(activity)).getJSModuleName());
        assertEquals("1.0.0", MRNBundleManager.sharedInstance().getBundle("rn_mrn_mrn-debug").version);
    }

    @Test
    public void aBundleTheServerLacksIsShownAndLoggedForTheLoggerModule() throws Exception {
        api.answers.put("/config/mrn/bundle", "{\"code\":0,\"body\":{\"bundles\":[]}}");
        MRNDevLoadActivity activity = MRNTestHost.start(Uri.parse("mrn_internal://mrn/mrn?mrn_biz=shop&mrn_entry=detail&mrn_component=main"));

        assertEquals("Could not find bundle rn_shop_detail", ((TextView) shown(activity)).getText().toString());
        assertTrue(MRNTestHost.call(activity, "MRNLoggerModule", "getJNIErrorLog").value.toString().startsWith("E/ReactNativeJNI: Could not find bundle"));
    }
}
