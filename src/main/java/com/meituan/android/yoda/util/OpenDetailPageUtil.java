package com.meituan.android.yoda.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;

/**
 * Asks the user to grant a refused permission in the app's system settings page.
 */
public final class OpenDetailPageUtil {

    private OpenDetailPageUtil() {
    }

    public interface DetailDialogCallback {
        void positivecallback();

        void negativecallback();
    }

    /** The settings button opens the app's settings page; then {@code callback}, if still there, hears the choice. */
    public static void showDetailDialog(WeakReference<Activity> activityRef, String title, String message, String positiveText,
                                        String negativeText, WeakReference<DetailDialogCallback> callback) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                    if (callback != null && callback.get() != null) {
                        callback.get().positivecallback();
                    }
                })
                .setNegativeButton(negativeText, (dialog, which) -> {
                    if (callback != null && callback.get() != null) {
                        callback.get().negativecallback();
                    }
                })
                .show();
    }
}
