/*
 * Hosts a preloaded H5 page in a TitansFragment, with an optional native progress overlay.
 * onCreate reads url, preload_entry, can_back and show_loading from the intent extras. It falls
 * back to the intent's data URI query when the extras carry no url. It then asks PreloadResManager
 * to prefetch an entry resource and the main frame before inflating the layout. Without a url the
 * activity finishes; otherwise it reuses or creates the fragment. Back presses are ignored unless
 * can_back is 1 or the plugin allows going back.
 */
package com.meituan.grocery.common.knb.preload;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.util.UriUtil;
import com.sankuai.titans.base.TitansFragment;
import com.sankuai.youxuan.R;

public class PreloadWebViewActivity extends FragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Page address; when it is empty after onCreate, the activity finishes without creating a
     * fragment.
     */
    public String url;
    public TitansFragment titansFragment;
    public PreloadPlugin plugin;
    /**
     * Explicit entry request URL; when set, it takes precedence over the one derived from url.
     */
    public String preloadEntry;
    public ProgressLoadingView loadingView;
    //是否支持返回键
    public int canBack = 0;
    //是否显示loading框
    public int showLoading = 0;

    static {
        com.meituan.android.paladin.b.a("96c7f207e885d96db0561c04caab4fbe");
    }

    /**
     * Static accessors used by PreloadWebViewActivity$2 to build the plugin from url and store it
     * here.
     */
    public static PreloadPlugin setPlugin(PreloadWebViewActivity activity, PreloadPlugin plugin) {
        activity.plugin = plugin;
        return plugin;
    }

    public static String getUrl(PreloadWebViewActivity activity) {
        return activity.url;
    }

    public static PreloadPlugin getPlugin(PreloadWebViewActivity activity) {
        return activity.plugin;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        PreloadResManager.log("PreloadWebViewActivity onCreate");
        Object[] parseArgs = new Object[0];
        if (PatchProxy.isSupport(parseArgs, this, changeQuickRedirect, false, "8c4fef95683252ff0bf22cb545158e17",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(parseArgs, this, changeQuickRedirect, false, "8c4fef95683252ff0bf22cb545158e17");
        } else {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                url = extras.getString("url");
                preloadEntry = extras.getString("preload_entry");
                // getInt returns 0 for a missing key, so an absent flag counts as disabled.
                canBack = extras.getInt("can_back");
                showLoading = extras.getInt("show_loading");
            }
            // The data URI is consulted only when the extras gave no url, and its values overwrite
            // preloadEntry.
            if (!TextUtils.isEmpty(url)) {
                PreloadResManager.log("从Bundle中获取的传入的url:" + url);
            } else {
                Uri data = getIntent().getData();
                if (data != null) {
                    url = data.getQueryParameter("url");
                    preloadEntry = data.getQueryParameter("preload_entry");
                    // A missing or non-numeric parameter makes parseInt throw; the exception is
                    // swallowed, so the field keeps its earlier value.
                    try {
                        String canBackStr = data.getQueryParameter("can_back");
                        canBack = Integer.parseInt(canBackStr);
                    } catch (Exception e) {
                    }
                    try {
                        String showLoadingStr = data.getQueryParameter("show_loading");
                        showLoading = Integer.parseInt(showLoadingStr);
                    } catch (Exception e) {
                    }
                }
                PreloadResManager.log("从data中获取的url:" + url);
            }
        }
        // The entry request is made only when a request URL can be found.
        String requestEntryUrl = getRequestUrl();
        if (!TextUtils.isEmpty(requestEntryUrl)) {
            PreloadResManager.getInstance().requestEntry(requestEntryUrl, new PreloadResManager.PreloadCallback() {
                @Override
                public void onSuccess(String content) {
                    PreloadResManager.log("获取到entry内容：" + content);
                }

                @Override
                public void onFailure(String err) {
                    PreloadResManager.log("资源预请求出错：" + err);
                }
            });
        }
        PreloadResManager.getInstance().requestMainFrame(url);
        super.onCreate(savedInstanceState);
        setContentView(com.meituan.android.paladin.b.a(R.layout.titans_yx_preload_activity));
        // This check runs after the prefetch requests and the layout, so those are already issued
        // when an empty url closes the page.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        loadingView = findViewById(R.id.pl_loading);
        // Only the value 1 shows the overlay; any other value hides it.
        if (showLoading == 1) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }

        Object[] fragmentArgs = {url};
        if (PatchProxy.isSupport(fragmentArgs, this, changeQuickRedirect, false, "6b08bfc45a687b7d72bfecb3875aca8c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(fragmentArgs, this, changeQuickRedirect, false, "6b08bfc45a687b7d72bfecb3875aca8c");
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation, the fragment manager restores the fragment under this tag, so it is
        // reused instead of adding a second one.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("titans_fragment");
        if (fragment instanceof TitansFragment) {
            titansFragment = (TitansFragment) fragment;
        } else {
            titansFragment = TitansFragment.newInstance(buildBundle(), new PreloadWebViewActivity$2(this));
            transaction.replace(R.id.fragment_container, titansFragment, "titans_fragment");
            // Committing with state loss allowed avoids an exception when the activity's state has
            // already been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 根据url获取对应的请求url
     */
    private String getRequestUrl() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d1448c7aa61eb9f017713711d19c0927",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "d1448c7aa61eb9f017713711d19c0927");
        }
        if (!TextUtils.isEmpty(preloadEntry)) {
            return preloadEntry;
        }

        if (!TextUtils.isEmpty(url)) {
            int index = url.indexOf("index.html");
            if (index >= 0) {
                return url.substring(0, index) + "entry.json";
            }
        }
        return null;
    }

    public final Bundle buildBundle() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7f1d8086cb7e11f020464ceafc60ea9b",
                4611686018427387904L)) {
            return (Bundle) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "7f1d8086cb7e11f020464ceafc60ea9b");
        }
        // The bundle is built from extras first and then URI query parameters, so the fragment
        // sees both sources. A failure copying extras leaves them out without stopping the build.
        Bundle bundle = new Bundle();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                bundle.putAll(extras);
            } catch (Exception ignored) {
            }
        }
        Uri data = getIntent().getData();
        if (data != null) {
            UriUtil.fillQueryParameterInBundle(data, bundle);
        }
        return bundle;
    }

    public final void hideLoading() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "056e9fc2219b323950511a2b80af9770",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "056e9fc2219b323950511a2b80af9770");
            return;
        }
        // The null check is needed because loadingView stays null when onCreate finished early for
        // an empty url.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (titansFragment != null) {
            titansFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        com.meituan.android.privacy.aop.PrivacyAop.beforeActivityResult();
        super.onActivityResult(requestCode, resultCode, data);
        if (titansFragment != null) {
            titansFragment.onActivityResult(requestCode, resultCode, data);
        }
        com.meituan.android.privacy.aop.PrivacyAop.afterActivityResult();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreloadResManager.getInstance().onDestroy();
    }

    @Override
    public void onBackPressed() {
        // For example, with canBack 0 and the plugin missing or its canBack false, the press is
        // dropped. With canBack 1, it proceeds.
        if (canBack != 1 && (plugin == null || !plugin.canBack)) {
            return;
        }
        // The fragment gets the press first; the activity closes only if the fragment does not
        // report handling it.
        if (titansFragment != null && titansFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
