package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/** Hashes of the media files the media store lists, for the audio and photo collectors. */
class MediaHash {
    static final String[] MEDIA = {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};

    static List<String> hashes(Context context, Uri uri, String[] columns) {
        List<String> hashes = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < columns.length; i++) {
                    row.append(cursor.getString(i));
                }
                hashes.add(md5(row.toString()));
            }
        } catch (Throwable ignored) {
        }
        return hashes;
    }

    static String list(Context context, Uri uri, String[] columns) {
        return hashes(context, uri, columns).toString().replace(" ", "");
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
