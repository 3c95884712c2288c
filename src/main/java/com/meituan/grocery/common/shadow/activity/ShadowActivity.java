package com.meituan.grocery.common.shadow.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity whose behaviour lives in shadows: it creates its state, finds the shadows registered
 * under its page name and hands them its life-cycle.
 */
public abstract class ShadowActivity<S extends ActivityShadowState> extends AppCompatActivity {

    public ActivityShadowHolder shadowHolder;

    public abstract S createShadowActivity();

    public abstract String getPageName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shadowHolder = new ActivityShadowHolder(createShadowActivity(), getPageName());
        for (ActivityShadow shadow : shadowHolder.shadows) {
            shadow.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        for (ActivityShadow shadow : shadowHolder.shadows) {
            shadow.onNewIntent(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (ActivityShadow shadow : shadowHolder.shadows) {
            shadow.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        for (ActivityShadow shadow : shadowHolder.shadows) {
            if (shadow.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        for (ActivityShadow shadow : shadowHolder.shadows) {
            shadow.onDestroy();
        }
        super.onDestroy();
    }
}
