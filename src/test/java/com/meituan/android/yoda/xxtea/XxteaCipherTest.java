package com.meituan.android.yoda.xxtea;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XxteaCipherTest {

    @Test
    public void encryptsAsXxteaWithTheLengthWordAndAZeroPaddedKey() {
        // the published XXTEA test vector: UTF-8 text, 10-byte key padded to 16, Base64 out
        assertEquals("QncB1C0rHQoZ1eRiPM4dsZtRi9pNrp7sqvX76cFXvrrIHXL6",
                XxteaCipher.encrypt("Hello World! 你好，中国！", "1234567890"));
    }
}
