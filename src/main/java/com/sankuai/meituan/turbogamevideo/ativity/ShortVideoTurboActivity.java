/*
 * Hosts a ShortVideoUnideepinFragment over the whole content area, records the launch URI's
 * inner_source query parameter, and lets the content draw under a transparent status bar. onCreate
 * first sets the application context on AppContextHolder. It adds the fragment only on a fresh
 * start, because the fragment manager restores it after recreation. It then reads the intent and
 * styles the window.
 */
package com.sankuai.meituan.turbogamevideo.ativity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.turbogamevideo.fragment.ShortVideoUnideepinFragment;

public class ShortVideoTurboActivity extends FragmentActivity {

    public ShortVideoUnideepinFragment fragment;
    public String innerSource = "-999";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the fragment is added, so code that reads AppContextHolder.context already
        // finds it.
        AppContextHolder.context = this.getApplication();
        if(savedInstanceState == null) {
            fragment = ShortVideoUnideepinFragment.newInstance(true);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The tag is the class name, so the fragment can later be found with
            // findFragmentByTag.
            fragmentManager.beginTransaction().add(android.R.id.content, fragment, ShortVideoUnideepinFragment.class.getName()).commit();
        }
        initData();
        initSteepStatusBar();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 读取入口来源 inner_source，缺省为 -999
     */
    private void initData(){
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String innerSource = uri.getQueryParameter("inner_source");
                // A URI with no inner_source, or with "inner_source=", falls back to "-999". The
                // field also keeps "-999" when there is no intent or no data URI.
                if (TextUtils.isEmpty(innerSource)) {
                    innerSource = "-999";
                }
                this.innerSource = innerSource;
            }
        }
    }

    private void initSteepStatusBar(){
        Window window = getWindow();
        // On Lollipop and later the status bar is drawn by the app in transparent color. Earlier
        // versions only get a translucent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // OR-ing onto the current flags keeps any visibility flags already set. LAYOUT_STABLE
            // with LAYOUT_FULLSCREEN lays the content out beneath the status bar.
            int option = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
