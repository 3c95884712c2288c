// Stand-in for the app's camera code scanner (the device), the activity that answers
// exampleapp://www.app.example/scanQRCodeForResult: it answers with the code that a test's own call set, else cancels.
package com.meituan.android.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Answers a scan request at once: RESULT_OK with {@code result_url} / {@code barcode_format}, or RESULT_CANCELED. */
public class ScanCodeActivity extends Activity {
    private static String nextCode;
    private static String nextFormat;

    /** The code that the next scan "sees" (null: the user cancels). */
    public static void setNextCode(String code, String format) {
        nextCode = code;
        nextFormat = format;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (nextCode == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("result_url", nextCode).putExtra("barcode_format", nextFormat));
        }
        nextCode = null;
        finish();
    }
}
