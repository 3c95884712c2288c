package com.meituan.android.common.dfingerprint.collection.utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {
    /** The file's text, trimmed; "ret_null" when it can't be read. */
    public static String readFile(String path) {
        try {
            return StringUtils.change(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).trim());
        } catch (Throwable e) {
            return "ret_null";
        }
    }

    public static boolean fileExist(String path) {
        return new File(path).exists();
    }
}
