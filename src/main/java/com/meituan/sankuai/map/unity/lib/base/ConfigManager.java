/*
 * Keeps the map channel's settings in static fields and fills them from three sources: values
 * cached through ChannelManager, a Horn remote config registered under "mapconfig", and two HTTP
 * requests (A/B strategy and the total switch). init runs its body once per process: it first
 * restores the cached values so getters have data at once, then registers the Horn listener and
 * fires both requests. Each callback overwrites the static fields and writes them back through
 * ChannelManager for the next start. The strategy and switch getters start a new request when the
 * last success is over 30 minutes old, and in-flight flags stop duplicate requests.
 */
package com.meituan.sankuai.map.unity.lib.base;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.singleton.q;
import com.meituan.grocery.common.biz.singelon.CitySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.manager.TabLottieManager;
import com.meituan.sankuai.map.unity.lib.models.base.GuessConfig;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ABTestResult;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.CacheConfig;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.MapTypeConfig;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.OnOffConfig;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TabsRequestCacheModel;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.ApiHttpManager;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.meituan.sankuai.map.unity.lib.preference.ChannelManager;
import com.meituan.sankuai.map.unity.lib.utils.UuidProvider;
import com.meituan.sankuai.map.unity.lib.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared instance; the anonymous callbacks below use it to reach the private instance methods.
     */
    public static final ConfigManager INSTANCE = new ConfigManager();

    //horn配置
    public static MapTypeConfig hornMapTypeConfig = new MapTypeConfig();
    /**
     * Replaced as a whole by readHorn or parseCacheConfig; a new CacheConfig stands in when there
     * is no stored JSON or parsing fails.
     */
    public static CacheConfig hornCacheConfig = new CacheConfig();

    public static String taxiText = "";

    public static String bikeText = "";
    /**
     * -1 means no map type was configured: resetHorn and parseMapType both fall back to it.
     */
    public static int mapType = -1;

    //是否搜索展示线路
    public static int showRoute;
    //mrn更新策略
    public static int mrnPreload;
    //ab测策略
    public static int taxiStrategy = Constants.STRATEGY_A;
    /**
     * Defaults to 0, which is also what a successful response without a searchlist group sets.
     */
    public static int searchStrategy;
    /**
     * Time of the last successful A/B response in milliseconds; starting at 0 makes checkAbUpdate
     * report stale on the first call.
     */
    public static long updateAbTime;

    //总开关策略
    public static OnOffConfig onOffModel;
    /**
     * Set while an A/B request is in flight so concurrent triggers return early; both callbacks
     * clear it.
     */
    public static boolean isAbRequesting;
    public static boolean isSwitchRequesting;

    /**
     * Loaded by readHorn and compared in parseTabLottie to decide whether TabLottieManager must be
     * updated.
     */
    public static String lottieUrl = "";
    /**
     * Time of the last successful switch response, read by checkSwitchUpdate the same way
     * updateAbTime is.
     */
    public static long updateSwitchTime;

    /**
     * 3.0 matches the fallback parseOnceLocateTime passes to optDouble.
     */
    public static double onceLocateMaxTime = 3.0;

    public final double getOnceLocateMaxTime() {
        return onceLocateMaxTime;
    }

    /**
     * Makes init run its body only once; it is set after every step has been started, not after
     * the requests finish.
     */
    public static boolean hasRequest;

    /**
     * Order matters: cached Horn values and the cached switch model are read before any network
     * call so getters return usable data while requests run. The Horn listener gets the
     * application context because its callback may run long after this context is gone; the two
     * requests get the given context, which they cast to BaseActivity when it is not null.
     */
    public final void init(Context context) {
        if (!hasRequest) {
            readHorn(context);
            readTotalSwitch(context);
            taxiStrategy = ChannelManager.getInstance(context).getTaxiAbStrategy();
            searchStrategy = ChannelManager.getInstance(context).getSearchAbStrategy();
            initHornConfig(context.getApplicationContext());
            initABTest(context);
            initTotalSwitch(context);
            hasRequest = true;
        }
    }

    private final void initABTest(Context context) {
        // When PatchProxy reports a patch for this method, the call goes to the patch and the body
        // below is skipped; the same guard opens each method that has one.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2395384c19575c9c3229b77f900f08b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2395384c19575c9c3229b77f900f08b0");
            return;
        }
        // Stays -1 when there is no city singleton or reading it throws, and is sent as the string
        // "-1".
        long cityId = -1L;
        try {
            if (CitySingleton.getInstance() != null) {
                cityId = CitySingleton.getInstance().getCityId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Location location = null;
        try {
            // If this call throws, location stays null and the request still goes out.
            location = q.a().a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Longitude comes first: longitude 116.4 and latitude 39.9 give "116.4,39.9"; with no
        // location the string is "null,null".
        String locationStr = (location != null ? Double.valueOf(location.getLongitude()) : null) + ","
                + (location != null ? Double.valueOf(location.getLatitude()) : null);
        // Asks for both experiments at once; onSuccess reads the taxi and searchlist groups from
        // the same response.
        requestABTest(context, String.valueOf(cityId), locationStr, "taxi,searchlist");
    }

    private final void requestABTest(Context baseActivity, String cityId, String locationStr, String source) {
        if (PatchProxy.isSupport(new Object[]{baseActivity, cityId, locationStr, source}, this, changeQuickRedirect, false, "94b6c5b24af2d7ee14e34ece824bd980", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseActivity, cityId, locationStr, source}, this, changeQuickRedirect, false, "94b6c5b24af2d7ee14e34ece824bd980");
            return;
        }
        // A second trigger while a request is in flight is dropped rather than queued, so its
        // arguments are lost.
        if (isAbRequesting) {
            return;
        }
        isAbRequesting = true;
        String uuid = UuidProvider.getInstance().getUuid(baseActivity);
        ApiHttpManager apiHttpManager = ApiHttpManager.getInstance();
        ResponseCallback<APIResponse<ABTestResult>> responseCallback = new ResponseCallback<APIResponse<ABTestResult>>() {
            @Override
            public void onError(int code, String msg) {
                isAbRequesting = false;
            }

            @Override
            public void onSuccess(APIResponse<ABTestResult> result) {
                isAbRequesting = false;
                // The timestamp only moves on success, so after an error the next strategy getter
                // call is already stale and retries.
                updateAbTime = System.currentTimeMillis();
                // A missing taxi group falls back to STRATEGY_A and a missing searchlist group to
                // 0; both results are persisted so the next init restores them before its own
                // request returns.
                ConfigManager.taxiStrategy = result.result.getTaxi() == null ? Constants.STRATEGY_A : result.result.getTaxi().getGindex();
                ConfigManager.searchStrategy = result.result.getSearchlist() == null ? 0 : result.result.getSearchlist().getGindex();
                ChannelManager.getInstance(baseActivity).setTaxiAbStrategy(taxiStrategy);
                ChannelManager.getInstance(baseActivity).setSearchAbStrategy(searchStrategy);
            }
        };
        if (baseActivity != null) {
            // The subscriber is bound to the activity's lifecycle, and the request is sent only
            // when a context was given.
            HttpSubscriber<APIResponse<ABTestResult>> httpSubscriber = new HttpSubscriber<>(responseCallback, ((BaseActivity) baseActivity).getLifecycle());
            apiHttpManager.getABStrategy(uuid, "3.9.1.29-youxuan", cityId, locationStr, source, httpSubscriber);
        }
    }

    /**
     * Public trigger with a caller-chosen source and location; note the parameter order differs
     * from requestABTest. It skips the 30-minute check but still obeys the in-flight flag.
     */
    public final void updateABRequest(Context baseActivity, String source, String locationStr, String cityId) {
        if (PatchProxy.isSupport(new Object[]{baseActivity, source, locationStr, cityId}, this, changeQuickRedirect, false, "aec042e8047c13db7e1e05d1026dd115", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseActivity, source, locationStr, cityId}, this, changeQuickRedirect, false, "aec042e8047c13db7e1e05d1026dd115");
            return;
        }
        requestABTest(baseActivity, cityId, locationStr, source);
    }

    private final void initTotalSwitch(Context baseActivity) {
        if (PatchProxy.isSupport(new Object[]{baseActivity}, this, changeQuickRedirect, false, "ca16e97dc89869eb2e3a935134c20344", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseActivity}, this, changeQuickRedirect, false, "ca16e97dc89869eb2e3a935134c20344");
            return;
        }
        // Same single-flight pattern as the A/B request, guarded by isSwitchRequesting.
        if (isSwitchRequesting) {
            return;
        }
        isSwitchRequesting = true;
        ApiHttpManager apiHttpManager = ApiHttpManager.getInstance();
        ResponseCallback<APIResponse<OnOffConfig>> responseCallback = new ResponseCallback<APIResponse<OnOffConfig>>() {
            @Override
            public void onError(int code, String msg) {
                isSwitchRequesting = false;
            }

            @Override
            public void onSuccess(APIResponse<OnOffConfig> result) {
                isSwitchRequesting = false;
                updateSwitchTime = System.currentTimeMillis();
                // result.result may be null here; saveTotalSwitch then replaces it with an empty
                // OnOffConfig before persisting.
                onOffModel = result.result;
                INSTANCE.saveTotalSwitch(baseActivity);
            }
        };
        if (baseActivity != null) {
            HttpSubscriber<APIResponse<OnOffConfig>> httpSubscriber = new HttpSubscriber<>(responseCallback, ((BaseActivity) baseActivity).getLifecycle());
            apiHttpManager.getTotalSwitch(httpSubscriber);
        }
    }

    //读取horn配置
    private final void initHornConfig(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "c01bf54e0214f7eb070d847f6faf9ca6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "c01bf54e0214f7eb070d847f6faf9ca6");
            return;
        }
        // Horn calls onChanged whenever the config arrives or changes. On failure, or when the
        // data is not valid JSON, resetHorn restores the five scalar defaults; on success the
        // parsers run in turn. saveHorn runs in every case, so the persisted scalars always match
        // memory. resetHorn leaves hornMapTypeConfig, hornCacheConfig, lottieUrl and
        // onceLocateMaxTime untouched, so they keep their last values.
        Horn.init(context);
        Horn.register("mapconfig", new HornCallback() {
            @Override
            public final void onChanged(boolean isSuccess, String data) {
                if (!isSuccess) {
                    INSTANCE.resetHorn();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        INSTANCE.parseMapType(jsonObject);
                        INSTANCE.parseBikeAndTaxi(jsonObject);
                        INSTANCE.parseShowRoute(jsonObject);
                        INSTANCE.parseMrnPreLoad(jsonObject);
                        // These four parsers persist their own results through ChannelManager,
                        // since saveHorn only writes the five scalar fields.
                        INSTANCE.parseMapTypeConfig(context, jsonObject);
                        INSTANCE.parseCacheConfig(context, jsonObject);
                        INSTANCE.parseTabLottie(context, jsonObject);
                        INSTANCE.parseOnceLocateTime(context, jsonObject);
                    } catch (JSONException ignored) {
                        INSTANCE.resetHorn();
                    }
                }
                INSTANCE.saveHorn(context);
            }
        });
    }

    /**
     * Same defaults the individual parsers use when their key is missing, for example 1 for
     * showRoute and -1 for mapType.
     */
    private final void resetHorn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6fbdaa0c9e33d51aeafbc54166234f9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6fbdaa0c9e33d51aeafbc54166234f9a");
            return;
        }
        mapType = -1;
        bikeText = "";
        taxiText = "";
        showRoute = 1;
        mrnPreload = 0;
    }

    private final void parseMapType(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "444b27c958296ea220290714d5af9a8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "444b27c958296ea220290714d5af9a8c");
            return;
        }
        // Resetting first means a config without the key yields -1 instead of keeping a previous
        // value; optInt gives 0 when the value is present but not numeric.
        mapType = -1;
        if (jsonObject.has("map_type_and")) {
            mapType = jsonObject.optInt("map_type_and");
        }
    }

    private final void parseBikeAndTaxi(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "9bb94b4e8c723f249836b6ad189633ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "9bb94b4e8c723f249836b6ad189633ad");
            return;
        }
        if (jsonObject.has("map_desc_config")) {
            JSONObject descJson;
            // getJSONObject throws when the value is not an object, e.g. a string; descJson then
            // becomes an empty object and both texts end up "".
            try {
                descJson = jsonObject.getJSONObject("map_desc_config");
            } catch (JSONException ignored) {
                descJson = null;
                bikeText = "";
                taxiText = "";
            }
            bikeText = "";
            if (null == descJson) {
                descJson = new JSONObject();
            }
            // optString turns non-string values into text, so a number 5 would become "5".
            if (descJson.has("map_bike_desc")) {
                bikeText = descJson.optString("map_bike_desc");
            }
            taxiText = "";
            if (descJson.has("map_taxi_desc")) {
                taxiText = descJson.optString("map_taxi_desc");
            }
        } else {
            bikeText = "";
            taxiText = "";
        }
    }

    private final void parseMapTypeConfig(Context context, JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{context, jsonObject}, this, changeQuickRedirect, false, "c2b2c24463d246540089862c1462aa65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, jsonObject}, this, changeQuickRedirect, false, "c2b2c24463d246540089862c1462aa65");
            return;
        }
        try {
            if (jsonObject.has("map_type_config")) {
                // The raw JSON text is stored before Gson parses it, so readHorn can parse the
                // same string on the next start; if parsing fails, the stored text stays but the
                // field becomes a new MapTypeConfig. A missing key leaves the field unchanged.
                String mapTypeConfigStr = jsonObject.get("map_type_config").toString();
                ChannelManager.getInstance(context).setHornMapTypeConfig(mapTypeConfigStr);
                Gson gson = new GsonBuilder().create();
                hornMapTypeConfig = gson.fromJson(mapTypeConfigStr, MapTypeConfig.class);

            }
        } catch (Exception e) {
            hornMapTypeConfig = new MapTypeConfig();
        }
    }

    private final void parseCacheConfig(Context context, JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{context, jsonObject}, this, changeQuickRedirect, false, "6acf87fbf7f3b979a7a9110fcae28ab8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, jsonObject}, this, changeQuickRedirect, false, "6acf87fbf7f3b979a7a9110fcae28ab8");
            return;
        }
        try {
            if (jsonObject.has("cache_enable")) {
                // Same store-then-parse order as the map type config, with the same fallback on
                // failure.
                String cacheConfigStr = jsonObject.get("cache_enable").toString();
                ChannelManager.getInstance(context).setHornCacheConfigJson(cacheConfigStr);
                Gson gson = new GsonBuilder().create();
                hornCacheConfig = gson.fromJson(cacheConfigStr, CacheConfig.class);
                // A tabs_cache of 0 means caching is off: the stored tab cache is cleared and
                // replaced with an empty model so stale tabs are not reused.
                if (null != hornCacheConfig && hornCacheConfig.tabs_cache == 0) {
                    //缓存标记为关闭 需要清除缓存
                    ChannelManager.getInstance(context).clearTabsCache(new TabsRequestCacheModel());
                    ChannelManager.getInstance(context).saveTabsCache(new TabsRequestCacheModel());
                }
            }
        } catch (Exception e) {
            hornCacheConfig = new CacheConfig();
        }
    }

    private final void parseTabLottie(Context context, JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{context, jsonObject}, this, changeQuickRedirect, false, "5a69e02938c8055b25287ad6dec07273", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, jsonObject}, this, changeQuickRedirect, false, "5a69e02938c8055b25287ad6dec07273");
            return;
        }
        try {
            if (jsonObject.has("tab_animation")) {
                JSONObject descJson = jsonObject.getJSONObject("tab_animation");
                if (descJson.has("lottie")) {
                    String lottieStr = descJson.get("lottie").toString();
                    // The update only runs when the new value differs from lottieUrl, which
                    // readHorn loaded from ChannelManager.
                    if (!StringUtils.isEqual(lottieUrl, lottieStr)) {
                        TabLottieManager.getInstance().update(lottieStr);
                    }
                }
            }
        } catch (Exception e) {
            // Emptying lottieUrl makes any later non-empty value compare as different and trigger
            // an update.
            lottieUrl = "";
        }
    }

    private final void parseMrnPreLoad(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "29aeecc5c0dafd8775c209e045ba0fe5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "29aeecc5c0dafd8775c209e045ba0fe5");
            return;
        }
        // Only the exact text "true" gives 1: a JSON true also becomes "true" through optString,
        // while "TRUE", "1" or a missing key give 0.
        mrnPreload = 0;
        try {
            if (jsonObject.has("mrn_preload")) {
                mrnPreload = StringUtils.isEqual("true", jsonObject.optString("mrn_preload"))
                        ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final void parseShowRoute(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "d496c1e78ee6cdad964c124815826f50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "d496c1e78ee6cdad964c124815826f50");
            return;
        }
        // 1 is the default when the key is missing; optInt gives 0 when the value is not numeric.
        showRoute = 1;
        if (jsonObject.has("map_search_show_route")) {
            showRoute = jsonObject.optInt("map_search_show_route");
        }
    }

    public final OnOffConfig getOnOffData(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4099877f366605603c27501fe094973a", 4611686018427387904L)) {
            return (OnOffConfig) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4099877f366605603c27501fe094973a");
        }
        // The refresh is asynchronous, so this call returns the current model and only later calls
        // see the new one.
        if (checkSwitchUpdate()) {
            initTotalSwitch(context);
        }
        // The empty fallback is returned but not stored, so onOffModel stays null.
        return onOffModel != null ? onOffModel : new OnOffConfig();
    }

    public final int getTaxiStrategy(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ef1bc758d48017ad4b246de91618476d", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ef1bc758d48017ad4b246de91618476d");
        }
        // Like getOnOffData, the refresh only affects later calls; this one returns the value
        // already held.
        if (checkAbUpdate()) {
            //超过半小时才进行更新
            initABTest(context);
        }
        return taxiStrategy;
    }

    public final int getSearchStrategy(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9a4780b5839dd0d01fe0ddb5ca6bf1af", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9a4780b5839dd0d01fe0ddb5ca6bf1af");
        }
        // Shares checkAbUpdate and the in-flight flag with getTaxiStrategy, so calling both in a
        // row sends at most one request.
        if (checkAbUpdate()) {
            //超过半小时才进行更新
            initABTest(context);
        }
        return searchStrategy;
    }

    public final int getGuessStrategy(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5f00df9fcb281867b3fda6dfc8f47244", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5f00df9fcb281867b3fda6dfc8f47244");
        }
        if (checkSwitchUpdate()) {
            initTotalSwitch(context);
        }
        // 0 is returned when there is no switch model or it has no guess config.
        GuessConfig guessConfig = onOffModel != null ? onOffModel.getGuessConfig() : null;
        return guessConfig != null ? guessConfig.getList_status_4_guess() : 0;
    }

    //horn配置
    public final int getMapType() {
        // Plain reads of static fields, holding the last Horn callback's values or, before one
        // arrives, those restored by readHorn.
        return mapType;
    }

    public final String getBikeText() {
        return bikeText;
    }

    public final String getTaxiText() {
        return taxiText;
    }

    public final int getShowRoute() {
        return showRoute;
    }

    public final int getMrnConfig() {
        return mrnPreload;
    }

    public final MapTypeConfig getMapTypeConfig() {
        return hornMapTypeConfig;
    }

    public final CacheConfig getHornCacheConfig() {
        return hornCacheConfig;
    }

    private final boolean checkAbUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a337b961c238c1b72a4f1a35e5363c4", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a337b961c238c1b72a4f1a35e5363c4");
        }
        // Times are in milliseconds, so 1800000 is 30 minutes: after a success at T this returns
        // false until more than T+1800000 has passed, and with updateAbTime still 0 it returns
        // true.
        return System.currentTimeMillis() - updateAbTime > 1800000L;
    }

    private final boolean checkSwitchUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b7a331e32a4f8598e02c2dd3cc62f376", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b7a331e32a4f8598e02c2dd3cc62f376");
        }
        //超过半小时继续更新
        return System.currentTimeMillis() - updateSwitchTime > 1800000L;
    }

    private final void saveTotalSwitch(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2b6fc62ec4e60eecef160ad4502bd160", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2b6fc62ec4e60eecef160ad4502bd160");
            return;
        }
        // Replacing null with an empty model means toJsonString is never called on null and
        // onOffModel is non-null afterwards.
        if (null == onOffModel) {
            onOffModel = new OnOffConfig();
        }
        ChannelManager.getInstance(context).setTotalSwitch(onOffModel.toJsonString());
    }

    private final void readTotalSwitch(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "160cc8177ec781abfc05f6413d669ee3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "160cc8177ec781abfc05f6413d669ee3");
            return;
        }
        String totalModelStr = ChannelManager.getInstance(context).getTotalSwitch();
        // An empty stored string and a parse failure both leave an empty OnOffConfig, so getters
        // never start from a missing model on these paths.
        if (TextUtils.isEmpty(totalModelStr)) {
            onOffModel = new OnOffConfig();
        } else {
            try {
                Gson gson = new GsonBuilder().create();
                onOffModel = gson.fromJson(totalModelStr, OnOffConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
                onOffModel = new OnOffConfig();
            }
        }
    }

    private final void saveHorn(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1674563f7ea8908e8f03d65bfe9e0acd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1674563f7ea8908e8f03d65bfe9e0acd");
            return;
        }
        // Only these five fields are written here; the other Horn values are persisted by their
        // own parsers.
        ChannelManager.getInstance(context).setMapType(mapType);
        ChannelManager.getInstance(context).setBikeType(bikeText);
        ChannelManager.getInstance(context).setTaxiType(taxiText);
        ChannelManager.getInstance(context).setMapSearch(showRoute);
        ChannelManager.getInstance(context).setMrnPreloadConfig(mrnPreload);
    }

    private final void readHorn(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "c9bbd0445d2ad1aba114d3a8a6b67991", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "c9bbd0445d2ad1aba114d3a8a6b67991");
            return;
        }
        // Restores the values saved by saveHorn and the parsers so getters work before Horn
        // answers.
        mapType = ChannelManager.getInstance(context).getMapType();
        bikeText = ChannelManager.getInstance(context).getBikeType();
        taxiText = ChannelManager.getInstance(context).getTaxiType();
        showRoute = ChannelManager.getInstance(context).getMapSearch();
        mrnPreload = ChannelManager.getInstance(context).getMrnPreloadConfig();
        lottieUrl = ChannelManager.getInstance(context).getLottieUrl();
        onceLocateMaxTime = ChannelManager.getInstance(context).getOnceLocateMaxTime();

        String mapTypeConfigStr = ChannelManager.getInstance(context).getHornMapTypeConfigJson();
        String cacheConfigStr = ChannelManager.getInstance(context).getHornCacheConfigJson();
        // Both parses share one try block: if the map type config throws, the cache config is not
        // read and hornCacheConfig keeps its current value.
        try {
            if (!TextUtils.isEmpty(mapTypeConfigStr)) {
                Gson gson = new GsonBuilder().create();
                hornMapTypeConfig = gson.fromJson(mapTypeConfigStr, MapTypeConfig.class);

            } else {
                hornMapTypeConfig = new MapTypeConfig();
            }
            if (TextUtils.isEmpty(cacheConfigStr)) {
                hornCacheConfig = new CacheConfig();
            } else {
                Gson gson = new GsonBuilder().create();
                hornCacheConfig = gson.fromJson(cacheConfigStr, CacheConfig.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final void parseOnceLocateTime(Context context, JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{context, jsonObject}, this, changeQuickRedirect, false, "aac78518b75b81c817576d9117b0b78f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, jsonObject}, this, changeQuickRedirect, false, "aac78518b75b81c817576d9117b0b78f");
            return;
        }
        try {
            if (jsonObject.has("mapchannel_once_locate_max_time")) {
                // A present but non-numeric value yields 3.0 from optDouble; the result is
                // persisted first and then applied to the field.
                double time = jsonObject.optDouble("mapchannel_once_locate_max_time", 3.0);
                ChannelManager.getInstance(context).setOnceLocateMaxTime(time);
                onceLocateMaxTime = time;
            }
        } catch (Exception ignored) {

        }
    }
}
