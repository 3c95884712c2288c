package com.meituan.android.paybase.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.meituan.android.common.fingerprint.FingerprintManager;
import com.squareup.picasso.Picasso;

/**
 * What the pay SDK needs to know of the app it runs in: its context, device and version, and its image loader.
 */
public class PayBaseProvider {

    private final Context context;

    public PayBaseProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return context;
    }

    /** The city the user is in; the app has not located one here. */
    public String getCityId() {
        return "0";
    }

    /** The device fingerprint the pay server checks each payment with. */
    public String getFingerprint() {
        return new FingerprintManager(context).fingerprint();
    }

    public String getUuid() {
        return getDeviceId();
    }

    public String getDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String getCampaign() {
        return "";
    }

    public String getPlatform() {
        return "android";
    }

    public String getChannel() {
        return "youxuan";
    }

    public Picasso getImageLoader() {
        return Picasso.with(context);
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The pay SDK's version, sent with its events. */
    public String getPayVersion() {
        return getAppVersionName();
    }
}
