/*
 * ContentProvider that exposes the store values held by CitySingleton to other components as a
 * single-row cursor. Each query reads the singleton again and ignores the URI, projection,
 * selection and sort order. The cursor's columns are poiId, poiIdStr, poiName, mtCityId and
 * dpCityId, in that order. Insert returns null, update and delete report zero rows, and getType
 * returns null.
 */
package com.meituan.grocery.common.biz.model;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.grocery.common.biz.singelon.CitySingleton;

public class PoiInfoProvider extends ContentProvider {
    /**
     * The order here must match the value order in the row added in query.
     */
    public static final String[] poiColumnNames = new String[]{"poiId", "poiIdStr", "poiName", "mtCityId", "dpCityId"};

    public boolean onCreate() {
        return false;
    }

    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        long poiId = CitySingleton.getInstance().getPoiId();
        String poiIdStr = CitySingleton.getInstance().getPoiIdStr();
        String poiName = CitySingleton.getInstance().getPoiName();
        long mtCityId = CitySingleton.getInstance().getMtCityId();
        long dpCityId = CitySingleton.getInstance().getDpCityId();
        MatrixCursor cursor = new MatrixCursor(poiColumnNames);
        // The values are captured when query runs, so a later change in the singleton appears only
        // in the next query.
        cursor.addRow(new Object[]{poiId, poiIdStr, poiName, mtCityId, dpCityId});
        return cursor;
    }

    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
