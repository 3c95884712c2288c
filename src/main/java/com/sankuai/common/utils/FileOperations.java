package com.sankuai.common.utils;

import java.io.File;

public final class FileOperations {

    private FileOperations() {
    }

    /** Moves (renames) the file at {@code from} to {@code to}; answers whether it moved. */
    public static boolean move(String from, String to) {
        return new File(from).renameTo(new File(to));
    }
}
