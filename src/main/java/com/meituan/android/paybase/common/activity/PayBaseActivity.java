package com.meituan.android.paybase.common.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the pay SDK's screens.
 */
public class PayBaseActivity extends AppCompatActivity {

    /** Whether the title bar offers a way back. */
    public boolean isBackEnabled() {
        return true;
    }
}
