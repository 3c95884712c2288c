/*
 * JavaScript bridge handler that lets a web page record a named step with BetterLinkManager's step
 * tracker and then reports completion back to the page.
 */
package com.meituan.grocery.common.biz.perf.betterlink.bridge;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.grocery.common.biz.perf.betterlink.BetterLinkManager;
import com.meituan.grocery.common.biz.perf.betterlink.log.LinkLogger;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

/**
 * 正常流程打点
 */
public class StepRecordHandler extends BaseJsHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getSignature() {
        return "HYEE7SYsp89P3ovID3Ow2gWBHzb8l3t2N9Bq/th03d/ewZHCFixL79nxvBAzIOpfJVZ2FJcmBGhGg/NNvMELxw==";
    }

    @Override
    public void exec() {
        try {
            // The call arguments must contain a "params" object; otherwise getJSONObject throws,
            // the catch below logs the error, and jsCallback is never reached.
            JSONObject params = jsBean().argsJson.getJSONObject("params");

            String stepName = params.optString("stepName");
            // A missing stepTime reads as 0 and so falls into the check below.
            long stepTime = params.optLong("stepTime", 0);

            // A zero or negative time is replaced by the current wall-clock time in milliseconds;
            // for example, stepTime=-5 is recorded as now.
            if (stepTime <= 0) {
                stepTime = System.currentTimeMillis();
            }

            BetterLinkManager.getInstance().getStepTracker().recordStep(stepName, stepTime);
            jsCallback();
        } catch (Throwable th) {
            th.printStackTrace();
            LinkLogger.logError("LinkInstrumentation StepRecordHandler exec throw exception", th);
        }
    }
}
