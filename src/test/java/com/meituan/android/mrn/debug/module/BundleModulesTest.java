package com.meituan.android.mrn.debug.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.net.Uri;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.mrn.MRNTestHost;
import com.meituan.android.mrn.debug.MRNDevLoadActivity;
import com.meituan.android.mrn.debug.MRNTestUtils;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Bundles on disk and from the update server on this machine, through the runtime of a started MRN page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BundleModulesTest {
    private final MockWebServer server = new MockWebServer();
    private MRNDevLoadActivity page;
    private byte[] zipBytes;
    private final String version = "1.3.0";
    private volatile String servedMd5;

    @Before
    public void setUp() throws Exception {
        MRNTestHost.init();
        zipBytes = Files.readAllBytes(MRNTestHost.bundleZip("rn_mrn_mrn-debug", "1.3.0", "AppRegistry.registerComponent(`mrndebug_load`, f);").toPath());
        servedMd5 = md5(zipBytes);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/config/mrn/bundle?bundleName=rn_mrn_mrn-debug")) {
                    return new MockResponse().setBody("{\"code\":0,\"body\":{\"bundles\":[{\"bundleName\":\"rn_mrn_mrn-debug\",\"version\":\"" + version
                            + "\",\"dioUrl\":\"https://dd.example/bundles/debug.zip\",\"dioZipMD5\":\"" + servedMd5 + "\"}]}}");
                }
                return request.getPath().equals("/bundles/debug.zip") ? new MockResponse().setBody(new Buffer().write(zipBytes)) : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty(OkHttp3CallFactory.API_HOST_PROPERTY, server.url("/").toString());
        page = MRNTestHost.start(Uri.parse("mrn_internal://mrn/mrn?mrn_biz=test&mrn_entry=none&mrn_component=main"));
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(OkHttp3CallFactory.API_HOST_PROPERTY);
        server.shutdown();
    }

    private static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    private PromiseImpl call(String method, Object... args) throws InterruptedException {
        return MRNTestHost.call(page, "MRNBundleManagerModule", method, args);
    }

    @Test
    public void bundleManagerInstallsListsLocksAndDeletesBundles() throws Exception {
        String zip = Uri.fromFile(MRNTestHost.bundleZip("rn_mrn_shop", "2.0.1", "AppRegistry.registerComponent('shop_home', () => Home);")).toString();
        ReadableMap installed = (ReadableMap) call("installBundleFromSdCard", zip).value;
        assertEquals("2.0.1", installed.getString("version"));
        assertEquals("rn_mrn_base", installed.getArray("dependencies").getMap(0).getString("name"));
        assertEquals("shop_home", ((ReadableArray) call("getRegisteredComponents", "rn_mrn_shop", "").value).getString(0));

        call("lockSpecifiedBundle", "rn_mrn_shop", "2.0.1", true);
        ReadableArray all = (ReadableArray) call("getAllLocalBundles").value;
        assertEquals(1, all.size());
        assertTrue(all.getMap(0).getBoolean("isLocked"));

        assertTrue((Boolean) call("deleteBundle", "rn_mrn_shop", "2.0.1").value);
        assertNull(MRNBundleManager.sharedInstance().getBundle("rn_mrn_shop"));
        assertEquals("NOT_FOUND", call("deleteBundle", "rn_mrn_shop", "2.0.1").code);
        assertFalse(call("lockSpecifiedBundle", "rn_mrn_shop", "2.0.1", true).resolved);

        call("installBundleFromSdCard", zip);
        assertTrue((Boolean) call("clearAllBundles").value);
        assertEquals(0, ((ReadableArray) call("getAllLocalBundles").value).size());
    }

    @Test
    public void aFileThatIsNoBundleZipIsRejected() throws Exception {
        File notZip = new File(page.getCacheDir(), "notes.zip");
        Files.write(notZip.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        PromiseImpl answer = call("installBundleFromSdCard", Uri.fromFile(notZip).toString());
        assertFalse(answer.resolved);
        assertTrue(answer.message.contains("meta.json"));
        assertEquals(0, MRNBundleManager.sharedInstance().getAllBundles().size());
    }

    @Test
    public void bundleInfoHasOneRecordPerBundle() throws Exception {
        MRNBundleManager.sharedInstance().installBundleFromZipFile(Uri.fromFile(MRNTestHost.bundleZip("rn_mrn_cart", "1.0.0", "var cart;")));
        ReadableMap info = (ReadableMap) MRNTestHost.call(page, "MRNBundleInfoModule", "getMoreBundleInfo").value;
        assertEquals("9", info.getString("rn_mrn_cart"));
    }

    @Test
    public void updaterInstallsTheNewerVersionFromTheServer() throws Exception {
        MRNBundleManager.sharedInstance().installBundleFromZipFile(Uri.fromFile(MRNTestHost.bundleZip("rn_mrn_mrn-debug", "1.2.0", "old")));
        assertTrue((Boolean) MRNTestHost.call(page, "MRNUpdaterModule", "checkUpdateAll").value);
        assertEquals("1.3.0", MRNBundleManager.sharedInstance().getBundle("rn_mrn_mrn-debug").version);
        assertEquals("https://dd.example/", MRNTestHost.call(page, "MRNUpdaterModule", "getCheckUpdateHost").value);
    }

    @Test
    public void theLatestVersionIsComparedNumerically() throws Exception {
        MRNBundleManager.sharedInstance().installBundleFromZipFile(Uri.fromFile(MRNTestHost.bundleZip("rn_mrn_shop", "1.9.0", "a")));
        MRNBundleManager.sharedInstance().installBundleFromZipFile(Uri.fromFile(MRNTestHost.bundleZip("rn_mrn_shop", "1.10.0", "b")));
        assertEquals("1.10.0", ((ReadableMap) call("getBundle", "rn_mrn_shop", "").value).getString("version"));
        assertEquals("1.9.0", ((ReadableMap) call("getBundle", "rn_mrn_shop", "1.9.0").value).getString("version"));
    }

    @Test
    public void aDownloadWhoseMd5DiffersIsNotInstalled() throws Exception {
        servedMd5 = "0123456789abcdef0123456789abcdef";
        MRNBundleManager.sharedInstance().installBundleFromZipFile(Uri.fromFile(MRNTestHost.bundleZip("rn_mrn_mrn-debug", "1.2.0", "old")));
        assertEquals("CHECKOUT_UPDATE_ERROR", MRNTestHost.call(page, "MRNUpdaterModule", "checkUpdateAll").code);
        assertEquals("1.2.0", MRNBundleManager.sharedInstance().getBundle("rn_mrn_mrn-debug").version);
    }

    @Test
    public void installBundleDownloadsTheZipItsMetaNames() throws Exception {
        ReadableMap meta = com.facebook.react.bridge.Arguments.makeNativeMap(new java.util.HashMap<String, Object>() {{
                put("bundleName", "rn_mrn_mrn-debug");
                put("version", "1.3.0");
                put("dioUrl", "https://dd.example/bundles/debug.zip");
                put("dioMD5", "");
                put("dioZipMD5", "");
            }});
        ReadableMap installed = (ReadableMap) call("installBundle", meta).value;
        assertEquals("1.3.0", installed.getString("version"));
    }

    @Test
    public void networkModuleDownloadsToTheGivenFile() throws Exception {
        File dest = new File(page.getCacheDir(), "debug.zip");
        assertTrue((Boolean) MRNTestHost.call(page, "MRNNetworkModule", "downloadFile", "https://dd.example/bundles/debug.zip", dest.getPath()).value);
        assertEquals(zipBytes.length, dest.length());
        assertEquals("FAIL", MRNTestHost.call(page, "MRNNetworkModule", "downloadFile", "", dest.getPath()).code);
        assertFalse(MRNTestHost.call(page, "MRNNetworkModule", "downloadFile", "https://dd.example/none.zip", dest.getPath()).resolved);
    }

    @Test
    public void theTestBundleChainDownloadsInstallsAndLocksTheVersionAsked() throws Exception {
        MRNBundle bundle = MRNTestUtils.downloadSpecifiedBundle("rn_mrn_mrn-debug", "1.3.0", server.url("/").toString()).toBlocking().single();
        assertEquals("1.3.0", bundle.version);
        assertTrue(MRNBundleManager.sharedInstance().getBundle("rn_mrn_mrn-debug", "1.3.0").isLocked());
        try {
            MRNTestUtils.downloadSpecifiedBundle("rn_mrn_mrn-debug", "9.9.9", server.url("/").toString()).toBlocking().single();
            throw new AssertionError("a version the server lacks was found");
        } catch (Resources.NotFoundException expected) {
            assertTrue(expected.getMessage().contains("rn_mrn_mrn-debug(9.9.9) is not found"));
        }
    }
}
