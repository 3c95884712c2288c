package com.meituan.sankuai.map.unity.lib.modules.deliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map channel's deep-link dispatcher: the route path opens the route screen with the URI's points and mode. */
@RunWith(RobolectricTestRunner.class)
public class RaiseUpDeliverActivityTest {

    private Intent dispatch(String uri) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        view.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        RaiseUpDeliverActivity activity = Robolectric.buildActivity(RaiseUpDeliverActivity.class, view).setup().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void routePathOpensTheRouteScreenWithTheUrisPointsAndMode() {
        Intent route = dispatch("imeituan://www.meituan.com/mapchannel/route?sname=天安门&slat=39.9&slon=116.39"
                + "&dname=王府井&dlat=39.92&dlon=116.41&dpoi_id=42&mode=transit&mapsource=youxuan");
        assertEquals(MainRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("transit", route.getStringExtra(MainRouteActivity.KEY_MODE));
        assertEquals("youxuan", route.getStringExtra(MainRouteActivity.KEY_MAP_SOURCE));
        POIDetail end = route.getParcelableExtra(MainRouteActivity.KEY_END);
        assertEquals("王府井", end.name);
        assertEquals(39.92, end.latitude, 1e-9);
        assertTrue(end.distance > 2000);
    }

    @Test
    public void modeIsGuessedFromTheStraightLineDistance() {
        Intent near = dispatch("imeituan://www.meituan.com/mapchannel/route?sname=A&slat=39.9&slon=116.39&dname=B&dlat=39.901&dlon=116.391");
        assertEquals("walking", near.getStringExtra(MainRouteActivity.KEY_MODE));
        Intent far = dispatch("imeituan://www.meituan.com/mapchannel/route?sname=A&slat=39.9&slon=116.39&dname=B&dlat=39.95&dlon=116.45&mode=fly");
        assertEquals("driving", far.getStringExtra(MainRouteActivity.KEY_MODE));
    }

    @Test
    public void otherPathsOpenNoRouteScreen() {
        assertNull(dispatch("imeituan://www.meituan.com/mapchannel/mappoint/selector?latitude=39.9&longitude=116.39"));
    }
}
