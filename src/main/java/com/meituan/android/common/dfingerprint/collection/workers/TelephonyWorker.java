/*
 * Collects telephony and network identifiers for a fingerprint, each public method returning one
 * value, all as strings except networkConnected. The constructor fetches one TelephonyManager from
 * the manager's context and most methods share it, while getTelState and getDataActivity fetch
 * their own from a Context. Methods gated on READ_PHONE_STATE or ACCESS_NETWORK_STATE check that
 * first, and IMEI, IMSI and simSerialNumber also stop on API 29 and above. Most failures come back
 * as sentinel strings ("nopermission", "ret_null" or EMPTY_STRING, chosen per method), and most
 * catch blocks pass the Throwable to report.
 */
package com.meituan.android.common.dfingerprint.collection.workers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.meituan.android.common.dfingerprint.collection.utils.StringUtils;
import com.meituan.android.common.dfingerprint.interfaces.IDFPManager;
import com.meituan.android.common.dfingerprint.utils.Permissions;
import com.sankuai.youxuan.hook.a;

public class TelephonyWorker extends BaseWorker {
    /**
     * Null if the system service lookup returns null. Methods either test it explicitly or let the
     * resulting NullPointerException land in their catch block.
     */
    private TelephonyManager mTelmgr = null;

    public TelephonyWorker(IDFPManager manager) {
        super(manager);
        mTelmgr = (TelephonyManager) manager.getContext().getSystemService(
                Context.TELEPHONY_SERVICE);
    }

    /**
     * DeviceId
     */
    @SuppressLint("MissingPermission")
    public String IMEI() {
        // The guards run in a fixed order: null context, then permission, then null manager, then
        // API level. Only the permission guard returns "nopermission"; every other early exit
        // returns "ret_null".
        String deviceId = "ret_null";
        try {
            if (mContext == null) {
                return "ret_null";
            }
            boolean hasPhoneInfoPermission = Permissions.isPermissionGranted(Manifest.permission.READ_PHONE_STATE, mContext);
            if (!hasPhoneInfoPermission) {
                return "nopermission";
            }
            if (mTelmgr == null) {
                return "ret_null";
            }
            // Android 10以上版本限制非系统权限应用对IMEI的获取
            if (Build.VERSION.SDK_INT >= 29) {
                return "ret_null";
            }
            // The value read through a.d is classified below by length and digits.
            deviceId = a.d(mTelmgr);
            if (deviceId == null) {
                return "ret_null";
            }
            if (deviceId.length() > 0) {
                // An all-zero value such as "000000000000000" counts as no value.
                if (deviceId.matches("0+")) {
                    return "ret_null";
                }
                // Any 15-character value is returned after stripping only, with no digit check.
                if (deviceId.length() == 15) {
                    deviceId = deviceId.replace("=", "").replace("&", "");
                    return deviceId;
                }

            } else {
                return "ret_null";
            }
            // Exactly 14 digits, e.g. "35123456789012", goes through StringUtils.parse before
            // stripping.
            if (deviceId.length() == 14 && deviceId.matches("[0-9]+")) {
                return StringUtils.parse(deviceId).replace("=", "").replace("&", "");
            } else if (deviceId.length() == 16 && deviceId.matches("[0-9]+")) {
                // 16 digits: only the first 14 are used
                deviceId = deviceId.substring(0, 14);
                // For example, "3512345678901234" is cut to "35123456789012" and takes the same
                // path as the 14-digit case.
                return StringUtils.parse(deviceId).replace("=", "").replace("&", "");
            } else {
                // Any other length, or a 14 or 16 character value with a non-digit, is only
                // stripped of '=' and '&'.
                return deviceId.replace("=", "").replace("&", "");
            }
        } catch (Throwable e) {
            report(e);
        }
        return "ret_null";
    }

    /**
     * SubId
     */
    @SuppressLint("MissingPermission")
    public String IMSI() {
        // EMPTY_STRING is the result for a null context, a null manager, or a null value from a.c.
        // The other early exits use "nopermission" or "ret_null".
        String subId = EMPTY_STRING;
        if (mContext == null) {
            return subId;
        }
        try {
            boolean hasPhoneInfoPermission = Permissions.isPermissionGranted(Manifest.permission.READ_PHONE_STATE, mContext);
            if (!hasPhoneInfoPermission) {
                return "nopermission";
            } else {
                // Android 10以上版本限制非系统权限应用对IMEI的获取
                if (Build.VERSION.SDK_INT >= 29) {
                    return "ret_null";
                }
                if (mTelmgr != null) {
                    subId = a.c(mTelmgr);
                    if (subId == null) {
                        return EMPTY_STRING;
                    }
                    // Stripping guarantees the returned value contains no '=' or '&'.
                    subId = subId.replace("=", "").replace("&", "");
                    return subId;
                }
            }

        } catch (Throwable e) {
            report(e);
        }
        return subId;
    }

    /**
     * SimCountryIso
     */
    public String simCountryIso() {

        String simCountryIso = "ret_null";
        try {
            if (mTelmgr == null) {
                return "ret_null";
            }
            // Needs no permission; a null or empty ISO both map to "ret_null".
            simCountryIso = mTelmgr.getSimCountryIso();
            if (simCountryIso == null) {
                return "ret_null";
            } else if (simCountryIso.equals("")) {
                return "ret_null";
            } else {
                simCountryIso = StringUtils.change(simCountryIso);
                return simCountryIso;
            }
        } catch (Throwable e) {
            report(e);
        }
        return "ret_null";
    }

    /**
     * SimSerialNumber
     */
    @SuppressLint("MissingPermission")
    public String simSerialNumber() {
        String simSerialNumber = "ret_null";
        try {
            // The permission is checked before the null-manager and API-level guards, so without
            // it the result is "nopermission" on every API level.
            boolean hasPhoneInfoPermission = Permissions.isPermissionGranted(Manifest.permission.READ_PHONE_STATE, mContext);
            if (!hasPhoneInfoPermission) {
                return "nopermission";
            } else {
                if (mTelmgr == null) {
                    return "ret_null";
                }
                // Android 10以上版本限制非系统权限应用对IMEI的获取
                if (Build.VERSION.SDK_INT >= 29) {
                    return "ret_null";
                }
                simSerialNumber = a.e(mTelmgr);
                if (simSerialNumber == null) {
                    return "ret_null";
                }
                if (simSerialNumber.equals("")) {
                    return "ret_null";
                }
                simSerialNumber = StringUtils.change(simSerialNumber);
                return simSerialNumber;
            }

        } catch (Throwable e) {
            report(e);
        }
        return "ret_null";
    }

    /**
     * VoiceMailNumber
     */
    @SuppressLint("MissingPermission")
    public String voiceMailNumber() {

        String voiceMailNumber = "ret_null";
        try {
            // Unlike IMEI, IMSI and simSerialNumber, a missing permission yields EMPTY_STRING
            // rather than "nopermission", and there is no API-level cutoff.
            boolean hasPhoneInfoPermission = Permissions.isPermissionGranted(Manifest.permission.READ_PHONE_STATE, mContext); if (!hasPhoneInfoPermission) {
                return EMPTY_STRING;
            } else {
                if (mTelmgr == null) {
                    return "ret_null";
                }
                voiceMailNumber = mTelmgr.getVoiceMailNumber();
                if (voiceMailNumber == null) {
                    return "ret_null";
                }
                if (voiceMailNumber.equals("")) {
                    return "ret_null";
                } else {
                    voiceMailNumber = StringUtils.change(voiceMailNumber);
                    return voiceMailNumber;
                }
            }
        } catch (Throwable e) {
            report(e);
        }
        return "ret_null";
    }

    /**
     * DataState
     */
    public String getDataState() {
        String dataState = EMPTY_STRING;
        try {
            // The integer data state becomes decimal text, e.g. "2". A null manager throws here
            // and falls to the empty catch, so EMPTY_STRING is returned without a report.
            dataState = Integer.toString(mTelmgr.getDataState());
        } catch (Throwable e) {
        }
        return dataState;
    }

    /**
     * NetworkCountryIso
     */
    public String networkCountryIso() {
        String networkCountryIso = "ret_null";
        try {
            // There is no explicit null check on mTelmgr; a null manager throws, is reported, and
            // ends as "ret_null".
            networkCountryIso = mTelmgr.getNetworkCountryIso();
            if (networkCountryIso == null) {
                return "ret_null";
            } else {
                if (networkCountryIso.equals("")) {
                    return "ret_null";
                } else {
                    networkCountryIso = StringUtils.change(networkCountryIso);
                    return networkCountryIso;
                }

            }
        } catch (Throwable e) {
            report(e);
        }
        return "ret_null";
    }

    /**
     * NetworkType
     */
    @SuppressLint("MissingPermission")
    public String networkType() {
        String networkType = EMPTY_STRING;
        // Gated on ACCESS_NETWORK_STATE; the check sits outside the try block.
        boolean hasPhoneInfoPermission = Permissions.isPermissionGranted(Manifest.permission.ACCESS_NETWORK_STATE, mContext);
        if (!hasPhoneInfoPermission) {
            return "nopermission";
        } else {
            try {
                ConnectivityManager connManager = (ConnectivityManager) mContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connManager == null) {
                    return "ret_null";
                }
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                if (networkInfo == null) {
                    return "ret_null";
                }
                // Wi-Fi returns at once; only a mobile connection goes on to subtype mapping.
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = "WIFI";
                    return networkType;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Maps the listed subtypes to a generation label.
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            networkType = "2G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            networkType = "3G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            networkType = "4G";
                            break;
                        // Any unlisted subtype, e.g. NETWORK_TYPE_HSPA, leaves networkType as
                        // EMPTY_STRING.
                        default:
                            break;
                    }
                }
                // Active networks that are neither Wi-Fi nor mobile, and unmapped subtypes, both
                // return EMPTY_STRING.
                return networkType;
            } catch (Throwable e) {
            }
        }
        return networkType;
    }

    /**
     * NetworkConnected: 2 without permission, 1 when connected, otherwise 0
     */
    @SuppressLint("MissingPermission")
    public int networkConnected() {
        // 2 is the no-permission value and is returned unchanged when the check fails.
        int isConnected = 2;
        boolean hasPhoneInfoPermission = Permissions.isPermissionGranted(Manifest.permission.ACCESS_NETWORK_STATE, mContext);
        if (!hasPhoneInfoPermission) {
            return isConnected;
        } else {
            ConnectivityManager connManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager == null) {
                return 0;
            }
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return 0;
            }
            isConnected = 0;
            // Both isConnected() and the CONNECTED state must hold for 1. A network that is
            // present but still connecting gives 0.
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                isConnected = 1;
            }
            return isConnected;
        }
    }


    /**
     * NetworkOperator
     */
    public String networkOperator() {
        String networkOperator = EMPTY_STRING;
        try {
            // The operator code is a numeric MCC+MNC string. Null and empty both give
            // EMPTY_STRING, and a null manager throws, is reported, and also ends as EMPTY_STRING.
            networkOperator = mTelmgr.getNetworkOperator();
            if (networkOperator == null) {
                return EMPTY_STRING;
            } else {
                if (networkOperator.equals("")) {
                    return EMPTY_STRING;
                } else {
                    networkOperator = StringUtils.change(networkOperator);
                    return networkOperator;
                }
            }
        } catch (Throwable e) {
            report(e);
        }
        return EMPTY_STRING;
    }

    /**
     * PhoneType
     */
    public String phoneType() {
        try {
            if (mTelmgr == null) {
                return EMPTY_STRING;
            } else {
                // The phone type is read only when the SIM is ready; any other SIM state returns
                // EMPTY_STRING.
                if (mTelmgr.getSimState() != TelephonyManager.SIM_STATE_READY) {
                    return EMPTY_STRING;
                }
            }
            // An int concatenated with "" is never empty, so a ready SIM always reaches
            // StringUtils.change.
            String phoneType = mTelmgr.getPhoneType() + "";
            if (!phoneType.equals("")) {
                phoneType = StringUtils.change(phoneType);
                return phoneType;
            }
        } catch (Throwable e) {
            report(e);
        }
        return EMPTY_STRING;
    }

    /**
     * PhoneNumber
     */
    @SuppressLint("MissingPermission")
    public String phoneNumber() {
        String phoneNumber = EMPTY_STRING;
        try {
            if (mContext == null) {
                return EMPTY_STRING;
            }

            // Without the permission, and likewise with a null manager, the result is EMPTY_STRING
            // rather than a sentinel.
            boolean hasPhoneInfoPermission = Permissions.isPermissionGranted(Manifest.permission.READ_PHONE_STATE, mContext); if (!hasPhoneInfoPermission) {
                return EMPTY_STRING;
            } else {
                if (mTelmgr != null) {
                    phoneNumber = mTelmgr.getLine1Number();
                    if (phoneNumber == null) {
                        return EMPTY_STRING;
                    }
                    // Only '=' and '&' are removed; the number is not otherwise changed.
                    phoneNumber = phoneNumber.replace("=", "").replace("&", "");
                    return phoneNumber;
                }
            }
        } catch (Throwable e) {
            report(e);
        }
        return phoneNumber;
    }

    public String getRoam() {
        boolean state = false;
        try {
            // A null manager or any exception leaves state false, so the result is "0".
            state = mTelmgr.isNetworkRoaming();
        } catch (Exception e) {
        }
        return state ? "1" : "0";
    }

    private String getTelState(Context context) {
        String state = EMPTY_STRING;
        try {
            // Fetches its own TelephonyManager from the given context instead of using mTelmgr.
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "ret_null";
            }
            // Only CALL_STATE_IDLE gives "0"; ringing and off-hook both give "1". A null manager
            // gives "ret_null", and an exception gives EMPTY_STRING.
            state = (tm.getCallState() == TelephonyManager.CALL_STATE_IDLE) ? "0"
                    : "1";
            return state;
        } catch (Exception e) {
        }
        return state;
    }

    public String getTelState() {
        return getTelState(mContext);
    }

    /**
     * Returns "" for a null context or manager; otherwise returns the data activity constant as
     * decimal text. The StringBuilder only ever yields "".
     */
    public static String getDataActivity(Context context) {
        StringBuilder sb = new StringBuilder();
        if (context == null) {
            return sb.toString();
        }
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        if (tm == null) {
            return sb.toString();
        }
        int activity = tm.getDataActivity();
        return Integer.toString(activity);
    }

    public String getDataActivity() {
        return getDataActivity(mContext);
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the inherited context's content resolver, without a
     * permission check or catch block.
     */
    public String getAndroidId() {
        return Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

}
