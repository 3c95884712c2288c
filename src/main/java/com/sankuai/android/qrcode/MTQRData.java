/*
 * Holds one decoded QR result: the point array as given, and the raw payload bytes turned into
 * text with a charset chosen by type. If the text cannot be produced, mResult stays null while
 * mPoints is still set.
 */
package com.sankuai.android.qrcode;

import androidx.annotation.Keep;
import com.google.zxing.common.CharacterSetECI;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MTQRData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float[] mPoints;
    public String mResult;

    public MTQRData(byte[] result, int type, float[] points) {
        if (PatchProxy.isSupport(new Object[]{result, type, points}, this, changeQuickRedirect, false, "d731bdc4f2146cf1e4c1ee2da029a611", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result, type, points}, this, changeQuickRedirect, false, "d731bdc4f2146cf1e4c1ee2da029a611");
            return;
        }
        mPoints = points;
        try {
            // A negative type means UTF-8. Any other value is looked up as a character-set ECI
            // value; an unknown value gives null, and mResult is left unset.
            if (type < 0) {
                mResult = new String(result, "utf-8");
            } else {
                CharacterSetECI c = CharacterSetECI.getCharacterSetECIByValue(type);
                if (c != null) {
                    mResult = new String(result, c.name());
                }
            }
        } catch (Exception ignored) {
        }
    }

    public String getResult() {
        return mResult;
    }

    public float[] getPoints() {
        return mPoints;
    }
}
