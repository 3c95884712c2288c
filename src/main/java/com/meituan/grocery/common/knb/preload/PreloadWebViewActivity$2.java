/*
 * Configures the Titans container that PreloadWebViewActivity embeds. Pages load from the "url"
 * parameter, the title bar is hidden and the scheme is fixed. When the container asks for its
 * business plugin, a PreloadPlugin is built from the activity's url and stored on the activity.
 * The activity's onBackPressed later reads that plugin's canBack flag.
 */
package com.meituan.grocery.common.knb.preload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.services.IContainerAdapter;

public final class PreloadWebViewActivity$2 extends IContainerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PreloadWebViewActivity activity;

    public PreloadWebViewActivity$2(PreloadWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ITitansPlugin getBusinessPlugin() {
        Object[] args = new Object[0];
        // When a patch is registered for this method, PatchProxy runs it and its result replaces
        // the body below.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "62c11104d021abaf2ca84ed06883cee9",
                4611686018427387904L)) {
            return (ITitansPlugin) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "62c11104d021abaf2ca84ed06883cee9");
        }
        // Each call builds a new plugin and replaces any earlier one on the activity. The
        // activity's url must already be set, which onCreate does before creating the fragment.
        PreloadWebViewActivity.setPlugin(activity, new PreloadPlugin(PreloadWebViewActivity.getUrl(activity)));
        return PreloadWebViewActivity.getPlugin(activity);
    }

    @Override
    public final String h5UrlParameterName() {
        return "url";
    }

    @Override
    public final String scheme() {
        return "igrocery://www.grocery.com/process/web";
    }

    @Override
    public final boolean showTitleBar() {
        return false;
    }
}
