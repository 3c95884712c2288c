package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.paycommon.lib.config.MTPayConfig;

/**
 * The pay code at full size, for the cashier's scanner: the QR code, or the bar code of the token with its digits.
 */
public class BarCodeDialog extends Dialog {

    private final ImageView codeView;
    public final TextView digitsView;

    public BarCodeDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setOnClickListener(v -> dismiss());
        codeView = new ImageView(context);
        codeView.setAdjustViewBounds(true);
        codeView.setOnClickListener(v -> dismiss());
        digitsView = new TextView(context);
        digitsView.setVisibility(View.GONE);
        content.addView(codeView);
        content.addView(digitsView);
        setContentView(content);
    }

    public void showQrCode(Bitmap qrCode) {
        codeView.setImageBitmap(qrCode);
        if (!isShowing()) {
            show();
        }
    }

    public void showBarCode(String payCode) {
        digitsView.setText(payCode);
        digitsView.setVisibility(View.VISIBLE);
        showQrCode(MTPayConfig.getProvider().createCode128(payCode, 900, 200));
    }
}
