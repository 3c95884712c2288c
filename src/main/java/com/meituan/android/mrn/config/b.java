package com.meituan.android.mrn.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.meituan.android.mrn.common.AppContextProvider;

/**
 * Holds the app provider ({@link d}) of MRN. Until the app sets its own, the provider reads the
 * installed package, the device and the network; what the app does not declare is null.
 */
public final class b {
    public static final String MRN_VERSION = "3.1.0";
    private static d provider;

    private b() {
    }

    public static void a(d appProvider) {
        provider = appProvider;
    }

    public static d a() {
        if (provider == null) {
            provider = new PackageProvider(AppContextProvider.getContext());
        }
        return provider;
    }

    static final class PackageProvider implements d {
        private final Context context;
        private final PackageInfo info;

        PackageProvider(Context context) {
            this.context = context;
            try {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        private android.os.Bundle metaData() {
            try {
                return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        @Override
        public String a() {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        @Override
        public String b() {
            return String.valueOf(info.versionCode);
        }

        @Override
        public String c() {
            return MRN_VERSION;
        }

        @Override
        public String d() {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                return "none";
            }
            return network.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        }

        @Override
        public boolean e() {
            return "internaltest".equals(q());
        }

        @Override
        public boolean f() {
            return false;
        }

        @Override
        public String k() {
            return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        }

        @Override
        public int l() {
            android.os.Bundle meta = metaData();
            return meta == null ? 0 : meta.getInt("appId");
        }

        @Override
        public String m() {
            return null;
        }

        @Override
        public String n() {
            return null;
        }

        @Override
        public String o() {
            return null;
        }

        @Override
        public String p() {
            return null;
        }

        @Override
        public String q() {
            android.os.Bundle meta = metaData();
            return meta == null ? null : meta.getString("channel");
        }

        @Override
        public String r() {
            return info.versionName;
        }

        @Override
        public int s() {
            return info.versionCode;
        }

        @Override
        public String t() {
            return context.getPackageName();
        }

        @Override
        public String u() {
            return null;
        }

        @Override
        public String v() {
            return null;
        }
    }
}
