package com.meituan.mmp.lib.api.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.mmp.lib.ContainerController;
import com.meituan.mmp.lib.HeraActivity;
import com.meituan.mmp.lib.RouterCenterActivity;
import com.meituan.mmp.lib.api.ActivityApi;
import com.meituan.mmp.lib.trace.TraceLogger;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiOpenLink extends ActivityApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String[] getApiNames() {
        // Only the name "openLink" is routed to this handler.
        return new String[]{"openLink"};
    }

    @Override
    public void invoke(String event, JSONObject param, IApiCallback callback) {

        // optString yields an empty string for a missing url, which then skips both launch paths
        // and ends in the fail branch.
        String url = param.optString("url");
        TraceLogger.info(null, "openLink " + url);
        JSONObject ret = new JSONObject();

        boolean openLinkSuccess = false;
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            Activity activity = getActivity();
            ContainerController ctnController = this.containerController;
            TraceLogger.info(null, "openLink activity " + activity);

            PackageManager pm = getContext().getPackageManager();
            if (pm != null) {
                // Resolve the link inside the host app's own package first
                Intent newIntent = new Intent(intent);
                // Restricting the copy to the host's package keeps this lookup from matching
                // activities in other apps.
                newIntent.setPackage(getContext().getPackageName());
                ResolveInfo ri = null;
                try {
                    ri = pm.resolveActivity(newIntent, PackageManager.MATCH_DEFAULT_ONLY);
                } catch (RuntimeException e) {
                    TraceLogger.error("openLink fail resolveActivity RuntimeException1 ", e);
                }
                // Retries with flags 0, which drops the DEFAULT-category requirement of
                // MATCH_DEFAULT_ONLY, when the first lookup found nothing or threw.
                if (ri == null || ri.activityInfo == null) {
                    try {
                        ri = pm.resolveActivity(newIntent, 0);
                    } catch (RuntimeException e) {
                        TraceLogger.error("openLink fail resolveActivity RuntimeException2 ", e);
                    }

                }
                if (ri != null && ri.activityInfo != null) {
                    if (ctnController != null) {
                        ctnController.onOpenLink(url);
                    }
                    // The extras are added only when the resolved target class, loaded by the name
                    // in activityInfo, is a HeraActivity or RouterCenterActivity subtype.
                    if (isInnerApp() && param.has("extraData")) {
                        try {
                            Class simpleActivity = HeraActivity.class;
                            Class cls = Class.forName(ri.activityInfo.name);
                            if (simpleActivity.isAssignableFrom(cls) ||
                                    RouterCenterActivity.class.isAssignableFrom(cls)) {
                                newIntent.putExtra("startFromMinProgram", true);
                                newIntent.putExtra("srcAppId", getAppId());
                                // The value is wrapped, so a param extraData of {"a":1} is sent as
                                // the string {"extraData":{"a":1}}.
                                newIntent.putExtra("extraData", new JSONObject().put("extraData", param.opt("extraData")).toString());
                            }
                        } catch (ClassNotFoundException | JSONException e) {
                            // A failed class lookup or JSON error only skips the extras; the
                            // launch below still happens.
                            e.printStackTrace();
                        }
                    }

                    // Launches newIntent, the package-restricted copy, not the original intent.
                    activity.startActivityForResult(newIntent, 98);
                    try {
                        ret.put("errMsg", "openLink:ok");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onSuccess(ret);
                    openLinkSuccess = true;
                    TraceLogger.info(null, "openLink success ");

                }
            }
            if (!openLinkSuccess && url.startsWith("weixin://")) {
                if (ctnController != null) {
                    ctnController.onOpenLink(url);
                }
                activity.startActivityForResult(intent, 98);

                try {
                    ret.put("errMsg", "openLink:ok");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onSuccess(ret);
                openLinkSuccess = true;
                TraceLogger.info(null, "openLink weixin success ");
            }
        }

        if (!openLinkSuccess) {
            try {
                ret.put("errMsg", "openLink:fail");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onFail(ret);
            TraceLogger.info(null, "openLink fail ");
        }
    }
}
