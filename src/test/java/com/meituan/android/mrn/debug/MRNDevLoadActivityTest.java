package com.meituan.android.mrn.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.meituan.android.mrn.MRNTestHost;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MRNDevLoadActivityTest {

    @Before
    public void setUp() {
        MRNTestHost.init();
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
        ReactRootView root = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("mrndebug_load", root.getJSModuleName());
        assertTrue(catalyst.getNativeModule("MRNBundleManagerModule") != null && catalyst.getNativeModule("UIManager") != null);
    }

    @Test
    public void aMissingBundleIsShownAndLoggedForTheLoggerModule() throws Exception {
        MRNDevLoadActivity activity = MRNTestHost.start(Uri.parse("mrn_internal://mrn/mrn?mrn_biz=shop&mrn_entry=detail&mrn_component=main"));

        TextView error = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Could not find bundle rn_shop_detail", error.getText().toString());
        assertTrue(MRNTestHost.call(activity, "MRNLoggerModule", "getJNIErrorLog").value.toString().startsWith("E/ReactNativeJNI: Could not find bundle"));
    }
}
