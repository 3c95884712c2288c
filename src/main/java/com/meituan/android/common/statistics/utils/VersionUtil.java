/*
 * Compares dotted version strings part by part as integers, returning 1, -1 or 0, or -2 when
 * either string is empty, blank or has no dot. isVersionValidate gates the comparison, and
 * getIntValue turns each part into a number, using getDigitsStr to keep a part's leading digits.
 * Each method may instead return a result dispatched by PatchProxy.
 */
package com.meituan.android.common.statistics.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VersionUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int VERSION_INVALID = -2;

    public static final int VERSION_1_LARGE = 1;

    public static final int VERSION_1_SMALL = -1;

    public static final int VERSION_EQUAL = 0;

    public static int compareVersion(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, null, changeQuickRedirect, true, "3cdbad56f61489985da10e0d99b3d060", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{str, str2}, null, changeQuickRedirect, true, "3cdbad56f61489985da10e0d99b3d060")).intValue();
        }
        if (!isVersionValidate(str) || !isVersionValidate(str2)) {
            return VERSION_INVALID;
        }
        // split drops trailing empty strings, so "1.2." yields the parts 1 and 2.
        String[] split = str.split("\\.");
        String[] split2 = str2.split("\\.");
        int i = 0;
        // Walks up to the longer part count, treating a missing part as 0, so "1.2" and "1.2.0"
        // are equal; the first differing part decides, e.g. "1.10" vs "1.9" gives 10 > 9 and
        // returns 1.
        for (int length = split.length > split2.length ? split.length : split2.length; i < length; length = length) {
            int intValue = i >= split.length ? 0 : getIntValue(split[i]);
            int intValue2 = i >= split2.length ? 0 : getIntValue(split2[i]);
            if (intValue > intValue2) {
                return 1;
            }
            if (intValue < intValue2) {
                return VERSION_1_SMALL;
            }
            i++;
        }
        return 0;
    }

    @SuppressLint({"all"})
    private static int getIntValue(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "c2574ba2f2892db5d2c95365d43f23e8", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "c2574ba2f2892db5d2c95365d43f23e8")).intValue();
        } else if (TextUtils.isDigitsOnly(str)) {
            return Integer.parseInt(str);
        } else {
            String digitsStr = getDigitsStr(str);
            return TextUtils.isEmpty(digitsStr) ? 0 : Integer.parseInt(digitsStr);
        }
    }

    @SuppressLint({"all"})
    private static String getDigitsStr(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "6953f2ee108bf24f2335efb3b51c40d5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "6953f2ee108bf24f2335efb3b51c40d5");
        } else {
            int length = str.length();
            int i = 0;
            while (true) {
                // Reaching the end means every character was a digit, which resets i and yields an
                // empty string; getIntValue calls here only for strings that are not all digits.
                if (i >= length) {
                    i = 0;
                    break;
                } else if (!Character.isDigit(str.charAt(i))) {
                    break;
                } else {
                    i++;
                }
            }
            return i == 0 ? "" : str.substring(0, i);
        }
    }

    private static boolean isVersionValidate(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "8879cad18f9559c034210727f2cae665", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "8879cad18f9559c034210727f2cae665")).booleanValue();
        } else if (TextUtils.isEmpty(str) || str.trim().length() == 0) {
            return false;
        } else {
            return str.contains(".");
        }
    }
}
