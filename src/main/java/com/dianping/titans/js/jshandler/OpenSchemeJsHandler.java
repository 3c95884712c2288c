package com.dianping.titans.js.jshandler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the page's {@code url} (any scheme the app or the system handles) in a new screen.
 */
public class OpenSchemeJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        String url = jsBean().argsJson.optString("url");
        if (TextUtils.isEmpty(url)) {
            jsCallbackError(520, "url is empty");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(jsHost().getContext().getPackageName());
        if (jsHost().getActivity() == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            jsHost().getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            try {
                jsHost().getContext().startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                jsCallbackError(520, "no screen for " + url);
                return;
            }
        }
        jsCallback();
    }
}
