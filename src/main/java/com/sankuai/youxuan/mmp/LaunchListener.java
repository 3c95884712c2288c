/*
 * Receives launch callbacks from the mini-program framework and turns them into launch metrics.
 * The single-argument callbacks each set a named mark on the shared Metrics instance. The
 * three-argument first-render callback handles the host app id only: it marks home_fp, builds a
 * property map from the render-cache and snapshot flags plus city, app id and page, stores it on
 * LaunchStatusTracker, and may report first render through markFirstRenderDone. Static flags on
 * YouXuanApplication (skipHomeFp, isFirst, isLogin) serve as shared state, and isFirst is cleared
 * once a report is sent.
 */
package com.sankuai.youxuan.mmp;

import android.text.TextUtils;

import com.meituan.android.aurora.AuroraReporter;
import com.meituan.mmp.lib.MPLaunchListener;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.YouXuanApplication;
import com.meituan.grocery.common.biz.singelon.CitySingleton;
import com.sankuai.youxuan.util.AppStateChecker;
import com.sankuai.youxuan.util.StatisticsUtil;
import com.sankuai.youxuan.util.LaunchTimeRecorder;
import com.sankuai.youxuan.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class LaunchListener implements MPLaunchListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        com.meituan.android.paladin.b.a(-813032172235806745L);
    }

    @Override
    public final void a(String s) {
        // Each overridden method first asks PatchProxy whether changeQuickRedirect takes this
        // call; if it does, the call is dispatched there and the normal body does not run.
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, -1098115972089695000L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, -1098115972089695000L);
        } else {
            com.meituan.metrics.Metrics.getInstance().mark("framework_js_loaded");
        }
    }

    @Override
    public final void b(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, 8678060135243711161L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, 8678060135243711161L);
        } else {
            com.meituan.metrics.Metrics.getInstance().mark("business_js_loaded");
        }
    }

    @Override
    public final void c(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, -2750531131554692048L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, -2750531131554692048L);
        } else {
            com.meituan.metrics.Metrics.getInstance().mark("framework_init_begin");
        }
    }

    @Override
    public final void d(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, -4865129165309049824L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, -4865129165309049824L);
        } else {
            com.meituan.metrics.Metrics.getInstance().mark("framework_init_end");
        }
    }

    /**
     * This overload does nothing; first-render handling happens only in the overload that also
     * receives extraParams.
     */
    @Override
    public final void a(String appId, String path) {

    }

    @Override
    public final void a(String appId, String path, HashMap<String, Object> extraParams) {
        if (PatchProxy.isSupport(new Object[]{appId, path, extraParams}, this, changeQuickRedirect, -3229007039828887238L)) {
            PatchProxy.accessDispatch(new Object[]{appId, path, extraParams}, this, changeQuickRedirect, -3229007039828887238L);
        } else {
            // Only the host app id passes; a null appId or any other id is logged and ignored, so
            // no marks or props are produced.
            if (appId == null || !appId.equals("YOUR_MMP_APP_ID")) {
                Logger.log("LaunchListener", "onFirstRender is not host appId");
                return;
            }
            if (!YouXuanApplication.skipHomeFp) {
                com.meituan.metrics.Metrics.getInstance().mark("home_fp");
            }

            // With null extraParams only the home_fp mark happens: no props are stored and no
            // launch time is recorded.
            if (extraParams != null) {
                Map<String, Object> props = new HashMap<>();
                boolean usedRenderCache = false;
                String snapshotTemplateType = "";
                if (extraParams.containsKey("usedRenderCache")) {
                    // The cast unboxes the map value, so a present key whose value is null or not
                    // a Boolean throws here rather than defaulting to false.
                    usedRenderCache = (boolean) extraParams.get("usedRenderCache");
                    props.put("render_cache", usedRenderCache);
                }
                if (extraParams.containsKey("snapshotTemplateType")) {
                    // A present key with a null value leaves snapshotTemplateType null;
                    // TextUtils.isEmpty and the equals check below both treat that like the empty
                    // default.
                    snapshotTemplateType = (String) extraParams.get("snapshotTemplateType");
                    props.put("snapshot_type", snapshotTemplateType);
                }
                props.put("city_id", String.valueOf(CitySingleton.getInstance().getCityId()));
                props.put("app_id", appId);
                props.put("page", path);

                Logger.log("raptor_cold", "onFirstRender usedRenderCache:" + usedRenderCache + " snapshotTemplateType:" + snapshotTemplateType);

                //保存埋点参数
                LaunchStatusTracker.getInstance().firstRenderProps = props;

                //rendercache是0且没有骨屏链接时不埋点
                if (usedRenderCache || !TextUtils.isEmpty(snapshotTemplateType)) {
                    StringBuilder firstRenderInfo = new StringBuilder("onFirstRender isFirst:").append(YouXuanApplication.isFirst)
                            .append(" isAbandon");
                    com.meituan.android.aurora.Aurora.getInstance();
                    firstRenderInfo.append(AuroraReporter.isAbandon).append(" isLogin:").append(YouXuanApplication.isLogin);
                    // A report needs isFirst still true. If isLogin is set and UserCenter confirms
                    // a login, the mkyx2hst view is logged and the report is sent unconditionally;
                    // every other case reports only while AppStateChecker says the app is active.
                    // For example, isFirst and isLogin true, logged out, app in background: no
                    // report, and isFirst stays true.
                    if (YouXuanApplication.isFirst) {
                        if (YouXuanApplication.isLogin) {
                            UserCenter userCenter = UserCenter.getInstance(com.meituan.android.singleton.f.a);
                            if (userCenter == null || !userCenter.isLogin()){
                                if(AppStateChecker.isAppActive()){
                                    markFirstRenderDone(props);
                                }
                            } else {
                                //埋点 b_youxuan_mkyx2hst_mv
                                StatisticsUtil.logView(this, "b_youxuan_mkyx2hst_mv", "c_youxuan_shouye");
                                markFirstRenderDone(props);
                            }
                        } else {
                            if(AppStateChecker.isAppActive()){
                                markFirstRenderDone(props);
                            }
                        }
                    }
                }

                // Snapshot runtime wins: with type snapshot_template_html_runTime and
                // usedRenderCache true, only snapshot_runtime is recorded. This runs whether or
                // not a report was sent above.
                if("snapshot_template_html_runTime".equals(snapshotTemplateType)){
                    LaunchTimeRecorder.record("YX_Launch_Time","snapshot_runtime");
                } else if(usedRenderCache){
                    LaunchTimeRecorder.record("YX_Launch_Time","used_rendercache");
                }
            }
        }
    }

    /**
     * Clears isFirst before reporting, so later first-render callbacks skip the report while
     * isFirst stays false.
     */
    private void markFirstRenderDone(Map<String, Object> props) {
        YouXuanApplication.isFirst = false;

        LaunchStatusTracker.reportFirstRender(props);
    }
}
