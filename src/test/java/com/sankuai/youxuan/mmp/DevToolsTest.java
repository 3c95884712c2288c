package com.sankuai.youxuan.mmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.mmp.dev.inspector.MethodDispatcher;
import com.meituan.mmp.dev.inspector.jsonrpc.JsonRpcPeer;
import com.meituan.mmp.dev.inspector.storage.DOMStorage;
import com.meituan.mmp.dev.inspector.storage.StoragePeerManager;
import com.meituan.mmp.lib.DebugHelper;
import com.meituan.mmp.lib.MMPDebugActivity;
import com.meituan.mmp.lib.config.AppConfig;
import com.meituan.mmp.lib.engine.PreloadSettings;
import com.meituan.passport.UserCenter;
import com.sankuai.youxuan.AppLauncher;
import com.sankuai.youxuan.MainMPActivity;
import com.sankuai.youxuan.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DevToolsTest {

    @Test
    public void domStorageAnswersADebuggersRequestsOverTheMiniProgramsStorage() throws Exception {
        AppConfig app = new AppConfig("YOUR_MMP_APP_ID");
        StoragePeerManager peers = new StoragePeerManager(app);
        MethodDispatcher dispatcher = new MethodDispatcher(new DOMStorage(RuntimeEnvironment.getApplication(), app, peers));
        List<JSONObject> received = new ArrayList<>();
        JsonRpcPeer debugger = new JsonRpcPeer(received::add);
        String storageId = "{\"isLocalStorage\":true,\"securityOrigin\":\"YOUR_MMP_APP_ID\"}";

        dispatcher.dispatch(debugger, new JSONObject("{\"id\":1,\"method\":\"DOMStorage.enable\"}"));
        dispatcher.dispatch(debugger, new JSONObject("{\"id\":2,\"method\":\"DOMStorage.setDOMStorageItem\",\"params\":{\"key\":\"poi\",\"value\":\"42\",\"storageId\":" + storageId + "}}"));
        dispatcher.dispatch(debugger, new JSONObject("{\"id\":3,\"method\":\"DOMStorage.getDOMStorageItems\",\"params\":{\"storageId\":" + storageId + "}}"));
        assertEquals("[[\"poi\",\"42\"]]", received.get(2).getJSONObject("result").getJSONArray("entries").toString());

        dispatcher.dispatch(debugger, new JSONObject("{\"id\":4,\"method\":\"DOMStorage.removeDOMStorageItem\",\"params\":{\"key\":\"poi\",\"storageId\":" + storageId + "}}"));
        assertEquals("DOMStorage.domStorageItemRemoved", received.get(3).getString("method"));
        assertEquals("poi", received.get(3).getJSONObject("params").getString("key"));
        JSONObject removed = received.get(4);
        assertEquals(4, removed.getInt("id"));
        assertEquals("YOUR_MMP_APP_ID", removed.getJSONObject("result").getJSONObject("storageId").getString("securityOrigin"));
        dispatcher.dispatch(debugger, new JSONObject("{\"id\":5,\"method\":\"DOMStorage.getDOMStorageItems\"}"));
        assertEquals(0, received.get(5).getJSONObject("result").getJSONArray("entries").length());
    }

    @Test
    public void aSignedInUsersStorageIsItsOwnAndBadRequestsAnswerErrors() throws Exception {
        AppConfig app = new AppConfig("a");
        MethodDispatcher dispatcher = new MethodDispatcher(new DOMStorage(RuntimeEnvironment.getApplication(), app, new StoragePeerManager(app)));
        List<JSONObject> received = new ArrayList<>();
        JsonRpcPeer debugger = new JsonRpcPeer(received::add);
        dispatcher.dispatch(debugger, new JSONObject("{\"id\":1,\"method\":\"DOMStorage.setDOMStorageItem\",\"params\":{\"key\":\"k\",\"value\":1}}"));
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).startLoginActivity(RuntimeEnvironment.getApplication());
        AppLauncher.settle(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        dispatcher.dispatch(debugger, new JSONObject("{\"id\":2,\"method\":\"DOMStorage.getDOMStorageItems\"}"));
        assertEquals(0, received.get(1).getJSONObject("result").getJSONArray("entries").length());
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout();

        dispatcher.dispatch(debugger, new JSONObject("{\"id\":3,\"method\":\"DOMStorage.setDOMStorageItem\",\"params\":{}}"));
        assertEquals(-32602, received.get(2).getJSONObject("error").getInt("code"));
        dispatcher.dispatch(debugger, new JSONObject("{\"id\":4,\"method\":\"DOMStorage.nothing\"}"));
        assertEquals("Method not found", received.get(3).getJSONObject("error").getString("message"));
    }

    @Test
    public void theDebugScreenListsTheAliveEnginesAndProcessesAndKeepsItsSwitches() throws Exception {
        MainMPActivity home = MMPContainerTest.startHome(new Intent());
        ActivityController<MMPDebugActivity> screen = Robolectric.buildActivity(MMPDebugActivity.class).setup();
        MMPDebugActivity debug = screen.get();
        ListView list = debug.findViewById(R.id.list_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.item_title_view)).getText().toString());
        }
        assertTrue(titles.toString(), titles.contains("YOUR_MMP_APP_ID"));
        assertTrue(titles.toString(), titles.contains(debug.getPackageName()));

        CheckBox preload = debug.findViewById(R.id.cb_preload);
        preload.setChecked(!preload.isChecked());
        assertEquals(preload.isChecked(), PreloadSettings.isPreloadEnabled());
        ((CheckBox) debug.findViewById(R.id.debug_mp_btn)).setChecked(true);
        assertEquals(1, DebugHelper.getMultiProcessMode());
        debug.findViewById(R.id.clear_multiProcess_status).performClick();
        assertEquals(0, DebugHelper.getMultiProcessMode());

        debug.findViewById(R.id.enter_button).performClick();
        ((android.widget.EditText) debug.findViewById(R.id.mini_app_path_txt)).setText("igrocery://www.grocery.com/mmp?appId=b");
        debug.findViewById(R.id.enter_button).performClick();
        assertEquals("igrocery://www.grocery.com/mmp?appId=b", shadowOf(debug).getNextStartedActivity().getDataString());

        int first = list.getAdapter().getCount();
        for (int i = 0; i < first; i++) {
            TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.item_title_view);
            if ("YOUR_MMP_APP_ID".equals(title.getText().toString())) {
                list.getAdapter().getView(i, null, list).findViewById(R.id.item_button).performClick();
                break;
            }
        }
        assertTrue(home.isFinishing());
        assertFalse(list.getAdapter().getCount() == first);
        screen.destroy(); // the screen stops listening to the process states
    }
}
