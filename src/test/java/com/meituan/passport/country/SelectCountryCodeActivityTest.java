package com.meituan.passport.country;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.meituan.passport.view.QuickAlphabeticBar;
import com.sankuai.youxuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectCountryCodeActivityTest {

    private static SelectCountryCodeActivity start(String mark) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCountryCodeActivity.class);
        if (mark != null) {
            intent.putExtra("mark", mark);
        }
        return Robolectric.buildActivity(SelectCountryCodeActivity.class, intent).setup().get();
    }

    /** Clicks the row of {@code country} in the A-Z list read from the asset. */
    private static void choose(Activity activity, String country) {
        ListView list = activity.findViewById(R.id.passport_ccc_list_view);
        shadowOf(list).populateItems();
        int position = shadowOf(list).findIndexOfItemContainingText(country);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void theChoiceIsReturnedByResult() {
        SelectCountryCodeActivity activity = start(null);
        choose(activity, "香港");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("852", shadowOf(activity).getResultIntent().getStringExtra("country_code"));
        assertEquals("香港", shadowOf(activity).getResultIntent().getStringExtra("country_desc"));
    }

    @Test
    public void withMarkTheChoiceIsWrittenToStorage() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("passport", Context.MODE_PRIVATE).edit().putString("login_code", "1").commit();
        SelectCountryCodeActivity activity = start("login");
        choose(activity, "日本");
        assertEquals("81", app.getSharedPreferences("homepage_passport", Context.MODE_PRIVATE).getString("login_code", null));
        assertEquals("日本", app.getSharedPreferences("homepage_passport", Context.MODE_PRIVATE).getString("login_country", null));
    }

    @Test
    public void touchingALetterScrollsToItsSection() {
        SelectCountryCodeActivity activity = start(null);
        QuickAlphabeticBar bar = activity.findViewById(R.id.passport_ccc_quick_alphabetic_bar);
        ListView list = activity.findViewById(R.id.passport_ccc_list_view);
        bar.layout(0, 0, 20, 800);
        long now = SystemClock.uptimeMillis();
        // 8 letters over 800 px: y = 750 is the last, Z, whose letter row comes after 8 letters and 9 countries
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 750, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(16, list.getSelectedItemPosition());
    }
}
