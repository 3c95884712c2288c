/*
 * Exposes app-level values to React Native JavaScript as promise-returning methods, most of which
 * read one accessor from the object returned by b.a() and resolve the JS promise with it. Every
 * method first asks PatchProxy whether changeQuickRedirect takes over the call. If it does, the
 * method forwards its arguments through accessDispatch and returns without running its own body.
 * Otherwise the read runs inside try, and any Throwable rejects the promise instead. getAppInfo
 * gathers every value into one map in a single call, and getPlatform reads nothing.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.config.b;
import com.meituan.android.mrn.config.d;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds no instance state. Each request calls b.a() anew instead of caching its result in a field.
 */
public class AppProviderModule extends ReactContextBaseJavaModule {

    /**
     * getName returns this string, and React Native registers the module under it. JavaScript
     * looks the module up by this exact name, so renaming it breaks every JS caller.
     */
    public static final String MODULE_NAME = "MRNAppProviderModule";

    /**
     * Static and shared by all instances. Each method passes it together with its own string key,
     * so PatchProxy decides method by method whether a call is diverted.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppProviderModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void getAppName(Promise promise) {
        // The key here must match the key in the accessDispatch call below, because both identify
        // this same method. The return stops the body from also running after the dispatch.
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "227a27142d976b1d21e4a712751cd4bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "227a27142d976b1d21e4a712751cd4bd");
            return;
        }
        try {
            // If b.a() or k() throws, resolve is skipped and control goes to the catch.
            promise.resolve(b.a().k());
        } catch (Throwable e) {
            // Catching Throwable, not only Exception, means even errors settle the promise as
            // rejected, so the JS caller is never left waiting.
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * l() yields an int, as the putInt for appId in getAppInfo shows, so JS receives a number here
     * rather than a string.
     */
    @ReactMethod
    public void getAppId(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "09d614f05fcc4c58c401a7645539bc43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "09d614f05fcc4c58c401a7645539bc43");
            return;
        }
        try {
            promise.resolve(b.a().l());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * The token comes from m() and the name from n() in getPerfAppName. getAppInfo uses the same
     * pairing, so changing one means changing both.
     */
    @ReactMethod
    public void getPerfAppToken(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "4c253aa69e7b4b83b73bb3cfd8406ddb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "4c253aa69e7b4b83b73bb3cfd8406ddb");
            return;
        }
        try {
            promise.resolve(b.a().m());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void getPerfAppName(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "ac46f2a201b2a5695a4ca13380402178", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "ac46f2a201b2a5695a4ca13380402178");
            return;
        }
        try {
            promise.resolve(b.a().n());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * The debug pair follows the same split: o() gives the token and p() gives the name in
     * getPerfDebugAppName.
     */
    @ReactMethod
    public void getPerfDebugAppToken(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "592089c13f64c216a5e1c1b8574ef907", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "592089c13f64c216a5e1c1b8574ef907");
            return;
        }
        try {
            promise.resolve(b.a().o());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void getPerfDebugAppName(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "f93ed0b7b7847c505bc7e7a1e4ad5d2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "f93ed0b7b7847c505bc7e7a1e4ad5d2b");
            return;
        }
        try {
            promise.resolve(b.a().p());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void getChannel(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "f067299c14ccf69488efb153c62bed5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "f067299c14ccf69488efb153c62bed5c");
            return;
        }
        try {
            promise.resolve(b.a().q());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * The accessor letters do not follow the method order: deviceId reads a(), while the methods
     * above read k() through q().
     */
    @ReactMethod
    public void getDeviceId(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "45471ced59781252c1dff2a37bba79aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "45471ced59781252c1dff2a37bba79aa");
            return;
        }
        try {
            promise.resolve(b.a().a());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void getVersionName(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "d84044a5b0f71394b6ef80c51627e2ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "d84044a5b0f71394b6ef80c51627e2ce");
            return;
        }
        try {
            promise.resolve(b.a().r());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Like getAppId, this resolves an int; getAppInfo stores s() with putInt.
     */
    @ReactMethod
    public void getVersionCode(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "308e5187518a0a4226dc7dd6dcf2bcc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "308e5187518a0a4226dc7dd6dcf2bcc7");
            return;
        }
        try {
            promise.resolve(b.a().s());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void getBuildNumber(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "0bad18795ef27bf763649d527d8e704c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "0bad18795ef27bf763649d527d8e704c");
            return;
        }
        try {
            promise.resolve(b.a().b());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void getMRNVersion(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "a7168a4cc9d5a6585ebfdfcd9b77c035", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "a7168a4cc9d5a6585ebfdfcd9b77c035");
            return;
        }
        try {
            promise.resolve(b.a().c());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void getPrefix(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "7ed5de1576aaf4b088a0ddef80af9ef3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "7ed5de1576aaf4b088a0ddef80af9ef3");
            return;
        }
        try {
            promise.resolve(b.a().t());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void getUUID(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "d39589d702209eb5c66eb99a6b6c4ae9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "d39589d702209eb5c66eb99a6b6c4ae9");
            return;
        }
        try {
            promise.resolve(b.a().u());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * getAppInfo stores d() with putString, so this resolves whatever string d() reports.
     */
    @ReactMethod
    public void getNetworkStatus(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "70dbc827671dda715977a66f39e0a204", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "70dbc827671dda715977a66f39e0a204");
            return;
        }
        try {
            promise.resolve(b.a().d());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void getKnbWebUrl(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "78467c9e88a9b1b77b9bea48b4a4c6c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "78467c9e88a9b1b77b9bea48b4a4c6c9");
            return;
        }
        try {
            promise.resolve(b.a().v());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * e() is stored as a boolean in getAppInfo, so JS receives true or false.
     */
    @ReactMethod
    public void isInternalApp(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "f74cb4429d6e62a995c9783c4f85ff78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "f74cb4429d6e62a995c9783c4f85ff78");
            return;
        }
        try {
            promise.resolve(b.a().e());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void useTag(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "8487f6ff95b2a6abbc90269e695b1c85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "8487f6ff95b2a6abbc90269e695b1c85");
            return;
        }
        try {
            promise.resolve(b.a().f());
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * There is no try/catch because nothing here can throw. The constant matches the "platform"
     * entry in getAppInfo.
     */
    @ReactMethod
    public void getPlatform(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "a173f7efd11d54918a6f76b267f9dc97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "a173f7efd11d54918a6f76b267f9dc97");
            return;
        }
        promise.resolve("Android");
    }

    /**
     * Builds everything in one round trip, but it fails as a whole. For example, if v() throws,
     * the promise is rejected and none of the other nineteen fields reach JS, whereas getKnbWebUrl
     * on its own would fail only itself.
     */
    @ReactMethod
    public void getAppInfo(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "c72cc317d262ad911a7db052506a6939", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "c72cc317d262ad911a7db052506a6939");
            return;
        }
        try {
            WritableMap appInfo = Arguments.createMap();
            // b.a() is read once and reused for every field, while each single getter calls it on
            // every request.
            d config = b.a();
            appInfo.putString("appName", config.k());
            // Keys and accessors match the single getters one for one, so JS gets the same values
            // either way.
            appInfo.putInt("appId", config.l());
            appInfo.putString("perfAppName", config.n());
            appInfo.putString("perfAppToken", config.m());
            appInfo.putString("perfDebugAppName", config.p());
            appInfo.putString("perfDebugAppToken", config.o());
            appInfo.putString("channel", config.q());
            appInfo.putString("deviceId", config.a());
            appInfo.putString("versionName", config.r());
            appInfo.putInt("versionCode", config.s());
            appInfo.putString("buildNumber", config.b());
            appInfo.putString("mrnVersion", config.c());
            appInfo.putString("prefix", config.t());
            appInfo.putString("uuid", config.u());
            appInfo.putString("networkStatus", config.d());
            appInfo.putString("knbWebUrl", config.v());
            appInfo.putString("platform", "Android");
            // A fixed literal that is not read from any accessor. It changes only when this line
            // changes.
            appInfo.putString("rnVersion", "0.63.3");
            // These two booleans use putBoolean, matching what isInternalApp and useTag resolve.
            appInfo.putBoolean("isInternalApp", config.e());
            appInfo.putBoolean("useTag", config.f());
            promise.resolve(appInfo);
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }
}
