package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;
import android.provider.MediaStore;

import com.meituan.android.common.dfingerprint.collection.models.PhotoInfoWithNumber;

public class PhotoInfoUtils {
    public static PhotoInfoWithNumber getPhotoInfoList(Context context) {
        PhotoInfoWithNumber info = new PhotoInfoWithNumber();
        info.photos = MediaHash.hashes(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaHash.MEDIA);
        info.number = info.photos.size();
        return info;
    }
}
