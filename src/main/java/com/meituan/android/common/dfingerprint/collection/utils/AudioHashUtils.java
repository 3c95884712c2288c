package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;
import android.provider.MediaStore;

public class AudioHashUtils {
    /** MD5 of the name and size of each audio file on the device, as "[h1,h2,...]". */
    public static String getAudioHashListStr(Context context) {
        return MediaHash.list(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaHash.MEDIA);
    }
}
