package com.sankuai.meituan.mapsdk.mapcore.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.google.gson.Gson;
import com.meituan.mtmap.rendersdk.LatLng;
import com.meituan.mtmap.rendersdk.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map type config beans and the render SDK's bounds. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class MapBeansTest {

    @Test
    public void adapterConfigPicksTheMapTypeOfTheDevicesUuid() {
        Config config = new Gson().fromJson(
                "{\"adapter\":{\"uuid\":[{\"ids\":[\"u1\",\"u2\"],\"type\":2},{\"ids\":[\"u3\"],\"type\":0}],"
                        + "\"command\":{\"intent\":1,\"desc\":\"switch\"}}}", Config.class);

        assertEquals(2, config.getAdapter().getRealMapType("u2"));
        assertEquals(0, config.getAdapter().getRealMapType("u3"));
        assertEquals(Integer.MIN_VALUE, config.getAdapter().getRealMapType("u9"));
        assertEquals(Integer.MIN_VALUE, config.getAdapter().getRealMapType(""));
        assertEquals(1, config.getAdapter().getCommand().getIntent());

        MTMapSDKType type = new Gson().fromJson("{\"map_type\":\"3\"}", MTMapSDKType.class);
        assertTrue(type.vaildMapType());
        type.setMapType("4");
        assertFalse(type.vaildMapType());
        type.setMapType("x");
        assertFalse(type.vaildMapType());
    }

    @Test
    public void boundsOfPointsContainTheirCenterAndSurviveAParcel() {
        LatLngBounds bounds = LatLngBounds.builder()
                .include(new LatLng(39.8, 116.3)).include(new LatLng(40.0, 116.5)).include(new LatLng(39.9, 116.6)).build();

        assertTrue(bounds.contains(bounds.getCenter()));
        assertEquals(116.45, bounds.getCenter().longitude, 1e-9);
        assertFalse(bounds.contains(new LatLng(40.1, 116.4)));
        assertNull(LatLngBounds.builder().include(new LatLng(1, 1)).build());

        Parcel parcel = Parcel.obtain();
        bounds.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(bounds, LatLngBounds.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
