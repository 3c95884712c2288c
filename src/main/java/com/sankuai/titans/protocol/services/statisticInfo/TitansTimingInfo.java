/*
 * Holds timing data for one web-page load: a core DOM time value, network load time, page, scheme,
 * kernel and container names, init flag and version, a new-frame flag, and a nested object with
 * five stage timings. Every setter returns its own instance, so calls can be chained on one
 * builder-style object. Setters for the long timings first ask PatchProxy whether a replacement
 * applies; if so, they return the dispatched result and skip the field write. Because the fields
 * are public, direct writes also bypass that check.
 */
package com.sankuai.titans.protocol.services.statisticInfo;

import com.meituan.android.paladin.b;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TitansTimingInfo {

    /**
     * Static hook passed to PatchProxy by the checked setters of this outer class; each setter
     * reads it into a local before testing it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String kernelName;
    public String page;

    /**
     * 页面核心dom时间
     */
    public long value;

    static {
        b.a("2b0e6005c77f252d611eae8ca74846db");
    }

    public long getNetLoad() {
        return netLoad;
    }

    public TitansTimingInfo setNetLoad(long netLoad) {
        // Boxes the argument into an array so PatchProxy receives the call's arguments in
        // declaration order.
        Object[] os = {new Long(netLoad)};
        ChangeQuickRedirect changeQuickRedirect = TitansTimingInfo.changeQuickRedirect;
        // When a patch reports support, its result is cast to TitansTimingInfo and returned, so
        // netLoad keeps its old value and the patch must return this type.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "be9408b39623cfd6a4e4084b8fe3ccf8",
                4611686018427387904L)) {
            return (TitansTimingInfo) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "be9408b39623cfd6a4e4084b8fe3ccf8");
        }
        // Reached only when no patch applies; any long, including zero or negative, is stored
        // unchecked.
        this.netLoad = netLoad;
        return this;
    }

    /**
     * 网络加载耗时
     */
    public long netLoad;
    public String scheme;
    public String containerName;
    public TitansTimingInfoDetail timingInfoDetail;
    /**
     * Stored as a plain int with no range check; it stays 0 until setTitansInited is called.
     */
    public int titansInited;
    public String titansVersion;

    public String getKernel() {
        return kernelName;
    }

    /**
     * Writes kernelName, which getKernel reads, although the accessor names say "kernel".
     */
    public TitansTimingInfo setKernel(String kernelName) {
        this.kernelName = kernelName;
        return this;
    }

    public int getTitansInited() {
        return titansInited;
    }

    public TitansTimingInfo setTitansInited(int titansInited) {
        this.titansInited = titansInited;
        return this;
    }

    public String getTitansVersion() {
        return titansVersion;
    }

    public TitansTimingInfo setTitansVersion(String titansVersion) {
        this.titansVersion = titansVersion;
        return this;
    }

    public String getPage() {
        return page;
    }

    public TitansTimingInfo setPage(String page) {
        this.page = page;
        return this;
    }


    public boolean isNewFrame() {
        return isNewFrame;
    }

    /**
     * Unlike setValue, this setter has no patch check and always assigns the flag.
     */
    public TitansTimingInfo setNewFrame(boolean newFrame) {
        isNewFrame = newFrame;
        return this;
    }

    /**
     * Public and false until set, so it can be written directly without going through setNewFrame.
     */
    public boolean isNewFrame;

    public String getContainerName() {
        return containerName;
    }

    public TitansTimingInfo setContainerName(String containerName) {
        this.containerName = containerName;
        return this;
    }

    public String getScheme() {
        return scheme;
    }

    public TitansTimingInfo setScheme(String scheme) {
        this.scheme = scheme;
        return this;
    }

    public TitansTimingInfoDetail getTimingInfoDetail() {
        return timingInfoDetail;
    }

    /**
     * Keeps the reference without copying, so later changes made through the detail's setters show
     * up here; null is accepted and getTimingInfoDetail then returns null.
     */
    public TitansTimingInfo setTimingInfoDetail(TitansTimingInfoDetail timingInfoDetail) {
        this.timingInfoDetail = timingInfoDetail;
        return this;
    }

    public long getValue() {
        return value;
    }

    public TitansTimingInfo setValue(long value) {
        Object[] os = {new Long(value)};
        ChangeQuickRedirect changeQuickRedirect = TitansTimingInfo.changeQuickRedirect;
        // Same check as setNetLoad: a supported patch returns its own result, and value is left
        // unchanged.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "816833679d554f306395e9ef5e56a51d",
                4611686018427387904L)) {
            return (TitansTimingInfo) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "816833679d554f306395e9ef5e56a51d");
        }
        this.value = value;
        return this;
    }

    /**
     * A static nested class, so a detail can be built and filled before being attached to any
     * TitansTimingInfo with setTimingInfoDetail.
     */
    public static class TitansTimingInfoDetail {

        /**
         * A hook separate from the outer class's, so patches for detail setters are looked up on
         * this field.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Each timing stays 0 until its setter runs or the field is written directly; no ordering
         * between the five is enforced.
         */
        public long globalInitTime; // global环境中初始化时间
        public long nativeCreateTime; // WebViewWrapper(即TitansWebView)创建时间
        public long webViewCreateTime; // 原生WebView创建时间
        public long webViewEnvInitTime; // WebView环境初始化时间
        public long handleUrlTime; // 数据加载时长

        public long getGlobalInitTime() {
            return globalInitTime;
        }

        public TitansTimingInfoDetail setGlobalInitTime(long globalInitTime) {
            Object[] os = {new Long(globalInitTime)};
            ChangeQuickRedirect changeQuickRedirect = TitansTimingInfoDetail.changeQuickRedirect;
            // A supported patch returns its cast result and globalInitTime is not written.
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "f23ca06a58059eac25d957770067f630",
                    4611686018427387904L)) {
                return (TitansTimingInfoDetail) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                        "f23ca06a58059eac25d957770067f630");
            }
            this.globalInitTime = globalInitTime;
            return this;
        }

        public long getNativeCreateTime() {
            return nativeCreateTime;
        }

        public TitansTimingInfoDetail setNativeCreateTime(long nativeCreateTime) {
            Object[] os = {new Long(nativeCreateTime)};
            ChangeQuickRedirect changeQuickRedirect = TitansTimingInfoDetail.changeQuickRedirect;
            // Same pattern: the field is written only when PatchProxy reports no patch for this
            // setter.
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "984fab0b6e5b22b7aaf705c1ebf3a3e1",
                    4611686018427387904L)) {
                return (TitansTimingInfoDetail) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                        "984fab0b6e5b22b7aaf705c1ebf3a3e1");
            }
            this.nativeCreateTime = nativeCreateTime;
            return this;
        }

        public long getWebViewCreateTime() {
            return webViewCreateTime;
        }

        public TitansTimingInfoDetail setWebViewCreateTime(long webViewCreateTime) {
            Object[] os = {new Long(webViewCreateTime)};
            ChangeQuickRedirect changeQuickRedirect = TitansTimingInfoDetail.changeQuickRedirect;
            // A patched call returns early, so webViewCreateTime can differ from the argument
            // after the call.
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "23b1ae800ef41afd7ed18cc7e4ea991a",
                    4611686018427387904L)) {
                return (TitansTimingInfoDetail) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                        "23b1ae800ef41afd7ed18cc7e4ea991a");
            }
            this.webViewCreateTime = webViewCreateTime;
            return this;
        }

        public long getWebViewEnvInitTime() {
            return webViewEnvInitTime;
        }

        public TitansTimingInfoDetail setWebViewEnvInitTime(long webViewEnvInitTime) {
            Object[] os = {new Long(webViewEnvInitTime)};
            ChangeQuickRedirect changeQuickRedirect = TitansTimingInfoDetail.changeQuickRedirect;
            // Same check; webViewEnvInitTime is assigned only on the unpatched path.
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "ec2db1e776c93d8fd052f2c6c0dc27fc",
                    4611686018427387904L)) {
                return (TitansTimingInfoDetail) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                        "ec2db1e776c93d8fd052f2c6c0dc27fc");
            }
            this.webViewEnvInitTime = webViewEnvInitTime;
            return this;
        }

        public long getHandleUrlTime() {
            return handleUrlTime;
        }

        public TitansTimingInfoDetail setHandleUrlTime(long handleUrlTime) {
            Object[] os = {new Long(handleUrlTime)};
            ChangeQuickRedirect changeQuickRedirect = TitansTimingInfoDetail.changeQuickRedirect;
            // The last detail setter follows the same pattern, with its own method key passed to
            // PatchProxy.
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "734f20fb40ad75d8a4fee0cdbc136af9",
                    4611686018427387904L)) {
                return (TitansTimingInfoDetail) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                        "734f20fb40ad75d8a4fee0cdbc136af9");
            }
            // Reached only when no patch applies; the value is stored as given and this instance
            // is returned for chaining.
            this.handleUrlTime = handleUrlTime;
            return this;
        }
    }
}
