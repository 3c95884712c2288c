/*
 * Builds a route problem report and publishes the result as LiveData. submitReport copies user,
 * device, start and end POI, route line and issue details from a ReportParams into JSON objects
 * held in one map. It sends that map through HttpManager, and the callback posts either the server
 * response or null into reportResult. getReportResult and postReportResult both create that
 * LiveData on first use, so observing can begin before or after a submit. canReportError and
 * buildUpdateUrl leave the LiveData alone: the first decides from a reason string and a POI's id
 * whether the endpoint-error case applies, and the second builds a deep link that carries that id.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.os.Build;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.HttpManager;
import com.meituan.sankuai.map.unity.lib.network.response.BaseResponse2;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.meituan.sankuai.map.unity.lib.utils.UuidProvider;
import com.sankuai.youxuan.R;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackReportViewModel extends AndroidViewModel {

    /**
     * Robust hot-patch hook: when a patch is installed here, each PatchProxy.isSupport check hands
     * the call to it and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until first requested or posted; it holds the latest report outcome, where null means
     * the submit failed.
     */
    public MutableLiveData<BaseResponse2> reportResult;

    public FeedBackReportViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returned as plain LiveData, so callers can observe it but cannot post to it; the holder is
     * created on the first call.
     */
    public final LiveData<BaseResponse2> getReportResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62772c0749931edc8920cbf40e3bd540", 4611686018427387904L)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62772c0749931edc8920cbf40e3bd540");
        }
        if (reportResult == null) {
            reportResult = new MutableLiveData<>();
        }
        return reportResult;
    }

    /**
     * Takes the model explicitly and creates reportResult the same way getReportResult does, so a
     * value posted before anyone observes is kept and delivered once an observer attaches.
     */
    public static void postReportResult(FeedBackReportViewModel feedBackReportViewModel, BaseResponse2 baseResponse2) {
        if (PatchProxy.isSupport(new Object[]{baseResponse2}, feedBackReportViewModel, changeQuickRedirect, false, "6c9236f42c59259a05c76d7c343585e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseResponse2}, feedBackReportViewModel, changeQuickRedirect, false, "6c9236f42c59259a05c76d7c343585e6");
            return;
        }
        if (feedBackReportViewModel.reportResult == null) {
            feedBackReportViewModel.reportResult = new MutableLiveData<>();
        }
        // postValue may run on the network callback's thread; the value reaches observers on the
        // main thread.
        feedBackReportViewModel.reportResult.postValue(baseResponse2);
    }

    public final void submitReport(ReportParams reportParams, Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{reportParams, lifecycle}, this, changeQuickRedirect, false, "da5425cb0a48a84c51b251400a80bc44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reportParams, lifecycle}, this, changeQuickRedirect, false, "da5425cb0a48a84c51b251400a80bc44");
            return;
        }
        // Each flag is true when that POI is absent or its parsed location passes
        // LocationUtils.checkLocation, so a missing POI never changes the HttpManager choice
        // below.
        boolean z = reportParams.startPoi == null || LocationUtils.checkLocation(LocationUtils.parseLocation(reportParams.startPoi.getLocation()));
        boolean z2 = reportParams.endPoi == null || LocationUtils.checkLocation(LocationUtils.parseLocation(reportParams.endPoi.getLocation()));
        // In order, these hold user info, app info, start POI, end POI, route line and issue
        // details; the six objects and the image array become values in the request map.
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        JSONObject jSONObject3 = new JSONObject();
        JSONObject jSONObject4 = new JSONObject();
        JSONObject jSONObject5 = new JSONObject();
        JSONObject jSONObject6 = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        HashMap hashMap = new HashMap();
        // All puts share one try block: a JSONException stops the remaining puts, yet the partly
        // filled map is still submitted below.
        try {
            jSONObject.put("uuid", UuidProvider.getInstance().getUuid(getApplication()));
            jSONObject.put("userid", UserCenter.getInstance(getApplication()).getUserId());
            jSONObject.put("tel", reportParams.tel);
            jSONObject2.put("os", "Android");
            jSONObject2.put("osVersion", Build.VERSION.RELEASE);
            jSONObject2.put("branch", Build.MODEL);
            jSONObject2.put("appVersion", Constants.getAppVersionName(getApplication()));
            jSONObject2.put("mapType", reportParams.mapType);
            // Without a start POI, startInfo is still sent as an empty JSON object rather than
            // being left out of the map; endInfo below works the same way.
            if (reportParams.startPoi != null) {
                jSONObject3.put("name", reportParams.startPoi.getName());
                jSONObject3.put("latLng", reportParams.startPoi.getLocation());
                jSONObject3.put("source", reportParams.startPoi.getPoiType());
                jSONObject3.put("poiid", reportParams.startPoi.getPoiId());
                jSONObject3.put("pdcId", reportParams.startPoi.getMeituanId());
                jSONObject3.put("errorSource", reportParams.startPoi.getPoiFromType());
            }
            if (reportParams.endPoi != null) {
                jSONObject4.put("name", reportParams.endPoi.getName());
                jSONObject4.put("latLng", reportParams.endPoi.getLocation());
                jSONObject4.put("source", reportParams.endPoi.getPoiType());
                jSONObject4.put("poiid", reportParams.endPoi.getPoiId());
                jSONObject4.put("pdcId", reportParams.endPoi.getMeituanId());
                jSONObject4.put("errorSource", reportParams.endPoi.getPoiFromType());
            }
            jSONObject5.put("source", reportParams.source);
            // lineInfo is sent as its toString text. When it is null, JSONObject.put with a null
            // value removes the key, so the object carries only source; null string fields such as
            // tel or detail are dropped the same way.
            jSONObject5.put("lineInfo", reportParams.lineInfo == null ? null : reportParams.lineInfo.toString());
            jSONObject6.put("detail", reportParams.detail);
            jSONObject6.put("selectLatlng", reportParams.selectLatlng);
            jSONObject6.put("selectAddress", reportParams.selectAddress);
            jSONObject6.put("updateName", reportParams.updateName);
            jSONObject6.put("category", reportParams.category);
            // The integer ids sit at the top level of the map beside the nested JSON objects; the
            // token comes from UserCenter, not from ReportParams.
            hashMap.put("travelType", Integer.valueOf(reportParams.travelType));
            hashMap.put("issueType", Integer.valueOf(reportParams.issueType));
            hashMap.put("userInfo", jSONObject);
            hashMap.put("appInfo", jSONObject2);
            hashMap.put("startInfo", jSONObject3);
            hashMap.put("endInfo", jSONObject4);
            hashMap.put("lineInfo", jSONObject5);
            hashMap.put("lineIndex", Integer.valueOf(reportParams.lineIndex));
            hashMap.put("issueDetails", jSONObject6);
            hashMap.put("token", UserCenter.getInstance(getApplication()).getToken());
            // A null imgList still sends an empty JSON array, so imgList is in the map unless an
            // earlier put threw.
            if (reportParams.imgList != null) {
                for (String str : reportParams.imgList) {
                    jSONArray.put(str);
                }
            }
            hashMap.put("imgList", jSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The flag passed to HttpManager.getInstance is true when at least one supplied POI fails
        // checkLocation; for example, a passing start and a failing end give z true and z2 false,
        // so the flag is true.
        HttpManager.getInstance(!z || !z2).submitFeedback(hashMap, new HttpSubscriber(new ResponseCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onSuccess(Object obj) {
                BaseResponse2 baseResponse2 = (BaseResponse2) obj;
                if (PatchProxy.isSupport(new Object[]{baseResponse2}, this, changeQuickRedirect, false, "8e7a3a8da0f18745d0c775cb012aef2b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{baseResponse2}, this, changeQuickRedirect, false, "8e7a3a8da0f18745d0c775cb012aef2b");
                } else if (baseResponse2 == null || baseResponse2.status != 200) {
                    // A null body or any status other than 200 is posted as null, so observers
                    // read null as failure and a non-null value as success.
                    postReportResult(FeedBackReportViewModel.this, null);
                } else {
                    postReportResult(FeedBackReportViewModel.this, baseResponse2);
                }
            }

            public final void onError(int i, String str) {
                if (PatchProxy.isSupport(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, "27637bb1c3bbd9dc48c748ea9b5bf6df", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, "27637bb1c3bbd9dc48c748ea9b5bf6df");
                } else {
                    // Transport errors also post null, the same as the non-200 case; the code and
                    // message are not kept.
                    postReportResult(FeedBackReportViewModel.this, null);
                }
            }
        }, lifecycle));
    }

    /**
     * True only when the POI is non-null, the reason text equals the route_feedback_endpoint_error
     * string resource, and getMeituanId is neither empty nor "0"; the matching reason with an id
     * of "0" therefore gives false.
     */
    public final boolean canReportError(String str, POI poi) {
        if (PatchProxy.isSupport(new Object[]{str, poi}, this, changeQuickRedirect, false, "3f56c656a840c3bf2ce1935d41c12989", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str, poi}, this, changeQuickRedirect, false, "3f56c656a840c3bf2ce1935d41c12989")).booleanValue();
        } else if (poi == null || !getApplication().getString(R.string.route_feedback_endpoint_error).equals(str) || TextUtils.isEmpty(poi.getMeituanId()) || "0".equals(poi.getMeituanId())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns null for a null POI; otherwise it returns a deep link wrapping a web page URL whose
     * shopId query value is the POI's getMeituanId text.
     */
    public final String buildUpdateUrl(POI poi) {
        if (PatchProxy.isSupport(new Object[]{poi}, this, changeQuickRedirect, false, "3b3ca57d6be8d229aff9c31ef2fe16b3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{poi}, this, changeQuickRedirect, false, "3b3ca57d6be8d229aff9c31ef2fe16b3");
        } else if (poi == null) {
            return null;
        } else {
            return "mapapp://www.mapapp.example/web?url=https://pdc.shopinfo.example/shop-update?shopId=" + poi.getMeituanId() + "&mark=mt-map";
        }
    }

    /**
     * Plain holder that callers fill field by field before submitReport; startPoi, endPoi, imgList
     * and lineInfo may be null, and issueType, travelType and lineIndex are sent as integers.
     */
    public static final class ReportParams {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String category;
        public String detail;
        public POI endPoi;
        public List<String> imgList;
        public int issueType;
        /**
         * May be any object; only its toString text is sent.
         */
        public Object lineInfo;
        public int lineIndex;
        public String mapType;
        public String selectAddress;
        /**
         * Sent unchanged under issueDetails; unlike the POI locations checked in submitReport, it
         * is not parsed here.
         */
        public String selectLatlng;
        public POI startPoi;
        public String source;
        public String tel;
        public int travelType;
        public String updateName;

    }
}
