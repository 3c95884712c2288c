/*
 * Turns the mine page display response into an ordered module list plus a map from module name to
 * parsed bean. deserialize builds an empty result, then reads data: a modules array is rebuilt
 * entry by entry, and otherwise fixed top-level keys are read in order through the helpers. Each
 * helper takes the bean class for a name from BeanClassRegistry.classMap, parses with the shared
 * Gson, and writes to both Data.modules and Data.__DataMap.
 */
package com.meituan.grocery.mine.request.bean;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.grocery.common.biz.BizLogger;
import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.mine.request.BeanClassRegistry;
import com.sankuai.meituan.model.GsonProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as both the result bean and its own Gson deserializer; Gson calls deserialize only when
 * this class is registered as an adapter.
 */
@Keep
public class MineDisplayData implements JsonDeserializer<MineDisplayData> {

    public static final int SOURCE_DEFAULT = 0;
    public static final int SOURCE_NET = 1;
    public static final int SOURCE_CACHE = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    public Data data;
    /**
     * deserialize never assigns this, so a parsed object reports 0, equal to SOURCE_DEFAULT, until
     * something else sets it.
     */
    public int cacheType;
    @Keep
    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<Module> modules;
        /**
         * Transient, so Gson skips it in both directions and only deserialize fills it; a repeated
         * module name keeps both list entries but only the later map value.
         */
        public transient Map<String, Object> __DataMap;

    }
    @Keep
    public static class Module {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public int code;
        public Object data;
    }
    @Override
    public MineDisplayData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // If changeQuickRedirect holds a patch supporting this method, PatchProxy runs it and its
        // result replaces the body below; each method here opens with this check.
        if (PatchProxy.isSupport(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, "fd83f7eebbe437844918d5e851955e39", 4611686018427387904L)) {
            return (MineDisplayData) PatchProxy.accessDispatch(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, "fd83f7eebbe437844918d5e851955e39");
        } else {
            // Built before any check, so null input, a missing data object or a parse error still
            // return an object with an empty list and map.
            MineDisplayData displayData = new MineDisplayData();
            Data data = new Data();
            data.modules = new ArrayList<>();
            data.__DataMap = new HashMap<>();
            displayData.data = data;
            if (json == null || !json.isJsonObject()) {
                return displayData;
            }

            try {
                // Reparsed with org.json so the helpers can use opt lookups, which give null for
                // missing or mistyped keys instead of throwing.
                JSONObject jsonObject = new JSONObject(json.toString()).optJSONObject("data");
                if (jsonObject == null) {
                    return displayData;
                }
                // A modules array selects the cached form, and then none of the top-level keys are
                // read.
                JSONArray jsonArray = jsonObject.optJSONArray("modules");
                if (jsonArray != null) {
                    // 缓存数据已是模块列表
                    handleCacheModules(data, jsonArray);
                } else {
                    // 获取个人中心直出数据
                    handleCommonModule(jsonObject, data, "userInfoData");
                    // Call order sets list order and missing keys add nothing; for example, a
                    // response with only msgUnreadCountData yields the navigation module, then the
                    // message module.
                    handleUserNavigationData(jsonObject, data);
                    handleCommonModule(jsonObject, data, "msgUnreadCountData");
                    handleCommonModule(jsonObject, data, "memberShipCardData");
                    handleCommonModule(jsonObject, data, "walletModuleJsonData");
                    handleCommonModule(jsonObject, data, "newMarketModuleJsonData");
                    // 个人中心模版数据
                    handleUserCenterTemplates(jsonObject, data);
                    handleCommonModule(jsonObject, data, "couponBubbleData");
                    handleCommonModule(jsonObject, data, "userCenterDataVo");
                }
            } catch (Exception e) {
                // A failure keeps modules added so far in the direct path; in the cached path
                // data.modules stays empty, though __DataMap may already hold entries.
                if (DebugSwitch.isEnabled()) {
                    BizLogger.log("display接口数据解析异常: " + (json == null ? "null": json.toString()), e);
                }
            }
            return displayData;
        }
    }

    // 解析最外层直出数据中 key 对应的 data 节点
    private void handleCommonModule(JSONObject jsonObject, Data data, String key) {
        if (PatchProxy.isSupport(new Object[]{jsonObject, data, key}, this, changeQuickRedirect, false, "55f8f550380816550adf2c26195deea0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject, data, key}, this, changeQuickRedirect, false, "55f8f550380816550adf2c26195deea0");
        } else {
            // A missing or non-object key adds neither a list entry nor a map key.
            JSONObject moduleObject = jsonObject.optJSONObject(key);
            if (moduleObject == null) {
                return;
            }
            JSONObject dataObject = moduleObject.optJSONObject("data");
            if (dataObject != null) {
                Module module = new Module();
                module.name = key;
                Gson gson = GsonProvider.getInstance().get();
                String dataStr = dataObject.toString();
                // The class is looked up under the same key; for example, msgUnreadCountData is
                // parsed with the class classMap holds for msgUnreadCountData.
                Class clazzType =(Class) BeanClassRegistry.classMap.get(key);
                module.data = gson.fromJson(dataStr, clazzType);
                data.modules.add(module);
                data.__DataMap.put(key, module.data);
            }
        }
    }

    /**
     * Rebuilds modules from cached entries, each an object with a name and a data object; an entry
     * lacking either object throws, which ends the loop and is caught in deserialize.
     */
    private void handleCacheModules(Data data, JSONArray jsonArray) {
        if (PatchProxy.isSupport(new Object[]{data, jsonArray}, this, changeQuickRedirect, false, "8e6fb5ab1f4ffc810ddd774b1c4c73d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data, jsonArray}, this, changeQuickRedirect, false, "8e6fb5ab1f4ffc810ddd774b1c4c73d5");
        } else {
            // Assigned only after the loop, so data.modules is replaced, not appended to, while
            // __DataMap is updated per entry.
            List<MineDisplayData.Module> modules = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject module = jsonArray.optJSONObject(i);
                MineDisplayData.Module moduleBean = new MineDisplayData.Module();
                moduleBean.name = module.optString("name");
                Gson gson = GsonProvider.getInstance().get();
                String dataStr = module.optJSONObject("data").toString();
                // Every cached name, _userInfoNavigationData included, takes its class from
                // classMap, whereas the direct path builds that bean itself.
                Class type =(Class) BeanClassRegistry.classMap.get(moduleBean.name);
                moduleBean.data = gson.fromJson(dataStr, type);
                modules.add(moduleBean);
                data.__DataMap.put(moduleBean.name, moduleBean.data);
            }
            data.modules = modules;
        }
    }

    private void handleUserNavigationData(JSONObject jsonObject, Data data) {
        if (PatchProxy.isSupport(new Object[]{jsonObject, data}, this, changeQuickRedirect, false, "3e391d1209615d98745ab5717229b85c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject, data}, this, changeQuickRedirect, false, "3e391d1209615d98745ab5717229b85c");
        } else {
            UserInfoNavigationData userInfoNavigationData = new UserInfoNavigationData();
            try {
                // With null as fallback, a missing key leaves its field null.
                userInfoNavigationData.userInfoUrl = jsonObject.optString("userInfoUrl", null);
                userInfoNavigationData.messageUrl = jsonObject.optString("messageUrl", null);
                userInfoNavigationData.settingUrl = jsonObject.optString("settingUrl", null);
            } catch (Exception e) {
                // 缺少的链接保持为空
            }
            // Added even when all three URLs are null.
            MineDisplayData.Module moduleBean = new Module();
            moduleBean.name = "_userInfoNavigationData";
            moduleBean.data = userInfoNavigationData;
            data.modules.add(moduleBean);
            data.__DataMap.put("_userInfoNavigationData", moduleBean.data);
        }
    }

    /**
     * Adds up to three modules, order, assets then service, from userCenterTemplates.data; each
     * sub-object is parsed whole, not through a nested data node as in handleCommonModule.
     */
    private void handleUserCenterTemplates(JSONObject jsonObject, Data data) {
        if (PatchProxy.isSupport(new Object[]{jsonObject, data}, this, changeQuickRedirect, false, "925452c2fd1afbb35cc2cee0ee1c6d04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject, data}, this, changeQuickRedirect, false, "925452c2fd1afbb35cc2cee0ee1c6d04");
        } else {
            JSONObject templatesObject = jsonObject.optJSONObject("userCenterTemplates");
            // Without the wrapper or its data object, none of the three modules is added.
            if (templatesObject == null) {
                return;
            }
            JSONObject dataObject = templatesObject.optJSONObject("data");
            if (dataObject == null) {
                return;
            }
            // OrderBadgeData
            JSONObject orderObject = dataObject.optJSONObject("orderModule");
            if (orderObject != null) {
                Module module = new Module();
                module.name = "orderModule";
                Gson gson = GsonProvider.getInstance().get();
                String dataStr = orderObject.toString();
                Class clazzType =(Class) BeanClassRegistry.classMap.get("orderModule");
                module.data = gson.fromJson(dataStr, clazzType);
                data.modules.add(module);
                data.__DataMap.put(module.name, module.data);
            }
            // AssetsBadgeData
            JSONObject assetsObject = dataObject.optJSONObject("assetsModule");
            if (assetsObject != null) {
                Module module = new Module();
                module.name = "assetsModule";
                Gson gson = GsonProvider.getInstance().get();
                String dataStr = assetsObject.toString();
                Class clazzType =(Class) BeanClassRegistry.classMap.get("assetsModule");
                module.data = gson.fromJson(dataStr, clazzType);
                data.modules.add(module);
                data.__DataMap.put(module.name, module.data);
            }
            // CommonBadgeData
            JSONObject serviceObject = dataObject.optJSONObject("serviceModule");
            if (serviceObject != null) {
                Module module = new Module();
                module.name = "serviceModule";
                Gson gson = GsonProvider.getInstance().get();
                String dataStr = serviceObject.toString();
                Class clazzType =(Class) BeanClassRegistry.classMap.get("serviceModule");
                module.data = gson.fromJson(dataStr, clazzType);
                data.modules.add(module);
                data.__DataMap.put(module.name, module.data);
            }
        }
    }
}
