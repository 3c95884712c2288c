package com.meituan.android.paycommon.lib.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.meituan.android.paybase.config.PayBaseProvider;
import com.meituan.passport.UserCenter;

import java.util.Collections;

/**
 * The app's provider for Meituan Pay: the pay SDK's provider plus the account sign-in and the pay code images.
 */
public class MTPayProvider extends PayBaseProvider {

    /** Names of the app's resources that may restyle the pay screens; the app restyles none. */
    public static class ResourceId {
        public static final String BARCODE_ALTER_COLOR = "barcode_alter_color";
        public static final String CASHIER__SUBBTN_BG = "cashier__subbtn_bg";
        public static final String CASHIER__SUBBTN_TEXT_COLOR = "cashier__subbtn_text_color";
    }

    /** The user's sign-in as the pay screens ask for it. */
    public static class AccountLogin {
        public boolean isLogin(Context context) {
            return UserCenter.getInstance(context).isLogin();
        }

        public void login(Activity activity) {
            UserCenter.getInstance(activity).startLoginActivity(activity);
        }
    }

    private final AccountLogin accountLogin = new AccountLogin();

    public MTPayProvider(Context context) {
        super(context);
    }

    public AccountLogin getAccountLogin() {
        return accountLogin;
    }

    public Bitmap createQRCODE(String content, int width, int height) {
        return encode(content, BarcodeFormat.QR_CODE, width, height);
    }

    public Bitmap createCode128(String content, int width, int height) {
        return encode(content, BarcodeFormat.CODE_128, width, height);
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height,
                    Collections.singletonMap(EncodeHintType.MARGIN, 0));
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
