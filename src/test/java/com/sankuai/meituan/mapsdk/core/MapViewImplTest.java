package com.sankuai.meituan.mapsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.android.common.sniffer.SnifferReporter;
import com.meituan.mtmap.rendersdk.InnerInitializer;
import com.sankuai.meituan.mapsdk.api.MapInitializer;
import com.sankuai.meituan.mapsdk.api.MapViewOptions;
import com.sankuai.meituan.mapsdk.api.ModuleManager;
import com.sankuai.meituan.mapsdk.api.OnRenderResponse;
import com.sankuai.meituan.mapsdk.api.module.loader.LibraryLoader;
import com.sankuai.meituan.mapsdk.api.provider.HttpUtilProvider;
import com.sankuai.meituan.mapsdk.api.provider.LibraryLoaderProvider;
import com.sankuai.meituan.mapsdk.api.provider.ModuleProvider;
import com.sankuai.meituan.mapsdk.mapcore.report.FlowStatistics;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportCenter;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportListener;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportRecord;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.youxuan.ApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map view on the renderer stand-in: native boot, style request, compass and scale on the camera. */
@RunWith(RobolectricTestRunner.class)
public class MapViewImplTest {

    private final ApiServer api = new ApiServer(null);
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ReportRecord> reports = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        api.start();
        ReportCenter.Holder.getInstance().reportListener = new ReportListener() {
            @Override
            public void onReport(String pageInfoKey, ReportRecord record) {
                reports.add(record);
            }
        };
    }

    @After
    public void tearDown() throws Exception {
        ReportCenter.Holder.getInstance().reportListener = null;
        ModuleManager.setModuleProvider(ModuleManager.DEFAULT);
        LibraryLoader.loaded = false;
        InnerInitializer.soLoaded = false;
        MapInitializer.sdkInited = false;
        api.stop();
    }

    private void idleUntil(boolean[] done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done[0] && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void compassTurnsAndScaleFollowsTheCamera() {
        MapViewImpl view = new MapViewImpl(context, new MapViewOptions());
        view.setCompassEnabled(true);

        view.map.moveCamera(new CameraPosition(new LatLng(39.9, 116.4), 15f, 0f, 30f));

        assertEquals(-30f, view.compassView.getRotation(), 1e-4);
        assertEquals("500米", view.scaleControlView.text);
        view.map.moveCamera(new CameraPosition(new LatLng(39.9, 116.4), 5f, 0f, 0f));
        assertEquals("500公里", view.scaleControlView.text);
        assertTrue(view.scaleControlView.scaleWidth <= 200f);
    }

    @Test
    public void disabledCompassStaysHidden() {
        MapViewImpl view = new MapViewImpl(context, new MapViewOptions());

        view.map.moveCamera(new CameraPosition(new LatLng(39.9, 116.4), 15f, 0f, 30f));

        assertEquals(0f, view.compassView.getRotation(), 0f);
        assertEquals(0f, view.compassView.getAlpha(), 0f);
    }

    @Test
    public void mapCreationTakesTheFailedNativeLoadPath() {
        new MapViewImpl(context, new MapViewOptions());

        assertFalse(LibraryLoader.loaded);
        assertFalse(InnerInitializer.soLoaded);
        assertFalse(MapInitializer.sdkInited);
        List<String> sniffs = SnifferReporter.records();
        assertTrue(sniffs.get(sniffs.size() - 1).contains("Failed to load native shared library"));
        boolean catFailure = false;
        boolean showException = false;
        for (ReportRecord record : reports) {
            catFailure |= "0".equals(record.payload.data.get("status"));
            showException |= record.event != null && "mapShowException".equals(record.event.name)
                    && "native".equals(record.payload.data.get("mapsdk_platform"));
        }
        assertTrue(catFailure);
        assertTrue(showException);
    }

    @Test
    public void providerWhoseLoaderSucceedsInitialisesTheSdk() {
        ModuleManager.setModuleProvider(new ModuleProvider() {
            @Override
            public LibraryLoaderProvider createLibraryLoaderProvider() {
                return new LibraryLoaderProvider() {
                    @Override
                    public LibraryLoader getLibraryLoader() {
                        return new LibraryLoader() {
                            @Override
                            public boolean load(String libName) {
                                return LIB_NAME.equals(libName);
                            }
                        };
                    }
                };
            }

            @Override
            public HttpUtilProvider createHttpUtilProvider() {
                return ModuleManager.DEFAULT.createHttpUtilProvider();
            }
        });

        LibraryLoader.load();

        assertTrue(LibraryLoader.loaded);
        assertTrue(InnerInitializer.soLoaded);
        assertTrue(MapInitializer.sdkInited);
    }

    @Test
    public void rendererAsksForItsStyleOverTheRenderHttpManager() throws Exception {
        api.answers.put("/tile/style", "{\"version\":8}");
        final boolean[] result = new boolean[2];
        MapImpl map = new MapImpl();
        map.loadStyle(new OnRenderResponse() {
            @Override
            public void onTileResponse(boolean ok) {
                result[0] = true;
                result[1] = ok;
            }
        });

        HttpUrl url = api.server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        while (!url.encodedPath().equals("/tile/style")) {
            url = api.server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        }
        idleUntil(result);
        assertEquals("default", url.queryParameter("styleName"));
        assertEquals("native", url.queryParameter("containerPlatform"));
        assertTrue(result[1]);
        assertEquals("{\"version\":8}", new String(map.styleData, "UTF-8"));
        assertTrue(FlowStatistics.getInstance().flows.get("style-NA-NA")[2] > 0);

        api.answers.clear();
        final boolean[] missing = new boolean[2];
        map.loadStyle(new OnRenderResponse() {
            @Override
            public void onTileResponse(boolean ok) {
                missing[0] = true;
                missing[1] = ok;
            }
        });
        idleUntil(missing);
        assertTrue(missing[0]);
        assertFalse(missing[1]);
    }

    @Test
    public void cameraAndCompassSurviveSavedState() {
        MapViewImpl view = new MapViewImpl(context, new MapViewOptions());
        view.setCompassEnabled(true);
        view.map.moveCamera(new CameraPosition(new LatLng(31.2, 121.5), 12f, 10f, 45f));
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(view.onSaveInstanceState(), 0);
        parcel.setDataPosition(0);
        Parcelable state = parcel.readParcelable(MapViewImplTest.class.getClassLoader());
        parcel.recycle();

        MapViewImpl restored = new MapViewImpl(context, new MapViewOptions());
        restored.onRestoreInstanceState(state);

        assertEquals(121.5, restored.map.getCameraPosition().target.longitude, 0);
        assertEquals(45f, restored.map.getCameraPosition().bearing, 0);
        assertEquals(-45f, restored.compassView.getRotation(), 1e-4);
    }
}
