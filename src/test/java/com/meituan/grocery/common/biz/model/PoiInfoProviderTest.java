package com.meituan.grocery.common.biz.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import com.meituan.grocery.common.biz.singelon.CitySingleton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PoiInfoProviderTest {

    @After
    public void tearDown() {
        CitySingleton.getInstance().setPoiInfo(null);
    }

    @Test
    public void queryAnswersTheCurrentPoiOfCitySingleton() {
        PoiInfo poi = new PoiInfo();
        poi.poiId = 42L;
        poi.poiIdStr = "p42";
        poi.poiName = "望京自提点";
        poi.mtCityId = 1L;
        poi.dpCityId = 2L;
        CitySingleton.getInstance().setPoiInfo(poi);

        // through the authority the manifest declares
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.sankuai.youxuan.poiinfo/poi"), null, null, null, null);

        assertTrue(cursor.moveToFirst());
        assertEquals(42L, cursor.getLong(cursor.getColumnIndexOrThrow("poiId")));
        assertEquals("p42", cursor.getString(cursor.getColumnIndexOrThrow("poiIdStr")));
        assertEquals("望京自提点", cursor.getString(cursor.getColumnIndexOrThrow("poiName")));
        assertEquals(1L, cursor.getLong(cursor.getColumnIndexOrThrow("mtCityId")));
        assertEquals(2L, cursor.getLong(cursor.getColumnIndexOrThrow("dpCityId")));
    }
}
