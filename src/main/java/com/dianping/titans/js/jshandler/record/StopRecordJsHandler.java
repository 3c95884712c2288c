/*
 * Bridges a JS stop request to KNBAudioManager.stopRecord. It answers success when the stop is
 * accepted and returns the error code otherwise; the recording result itself arrives through the
 * start handler's KNB:recorderStop event.
 */
package com.dianping.titans.js.jshandler.record;

import com.dianping.titans.js.jshandler.BaseJsHandler;

import java.io.File;

public class StopRecordJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        KNBAudioManager.log("StopRecordJsHandler", null);
        KNBAudioManager.getInstance().stopRecord(new KNBAudioManager.IRecordCallback() {
            @Override
            public void onStart() {
                jsCallback();
            }

            // stopRecord never calls onCompleted on this callback, because completion goes to the
            // callback given to startRecord.
            @Override
            public void onCompleted(File file, int interruptCode, int duration) {
            }

            @Override
            public void onFail(String msg, int errCode) {
                jsCallbackError(errCode, msg);
            }
        });
    }

}
