/*
 * Collects home-page startup timestamps in the shared static t2Log and prints the durations
 * derived from them as JSON. Callers write raw timestamps into t2Log's public fields as each phase
 * begins and ends. printT2TimeLog then asks T2Timestamps.onAllFuncTimeCollect for a map of
 * durations, serialises it with a Gson created on first use, and prints it to standard output. It
 * does nothing while enableLog is false.
 */
package com.meituan.grocery.common.biz.perf;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页性能log
 */
@Keep
public class HPPerfLogger {
    /**
     * Patch hook read by PatchProxy: when a patch is registered for a method of this class,
     * PatchProxy runs the patch and the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from DebugSwitch once, when the class is initialised, so later changes to the switch
     * are not seen unless this field is reassigned.
     */
    public static boolean enableLog = DebugSwitch.isLogEnabled();
    /**
     * Stays null until the first print that passes the enableLog check, then is reused for every
     * later print.
     */
    public static Gson gson;

    /**
     * The single record that all startup phases write into; it is never cleared here, so a later
     * run overwrites it field by field.
     */
    public static final T2Timestamps t2Log = new T2Timestamps();

    public HPPerfLogger() {
    }

    public static void printT2TimeLog() {
        Object[] var0 = new Object[0];
        ChangeQuickRedirect var1 = changeQuickRedirect;
        if (PatchProxy.isSupport(var0, (Object)null, var1, true, "edecfe2b91e656e2f405ac3a0eabfd2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(var0, (Object)null, var1, true, "edecfe2b91e656e2f405ac3a0eabfd2a");
        } else {
            if (!enableLog) {
                return;
            }

            if (gson == null) {
                gson = new Gson();
            }

            // Produces one line such as T2AllFuncTime:{"t2Total":850,...}; key order follows
            // HashMap iteration and is not fixed.
            String gsonString = gson.toJson(t2Log.onAllFuncTimeCollect());
            System.out.println("T2AllFuncTime:" + gsonString);
        }

    }

    /**
     * Holds raw timestamps in whatever clock unit callers use; every field starts at 0, so a phase
     * that was never recorded yields a duration equal to the other timestamp or a negative value.
     */
    public static final class T2Timestamps {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long t2Start;
        public long mainActivityCreateStart;
        public long mainActivityCreateEnd;
        public long mainActivityStartBegin;
        public long mainActivityStartEnd;
        public long mainActivityResumeBegin;
        public long mainActivityResumeEnd;
        public long viewRenderEnd;
        public long initDataBegin;
        public long initDataEnd;
        public long homepageResumeBegin;
        public long homepageResumeEnd;

        public Map<String, Long> onAllFuncTimeCollect() {
            Object[] var1 = new Object[0];
            ChangeQuickRedirect var2 = changeQuickRedirect;
            if(PatchProxy.isSupport(var1, this, var2, false, "d874f0f940d24e54808bb86537255b26", 4611686018427387904L)) {
                return (Map)PatchProxy.accessDispatch(var1, this, var2, false, "d874f0f940d24e54808bb86537255b26");
            } else {
                // Example: t2Start=1000 and mainActivityCreateStart=1120 give
                // beforeMainActivityCreate=120.
                long t0 = this.mainActivityCreateStart - this.t2Start;
                long t1 = this.mainActivityCreateEnd - this.mainActivityCreateStart;
                long t2 = this.mainActivityStartEnd - this.mainActivityStartBegin;
                long t3 = this.mainActivityResumeEnd - this.mainActivityResumeBegin;
                long t4 = this.homepageResumeEnd - this.homepageResumeBegin;
                // Unlike the begin/end pairs, viewRender runs from the end of the home-page resume
                // to the end of rendering.
                long t5 = this.viewRenderEnd - this.homepageResumeEnd;
                // t2Total spans t2Start to viewRenderEnd, so it includes gaps between phases that
                // have no key of their own.
                long t6 = this.viewRenderEnd - this.t2Start;
                long t7 = this.initDataEnd - this.initDataBegin;
                // Reported as waitCacheData: the gap between the end of the home-page resume and
                // the start of data initialisation.
                long t7before = this.initDataBegin - this.homepageResumeEnd;
                Map<String, Long> result = new HashMap();
                result.put("beforeMainActivityCreate", t0);
                result.put("mainActivityCreate", t1);
                result.put("mainActivityStart", t2);
                result.put("mainActivityResume", t3);
                result.put("homepageMbcFragmentResume", t4);
                result.put("viewRender", t5);
                result.put("onInitData", t7);
                result.put("waitCacheData", t7before);
                result.put("t2Total", t6);
                return result;
            }
        }
    }
}
