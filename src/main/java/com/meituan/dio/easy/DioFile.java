package com.meituan.dio.easy;

import java.io.File;

/** A file of a resource folder (DIO archives unpacked to disk are plain files). */
public class DioFile extends File {
    public DioFile(String parent, String child) {
        super(parent, child);
    }
}
