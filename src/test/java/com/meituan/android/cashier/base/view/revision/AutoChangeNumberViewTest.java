package com.meituan.android.cashier.base.view.revision;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoChangeNumberViewTest {

    @Test
    public void numberIsShownInItsFormatOnlyWhenThereIsOne() {
        AutoChangeNumberView view = new AutoChangeNumberView(RuntimeEnvironment.getApplication());
        view.setNumber(3f);
        assertEquals("", view.getText().toString());

        view.format = "%.2f";
        view.setNumber(12.5f);
        assertEquals("12.50", view.getText().toString());
        assertEquals(12.5f, view.getNumber(), 0f);
    }
}
