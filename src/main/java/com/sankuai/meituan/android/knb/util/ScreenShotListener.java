/*
 * Turns image-store change notifications into screenshot callbacks. For each URI it queries the
 * newest row by date added and reads the file path and bucket name. A bucket named screenshots, in
 * any case, is accepted at once. Otherwise the path must contain one of the screenshot keywords,
 * checked repeatedly with 100 ms sleeps for about half a second. Only an accepted path reaches
 * onScreenShot. Subclasses supply onScreenShot and getResolver.
 */
package com.sankuai.meituan.android.knb.util;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.privacy.interfaces.q;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ScreenShotListener implements MediaObserverHandler.IMediaContentObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lower-case substrings matched against the lower-cased file path; any one match marks the
     * path as a screenshot.
     */
    public static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"};
    /**
     * Columns requested by the query: index 0 is read as the file path and index 2 as the bucket
     * name; index 1 is requested but not read.
     */
    public static final String[] MEDIA_PROJECTIONS = {"_data", "datetaken", "bucket_display_name"};

    /**
     * Receives a URI parsed from the file path of the newest row, not the content URI that was
     * observed.
     */
    public abstract void onScreenShot(Uri uri);

    @Override
    public void onReceiver(Uri uri) {
        // This runs on the thread that calls onReceiver, and getResultUri can block that thread
        // for about half a second.
        Uri resultUri = getResultUri(uri);
        if (resultUri != null) {
            onScreenShot(resultUri);
        }
    }

    private Uri getResultUri(Uri uri) {
        Object[] objArr = {uri};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30f98442a0c8086db8e6989f7151f17d", 4611686018427387904L)) {
            return (Uri) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "30f98442a0c8086db8e6989f7151f17d");
        }
        q resolver = getResolver();
        if (resolver == null) {
            return null;
        }
        // Sorting by date_added descending makes the first row the most recently added image under
        // the URI.
        Cursor cursor = resolver.a(uri, MEDIA_PROJECTIONS, null, null, "date_added desc");
        // A null or empty cursor gives null. The cursor is closed on every way out of this method.
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        String string;
        String string2;
        try {
            // A missing column or a failed read is caught and gives null, and finally still closes
            // the cursor.
            int columnIndex = cursor.getColumnIndex(MEDIA_PROJECTIONS[0]);
            int columnIndex2 = cursor.getColumnIndex(MEDIA_PROJECTIONS[2]);
            string = cursor.getString(columnIndex);
            string2 = cursor.getString(columnIndex2);
        } catch (Exception unused) {
            return null;
        } finally {
            cursor.close();
        }
        if (checkoutPictureBucketName(string2)) {
            return Uri.parse(string);
        }
        // i grows by 100 per sleep and the loop stops once i reaches 500. With no keyword match,
        // it sleeps at i = 0, 100, 200, 300 and 400, about 500 ms in all, before giving up.
        int i = 0;
        while (true) {
            if (checkPicturePath(string)) {
                break;
            } else if (i >= 500) {
                break;
            } else {
                i += 100;
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!checkPicturePath(string)) {
            return null;
        }
        return Uri.parse(string);
    }

    private static boolean checkoutPictureBucketName(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "28375ab819406f440ff1d4a2f8312ebf", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "28375ab819406f440ff1d4a2f8312ebf")).booleanValue();
        }
        // Compares the whole bucket name in lower case. For example, Screenshots matches but
        // Screenshots2 does not.
        return !TextUtils.isEmpty(str) && TextUtils.equals("screenshots", str.toLowerCase());
    }

    private static boolean checkPicturePath(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c913de90acbcf1f59d4d92defd3aeab9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c913de90acbcf1f59d4d92defd3aeab9")).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            String lowerCase = str.toLowerCase();
            // For example, /sdcard/DCIM/Screen_Capture/a.png lower-cases to a path containing
            // screen_capture and matches.
            for (String str2 : KEYWORDS) {
                if (lowerCase.contains(str2)) {
                    return true;
                }
            }
            return false;
        }
    }
}
