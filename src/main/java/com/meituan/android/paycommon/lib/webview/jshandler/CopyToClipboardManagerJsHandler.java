/*
 * Copies the page's "text" argument into the system clipboard and answers with a plain callback,
 * or with a pay error when the host has no context.
 */
package com.meituan.android.paycommon.lib.webview.jshandler;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.meituan.android.paybase.webview.jshandler.PayBaseJSHandler;

/**
 * 复制文字到系统剪切板
 */
public class CopyToClipboardManagerJsHandler extends PayBaseJSHandler {
    @Override
    public void exec() {
        if(jsHost().getContext() !=null){
            String str = jsBean().argsJson.optString("text");
            ClipboardManager manager=(ClipboardManager)jsHost().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text also serves as the clip's label, so a missing "text" argument gives
            // an empty clip under an empty label.
            ClipData clip = ClipData.newPlainText(str, str);
            manager.setPrimaryClip(clip);
            super.jsCallback();
        }
        else{
            super.jsCallbackPayError();
        }
    }
}
