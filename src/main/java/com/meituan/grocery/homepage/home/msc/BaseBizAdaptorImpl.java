/*
 * Serves calls from the msi API layer. It reports which home type and page names are native, opens
 * native pages by tab name, and reads or replaces the current PoiInfo held by CitySingleton. Each
 * method first asks PatchProxy whether a replacement is registered through changeQuickRedirect; if
 * so, it returns that result and skips its own body. Navigation is not done inline but posted as a
 * task through BizLogger.post. The POI methods convert PoiInfo to and from JSON with Gson, sharing
 * the CitySingleton instance as their state.
 */
package com.meituan.grocery.homepage.home.msc;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.android.singleton.AppContext;
import com.meituan.gorcery.service.HomeService;
import com.meituan.gorcery.service.HomeTypeEnum;
import com.meituan.grocery.common.biz.BizLogger;
import com.meituan.grocery.common.biz.model.CityInfo;
import com.meituan.grocery.common.biz.model.PoiInfo;
import com.meituan.grocery.common.biz.singelon.CitySingleton;
import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.common.biz.utils.LogUtils;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.bean.EmptyResponse;
import com.meituan.msi.bean.MsiCustomContext;
import com.meituan.msi.youxuan.base.GetGlobalAbSyncResponse;
import com.meituan.msi.youxuan.base.GetPoiInfoSyncResponse;
import com.meituan.msi.youxuan.base.IBaseBizAdaptor;
import com.meituan.msi.youxuan.base.OpenYXAppNativePageSyncParam;
import com.meituan.msi.youxuan.base.SetPoiInfoParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class BaseBizAdaptorImpl extends IBaseBizAdaptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final GetGlobalAbSyncResponse getGlobalAbSync(MsiCustomContext msiCustomContext) {
        if (PatchProxy.isSupport(new Object[]{msiCustomContext}, this, changeQuickRedirect, false, "4ee684b039dfaa20617f04cadf882e9b", 4611686018427387904L)) {
            return (GetGlobalAbSyncResponse) PatchProxy.accessDispatch(new Object[]{msiCustomContext}, this, changeQuickRedirect, false, "4ee684b039dfaa20617f04cadf882e9b");
        } else {
            GetGlobalAbSyncResponse response = new GetGlobalAbSyncResponse();
            HomeService mHomeService = HomeService.getInstance(AppContext.context);
            // Both flags come from the same check. A NATIVE home type gives ab=1 and
            // nativeHomePage=1; any other type gives 0 for both.
            response.ab = mHomeService.getHomeType() == HomeTypeEnum.NATIVE ? 1 : 0;
            response.nativeHomePage = mHomeService.getHomeType() == HomeTypeEnum.NATIVE ? 1 : 0;
            LogUtils.log("msiApi", "getGlobalAbSync response.ab= " + response.ab);
            LogUtils.log("msiApi", "getGlobalAbSync response.nativeHomePage= " + response.ab);
            // This list is fixed and does not depend on the home type. shoppingcartPage is the
            // same name openYXAppNativePageSync matches to build the standalone cart link.
            List<String> nativeTabsList = new ArrayList<>();
            nativeTabsList.add("homepage");
            nativeTabsList.add("video");
            nativeTabsList.add("category");
            nativeTabsList.add("shoppingcart");
            nativeTabsList.add("mine");
            nativeTabsList.add("shoppingcartPage"); //独立购物车
            response.nativePageList = nativeTabsList;
            // Set to true on every call rather than derived from any state.
            response.nativeNewUserPageStatus = true;
            return response;
        }
    }

    @Override
    public final EmptyResponse openYXAppNativePageSync(final MsiCustomContext msiCustomContext, OpenYXAppNativePageSyncParam openYXAppNativePageSyncParam) {
        if (PatchProxy.isSupport(new Object[]{msiCustomContext, openYXAppNativePageSyncParam}, this, changeQuickRedirect, false, "66bee3480e6771a756623bd49f540ec7", 4611686018427387904L)) {
            return (EmptyResponse) PatchProxy.accessDispatch(new Object[]{msiCustomContext, openYXAppNativePageSyncParam}, this, changeQuickRedirect, false, "66bee3480e6771a756623bd49f540ec7");
        } else {
            LogUtils.log("msiApi", "openYXAppNativePageSync " + Thread.currentThread().getName());

            final String tabName = openYXAppNativePageSyncParam.tabname;
            final String originalPath = openYXAppNativePageSyncParam.originalPath;
            LogUtils.log("msiApi", "openYXAppNativePageSync tabName=" + tabName);
            LogUtils.log("msiApi", "openYXAppNativePageSync originalPath=" + originalPath);
            // Kept final so the posted tasks below can open pages from the requesting activity.
            final Activity activity = msiCustomContext.msiContext.request.getActivity();
            // A second PatchProxy check with its own key covers only the navigation part. When it
            // dispatches, no page is opened here, but the method still returns null.
            if (PatchProxy.isSupport(new Object[]{tabName, originalPath, activity}, this, changeQuickRedirect, false, "15f1ba089734cccd587583f1406e33eb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{tabName, originalPath, activity}, this, changeQuickRedirect, false, "15f1ba089734cccd587583f1406e33eb");
            } else {
                LogUtils.log("msiApi", "openYXAppNativePageSync tabName=" + tabName);
                // TextUtils.equals accepts a null tabName; such a value falls through to the
                // generic tabs branch.
                if (TextUtils.equals(tabName, "shoppingcartPage")) {
                    //独立购物车的逻辑，tabName统一写为shoppingcartPage，在启动Activity之前需要增加外部补充参数
                    BizLogger.post(new Runnable() {
                        @Override
                        public void run() {
                            // The link is built inside the task, so the city and POI values are
                            // read when the task runs, not when the call arrives.
                            String url = buildShoppingCartUrl(originalPath);
                            LogUtils.log("msiApi", "openYXAppNativePageSync startActivity=" + url);
                            DebugSwitch.openUrl(activity, url);
                        }
                    });
                } else {
                    final String s = "igrocery://www.grocery.com/tabs/" + tabName;
                    BizLogger.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.log("msiApi", "openYXAppNativePageSync startActivity=" + s);
                            DebugSwitch.openUrl(activity, s);
                        }
                    });
                }
            }
            // Returning does not mean the page is open, because navigation happens only once the
            // posted task runs.
            return null;
        }
    }


    /**
     * 构造独立购物车的跳转链接。主要是把城市信息加入
     */
    private String buildShoppingCartUrl(String originalPath) {
        if (PatchProxy.isSupport(new Object[]{originalPath}, this, changeQuickRedirect, false,
                "6c87f9dead7331cdd2cd374754c63a33", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{originalPath}, this,
                    changeQuickRedirect, false,
                    "6c87f9dead7331cdd2cd374754c63a33");
        }
        // City parameters are added only when known. An empty poiIdStr is skipped, and -1 marks an
        // unknown city id.
        Uri.Builder builder = Uri.parse("igrocery://www.grocery.com/shoppingcart").buildUpon();
        CityInfo cityInfo = CitySingleton.getInstance();
        String poiIdStr = cityInfo.getPoiIdStr();
        if (!TextUtils.isEmpty(poiIdStr)) {
            builder.appendQueryParameter("poiIdStr", poiIdStr);
        }

        long mtCityId = cityInfo.getMtCityId();
        if (mtCityId != -1) {
            builder.appendQueryParameter("mtCityId",
                    Long.toString(mtCityId));
        }

        long dpCityId = cityInfo.getDpCityId();
        if (dpCityId != -1) {
            builder.appendQueryParameter("dpCityId",
                    Long.toString(dpCityId));
        }
        String shoppingCartUrl = builder.toString();
        StringBuilder sb = new StringBuilder();
        sb.append(shoppingCartUrl);
        if (!TextUtils.isEmpty(originalPath)) {
            String middleOriginalPath = Uri.parse(originalPath).getQuery();
            if (!TextUtils.isEmpty(middleOriginalPath)) {
                //追加原始链接中的查询参数
                sb.append("&" + middleOriginalPath);
            }
        }
        return sb.toString();
    }

    @Override
    public final GetPoiInfoSyncResponse getPoiInfoSync(MsiCustomContext msiCustomContext) {
        if (PatchProxy.isSupport(new Object[]{msiCustomContext}, this, changeQuickRedirect, false,
                "9e736e0282559bdcf649ad4c6cf000e8", 4611686018427387904L)) {
            return (GetPoiInfoSyncResponse) PatchProxy.accessDispatch(
                    new Object[]{msiCustomContext}, this,
                    changeQuickRedirect, false,
                    "9e736e0282559bdcf649ad4c6cf000e8");
        }
        // When there is no current PoiInfo, poiInfoString is left unset in the returned response.
        GetPoiInfoSyncResponse response = new GetPoiInfoSyncResponse();
        PoiInfo poiInfo = CitySingleton.getInstance().getPoiInfo();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        if (poiInfo != null) {
            // cityId is overwritten with dpCityId on the PoiInfo object itself before serializing,
            // so the JSON cityId carries the dp city id.
            poiInfo.cityId = poiInfo.dpCityId;
            response.poiInfoString = gson.toJson(poiInfo);
        }
        return response;
    }

    @Override
    public final void setPoiInfo(MsiCustomContext msiCustomContext, SetPoiInfoParam setPoiInfoParam, ApiCallback<EmptyResponse> callback) {
        if (PatchProxy.isSupport(new Object[]{msiCustomContext, setPoiInfoParam, callback}, this, changeQuickRedirect, false,
                "6852d465fe6434f1be5115d0f9ebfdc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msiCustomContext, setPoiInfoParam, callback}, this, changeQuickRedirect, false, "6852d465fe6434f1be5115d0f9ebfdc2");
            return;
        }
        // A null param or an empty poiInfoString returns without calling the callback, so the
        // caller gets neither success nor failure.
        if(setPoiInfoParam == null || TextUtils.isEmpty(setPoiInfoParam.poiInfoString)){
            return;
        }
        CityInfo cityInfo = CitySingleton.getInstance();
        if(cityInfo != null){
            try {
                // onSuccess runs only after the parsed PoiInfo has been stored. A parse error is
                // caught and printed, and the callback is never invoked in that case.
                cityInfo.setPoiInfo(new Gson().fromJson(setPoiInfoParam.poiInfoString,PoiInfo.class));
                callback.onSuccess(EmptyResponse.INSTANCE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
