package com.sankuai.ehwebview.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.meituan.android.common.horn.Horn;
import com.meituan.grocery.common.knb.preload.PreloadWebViewActivity;
import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.sankuai.ehcore.horn.HornConfig;
import com.sankuai.ehwebview.EnhanceWebviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's web routes go through the EH router that the app's start registers. */
@RunWith(RobolectricTestRunner.class)
public class EHPageRouterHandlerTest {

    @After
    public void tearDown() {
        Horn.setLocalConfig(HornConfig.KEY, null);
    }

    @Test
    public void webRouteThatARouterRuleClaimsOpensTheEhScreen() {
        Horn.setLocalConfig(HornConfig.KEY, "{\"routerRules\":[{\"url\":\"https://shop.example/eh/\",\"routerV2\":[\"*\"]}]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        DebugSwitch.openUrl(activity, "imeituan://www.meituan.com/web?url=" + Uri.encode("https://shop.example/eh/a.html"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("imeituan://www.meituan.com/ehwebview?url=" + Uri.encode("https://shop.example/eh/a.html"),
                started.getDataString());
        assertEquals(EnhanceWebviewActivity.class.getName(),
                activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }

    @Test
    public void webRouteThatNoRuleClaimsOpensTheAppsWebScreen() {
        Horn.setLocalConfig(HornConfig.KEY, "{\"routerRules\":[{\"url\":\"https://shop.example/eh/\",\"routerV2\":[\"*\"]}]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String route = "imeituan://www.meituan.com/web?url=" + Uri.encode("https://shop.example/redpacket.html");

        DebugSwitch.openUrl(activity, route);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(route, started.getDataString());
        assertEquals(PreloadWebViewActivity.class.getName(),
                activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }
}
