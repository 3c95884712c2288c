package com.sankuai.titans.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Titans media widget, the album and camera picker (a device): the picker screen
 * ({@link MediaPickerActivity}) answers the photos that a test's own call set with {@link #setNextPhotos}
 * (at most maxCount), else the user cancels; the result carries them as "SELECTED_PHOTOS".
 */
public class MediaWidget {
    private static final MediaWidget INSTANCE = new MediaWidget();
    static ArrayList<String> nextPhotos;

    public static MediaWidget getInstance() {
        return INSTANCE;
    }

    /** The photos the next pick "chooses" (null: the user cancels). */
    public static void setNextPhotos(List<String> photos) {
        nextPhotos = photos == null ? null : new ArrayList<>(photos);
    }

    public void openMediaPicker(Activity activity, PickerBuilder builder) {
        Intent intent = new Intent(activity, MediaPickerActivity.class);
        intent.putExtra("maxCount", builder.maxCount);
        activity.startActivityForResult(intent, builder.requestCode);
    }

    public static Bundle onActivityResult(Context context, int requestCode, int resultCode, Intent data, String token) {
        return resultCode == Activity.RESULT_OK && data != null ? data.getExtras() : null;
    }
}
