package com.meituan.grocery.homepage.home.msc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.meituan.grocery.common.biz.singelon.CitySingleton;
import com.meituan.msi.engine.MsiJsEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseBizAdaptorImplTest {

    private JsonObject call(MsiJsEngine engine, String api, String json) {
        MsiJsEngine.Call call = engine.call("youxuan", api, json);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(api + " answered", call.answer);
        return call.answer;
    }

    @Test
    public void youxuanScopeReadsAndWritesThePoiAnswersTheAbAndOpensTabsAndTheCart() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MsiJsEngine engine = new MsiJsEngine(page, "page-1");

        String poi = "{\\\"poiId\\\":12,\\\"poiIdStr\\\":\\\"abc\\\",\\\"dpCityId\\\":10,\\\"mtCityId\\\":1}";
        assertEquals("success", call(engine, "setPoiInfo", "{\"poiInfoString\":\"" + poi + "\"}").get("status").getAsString());
        assertEquals("abc", CitySingleton.getInstance().getPoiIdStr());
        String read = call(engine, "getPoiInfoSync", "{}").getAsJsonObject("data").get("poiInfoString").getAsString();
        assertTrue(read, read.contains("\"poiIdStr\":\"abc\"") && read.contains("\"cityId\":10"));

        JsonObject ab = call(engine, "getGlobalAbSync", "{}").getAsJsonObject("data");
        assertEquals(6, ab.getAsJsonArray("nativePageList").size());
        assertEquals(ab.get("ab"), ab.get("nativeHomePage"));

        call(engine, "openYXAppNativePageSync", "{\"tabname\":\"mine\"}");
        assertEquals("igrocery://www.grocery.com/tabs/mine", shadowOf(page).getNextStartedActivity().getDataString());
        call(engine, "openYXAppNativePageSync", "{\"tabname\":\"shoppingcartPage\",\"originalPath\":\"/pages/cart?from=msc\"}");
        assertEquals("igrocery://www.grocery.com/shoppingcart?poiIdStr=abc&mtCityId=1&dpCityId=10&from=msc",
                shadowOf(page).getNextStartedActivity().getDataString());
    }
}
