// Stand-in for Meituan's MSS file-upload client (mss.MssUploader): keeps the names of the last files handed over, uploads nothing.
package com.meituan.shadowsong.mss;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MssUploader {

    private static final int MAX_RECORDS = 50;

    private final LinkedList<String> records = new LinkedList<>();

    public static class Holder {
        public static final MssUploader INSTANCE = new MssUploader();
    }

    /** Nothing leaves the machine: the file stays where it is and the upload fails. */
    public void upload(File file, UploadCallback callback) {
        synchronized (records) {
            records.add(file.getAbsolutePath());
            if (records.size() > MAX_RECORDS) {
                records.removeFirst();
            }
        }
        callback.onFailure();
    }

    /** The files handed over last, oldest first. */
    public List<String> records() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }
}
