package com.meituan.android.common.dfingerprint.collection.workers;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.gson.Gson;
import com.meituan.android.common.dfingerprint.collection.models.PhotoInfoWithNumber;
import com.meituan.android.common.dfingerprint.collection.utils.AudioHashUtils;
import com.meituan.android.common.dfingerprint.collection.utils.BatteryHelper;
import com.meituan.android.common.dfingerprint.collection.utils.BatteryStatus;
import com.meituan.android.common.dfingerprint.collection.utils.DeviceInfoUtils;
import com.meituan.android.common.dfingerprint.collection.utils.FileUtils;
import com.meituan.android.common.dfingerprint.collection.utils.LocationUtils;
import com.meituan.android.common.dfingerprint.collection.utils.PhotoInfoUtils;
import com.meituan.android.common.dfingerprint.collection.utils.SensitiveUtils;
import com.meituan.android.common.dfingerprint.collection.utils.StringUtils;
import com.meituan.android.common.dfingerprint.interfaces.IDFPManager;
import com.meituan.android.common.dfingerprint.store.DfpSharedPref;
import com.meituan.android.common.dfingerprint.utils.CommonUtils;
import com.meituan.android.common.dfingerprint.utils.Permissions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Collects device attributes, each returned as a string. Most getters catch failures, pass them to
 * report(), and return a marker such as "exception", "ret_null" or "nopermission" instead of
 * throwing.
 */
public class DeviceInfoWorker extends BaseWorker {

    /**
     * Minimum growth, in /proc/stat ticks, that a new CPU sample must show before it is accepted.
     */
    private static final int MIN_CPU_DIFF = 100;

    /**
     * These CPU samples are static, so all instances share them. "Before" holds the previously
     * accepted sample and "After" the latest one; only updateCpuTime writes them.
     */
    private static long totalCpuBefore;
    private static long usedCpuBefore;
    private static long totalCpuAfter;
    private static long usedCpuAfter;

    private PackageManager mPKGmgr;

    public DeviceInfoWorker(IDFPManager mManager) {
        super(mManager.getContext());
        this.mPKGmgr = mManager.getContext().getPackageManager();
        this.mManager = mManager;
    }

    //account
    @SuppressLint("MissingPermission")
    public String account() {
        // Account names are joined with commas inside brackets, e.g. accounts a and b give
        // "[a,b]". No accounts gives "ret_null", and '=' and '&' are removed from the result.
        String ret = "ret_null";
        if (!Permissions.isPermissionGranted(Manifest.permission.GET_ACCOUNTS, mContext)) {
            ret = "nopermission";
        } else {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("[");
                Account[] accounts = AccountManager.get(mContext).getAccounts();
                for (int i = 0; i < accounts.length; i++) {
                    sb.append(accounts[i].name).append(",");
                }
                // A lone "[" means the loop added nothing. Otherwise the trailing comma is cut
                // before "]" is appended.
                if (sb.toString().equals("[")) {
                    ret = "ret_null";
                } else {
                    ret = (sb.toString().substring(0, sb.length() - 1) + "]").replace("=", "").replace("&", "");
                }
            } catch (Throwable e) {
                report(e);
                ret = "exception";
            }
        }
        return ret;
    }

    //系统可用内存
    public String availableMemory() {
        // Available RAM in bytes. Without a context or an ActivityManager the result is "0".
        try {
            if (mContext == null) {
                return StringUtils.toString(0);
            } else {
                ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(mi);
                    return StringUtils.toString(mi.availMem);
                }
            }
        } catch (Throwable e) {
            report(e);
            return "exception";
        }
        return StringUtils.toString(0);
    }

    //分辨率
    public String resolution() {
        String ret = "ret_null";
        try {
            if (mContext == null) {
                ret = "ret_null";
            } else {
                // Width and height from the resources' display metrics, as "width*height", e.g.
                // "1080*1920".
                DisplayMetrics metric = mContext.getResources().getDisplayMetrics();
                ret = (metric.widthPixels + "*" + metric.heightPixels).replace("&", "");
            }
        } catch (Throwable e) {
            report(e);
            ret = "exception";
        }
        return ret;
    }


    //屏幕分辨率
    public String trueResolution() {
        String ret = "ret_null";
        try {
            if (mContext == null) {
                ret = "ret_null";
            } else if (Build.VERSION.SDK_INT < 17) {
                ret = resolution();
            } else {
                // Real metrics include the areas used by system decorations, so this can be larger
                // than resolution().
                DisplayMetrics metrics = new DisplayMetrics();
                DisplayManager displayService = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
                Display display = displayService.getDisplay(Display.DEFAULT_DISPLAY);
                display.getRealMetrics(metrics);
                ret = metrics.widthPixels + "*" + metrics.heightPixels;
            }
        } catch (Throwable e) {
            report(e);
            ret = "exception";
        }
        return ret;
    }

    //sd可用空间
    public String availableSD() {
        String ret = "exception";
        try {
            // Bytes = available blocks × block size, e.g. 1,000,000 × 4096 = 4,096,000,000. The
            // product is taken in long, so it does not wrap at the int limit.
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            ret = StringUtils.toString(availableBlocks * blockSize);
        } catch (Throwable e) {
            report(e);
            ret = "exception";
        }
        return ret;
    }

    //sd卡大小
    public String totalSD() {
        String ret = "exception";
        try {
            // Unlike the other getters, this catches only Exception, so an Error thrown here
            // propagates to the caller.
            StatFs mStatFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long tBlock = mStatFs.getBlockSize();
            long tCount = mStatFs.getBlockCount();
            ret = StringUtils.toString(tCount * tBlock);
        } catch (Exception e) {
            report(e);
            ret = "exception";
        }
        return ret;
    }

    //传感器列表
    public String sensorList() {
        // Each sensor adds eight comma-separated fields to one flat list, so the field count
        // divided by eight gives the sensor count. A null or empty sensor list gives "ret_null".
        String ret = "exception";
        try {
            if (mContext == null) {
                ret = "ret_null";
            } else {
                SensorManager sManager = (SensorManager) mContext.getSystemService(mContext.SENSOR_SERVICE);
                if (sManager == null) {
                    ret = "ret_null";
                } else {
                    List<Sensor> sensors = sManager.getSensorList(Sensor.TYPE_ALL);
                    StringBuilder sb = new StringBuilder();
                    sb.append("[");

                    if (sensors == null) {
                        ret = "ret_null";
                    } else if (sensors.size() <= 0) {
                        ret = "ret_null";
                    } else {
                        for (Sensor sensor : sensors) {
                            sb.append(sensor.getType()).append(",");
                            sb.append(sensor.getName()).append(",");
                            sb.append(sensor.getVersion()).append(",");
                            sb.append(sensor.getVendor()).append(",");
                            sb.append(sensor.getMaximumRange()).append(",");
                            sb.append(sensor.getMinDelay()).append(",");
                            sb.append(sensor.getPower()).append(",");
                            sb.append(sensor.getResolution()).append(",");
                        }
                        // Drops the final comma before closing the bracket, then removes '&' and
                        // '='.
                        ret = (sb.toString().substring(0, sb.length() - 1) + "]").replace("&", "").replace("=", "");
                    }
                }
            }
        } catch (Throwable e) {
            report(e);
            ret = "exception";
        }
        return ret;
    }

    //CPU最大频率
    public synchronized String cpufreq() {
        // Reads the maximum frequency of cpu0 only.
        String ret = FileUtils.readFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        return ret;
    }

    //music hash
    public String musicHash() {
        // Without the read-storage permission, no hashing is attempted.
        if (!Permissions.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE, mContext)) {
            return "nopermission";
        }
        String ret = "";
        ret = AudioHashUtils.getAudioHashListStr(mContext);
        return ret;
    }

    /**
     * Serializes the PhotoInfoWithNumber result to JSON with Gson.
     */
    public String photosHash() {
        String ret = "";
        if (!Permissions.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE, mContext)) {
            return "nopermission";
        } else {
            PhotoInfoWithNumber photoInfoList = PhotoInfoUtils.getPhotoInfoList(mContext);
            ret = new Gson().toJson(photoInfoList);
        }
        return ret;
    }

    public String contactHash() {
        String ret = "";
        ret = SensitiveUtils.contactHash(mContext);
        return ret;
    }

    //Linux kernel revision
    public String kernel_version() {
        return DeviceInfoUtils.getFormattedKernelVersion();
    }

    //屏幕密度
    public String dpi() {
        return StringUtils.toString(mContext.getResources().getDisplayMetrics().densityDpi);
    }

    //ua
    public String userAgent() {
        String ret = "exception";
        try {
            // A missing http.agent property makes replace throw, so the result becomes
            // "exception".
            ret = System.getProperty("http.agent").replace("=", "").replace("&", "");
        } catch (Throwable e) {
            report(e);
            ret = "exception";
        }
        return ret;
    }

    //pipe文件
    public String existPipe() {
        // Returns "1" or "0" strings, not booleans.
        return new File("/dev/qemu_pipe").exists() ? "1" : "0";
    }

    //qemu文件是否存在
    public String existQemu() {
        // Returns "1" as soon as any listed path exists.
        String ret = "0";
        String[] paths = {"/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace"};
        for (String path : paths) {
            if (new File(path).exists()) {
                ret = "1";
                break;
            }
        }
        return ret;
    }

    //misc信息
    public String misc() {
        // From Android O onward this returns an empty string without reading /proc/misc.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? "" : FileUtils.readFile("/proc/misc");
    }

    //uevent信息
    public String uevent() {
        String ret = "";
        ret = FileUtils.readFile("/sys/devices/virtual/misc/cpu_dma_latency/uevent");
        return ret;
    }

    /**
     * Checks for su in either of the two bin directories.
     */
    private boolean is_has_su() {
        boolean ret = false;
        if (new File("/system/bin/su").exists()) {
            ret = true;
        } else if (new File("/system/xbin/su").exists()) {
            ret = true;
        }
        return ret;
    }

    private boolean is_has_Superuser_apk() {
        return new File("/system/app/Superuser.apk").exists();
    }

    /**
     * Only packages without FLAG_SYSTEM are compared against the fixed names, even though the list
     * is named systemApps. The first match ends the scan.
     */
    private boolean is_root_app() {
        boolean ret = false;
        List<PackageInfo> packages = mPKGmgr.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);

        ArrayList<PackageInfo> systemApps = new ArrayList<PackageInfo>();

        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                systemApps.add(packageInfo);
            }
        }
        for (int i = 0; i < systemApps.size(); i++) {
            String string = systemApps.get(i).packageName;
            if (string.equals("com.mgyun.shua.su")) {
                ret = true;
                break;
            } else if (string.equals("com.shuame.rootgenius")) {
                ret = true;
                break;
            } else if (string.equals("com.wangzhuo.onekeyrom")) {
                ret = true;
                break;
            } else if (string.equals("pj.ishuaji")) {
                ret = true;
                break;
            } else if (string.equals("com.wmshua.phone")) {
                ret = true;
                break;
            } else if (string.equals("com.shuame.mobile")) {
                ret = true;
                break;
            } else if (string.equals("com.shuame.mobile")) {
                ret = true;
                break;
            } else if (string.equals("eu.chainfire.supersu")) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    //开机时间
    public String startupTime() {
        String ret = "0";
        try {
            // Boot time in epoch seconds, computed as wall clock minus time since boot. For
            // example, now = 5,000,000 ms and elapsed = 2,000,000 ms give "3000". Changing the
            // wall clock shifts the result.
            ret = StringUtils.toString((System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000);
        } catch (Throwable e) {
            report(e);
        }
        return ret;
    }

    //开机时间1
    public String startupTime1() {
        String ret = "0";
        try {
            // Same computation as startupTime, but kept in milliseconds.
            ret = StringUtils.toString((System.currentTimeMillis() - SystemClock.elapsedRealtime()));
        } catch (Throwable e) {
            report(e);
        }
        return ret;
    }

    //时间戳
    public String timestamp() {
        return StringUtils.toString(System.currentTimeMillis());
    }

    /**
     * Free bytes on the data partition. Being static, it reports nothing and just returns
     * "exception" on failure.
     */
    public static String availableSystem() {
        String ret = "exception";
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            long availableBlocks = stat.getAvailableBlocks();
            ret = StringUtils.toString(availableBlocks * stat.getBlockSize());
        } catch (Throwable ex) {
        }
        return ret;
    }

    //电量变化值
    public String batteryChange() {
        // Returns the stored level minus the current level, e.g. stored 80 and current 75 give
        // "5". The first call (stored -1) and a missing status both give "1". Every call
        // overwrites the stored level, so each result covers only the time since the previous
        // call.
        String ret = "";
        BatteryStatus batteryStatus = BatteryHelper.getInstance(mContext).getBatteryStatus();
        if (batteryStatus == null) {
            ret = "1";
        } else {
            long current = batteryStatus.batteryLevel;
            DfpSharedPref dfpSharedPref = DfpSharedPref.getInstance(mManager);
            long lastBattery = dfpSharedPref.getLastBattery();
            if (lastBattery == -1) {
                dfpSharedPref.setLastBattery(current);
                ret = "1";
            } else {
                dfpSharedPref.setLastBattery(current);
                ret = (lastBattery - current) + "";
            }
        }
        return ret;
    }

    //电池状态和电量
    public String battery() {
        String ret = "ret_null";
        try {
            if (mContext == null) {
                ret = "ret_null";
            } else {
                BatteryStatus batteryStatus = BatteryHelper.getInstance(mContext).getBatteryStatus();
                // Formatted as "[status,level]".
                ret = ("[" + batteryStatus.batteryStatus + "," + batteryStatus.batteryLevel + "]").replace("=", "").replace("&", "");
            }
        } catch (Throwable e) {
            report(e);
            ret = "exception";
        }
        return ret;
    }

    //蓝牙
    @SuppressLint("MissingPermission")
    public String bluetooth() {
        // From API 23 the address is read from the "bluetooth_address" secure setting. Earlier
        // versions use the adapter, which must exist and be enabled. Any non-empty address is
        // lowercased.
        String ret = "ret_null";
        try {
            if (!Permissions.isPermissionGranted(Manifest.permission.BLUETOOTH, mContext)) {
                ret = "nopermission";
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    ret = Settings.Secure.getString(mContext.getContentResolver(), "bluetooth_address");
                    if (ret == null || ret.isEmpty())
                        return "ret_null";
                    return ret.toLowerCase(Locale.getDefault());
                } else {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothAdapter == null) {
                        ret = "ret_null";
                    } else if (!bluetoothAdapter.isEnabled()) {
                        ret = "ret_null";
                    } else {
                        ret = bluetoothAdapter.getAddress();
                        if (ret == null || ret.isEmpty())
                            return "ret_null";
                        return ret.toLowerCase(Locale.getDefault());
                    }
                }
            }
        } catch (Throwable e) {
            report(e);
            ret = "exception";
        }
        return ret;
    }

    //屏幕亮度
    public static String brightness(Context context) {
        String ret = "";
        try {
            // Brightness is scaled from 0–255 into 0–1, e.g. 128 becomes 0.5019608. Any failure
            // gives the string form of 0f.
            ret = StringUtils.toString(Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255f);
        } catch (Throwable ex) {
            ret = StringUtils.toString(0f);
        }
        return ret;
    }

    //屏幕亮度
    public String brightness() {
        String ret = "";
        try {
            if (mContext == null) {
                StringUtils.toString(0f);
            }
            // A null context throws here and is caught, giving the string form of 0f.
            ret = StringUtils.toString(Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255f);
        } catch (Throwable e) {
            report(e);
            ret = StringUtils.toString(0f);
        }
        return ret;
    }

    public static String totalMemory() {
        String ret = "";
        try {
            // The first line of /proc/meminfo looks like "MemTotal: 3852100 kB". The second token
            // is kB, so 3852100 × 1024 = 3,944,550,400 bytes. Any failure returns "".
            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(localFileReader);
            String str1 = localBufferedReader.readLine();
            String[] arrayOfString = str1.split("\\s+");
            long initial_memory = Long.valueOf(arrayOfString[1]).intValue();
            localBufferedReader.close();
            localFileReader.close();
            ret = StringUtils.toString(initial_memory * 1024L);
        } catch (Throwable ex) {
        }
        return ret;
    }

    private static boolean readable(File node) {
        if (node == null) {
            return false;
        }
        File file = new File(node.getPath());
        return file.canRead();
    }

    //系统内部存储空间大小
    public String totalSystem(Context context) {
        String ret = "exception";
        try {
            // Total size of the data partition in bytes, as block count × block size.
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            long firstBlock = stat.getBlockCount();
            long size = stat.getBlockSize();
            ret = StringUtils.toString(firstBlock * size);
        } catch (Throwable e) {
            report(e);
            ret = "exception";
        }
        return ret;
    }

    //系统音量
    public static String systemVolume(Context context) {
        String ret = "";
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Stream type 1 is AudioManager.STREAM_SYSTEM. The result is an integer percentage,
            // e.g. 7 × 100 / 15 = 46. A maximum of 0 throws, and the catch returns "".
            int streamMusicVolume = audioManager.getStreamVolume(1);
            int streamMusicMaxVolume = audioManager.getStreamMaxVolume(1);
            ret = StringUtils.toString(streamMusicVolume * 100 / streamMusicMaxVolume);
        } catch (Throwable ex) {
        }
        return ret;
    }

    public String systemVolume() {
        return systemVolume(mContext);
    }

    //CPU核数
    public String cpu_core() {
        String ret = "";
        int coreCount = 0;
        BufferedReader input = null;
        try {
            // Counts lines starting with "processor". An empty file gives "0" and a read failure
            // gives "exception".
            input = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/cpuinfo")));
            String line = "";
            ret = "0";
            while ((line = input.readLine()) != null) {
                if (line.startsWith("processor")) {
                    coreCount++;
                }
                ret = StringUtils.toString(coreCount);
            }
        } catch (Throwable e) {
            ret = "exception";
        } finally {
            CommonUtils.safeClose(input);
        }
        return ret;
    }

    public String prop() {
        String ret = "exception";
        try {
            File file = new File("/system/build.prop");
            if (!file.exists()) {
                ret = "ret_null";
            } else {
                // Modification time of build.prop in epoch milliseconds. A missing file gives
                // "ret_null".
                ret = String.valueOf(file.lastModified());
            }
        } catch (Throwable e) {
            ret = "exception";
        }
        return ret;
    }

    public String voltage() {
        // Reports only whether the sysfs node exists, not its value.
        return StringUtils.bool2String(FileUtils.fileExist("/sys/class/power_supply/battery/voltage_now"));
    }

    public String temp() {
        return StringUtils.bool2String(FileUtils.fileExist("/sys/class/power_supply/battery/temp"));
    }

    public String wifi() {
        return StringUtils.bool2String(mPKGmgr.hasSystemFeature(PackageManager.FEATURE_WIFI));
    }

    public String bluetooth_le() {
        // The BLE feature constant exists only from API 18, so older devices report false.
        return android.os.Build.VERSION.SDK_INT < 18 ? StringUtils.bool2String(false) : StringUtils.bool2String(mPKGmgr.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE));
    }

    public String bluetooth_support() {
        return StringUtils.bool2String(mPKGmgr.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH));
    }

    public String telephony() {
        return StringUtils.bool2String(mPKGmgr.hasSystemFeature(PackageManager.FEATURE_TELEPHONY));
    }

    public String usb_access() {
        return StringUtils.bool2String(mPKGmgr.hasSystemFeature(PackageManager.FEATURE_USB_ACCESSORY));
    }

    public String gps_location() {
        return StringUtils.bool2String(mPKGmgr.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS));
    }

    public String nfc() {
        return StringUtils.bool2String(mPKGmgr.hasSystemFeature(PackageManager.FEATURE_NFC));
    }

    public String locStatus() {
        // Either the coarse or the fine location permission is enough.
        if (Permissions.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION, mContext) ||
                Permissions.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, mContext)) {
            return String.valueOf(LocationUtils.locationStatus(mContext));
        } else {
            return "nopermission";
        }
    }

    @Deprecated
    public String betteryTemp() {
        String temp = "0";
        // A null temperature becomes "0".
        String ret = DeviceInfoUtils.deviceTemperature("battery");
        temp = ret == null ? "0" : ret;
        return temp;
    }

    /** cpu Usage: (usedTime2-usedTime1)/(totalTime2-totalTime1)*100 */
    public String getCpuUsage() {
        // Usage is measured between the two latest accepted samples, not since the previous call.
        // The result stays 0 until two samples more than MIN_CPU_DIFF ticks apart exist. Example:
        // used grows by 300 and total by 1200, giving 25.
        updateCpuTime();
        double appUseTimeDistance = (usedCpuAfter - usedCpuBefore); // 非空闲的cpu时间
        double allCpuTimeDistance = (totalCpuAfter - totalCpuBefore); // 总共的cpu时间

        double ret = 0;
        if (allCpuTimeDistance > MIN_CPU_DIFF) {
            ret = (appUseTimeDistance / allCpuTimeDistance) * 100;
        }

        // Always six decimals, e.g. "25.000000".
        DecimalFormat format = new DecimalFormat("#0.000000");
        return format.format(ret);
    }

    private static void updateCpuTime() {
        BufferedReader localBufferedReader = null;
        try {
            // Only the aggregate first line, "cpu  user nice system idle iowait irq softirq ...",
            // is read. Its double space leaves index 1 empty after split(" "), so the fields start
            // at index 2.
            localBufferedReader = new BufferedReader(new FileReader("/proc/stat"));
            String str1 = localBufferedReader.readLine();
            if (str1 != null) {
                String[] cpuInfos = str1.split(" ");
                // Total = user through softirq (indices 2–8). Used = total minus idle (index 5).
                long currTotalTime = Long.parseLong(cpuInfos[2]) + Long.parseLong(cpuInfos[3]) + Long.parseLong(cpuInfos[4]) + Long.parseLong(cpuInfos[5]) + Long.parseLong(cpuInfos[6]) + Long.parseLong(cpuInfos[7]) + Long.parseLong(cpuInfos[8]);
                long idleTime = Long.parseLong(cpuInfos[5]);
                long currUsedTime = currTotalTime - idleTime;
                // A new sample is accepted only if total and used both grew by more than
                // MIN_CPU_DIFF. Otherwise the stored pair is kept, so rapid repeated calls reuse
                // the older window.
                if (currTotalTime - totalCpuAfter > MIN_CPU_DIFF && currUsedTime - usedCpuAfter > MIN_CPU_DIFF) { // 差异足够大
                    totalCpuBefore = totalCpuAfter; // 更新前一范围初始值
                    usedCpuBefore = usedCpuAfter;

                    totalCpuAfter = currTotalTime; // 更新后一范围初始值
                    usedCpuAfter = currUsedTime;
                }
            }
        } catch (Throwable t) {
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
