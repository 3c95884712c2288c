package com.sankuai.titans.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for the Titans album/camera picker screen: answers {@link MediaWidget#setNextPhotos}'s photos, else cancels.
 */
public class MediaPickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> photos = MediaWidget.nextPhotos;
        MediaWidget.nextPhotos = null;
        if (photos == null) {
            setResult(RESULT_CANCELED);
        } else {
            int max = getIntent().getIntExtra("maxCount", photos.size());
            ArrayList<String> chosen = new ArrayList<>(photos.subList(0, Math.min(max, photos.size())));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        }
        finish();
    }
}
