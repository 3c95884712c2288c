package com.sankuai.android.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** A QR code's bytes become its text in the code's own charset; without one, in UTF-8. */
@RunWith(RobolectricTestRunner.class)
public class MTQRDataTest {

    @Test
    public void encodedThenDecodedBytesGiveTheTextInTheirCharset() throws Exception {
        String text = "美团优选 自提点 p1";
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "GB18030"));
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                pixels[y * 200 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, pixels))));
        byte[] bytes = ((List<byte[]>) result.getResultMetadata().get(ResultMetadataType.BYTE_SEGMENTS)).get(0);

        int eci = CharacterSetECI.getCharacterSetECIByName("GB18030").getValue();
        assertEquals(text, new MTQRData(bytes, eci, new float[0]).getResult());
        assertEquals("p1", new MTQRData("p1".getBytes("UTF-8"), -1, new float[0]).getResult());
        // the native decoder does not load here: the app's scanner sees it disabled
        assertFalse(MTQrcode.isEnable());
    }
}
