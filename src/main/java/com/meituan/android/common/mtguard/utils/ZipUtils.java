/*
 * Compresses a byte array with a default java.util.zip.Deflater and never returns null. Null input
 * gives an empty array, and if deflating throws, the input itself comes back unchanged.
 */
package com.meituan.android.common.mtguard.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

public class ZipUtils {
    public static byte[] zip(byte[] input) {
        byte[] output = new byte[0];
        if (input == null) {
            return output;
        }
        Deflater compresser = new Deflater();
        compresser.reset();
        compresser.setInput(input);
        compresser.finish();
        // The input length is only an initial capacity; the stream grows if the deflated output
        // turns out larger.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length);
        try {
            byte[] buf = new byte[1024];
            // finish() must come before this loop, or finished() would never turn true; each pass
            // drains at most 1024 bytes.
            while (!compresser.finished()) {
                int would = compresser.deflate(buf);
                bos.write(buf, 0, would);
            }
            output = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            // 压缩失败时返回原始数据
            output = input;
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Frees the deflater's native memory. It runs after both the success path and the fallback
        // path.
        compresser.end();
        return output;
    }
}
