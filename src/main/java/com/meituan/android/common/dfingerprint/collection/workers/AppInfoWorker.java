package com.meituan.android.common.dfingerprint.collection.workers;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.meituan.android.common.dfingerprint.collection.utils.StringUtils;
import com.meituan.android.common.dfingerprint.interfaces.IDFPManager;
import com.meituan.android.common.dfingerprint.store.DfpSharedPref;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The app and the other installed apps. */
public class AppInfoWorker extends BaseWorker {
    /** Hook and automation frameworks whose presence the fingerprint notes. */
    private static final String[] DETECTED = {"de.robv.android.xposed.installer", "com.saurik.substrate",
            "org.lsposed.manager", "com.topjohnwu.magisk"};

    public AppInfoWorker(IDFPManager manager) {
        super(manager);
    }

    private List<PackageInfo> packages(int flags) {
        return mContext.getPackageManager().getInstalledPackages(flags);
    }

    private static boolean isSystem(PackageInfo info) {
        return info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    private String apps(int max, boolean system) {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : packages(0)) {
            if (isSystem(info) == system && names.size() < max) {
                names.add(info.packageName);
            }
        }
        return names.isEmpty() ? "ret_null" : names.toString().replace(" ", "");
    }

    /** Bytes in the app's cache folder. */
    public String appCache() {
        return StringUtils.toString(size(mContext.getCacheDir()));
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    public String packageName() {
        return mContext.getPackageName();
    }

    public String nonSysteAppInfos(int max) {
        return apps(max, false);
    }

    public String systeAppInfos(int max) {
        return apps(max, true);
    }

    public int androidAppCnt() {
        return packages(0).size();
    }

    public String app_dection() {
        List<String> found = new ArrayList<>();
        PackageManager pm = mContext.getPackageManager();
        for (String name : DETECTED) {
            try {
                pm.getPackageInfo(name, 0);
                found.add(name);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return found.toString().replace(" ", "");
    }

    private PackageInfo own() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getAppVersion() {
        PackageInfo info = own();
        return info == null ? "ret_null" : StringUtils.change(info.versionName);
    }

    public String sdkVersion() {
        return StringUtils.toString(Build.VERSION.SDK_INT);
    }

    public String getFirstLaunchTime() {
        return StringUtils.toString(DfpSharedPref.getInstance(mManager).getFirstLaunchTime());
    }

    public String installtime() {
        PackageInfo info = own();
        return info == null ? "ret_null" : StringUtils.toString(info.firstInstallTime);
    }

    /** Apps that ask to mock the location. */
    public String localizers() {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : packages(PackageManager.GET_PERMISSIONS)) {
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if ("android.permission.ACCESS_MOCK_LOCATION".equals(permission)) {
                        names.add(info.packageName);
                    }
                }
            }
        }
        return names.toString().replace(" ", "");
    }
}
