/*
 * Handles the JS bridge call named by getName. captureFromBridge checks the parsed request, asks
 * the host activity for its content view and posts the capture onto that view. CaptureHelper then
 * captures the view, and in its callback the lab map plus a capture-source tag are merged into the
 * result params before success is reported to JS.
 */
package com.meituan.android.neohybrid.capture;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.neohybrid.base.jshandler.NeoBaseJsHandler;
import com.meituan.android.neohybrid.report.NeoReportBuilder;
import com.meituan.android.paybase.utils.CollectionUtils;

import java.util.HashMap;
import java.util.Map;

public class NeoCaptureJsHandler extends NeoBaseJsHandler<CaptureBean> {
    private static final String CAPTURE_SOURCE = "capture_source";

    @Override
    public void onExecute(CaptureBean bean) {
        if (bean != null) {
            captureFromBridge(bean.getCaptureMeasure(), bean.getBid(), bean.getLab());
        } else {
            formatJsCallbackParseError();
        }
    }

    @Override
    public String getName() {
        return "neohybrid.useScreenCapture";
    }

    private void captureFromBridge(CaptureMeasure measure, String bid, Map<String, String> map) {
        //data is legal
        if (measure == null || TextUtils.isEmpty(bid) || CollectionUtils.isEmpty(map)) {
            // An incomplete request returns without any JS callback, unlike a null bean, which
            // reports a parse error.
            return;
        }

        //the host activity must support capture
        Activity activity = jsHost().getActivity();
        if (!(activity instanceof NeoCapture)) {
            return;
        }
        NeoCapture neoCapture = (NeoCapture) activity;
        View view = neoCapture.captureView(NeoCapture.CaptureRegion.VIEW);

        if (view != null) {
            // Posting to the view runs the capture on the UI thread after the messages already
            // queued there.
            view.post(() -> captureAndReport(this, view, measure, map, bid));
        }
    }

    static void captureAndReport(NeoCaptureJsHandler handler, View view, CaptureMeasure measure, Map map, String bid) {
        CaptureHelper.capture(handler.getNeoCompat(), view, measure, result -> {
            NeoReportBuilder builder = NeoReportBuilder.from(map).add(CAPTURE_SOURCE, "neoHybrid.useScreenCapture");
            HashMap<String, Object> extraParams = builder.params;
            if (extraParams != null) {
                result.params.putAll(extraParams);
            }
            handler.formatJsCallbackSucc();
        }, bid, bid);
    }
}
