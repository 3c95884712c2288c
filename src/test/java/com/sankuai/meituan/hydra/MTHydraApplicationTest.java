package com.sankuai.meituan.hydra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.meituan.android.aurora.AuroraManager;
import com.meituan.android.aurora.AuroraReporter;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.hook.HookRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MTHydraApplicationTest {

    @Test
    public void startHooksActivityStartsIntoAuroraButTheMultiDexBypassList() {
        AuroraReporter.isAbandon = false;
        MTHydraApplication<?> app = new MTHydraApplication() {
            @Override
            public void a() {
            }
        };
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        assertEquals(Integer.MAX_VALUE, app.mainDexEndIndex);
        assertTrue(app.hookInstalled);

        List<HookRegistry> hooks = ArbiterHook.hooks();
        HookRegistry hook = hooks.get(hooks.size() - 1);
        hook.onStartActivity("com.sankuai.youxuan.Page", new Intent(Intent.ACTION_VIEW, Uri.parse("igrocery://www.grocery.com/page")));
        hook.onStartActivity("com.sankuai.youxuan.MainMPActivity", new Intent());
        assertEquals("com.sankuai.youxuan.Page", AuroraManager.getInstance().startedActivity);
        assertEquals("igrocery://www.grocery.com/page", AuroraManager.getInstance().startedUri);
    }
}
