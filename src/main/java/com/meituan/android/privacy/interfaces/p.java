package com.meituan.android.privacy.interfaces;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/**
 * Privacy wrapper of a {@link ContentResolver}.
 */
public class p {

    final ContentResolver resolver;

    p(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /** {@link ContentResolver#query(Uri, String[], String, String[], String)}. */
    public Cursor a(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
