package com.meituan.android.privacy.interfaces;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;

/**
 * Privacy wrapper of a {@link ContentResolver} that also watches content.
 */
public class q extends p {

    q(ContentResolver resolver) {
        super(resolver);
    }

    /** {@link ContentResolver#registerContentObserver(Uri, boolean, ContentObserver)}. */
    public void a(Uri uri, boolean notifyForDescendants, ContentObserver observer) {
        resolver.registerContentObserver(uri, notifyForDescendants, observer);
    }

    /** {@link ContentResolver#unregisterContentObserver(ContentObserver)}. */
    public void a(ContentObserver observer) {
        resolver.unregisterContentObserver(observer);
    }
}
