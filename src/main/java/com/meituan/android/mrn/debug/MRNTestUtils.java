package com.meituan.android.mrn.debug;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.mrn.update.ResponseBundle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.ArrayList;
import java.util.List;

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

    interface IMRNDevDownloadBundle {
        @POST("/config/mrn/bundle")
        rx.Observable<MRNBundleInfoResponse> bundle(@com.sankuai.meituan.retrofit2.http.Body MRNBundleInfoRequest request, @Query("bundleName") String bundleName);
    }
}
