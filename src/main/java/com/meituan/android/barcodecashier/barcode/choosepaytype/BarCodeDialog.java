package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meituan.android.paycommon.lib.config.MTPayConfig;

/**
 * The pay code at full size, for the cashier's scanner: the QR code, or the bar code of the token.
 */
public class BarCodeDialog extends Dialog {

    private final ImageView codeView;

    public BarCodeDialog(Context context, int theme) {
        super(context, theme);
        codeView = new ImageView(context);
        codeView.setAdjustViewBounds(true);
        codeView.setOnClickListener(v -> dismiss());
        setContentView(codeView);
    }

    public void showQrCode(Bitmap qrCode) {
        codeView.setImageBitmap(qrCode);
        if (!isShowing()) {
            show();
        }
    }

    public void showBarCode(String payCode) {
        showQrCode(MTPayConfig.getProvider().createCode128(payCode, 900, 200));
    }
}
