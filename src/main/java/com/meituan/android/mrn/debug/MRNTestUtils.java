/*
 * Debug helpers that ask a bundle config server which versions of an MRN bundle it offers, and
 * that fetch one of those versions. Both public methods send the same POST, built by service and
 * request, and turn the reply into ResponseBundle objects through MRNTestUtilsClosure4.
 * queryBundles waits for the answer on the calling thread. downloadSpecifiedBundle returns an
 * Observable chain that picks the requested version, downloads it and then locks it in
 * MRNBundleManager.
 */
package com.meituan.android.mrn.debug;

import androidx.annotation.Keep;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.mrn.common.AppContextProvider;
import com.meituan.android.mrn.config.b;
import com.meituan.android.mrn.config.d;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNEngineUtils;
import com.meituan.android.mrn.update.ResponseBundle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public final class MRNTestUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public static class MRNBundleInfoRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String app;
        @SerializedName("app_version")
        public int appVersion;
        public String channel;
        @SerializedName("mrn_version")
        public String mrnVersion;
        public String platform;

        /**
         * The parameter order differs from the field order: appVersion, channel, app, platform,
         * mrnVersion. If PatchProxy takes the call, the fields are left unset.
         */
        public MRNBundleInfoRequest(int appVersion, String channel, String app, String platform, String mrnVersion) {
            Object[] objArr = {Integer.valueOf(appVersion), channel, app, platform, mrnVersion};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "75f3fff6a00df520fc6c35dc109d2c30", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "75f3fff6a00df520fc6c35dc109d2c30");
                return;
            }
            this.appVersion = appVersion;
            this.channel = channel;
            this.app = app;
            this.platform = platform;
            this.mrnVersion = mrnVersion;
        }
    }

    @Keep
    public static class MRNBundleInfoResponse {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Body body;
        public int code;

        @Keep
        public static class Body {
            public static ChangeQuickRedirect changeQuickRedirect;
            public List<MixedResponseBundle> bundles;
        }
    }

    @Keep
    public static class MixedResponseBundle {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String bundleName;
        public String dioMD5;
        public String dioUrl;
        public String dioZipMD5;
        public List<MixedResponseBundle> meta;
        public String tags;
        public String version;

        /**
         * Copies the dio fields into url, md5 and zipMd5, and leaves id and diff null. Each meta
         * entry is converted recursively, so two meta entries yield a meta list of two
         * ResponseBundles. A null meta is left unassigned.
         */
        public ResponseBundle toResponseBundle() {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "6c0a2047237c572ed2181b589564651f", 4611686018427387904L)) {
                return (ResponseBundle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "6c0a2047237c572ed2181b589564651f");
            }
            ResponseBundle responseBundle = new ResponseBundle();
            responseBundle.id = null;
            responseBundle.name = this.bundleName;
            responseBundle.version = this.version;
            responseBundle.url = this.dioUrl;
            responseBundle.md5 = this.dioMD5;
            responseBundle.zipMd5 = this.dioZipMD5;
            responseBundle.tags = this.tags;
            responseBundle.diff = null;
            if (this.meta != null) {
                ArrayList arrayList = new ArrayList();
                for (MixedResponseBundle mixedResponseBundle : this.meta) {
                    arrayList.add(mixedResponseBundle.toResponseBundle());
                }
                responseBundle.meta = arrayList;
            }
            return responseBundle;
        }
    }

    private static IMRNDevDownloadBundle service(String server) {
        // Builds a new Retrofit service with its own OkHttpClient on every call. It uses Gson for
        // bodies and the RxJava adapter so that endpoints return Observables.
        return new Retrofit.Builder().baseUrl(server).callFactory(OkHttp3CallFactory.create(new OkHttpClient()))
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(IMRNDevDownloadBundle.class);
    }

    private static MRNBundleInfoRequest request() {
        // Fills the request from the object that b.a() returns, with the platform fixed to
        // android.
        d app = b.a();
        return new MRNBundleInfoRequest(app.s(), app.q(), app.k(), "android", app.c());
    }

    /** The versions of {@code bundleName} that {@code server} offers. */
    public static List<ResponseBundle> queryBundles(String server, String bundleName) {
        // toBlocking().single() blocks until the one response arrives and rethrows any error. A
        // null result from MRNTestUtilsClosure4 becomes an empty list below.
        List<ResponseBundle> bundles = (List<ResponseBundle>) new MRNTestUtilsClosure4().call(service(server).bundle(request(), bundleName).toBlocking().single());
        return bundles == null ? new ArrayList<ResponseBundle>() : bundles;
    }

    /** Downloads version {@code version} of {@code bundleName} from {@code server} (the update host when empty), installs and locks it. */
    public static rx.Observable<MRNBundle> downloadSpecifiedBundle(String bundleName, String version, String server) {
        // A null or empty server falls back to the update-check host. The raw server argument
        // still goes to MRNTestUtilsClosure3 for its not-found message.
        String host = TextUtils.isEmpty(server) ? MRNEngineUtils.getCheckUpdateHost(AppContextProvider.getContext()) : server;
        // The steps run in this order: convert the reply to a list, pick the matching version,
        // download it as an inner Observable, then lock the resulting bundle. An error in any step
        // skips the rest and reaches onError.
        rx.Observable chain = service(host).bundle(request(), bundleName).map(new MRNTestUtilsClosure4())
                .map(new MRNTestUtilsClosure3(version, bundleName, server)).flatMap(new MRNTestUtilsClosure2());
        return chain.map(new MRNTestUtilsClosure());
    }

    interface IMRNDevDownloadBundle {
        /**
         * POSTs the request as the body, with bundleName as a query parameter, relative to the
         * base url given to service.
         */
        @POST("/config/mrn/bundle")
        rx.Observable<MRNBundleInfoResponse> bundle(@com.sankuai.meituan.retrofit2.http.Body MRNBundleInfoRequest request, @Query("bundleName") String bundleName);
    }
}
