package com.meituan.android.yoda.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user to grant a refused permission in the app's system settings page.
 */
public final class OpenDetailPageUtil {

    private OpenDetailPageUtil() {
    }

    public static void showOpenDetailDialog(Activity activity, String title, String message, String positiveText, String negativeText) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(negativeText, null)
                .show();
    }
}
