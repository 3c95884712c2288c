package com.meituan.android.yoda.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.meituan.android.yoda.retrofit.Error;
import com.sankuai.youxuan.R;

/**
 * Resources, sizes and toasts for the Yoda pages, through the application context that the host hands in.
 */
public final class UiUtils {

    private static Context context;

    private UiUtils() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** The Yoda version the pages report. */
    public static String getVersion() {
        return "1.0.0";
    }

    /** The error shown when an answer can't be read. */
    public static Error getDefaultError() {
        return new Error(Error.NETWORK, getString(R.string.yoda_error_net));
    }

    public static String getString(int id) {
        return context.getString(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(context, id);
    }

    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static boolean isNumeric(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return text.length() > 0;
    }

    /** A mobile number of the country code {@code interCode}: in China 11 digits from 1, elsewhere 5 to 15 digits. */
    public static boolean isValidPhone(String interCode, String phone) {
        if (phone == null || !isNumeric(phone)) {
            return false;
        }
        return "86".equals(interCode) ? phone.length() == 11 && phone.charAt(0) == '1' : phone.length() >= 5 && phone.length() <= 15;
    }

    /** Shows {@code text} over the page that holds {@code view}. */
    public static void showMessage(View view, String text) {
        if (view != null && text != null && !text.isEmpty()) {
            Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showMessage(View view, int textId) {
        if (view != null) {
            showMessage(view, view.getContext().getString(textId));
        }
    }

    public static float getDimension(int id) {
        return context.getResources().getDimension(id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /** Shows an error in red in {@code view}, in place of its text. */
    public static void showErrorText(TextView view, String text) {
        if (view != null) {
            view.setTextColor(Color.RED);
            view.setText(text);
        }
    }

    public static void showErrorText(TextView view, int textId) {
        showErrorText(view, getString(textId));
    }

    public static void showToast(Activity activity, String text) {
        if (!ActivityUtils.isInvalid(activity) && text != null && !text.isEmpty()) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Activity activity, int textId) {
        if (!ActivityUtils.isInvalid(activity)) {
            showToast(activity, activity.getString(textId));
        }
    }
}
