package com.meituan.android.common.dfingerprint.collection.utils;

import android.Manifest;
import android.content.Context;
import android.provider.ContactsContract;

import com.meituan.android.common.dfingerprint.utils.Permissions;

public class SensitiveUtils {
    /** Hashes of the contacts' names, or "nopermission". */
    public static String contactHash(Context context) {
        if (!Permissions.isPermissionGranted(Manifest.permission.READ_CONTACTS, context)) {
            return "nopermission";
        }
        return MediaHash.list(context, ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.DISPLAY_NAME});
    }
}
