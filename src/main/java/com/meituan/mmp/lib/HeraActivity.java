package com.meituan.mmp.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.mmp.lib.engine.PreloadSettings;
import com.meituan.mmp.lib.trace.TraceLogger;
import com.meituan.mmp.lib.update.MMPAppProp;
import com.meituan.mmp.lib.update.MMPAppPropLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

import java.util.HashMap;

/**
 * The container activity of a mini program: the app id (an extra, the data's query, or the activity's
 * meta-data "appId") and the page ("targetPath", else the home page) it loads, and the engine's stages.
 */
public class HeraActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String HOME_PAGE = "/pages/index/index";

    public ContainerController containerController;
    /** Set when the activity closes before the mini program launches (it has no app id). */
    public boolean quitBeforeLaunch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getAppId();
        if (TextUtils.isEmpty(appId)) {
            TraceLogger.info(null, "no appId, quit before launch");
            quitBeforeLaunch = true;
            finish();
            return;
        }
        setContentView(R.layout.hera_activity);
        containerController = new ContainerController(this, appId);
        containerController.runtime.lifecycle.attach(this);
        String path = param("targetPath");
        containerController.launch(TextUtils.isEmpty(path) ? HOME_PAGE : path);
    }

    private String param(String name) {
        Intent intent = getIntent();
        String value = intent.getStringExtra(name);
        Uri data = intent.getData();
        if (value == null && data != null && data.isHierarchical()) {
            value = data.getQueryParameter(name);
        }
        return value;
    }

    public String getAppId() {
        String appId = param("appId");
        if (appId == null) {
            try {
                ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
                appId = info.metaData == null ? null : info.metaData.getString("appId");
            } catch (PackageManager.NameNotFoundException e) {
                TraceLogger.error("no activity info", e);
            }
        }
        return appId;
    }

    /** The version of the mini program's package, or "" while MMP has none. */
    public String getAppVersion() {
        MMPAppProp prop = MMPAppPropLoader.load(this, getAppId(), false, false);
        return prop == null || prop.version == null ? "" : prop.version;
    }

    public Activity getActivity() {
        return this;
    }

    public boolean isPreloadEnabled() {
        return PreloadSettings.isPreloadEnabled();
    }

    /** The engine has the mini program's code and its first page. */
    public void onPageReady() {
        TraceLogger.info(null, getAppId() + " page ready");
    }

    /** The first page rendered: the loading background goes. */
    public void onPageFirstRender(String appId, HashMap<String, Object> params) {
        View loading = findViewById(R.id.mmp_loading_bg);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    /** The first page launched at {@code timeMs} (elapsed realtime). */
    public void onPageFirstLaunch(long timeMs, String pagePath) {
        TraceLogger.info(null, getAppId() + " launched " + pagePath + " at " + timeMs);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (containerController != null) {
            containerController.runtime.jsEngine.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (containerController != null) {
            containerController.destroy();
        }
    }
}
