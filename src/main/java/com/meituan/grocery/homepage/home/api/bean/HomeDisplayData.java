/*
 * Holds the home screen's module list and serves as its own Gson deserializer and serializer.
 * deserialize walks data.modules in the raw JSON and keeps each named module that carries
 * proxyData.resourcesMap. It turns that map into a typed resource, chosen from ModuleTypes.typeMap
 * by module name, and indexes the module by the resource's runtime class so getModule can find it;
 * the list is then sorted by position. serialize writes back only the modules flagged needCache.
 * fixData can run on any result, even null, and guarantees non-null containers plus a kingkong
 * module with enough entries, falling back to the bundled defaultKingKong JSON.
 */
package com.meituan.grocery.homepage.home.api.bean;

import androidx.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.meituan.grocery.common.biz.BizLogger;
import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.sankuai.meituan.model.GsonProvider;
import com.meituan.grocery.homepage.home.api.ModuleTypes;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class HomeDisplayData implements JsonDeserializer<HomeDisplayData>, JsonSerializer<HomeDisplayData> {

    /**
     * Null when an instance is built directly; deserialize and fixData always fill it.
     */
    public Data data;

    /**
     * The key is the resource's runtime class, the same key deserialize and fixData store under.
     * The cast to Module<T> is unchecked. A class no module holds gives null, and only one module
     * per resource class can be found: the last one put.
     */
    public <T> Module<T> getModule(Class<T> type) {
        if (data != null && data.__moduleMap != null) {
            return data.__moduleMap.get(type);
        }
        return null;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller affect this object; null
     * when data is null.
     */
    public List<Module> getModules() {
        if (data != null) {
            return data.modules;
        }
        return null;
    }

    public boolean hasModules() {
        return data != null && data.modules != null && data.modules.size() > 0;
    }

    /**
     * Sets the source only on modules that have none yet, so a source set earlier (for example
     * DEFAULT on the fallback module from fixData) survives; with no modules it does nothing.
     */
    public void setModulesSource(DataSourceEnum source) {
        if (hasModules()) {
            for (Module<?> module : getModules()) {
                if (module.__source == null) {
                    module.__source = source;
                }
            }
        }
    }

    /**
     * Always returns a new, non-null instance with a non-null modules list and map, whatever json
     * holds; the receiver's own fields are never touched.
     */
    @Override
    public HomeDisplayData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        HomeDisplayData homeDisplayData = new HomeDisplayData();
        Data insideData = new Data();
        insideData.modules = new ArrayList<>();
        insideData.__moduleMap = new HashMap<>();
        homeDisplayData.data = insideData;

        // An array, a primitive, JsonNull or null input skips parsing and yields the empty
        // instance.
        if (json != null && json.isJsonObject()) {
            try {
                // The Gson tree is turned back into text and reparsed with org.json so the opt*
                // getters can supply defaults instead of throwing on missing or mistyped keys.
                JSONObject object = new JSONObject(json.toString());
                JSONObject dataObj = object.optJSONObject("data");
                if (dataObj != null) {
                    JSONArray modules = dataObj.optJSONArray("modules");
                    if (modules != null && modules.length() > 0) {
                        for (int i = 0; i < modules.length(); i++) {
                            JSONObject moduleObj = modules.optJSONObject(i);
                            if (moduleObj != null) {
                                Module<Object> module = new Module<>();
                                module.name = moduleObj.optString("name");
                                // A module whose name is missing or empty is dropped before any
                                // other key is read.
                                if (TextUtils.isEmpty(module.name)) {
                                    continue;
                                }
                                // A missing position falls back to the 1-based array index; for
                                // example, the third entry without a position gets 3. An explicit
                                // position is used as given, so two modules can share a value.
                                module.position = moduleObj.optInt("position", i + 1);
                                // Only a value that reads as the string "1" (a JSON 1 or "1")
                                // gives true; a missing key gives "0", and a JSON true reads as
                                // "true", so both give false.
                                module.needCache = "1".equals(moduleObj.optString("needCache", "0"));
                                JSONObject proxyDataObj = moduleObj.optJSONObject("proxyData");
                                // A module without proxyData, or without proxyData.resourcesMap,
                                // is never added to the list or the map, so it disappears
                                // silently.
                                if (proxyDataObj != null) {
                                    module.proxyData = new ProxyData();
                                    module.proxyData.status = proxyDataObj.optInt("status");
                                    JSONObject resourcesObj = proxyDataObj.optJSONObject("resourcesMap");
                                    if (resourcesObj != null) {
                                        // Known names get resourcesMap parsed into the registered
                                        // type through the shared Gson instance.
                                        if (ModuleTypes.typeMap.containsKey(module.name)) {
                                            Type type = ModuleTypes.typeMap.get(module.name);
                                            module.__resource = GsonProvider.getInstance().get().fromJson(resourcesObj.toString(), type);
                                        } else {
                                            // An unknown name keeps the whole proxyData object,
                                            // not just resourcesMap, as an org.json JSONObject, so
                                            // all such modules share one map key.
                                            module.__resource = (Object) proxyDataObj;
                                        }
                                        // Mirroring the resource into proxyData is what lets
                                        // serialize write it out, because __resource itself is
                                        // transient.
                                        module.proxyData.resourcesMap = module.__resource;
                                        insideData.modules.add(module);
                                        // A later module whose resource has the same runtime class
                                        // replaces the earlier map entry, while both stay in the
                                        // list.
                                        insideData.__moduleMap.put(module.__resource.getClass(), module);
                                    }
                                }

                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // Any Throwable ends the loop. Modules added before it are kept, then sorted and
                // returned. Logging happens only when DebugSwitch.isDebug() is true.
                if (DebugSwitch.isDebug()) {
                    BizLogger.logError("display接口数据解析异常: " + (json == null ? "null" : json.toString()), e);
                }
            }
        }
        if (!insideData.modules.isEmpty()) {
            // Collections.sort is stable, so modules with equal positions keep their array order.
            Collections.sort(insideData.modules);
        }
        return homeDisplayData;
    }

    /**
     * Writes only data.modules and leaves out modules whose needCache is false. Under Gson's
     * default handling the transient __resource, __source and __moduleMap are not written, so each
     * module carries name, position, needCache and proxyData with its resourcesMap.
     */
    @Override
    public JsonElement serialize(HomeDisplayData src, Type typeOfSrc, JsonSerializationContext context) {
        // A null src becomes JSON null rather than an empty object.
        if (src == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject jsonObject = new JsonObject();
        Data data = src.data;
        // Null data gives {}; non-null data always gets a modules array, empty when no module
        // qualifies.
        if (data != null) {
            JsonObject dataObj = new JsonObject();
            jsonObject.add("data", dataObj);

            JsonArray modulesArr = new JsonArray();
            dataObj.add("modules", modulesArr);
            if (data.modules != null) {
                for (Module module : data.modules) {
                    if (module != null && module.needCache) {
                        JsonElement element = context.serialize(module);
                        modulesArr.add(element);
                    }
                }
            }
        }
        return jsonObject;
    }

    /**
     * Repairs result in place and returns it, or a fresh instance when result is null. Afterwards
     * data, modules and __moduleMap are all non-null.
     */
    public static HomeDisplayData fixData(HomeDisplayData result) {
        if (result == null) {
            result = new HomeDisplayData();
        }
        if (result.data == null) {
            result.data = new Data();
        }
        Data data = result.data;
        if (data.modules == null) {
            data.modules = new ArrayList<>();
        }
        if (data.__moduleMap == null) {
            data.__moduleMap = new HashMap<>();
        }
        //修复一下数据
        Module<CategoryData> module = data.__moduleMap.get(CategoryData.class);
        // The kingkong module counts as usable only with a CategoryData resource holding at least
        // 5 youxuanKingKongArea entries. A missing module, a null list or 4 entries all trigger
        // the fallback.
        if (module == null || module.getResource() == null ||
                module.getResource().youxuanKingKongArea == null ||
                module.getResource().youxuanKingKongArea.size() < 5) {
            // The fallback has position 1 and source DEFAULT, and its resource is parsed from
            // defaultKingKong afresh on each call. It has no proxyData and needCache stays false,
            // so serialize never writes it.
            Module<CategoryData> defaultModule = new Module<>();
            defaultModule.position = 1;
            defaultModule.name = "kingkong";
            defaultModule.__source = DataSourceEnum.DEFAULT;
            defaultModule.__resource = GsonProvider.getInstance().get().fromJson(defaultKingKong, CategoryData.class);
            // remove uses identity, because Module does not override equals, and does nothing for
            // null. Re-sorting after the append places the fallback after any existing position-1
            // modules; for example, positions 0, 1 and 3 plus the fallback end up as 0, 1,
            // fallback, 3.
            data.modules.remove(module);
            data.modules.add((Module) defaultModule);
            Collections.sort(data.modules);
            // Overwriting the map entry makes getModule(CategoryData.class) return the fallback
            // from now on.
            data.__moduleMap.put(CategoryData.class, (Module) defaultModule);
        }
        return result;
    }

    /**
     * After deserialize, status is 0 when the key is missing, and resourcesMap is the same object
     * as the owning module's __resource.
     */
    @Keep
    public static class ProxyData {
        public int status;
        public Object resourcesMap;
    }

    /**
     * modules is sorted ascending by position after deserialize. __moduleMap is transient, so it
     * is only ever built by deserialize or fixData and never written out.
     */
    @Keep
    public static class Data {
        public List<Module> modules;
        public transient Map<Class, Module> __moduleMap;
    }

    /**
     * R is the resource type; every cast to it in this class is unchecked.
     */
    @Keep
    public static class Module<R> implements Comparable<Module> {
        public String name;
        public int position;
        public boolean needCache = false;
        public ProxyData proxyData;
        /**
         * Both transient fields live only in memory; a module rebuilt from JSON gets __resource
         * again through deserialize, and __source only through setModulesSource or setSource.
         */
        public transient R __resource;
        public transient DataSourceEnum __source;

        public R getResource() {
            return __resource;
        }

        public DataSourceEnum getSource() {
            return __source;
        }

        public void setSource(DataSourceEnum source) {
            this.__source = source;
        }

        /**
         * Ascending by position through subtraction; for example, 2 compared with 5 gives -3, so
         * position 2 sorts first.
         */
        @Override
        public int compareTo(Module o) {
            return position - o.position;
        }
    }

    @Keep
    public static class ResourceItem<MaterialMap> {
        public String resourceId;
        public String resourceName;
        public String startTime;
        public String endTime;
        public String traceId;
        public MaterialMap materialMap;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ResourceItem)) {
                return false;
            }
            ResourceItem item = (ResourceItem) obj;
            return Objects.equals(resourceId, item.resourceId)
                    && Objects.equals(resourceName, item.resourceName)
                    && Objects.equals(startTime, item.startTime)
                    && Objects.equals(endTime, item.endTime)
                    && Objects.equals(traceId, item.traceId)
                    && Objects.equals(materialMap, item.materialMap);
        }

        @Override
        public int hashCode() {
            // Hashes the same six fields as equals, keeping equal items in the same hash bucket.
            return Objects.hash(resourceId, resourceName, startTime, endTime, traceId, materialMap);
        }
    }

    /**
     * The bundled fallback in CategoryData form, read only by fixData. It holds ten
     * youxuanKingKongArea entries, more than the 5 fixData requires, each with resource fields, a
     * materialMap and an eventTracking key.
     */
    private static String defaultKingKong = "{\n" +
            "\t\"youxuanKingKongArea\": [\n" +
            "\t\t{\n" +
            "\t\t\t\"resourceId\": \"900001\",\n" +
            "\t\t\t\"resourceName\": \"优选金刚兜底-蔬菜豆制品\",\n" +
            "\t\t\t\"startTime\": 1671033600000,\n" +
            "\t\t\t\"endTime\": 1924876800000,\n" +
            "\t\t\t\"materialMap\": {\n" +
            "\t\t\t\t\"entryImg\": \"https://p0.img-cdn.example/linglong/b09f19f0017aec3ecd2c5441ec12f88244088.png\",\n" +
            "\t\t\t\t\"cateId\": \"1001\",\n" +
            "\t\t\t\t\"type\": \"0\",\n" +
            "\t\t\t\t\"entryTitle\": \"蔬菜豆制品\",\n" +
            "\t\t\t\t\"target\": \"igrocery://www.grocery.com/search/category?firstCategoryId=42515&entrance=23&source=33\"\n" +
            "\t\t\t},\n" +
            "\t\t\t\"eventTracking\": null,\n" +
            "\t\t\t\"traceId\": \"-3709020281019057526\"\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"resourceId\": \"900006\",\n" +
            "\t\t\t\"resourceName\": \"优选金刚兜底-边玩边赚\",\n" +
            "\t\t\t\"startTime\": 1671033600000,\n" +
            "\t\t\t\"endTime\": 1924876800000,\n" +
            "\t\t\t\"materialMap\": {\n" +
            "\t\t\t\t\"entryImg\": \"https://p1.img-cdn.example/linglong/0b4575f546860bf7d00beac7cd97e9f125505.png\",\n" +
            "\t\t\t\t\"cateId\": \"2001\",\n" +
            "\t\t\t\t\"type\": \"1\",\n" +
            "\t\t\t\t\"entryTitle\": \"边玩边赚\",\n" +
            "\t\t\t\t\"target\": \"igrocery://www.grocery.com/mmp?appId=YOUR_MINI_PROGRAM_APP_ID&targetPath=/subPackages/marketing/gameCenter/pages/index/index?from=jingang&need_login=1&resourceCode=home_special_category\"\n" +
            "\t\t\t},\n" +
            "\t\t\t\"eventTracking\": null,\n" +
            "\t\t\t\"traceId\": \"-3709020281019057526\"\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"resourceId\": \"900002\",\n" +
            "\t\t\t\"resourceName\": \"优选金刚兜底-时令水果\",\n" +
            "\t\t\t\"startTime\": 1671033600000,\n" +
            "\t\t\t\"endTime\": 1924876800000,\n" +
            "\t\t\t\"materialMap\": {\n" +
            "\t\t\t\t\"entryImg\": \"https://p0.img-cdn.example/linglong/b4b7d69b969f2d6b7d2b6478b310916638493.png\",\n" +
            "\t\t\t\t\"cateId\": \"1002\",\n" +
            "\t\t\t\t\"type\": \"0\",\n" +
            "\t\t\t\t\"entryTitle\": \"时令水果\",\n" +
            "\t\t\t\t\"target\": \"igrocery://www.grocery.com/search/category?firstCategoryId=42516&entrance=23&source=33\"\n" +
            "\t\t\t},\n" +
            "\t\t\t\"eventTracking\": null,\n" +
            "\t\t\t\"traceId\": \"-3709020281019057526\"\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"resourceId\": \"900007\",\n" +
            "\t\t\t\"resourceName\": \"优选金刚兜底-邀请赚钱\",\n" +
            "\t\t\t\"startTime\": 1671033600000,\n" +
            "\t\t\t\"endTime\": 1924876800000,\n" +
            "\t\t\t\"materialMap\": {\n" +
            "\t\t\t\t\"entryImg\": \"https://p0.img-cdn.example/linglong/d32d86cc0832fe2455963457fc874d9622928.png\",\n" +
            "\t\t\t\t\"cateId\": \"2101\",\n" +
            "\t\t\t\t\"type\": \"1\",\n" +
            "\t\t\t\t\"entryTitle\": \"邀请赚钱\",\n" +
            "\t\t\t\t\"target\": \"igrocery://www.grocery.com/mmp?appId=YOUR_MINI_PROGRAM_APP_ID&targetPath=%2FsubPackages%2Fmarketing%2Finvite%2Fpages%2Findex%2Findex%3Ffrom%3Dhomepagecategory%26resourceCode%3Dhome_special_category\"\n" +
            "\t\t\t},\n" +
            "\t\t\t\"eventTracking\": null,\n" +
            "\t\t\t\"traceId\": \"-3709020281019057526\"\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"resourceId\": \"900003\",\n" +
            "\t\t\t\"resourceName\": \"优选金刚兜底-酒水乳饮\",\n" +
            "\t\t\t\"startTime\": 1671033600000,\n" +
            "\t\t\t\"endTime\": 1924876800000,\n" +
            "\t\t\t\"materialMap\": {\n" +
            "\t\t\t\t\"entryImg\": \"https://p0.img-cdn.example/linglong/720187d60ba416678395b9756d5031e735117.png\",\n" +
            "\t\t\t\t\"cateId\": \"1003\",\n" +
            "\t\t\t\t\"type\": \"0\",\n" +
            "\t\t\t\t\"entryTitle\": \"酒水乳饮\",\n" +
            "\t\t\t\t\"target\": \"igrocery://www.grocery.com/search/category?firstCategoryId=42529&entrance=23&source=33\"\n" +
            "\t\t\t},\n" +
            "\t\t\t\"eventTracking\": null,\n" +
            "\t\t\t\"traceId\": \"-3709020281019057526\"\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"resourceId\": \"900008\",\n" +
            "\t\t\t\"resourceName\": \"优选金刚兜底-天天赚鸡蛋\",\n" +
            "\t\t\t\"startTime\": 1671033600000,\n" +
            "\t\t\t\"endTime\": 1924876800000,\n" +
            "\t\t\t\"materialMap\": {\n" +
            "\t\t\t\t\"entryImg\": \"https://p0.img-cdn.example/linglong/03660d123b9382947b3e111406cb475d49441.png\",\n" +
            "\t\t\t\t\"cateId\": \"2002\",\n" +
            "\t\t\t\t\"type\": \"1\",\n" +
            "\t\t\t\t\"entryTitle\": \"天天赚鸡蛋\",\n" +
            "\t\t\t\t\"target\": \"igrocery://www.grocery.com/mgc?mgc_id=YOUR_MINI_GAME_ID&query=need_login=1&from=home_special_category&resourceCode=home_special_category\"\n" +
            "\t\t\t},\n" +
            "\t\t\t\"eventTracking\": null,\n" +
            "\t\t\t\"traceId\": \"-3709020281019057526\"\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"resourceId\": \"900004\",\n" +
            "\t\t\t\"resourceName\": \"优选金刚兜底-休闲零食\",\n" +
            "\t\t\t\"startTime\": 1671033600000,\n" +
            "\t\t\t\"endTime\": 1924876800000,\n" +
            "\t\t\t\"materialMap\": {\n" +
            "\t\t\t\t\"entryImg\": \"https://p0.img-cdn.example/linglong/b2fddbb33bc5d3200b0f292d30fc724139048.png\",\n" +
            "\t\t\t\t\"cateId\": \"1004\",\n" +
            "\t\t\t\t\"type\": \"0\",\n" +
            "\t\t\t\t\"entryTitle\": \"休闲零食\",\n" +
            "\t\t\t\t\"target\": \"igrocery://www.grocery.com/search/category?firstCategoryId=42530&entrance=23&source=33\"\n" +
            "\t\t\t},\n" +
            "\t\t\t\"eventTracking\": null,\n" +
            "\t\t\t\"traceId\": \"-3709020281019057526\"\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"resourceId\": \"900009\",\n" +
            "\t\t\t\"resourceName\": \"优选金刚兜底-签到领钱\",\n" +
            "\t\t\t\"startTime\": 1671033600000,\n" +
            "\t\t\t\"endTime\": 1924876800000,\n" +
            "\t\t\t\"materialMap\": {\n" +
            "\t\t\t\t\"entryImg\": \"https://p0.img-cdn.example/linglong/bd6d59478ced73192427965d923e944213068.png\",\n" +
            "\t\t\t\t\"cateId\": \"2102\",\n" +
            "\t\t\t\t\"type\": \"1\",\n" +
            "\t\t\t\t\"entryTitle\": \"签到领钱\",\n" +
            "\t\t\t\t\"target\": \"igrocery://www.grocery.com/mmp?appId=YOUR_MINI_PROGRAM_APP_ID&targetPath=%2FsubPackages%2Fmarketing%2FearningCenter%2Fpages%2Fmain%2Findex%3Fneed_login%3D1%26from%3Dhomespecialcategory%26resourceCode%3Dhome_special_category\"\n" +
            "\t\t\t},\n" +
            "\t\t\t\"eventTracking\": null,\n" +
            "\t\t\t\"traceId\": \"-3709020281019057526\"\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"resourceId\": \"900005\",\n" +
            "\t\t\t\"resourceName\": \"优选金刚兜底-肉禽蛋水产\",\n" +
            "\t\t\t\"startTime\": 1671033600000,\n" +
            "\t\t\t\"endTime\": 1924876800000,\n" +
            "\t\t\t\"materialMap\": {\n" +
            "\t\t\t\t\"entryImg\": \"https://p1.img-cdn.example/linglong/f1aa99ec1e80de5b1392c9c5cc22cecf38191.png\",\n" +
            "\t\t\t\t\"cateId\": \"1005\",\n" +
            "\t\t\t\t\"type\": \"0\",\n" +
            "\t\t\t\t\"entryTitle\": \"肉禽蛋水产\",\n" +
            "\t\t\t\t\"target\": \"igrocery://www.grocery.com/search/category?firstCategoryId=42517&entrance=23&source=33\"\n" +
            "\t\t\t},\n" +
            "\t\t\t\"eventTracking\": null,\n" +
            "\t\t\t\"traceId\": \"-3709020281019057526\"\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"resourceId\": \"900010\",\n" +
            "\t\t\t\"resourceName\": \"优选金刚兜底-省钱卡\",\n" +
            "\t\t\t\"startTime\": 1671033600000,\n" +
            "\t\t\t\"endTime\": 1924876800000,\n" +
            "\t\t\t\"materialMap\": {\n" +
            "\t\t\t\t\"entryImg\": \"https://p0.img-cdn.example/linglong/8c5cf0ee16e91f7e3c6e7071af406fc113872.png\",\n" +
            "\t\t\t\t\"cateId\": \"2103\",\n" +
            "\t\t\t\t\"type\": \"1\",\n" +
            "\t\t\t\t\"entryTitle\": \"省钱卡\",\n" +
            "\t\t\t\t\"target\": \"igrocery://www.grocery.com/mmp?appId=YOUR_MINI_PROGRAM_APP_ID&targetPath=%2Fpages%2Fmembership%2Findex%3Ffrom%3Ddelivery_member%26resourceCode%3Dhome_special_category\"\n" +
            "\t\t\t},\n" +
            "\t\t\t\"eventTracking\": null,\n" +
            "\t\t\t\"traceId\": \"-3709020281019057526\"\n" +
            "\t\t}\n" +
            "\t]\n" +
            "}";
}
