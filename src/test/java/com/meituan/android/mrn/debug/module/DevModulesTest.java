package com.meituan.android.mrn.debug.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.facebook.react.bridge.CallbackImpl;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.cipstorage.StorageFileProvider;
import com.meituan.android.mrn.MRNTestHost;
import com.meituan.android.mrn.debug.MRNDevLoadActivity;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.engine.MRNEngineManager;
import com.meituan.android.mrn.engine.MRNInstanceState;
import com.meituan.android.mrn.utils.LogUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The debug kit's modules, called through the runtime of a started MRN page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DevModulesTest {
    private MRNDevLoadActivity page;

    @Before
    public void setUp() throws Exception {
        MRNTestHost.init();
        page = MRNTestHost.startDebugPage();
    }

    private PromiseImpl call(String module, String method, Object... args) throws InterruptedException {
        return MRNTestHost.call(page, module, method, args);
    }

    @Test
    public void ioPicksAFileThroughTheSystemPickerAndReadsAssets() throws Exception {
        PromiseImpl picked = (PromiseImpl) MRNTestHost.catalyst(page).invoke("MRNIOModule", "selectFile");
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/bundle.zip")));
        assertEquals("content://docs/bundle.zip", picked.value);

        PromiseImpl cancelled = (PromiseImpl) MRNTestHost.catalyst(page).invoke("MRNIOModule", "selectFile");
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("FAIL", cancelled.code);

        // the app's preset bundles, from its assets: name to version
        assertEquals("1.0.0", ((ReadableMap) call("MRNIOModule", "getAssetsContent", "mrnbundle/presets.json").value).getString("rn_mrn_mrn-debug"));
        assertEquals("EMPTY_RESULT", call("MRNIOModule", "getAssetsContent", "mrnbundle/none.json").code);
        assertEquals("ILLEGAL_ARGUMENT", call("MRNIOModule", "getAssetsContent", "").code);
    }

    @Test
    public void integrationTestModuleAnswersPromisesCallbacksAndErrors() throws Exception {
        assertEquals("Hi JS, This is from NativeModule message", call("IntegrationTestModule", "testNativeModuleBridge", "JS").value);
        assertFalse(call("IntegrationTestModule", "testNativeModuleExceptionBridge", "JS").resolved);
        CallbackImpl success = new CallbackImpl();
        CallbackImpl error = new CallbackImpl();
        MRNTestHost.catalyst(page).invoke("IntegrationTestModule", "testNativeModuleBridgeCallback", "JS", success, error);
        assertEquals(Collections.singletonList("Hello JS This is callback from NativeModule"), success.calls.get(0));
        MRNTestHost.catalyst(page).invoke("IntegrationTestModule", "testNativeModuleBridgeCallback", "error", success, error);
        assertEquals(1, error.calls.size());
        try {
            MRNTestHost.catalyst(page).invoke("IntegrationTestModule", "testMakeCrash");
            throw new AssertionError("no crash");
        } catch (RuntimeException crash) {
            assertEquals("devuser MRN 崩溃测试", crash.getCause().getMessage());
        }
    }

    @Test
    public void logCollectionWritesWhatCameWhileActive() throws Exception {
        Map<String, Object> config = new HashMap<>();
        config.put("ReactNativeJS", Collections.singletonMap("level", "I"));
        assertTrue((Boolean) call("MRNLogCollectionModule", "start", config).value);
        LogUtils.getInstance().log("ReactNativeJS", "I", "page shown");
        LogUtils.getInstance().log("ReactNativeJS", "D", "too fine");
        call("MRNLogCollectionModule", "pause");
        assertFalse((Boolean) call("MRNLogCollectionModule", "isWorking").value);
        LogUtils.getInstance().log("ReactNativeJS", "W", "while paused");
        call("MRNLogCollectionModule", "resume");
        LogUtils.getInstance().log("ReactNativeJS", "E", "failed");
        String path = (String) call("MRNLogCollectionModule", "stop").value;
        assertEquals("I/ReactNativeJS: page shown\nE/ReactNativeJS: failed\n", new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        assertFalse((Boolean) call("MRNLogCollectionModule", "isStarted").value);
    }

    @Test
    public void devModuleOpensPagesInThisApp() throws Exception {
        Map<String, Object> params = Collections.<String, Object>singletonMap("poi", "7");
        assertTrue((Boolean) call("MRNDevModule", "openMRNPageWithGivenContainer", "mrn_internal://mrn/mrn", "rn_shop_detail", "main", "shop", params).value);
        Uri opened = shadowOf(page).getNextStartedActivity().getData();
        assertEquals("detail", opened.getQueryParameter("mrn_entry"));
        assertEquals("7", opened.getQueryParameter("poi"));

        String answer = (String) call("MRNDevModule", "jumpByUrlWithGivenContainer", "mrn_internal://mrn/mrn?mrn_biz=shop", "shop", null).value;
        assertTrue(answer.contains("\"container\":\"" + MRNDevLoadActivity.class.getName() + "\""));
        assertEquals("CONNECTION_EXCEPTION", call("MRNDevModule", "jumpByUrlWithGivenContainer", "https://www.example.com/", "shop", null).code);
        call("MRNDevModule", "closeMyself");
        assertTrue(page.isFinishing());
    }

    @Test
    public void engineModuleShowsAndDestroysEngines() throws Exception {
        ReadableArray engines = (ReadableArray) call("MRNEngineModule", "getRunningEngines").value;
        ReadableMap engine = engines.getMap(engines.size() - 1);
        assertEquals("USED", engine.getString("status"));
        assertEquals("rn_mrn_mrn-debug", engine.getMap("bundle").getString("name"));
        assertTrue(engine.getArray("nativeModules").toArrayList().contains("MRNEngineModule"));
        assertEquals(1, engine.getArray("loadedBundles").size());

        String id = engine.getString("id");
        assertEquals("WRONG_OPERATION", call("MRNEngineModule", "destroyEngineById", id, false).code);
        assertEquals("NOT_FOUND", call("MRNEngineModule", "getJSEMemoryUsage", "no-such-biz").code);
        assertFalse(call("MRNEngineModule", "getJSEMemoryUsage", "mrn").resolved);
        assertTrue((Boolean) call("MRNEngineModule", "destroyEngineById", id, true).value);
        assertEquals("NOT_FOUND", call("MRNEngineModule", "getEngineInfoById", id).code);
    }

    @Test
    public void anEngineNoPageTakesIsRecycledAfterTheRecycleTime() throws Exception {
        call("MRNEngineModule", "setRecycleTimeOut", 2);
        assertEquals(2.0, ((Number) call("MRNEngineModule", "getRecycleTimeOut").value).doubleValue(), 0);
        MRNEngine engine = page.getContainer().engine;
        page.getContainer().detach();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MRNInstanceState.READY, engine.state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MRNInstanceState.DESTROYED, engine.state);
        assertNull(MRNEngineManager.getInstance().getEngineById(engine.engineId));
    }

    @Test
    public void optimizerNodeMeasuresTheRootViewTree() throws Exception {
        int root = page.getContainer().rootView.getId();
        MRNTestHost.catalyst(page).invoke("UIManager", "createView", 5, "RCTView", root, Collections.emptyMap());
        MRNTestHost.catalyst(page).invoke("UIManager", "setChildren", root, Collections.singletonList(5));

        ReadableMap nodes = (ReadableMap) call("MRNObtainOptimizerNodeModule", "obtainOptimizerNode").value;
        assertEquals(Collections.singletonList(5.0), nodes.getMap(String.valueOf(root)).getArray("children").toArrayList());
    }

    @Test
    public void storageManagerHandsOutFreshDownloadFolders() throws Exception {
        String first = (String) call("MRNStorageManagerModule", "getBundleDownloadDir").value;
        String second = (String) call("MRNStorageManagerModule", "getBundleDownloadDir").value;
        assertTrue(new File(first).isDirectory());
        assertFalse(first.equals(second));
    }

    @Test
    public void scanWritesItsReportOfNativeModulesAndJsHandlers() throws Exception {
        // the JVM host has no dex file to enumerate: the scan answers nothing found and still writes its report
        assertEquals(0, ((ReadableMap) call("MRNScan", "scanNativeModule").value).toHashMap().size());
        File report = StorageFileProvider.getFile(page, "mrn_default", "NativeModules.json");
        for (int i = 0; i < 50 && report.length() == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals("{\"modules\":{\"RN\":[],\"KNB\":[]}}", new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8));
    }
}
