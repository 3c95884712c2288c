/*
 * Builds DomNode trees from DSL maps, replacing mb_-prefixed and template props with values
 * evaluated in the JavaScript engine, and does the same mb_ evaluation for MDomNode trees parsed
 * from JSON. fromDSL reads one node's fields and rewrites its props through handleDSLNoTraverse
 * and handleBoxImages. It then builds the children through generateDomList, which calls fromDSL
 * back for each child and hoists the children of expression nodes. lfor children are cloned per
 * entry by handleRepeat, and mb_text results are copied onto children. Evaluation runs through
 * replacePlaceHolder and ExpressionEvalTask on the JS queue thread, sharing static state that
 * setDataJson must reset before use: the JSON pushed once as the global props and the mSavedProps
 * result cache.
 */
package com.meituan.android.mrn.component.boxview.domnode;

import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.meituan.android.mrn.component.boxview.transformer.ValueTransformer;
import com.meituan.android.mrn.component.list.common.MapUtils2;
import com.meituan.android.mrn.component.list.common.TagGenerator;
import com.meituan.android.mrn.component.list.node.DomNode;
import com.meituan.android.mrn.component.list.node.ListItemNode;
import com.meituan.android.mrn.component.list.node.MDomNode;
import com.meituan.dio.easy.DioFile;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * mb_属性用于V8表达式解析 流程：遍历 DSL 树，计算 mb_属性值，生成对应domNode节点，递归生成子节点列表
 */
public class NativeDomeNodeV8 extends ListItemNode {
    
    /**
     * fromDSL only runs expression evaluation on props whose string form contains this text.
     */
    public static final String S_PLACEHOLDER = "this.props";
    public static final String S_PLACEHOLDER_OLD = "$$";
    /**
     * Regex-escaped form of the old placeholder, which handleDSL strips from matched text.
     */
    public static final String S_PLACEHOLDER_OLD_REPLACE = "\\$\\$";
    /**
     * Keys containing this are evaluated and stored under the key with it removed, so mb_color
     * yields color.
     */
    public static final String MB_PLACEHOLDER = "mb_";
    /**
     * When the raw props mention this, fromDSL copies the evaluated text or textN values onto the
     * child nodes.
     */
    public static final String MB_TEXT_PLACEHOLDER = "mb_text";
    /**
     * JSON object text that ExpressionEvalTask pushes as the JS global props before its first
     * evaluation.
     */
    public static String mDataJson;
    /**
     * Static flag shared by every ExpressionEvalTask; setDataJson clears it so new data is pushed
     * again.
     */
    public static boolean mHasSetProps;
    public static String mResourcePath;
    /**
     * Declines every value, so handleDSL given this transformer always falls back to template
     * lookup.
     */
    public static ValueTransformer mDefaultTransformer = new ValueTransformer() {
        @Override
        public final boolean canTransform(Object str) {
            return false;
        }
        
        @Override
        public final Object transform(Object str) {
            return str;
        }
    };
    public static Gson mGson = new Gson();
    /**
     * Cache from expression text to evaluated result, shared by all nodes until setDataJson
     * replaces it.
     */
    public static Map<String, Object> mSavedProps = new HashMap<String, Object>();
    
    public static void setResourcePath(String resourcePath) {
        mResourcePath = resourcePath;
    }
    
    /**
     * Clearing the flag and the cache together keeps results from the previous data from being
     * reused.
     */
    public static void setDataJson(String json) {
        mDataJson = json;
        mHasSetProps = false;
        mSavedProps = new HashMap<>();
    }
    
    /**
     * Returns null for null DSL or when instantiation fails; any later failure is logged and the
     * partly filled node is still returned.
     */
    public static <T extends DomNode> T fromDSL(ReadableMap dslData, HashMap<String, Object> templateData, Class<T> t,
            final ValueTransformer valueTransformer, ReactContext reactContext) {
        T ret = null;
        if (dslData == null) {
            return ret;
        }
        try {
            ret = t.newInstance();
            // 解析每一层的各个字段
            ret.setReactTag(MapUtils2.getInt(dslData, "reactTag", -1));
            // A missing reactTag reads as -1 and gets a freshly generated tag.
            if (ret.getReactTag() == -1) {
                ret.setReactTag(TagGenerator.nextTag());
            }
            ret.setRootTag(MapUtils2.getInt(dslData, "rootTag", -1));
            ret.setParentTag(MapUtils2.getInt(dslData, "parentTag", -1));
            ret.setEventId(MapUtils2.getInt(dslData, "tagId", -1));
            ret.setModuleName(MapUtils2.getString(dslData, "className", ""));
            ReadableMap rawPropMaps = MapUtils2.getMap(dslData, "props", (ReadableMap) null);
            ReadableMap currentPropMaps = rawPropMaps;
            // The string check skips evaluation when no props reference the placeholder;
            // rawPropMaps is kept for the mb_text check below.
            if (rawPropMaps != null && templateData != null && rawPropMaps.toString().contains(S_PLACEHOLDER)) {
                currentPropMaps = handleDSLNoTraverse(ret, rawPropMaps, templateData, valueTransformer, reactContext);
            }
            // 处理Box本地图片路径
            if (currentPropMaps != null && templateData != null && isImageSrc(currentPropMaps.toString())
                    && isBoxLocalImage(currentPropMaps.toString())) {
                currentPropMaps = handleBoxImages(ret, currentPropMaps, templateData, valueTransformer, reactContext);
            }
            ret.setProps(currentPropMaps);
            
            // 若出现lfor，则解析出lfor要循环数组
            ReadableArray lforArray = null;
            if ("MRNBoxExpression".equals(ret.getModuleName()) && ret.getProps().hasKey("lfor")) {
                lforArray = ret.getProps().getArray("lfor");
            }
            
            // Children are built once here and, for lfor, cloned afterwards rather than rebuilt
            // per entry.
            ArrayList<DomNode> nodeList = generateDomList(MapUtils2.getArray(dslData, "children", (ReadableArray) null),
                    templateData, ret, valueTransformer, reactContext);
            // With lfor ["a","b"] and two children, four nodes result in the order a0, a1, b0, b1,
            // with i = 0 for "a" and 1 for "b".
            if (lforArray != null) {
                // 展开nodeList
                ArrayList<DomNode> lforNodeList = new ArrayList<>();
                for (int i = 0; i < lforArray.size(); i++) {
                    String key = lforArray.getString(i);
                    for (int j = 0; j < nodeList.size(); j++) {
                        DomNode node = nodeList.get(j).clone();
                        handleRepeat(node, i, key);
                        lforNodeList.add(node);
                    }
                }
                nodeList = lforNodeList;
            }
            
            // 处理 mb_text
            if (rawPropMaps != null && templateData != null && rawPropMaps.toString().contains(MB_TEXT_PLACEHOLDER)
                    && nodeList.size() > 0) {
                // 处理 mb_text + {index}
                boolean isMBText = false;
                // Indexed keys pair text values with children by position: text1 goes to the
                // second child. Only indexes below the child count are checked.
                for (int i = 0; i < nodeList.size(); i++) {
                    if (currentPropMaps.hasKey("text" + i)) {
                        isMBText = true;
                        DomNode node = nodeList.get(i);
                        WritableMap writableMap = Arguments.createMap();
                        writableMap.merge(node.getProps());
                        writableMap.putString("text", String.valueOf(currentPropMaps.getString("text" + i)));
                        node.setProps(writableMap);
                    }
                }
                
                // Plain text goes to the first child only when no indexed key matched.
                if (!isMBText && currentPropMaps.hasKey("text")) {
                    DomNode node = nodeList.get(0);
                    WritableMap writableMap = Arguments.createMap();
                    writableMap.merge(node.getProps());
                    writableMap.putString("text", String.valueOf(currentPropMaps.getString("text")));
                    node.setProps(writableMap);
                }
            }
            
            ret.setChildren(nodeList);
        } catch (Throwable throwable) {
            FLog.i("[NativeDomeNode@fromDSL]", dslData + "\r\n" + templateData, throwable);
        }
        return ret;
    }
    
    /**
     * Plain Gson deserialization; the mb_ props are still unevaluated until handleProps runs.
     */
    public static MDomNode fromDSLV8(String dslData) {
        MDomNode node = mGson.fromJson(dslData, MDomNode.class);
        return node;
    }
    
    /**
     * Walks the tree depth-first, evaluating each mb_ key on the calling thread. Results are
     * collected aside and added after iteration, so an evaluated key overwrites a plain key of the
     * same name. replace strips every occurrence of mb_, not only a prefix.
     */
    public static void handleProps(MDomNode node, ReactContext context) {
        Map<String, Object> mPropsMap = node.getPropsMap();
        if (mPropsMap != null) {
            Map<String, Object> evaluatedProps = new HashMap<>();
            for (Iterator<Map.Entry<String, Object>> it = mPropsMap.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Object> entry = it.next();
                String key = entry.getKey();
                if (key.contains(MB_PLACEHOLDER)) { //处理 mb_ 前缀属性
                    evaluatedProps.put(key.replace(MB_PLACEHOLDER, ""), getObjectFromV8(entry.getValue(), context));
                    // Removing through the iterator is what lets entries be dropped while the map
                    // is being iterated.
                    it.remove();
                }
            }
            mPropsMap.putAll(evaluatedProps);
        }
        if (node.getChildren() != null && node.getChildren().size() > 0) {
            for (MDomNode child : node.getChildren()) {
                handleProps(child, context);
            }
        }
    }
    
    private static boolean isBoxLocalImage(String s) {
        return s.contains("127.0.0.1") || s.contains("localhost");
    }
    
    private static boolean isImageSrc(String s) {
        return s != null && s.contains("src");
    }
    
    /**
     *  处理Box本地图片路径
     *  {"src":[{"uri":"http://127.0.0.1:8083/xxx.png?hash=xxx"}]}
     *    path: mResourcePath 为本地图片资源路径
     */
    public static <T extends DomNode> ReadableMap handleBoxImages(T node, ReadableMap props, HashMap<String, Object> templateData, ValueTransformer transformer, ReactContext context) {
        HashMap<String, Object> result = props.toHashMap();
        for (Iterator<Map.Entry<String, Object>> entryIterator = props.getEntryIterator(); entryIterator.hasNext(); ) {
            Map.Entry<String, Object> entry = entryIterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            // The value is stringified before the instanceof test, so a non-null value is needed
            // here.
            if (isImageSrc(key) && isBoxLocalImage(value.toString())
                    && value instanceof ReadableArray) {
                ReadableArray srcArray = (ReadableArray) value;
                ReadableMap srcObj = srcArray.getMap(0);
        
                if (srcObj != null && mResourcePath != null) {
                    String url = srcObj.getString("uri");
                    String hash = url.substring(url.lastIndexOf("hash=") + 5);
                    String fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("?"));
                    String suffix = fileName.substring(fileName.lastIndexOf("."));
                    DioFile file = new DioFile(mResourcePath, hash + suffix);
                    if (file.exists()) {
                        // No separator is inserted between mResourcePath and the file name in the
                        // URL.
                        String localUrl = "file://" + mResourcePath + hash + suffix;
                        // Relies on toHashMap having turned the src array into a list of hash
                        // maps.
                        ArrayList<HashMap<String, String>> uriArray = (ArrayList<HashMap<String, String>>) result.get(key);
                        uriArray.get(0).put("uri", localUrl);
                    } else {
                        FLog.d("[NativeDomeNode@handleBoxImages] ", "MRNBoxView image not exist in path: " + mResourcePath + hash + suffix);
                    }
                } else {
                    FLog.d("[NativeDomeNode@handleBoxImages] ", "MRNBoxView mResourcePath empty: " + mResourcePath);
                }
           
            }
        }
        return Arguments.makeNativeMap(result);
    }
    
    /**
     * Gives each clone a new tag so copies share no ids. When sPattern matches, the props are
     * serialized to JSON, $$i$$ becomes the index and $$tagStr$$ the key, and the result is parsed
     * back; e.g. "item_$$i$$" with i = 2 becomes "item_2". Children are then re-linked to this
     * clone and processed the same way.
     */
    public static void handleRepeat(DomNode node, int i, String key) {
        
        node.setReactTag(TagGenerator.nextTag());
        if (sPattern.matcher(node.getProps().toString()).find()) {
            HashMap<String, Object> propMap = node.getProps().toHashMap();
            String propMapString = sGson.toJson(propMap);
            String newString = propMapString.replaceAll("\\$\\$i\\$\\$", String.valueOf(i))
                    .replaceAll("\\$\\$tagStr\\$\\$", key);
            HashMap<String, Object> newPropsMap = sGson.fromJson(newString, propMap.getClass());
            node.setProps(Arguments.makeNativeMap(newPropsMap));
        }
        
        for (DomNode child : node.getChildren()) {
            child.setParentTag(node.getReactTag());
            child.setParentNode(node);
            handleRepeat(child, i, key);
        }
    }
    
    //V8求值表达式
    public static <T extends DomNode> ReadableMap handleDSLNoTraverse(T node, ReadableMap readableMap,
            HashMap<String, Object> templateData, final ValueTransformer valueTransformer, ReactContext context) {
        // Starting from a full copy keeps the non-mb_ keys and the mb_ keys themselves; evaluated
        // values go under the stripped key.
        WritableMap writableMap = Arguments.createMap();
        writableMap.merge(readableMap);
        for (Iterator<Map.Entry<String, Object>> entryIterator = readableMap.getEntryIterator();
             entryIterator.hasNext(); ) {
            Map.Entry<String, Object> entry = entryIterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            if (key.contains(MB_PLACEHOLDER)) {
                // mb_ values must be strings; any other type throws, and fromDSL's catch handles
                // it.
                Object result = replacePlaceHolder(key, (String) value, templateData, context);
                String realKey = key.substring(3);
                // The target type comes from the unprefixed key when it exists. Example:
                // {"width":10,"mb_width":"..."} yielding Integer 12 has a class name different
                // from String, so it is coerced as Number to Integer 12.
                ReadableType valueType = readableMap.hasKey(realKey) ? readableMap.getType(realKey) : readableMap.getType(key);
                // A null result leaves any existing unprefixed value untouched.
                if (result != null) {
                     if (!(result.getClass().getSimpleName().equals(value.getClass().getSimpleName()))) {
                         result = getRealTypeObject(valueType, result);
                     }
                     putWritable(key.replace(MB_PLACEHOLDER, ""), result, writableMap);
                }
            }
        }
        return writableMap;
    }
    
    /**
     * Converts by the declared type: Number "3.5" gives Double 3.5 and "3" gives Integer 3.
     * Unparsable text throws NumberFormatException. Arrays, maps and nulls pass through unchanged.
     */
    public static Object getRealTypeObject(ReadableType readableType, Object o) {
        String stringValue = String.valueOf(o);
        switch (readableType) {
            case Boolean:
                return parseBoolean(stringValue);
            case String:
                return stringValue;
            case Number:
                if (stringValue.contains(".")) {
                    return Double.parseDouble(stringValue);
                }
                return Integer.parseInt(stringValue);
            case Array:
            case Map:
            case Null:
            default:
                return o;
        }
    }
    
    /**
     * Returns null for empty input and a cached result when the raw text or its brace-stripped
     * form is cached. Otherwise it blocks on a JS queue evaluation, caching the result under the
     * raw text. On failure it returns the raw expression.
     */
    public static Object replacePlaceHolder(String key, String value, HashMap<String, Object> templateData, ReactContext context) {
        
        if (TextUtils.isEmpty(value)) {
            return null;
        } else if (mSavedProps.containsKey(value)) {
            return mSavedProps.get(value);
        } else if (value.startsWith("{") && value.endsWith("}")) {
            String expression = value.substring(1, value.length() - 1);
            if (mSavedProps.containsKey(expression)) {
                return mSavedProps.get(expression);
            }
        }
        Future<Object> task = context.callOnJSQueueThread(new ExpressionEvalTask(context, value));
        try {
            Object o = task.get();
            mSavedProps.put(value, o);
            return o;
        } catch (Throwable throwable) {
            FLog.d("[NativeDomeNodeV8@replacePlaceHolder]", " variable evaluate Error: ", throwable);
            return value;
        }
    }
    
    /**
     * Expects the engine to return JSON with type and result fields. It returns null when there is
     * no catalyst instance, no type field, or any failure, including an integer too large for int.
     */
    public static Object getObjectFromV8(Object object, ReactContext context) {
        String evaluateExp = String.valueOf(object);
        CatalystInstance instance = context.getCatalystInstance();
        if (instance == null) {
            return null;
        }
        try {
            String result = instance.evaluateJavaScript(evaluateExp, "test");
            JSONObject resultObj = new JSONObject(result);
            String stringValue = "";
            if (resultObj.has("type")) {
                Object realO = resultObj.get("result");
                stringValue = String.valueOf(realO);
                
                switch (resultObj.getString("type")) {
                    // "2.0" becomes Double 2.0 while "2" becomes Integer 2.
                    case "double":
                        if (stringValue.contains(".")) {
                            return Double.parseDouble(stringValue);
                        }
                        return Integer.parseInt(stringValue);
                    
                    case "undefined":
                        return null;
                    case "string":
                        return stringValue;
                    case "boolean":
                        return parseBoolean(stringValue);
                    // A JS error yields the original expression object rather than null.
                    case "error":
                        // js 错误：记录日志，返回原表达式
                        FLog.i("[NativeDomeNodeV8@getObjectFromV8]", "stringValue: ", stringValue + ", expression:" + evaluateExp);
                        return object;
                    // Other types, such as objects or arrays, return the raw JSON value, which
                    // putWritable converts.
                    default:
                        return realO;
                }
            }
        } catch (Throwable throwable) {
            FLog.d("[NativeDomeNodeV8@getObjectFromV8]", "expression: " + evaluateExp, throwable);
        }
        return null;
    }
    
    /**
     * A plain substring test, so any text containing "if" qualifies.
     */
    private static boolean shouldHandleIf(String str) {
        return str != null && str.contains("if");
    }
    
    /**
     * Replaces each ${...} with handleThisProps of its content; "a${this.props.x}b" with x = 5
     * gives "a5b". The scan restarts from the beginning, so a replacement containing "${" is
     * expanded again. A "${" with no closing brace throws.
     */
    private static String handleTemplateString(String str, final HashMap<String, Object> templateData) {
        //  ${this.props.images[0].url}
        int pIndex = 0;
        while ((pIndex = str.indexOf("${")) >= 0) {
            final String prefix = str.substring(0, pIndex);
            String suffix = "";
            str = str.substring(pIndex + 2);
            int endIndex = str.indexOf("}");
            String content = str.substring(0, endIndex);
            // Text after the closing brace is kept only when some exists.
            if (endIndex < str.length() - 1) {
                suffix = str.substring(endIndex + 1);
            }
            
            str = prefix + handleThisProps(content, templateData) + suffix;
        }
        
        return str;
    }
    
    /**
     * A double "!!" is treated as no reversal, and a single "!" as reversal.
     */
    private static boolean shouldReverseIf(String str) {
        if (str.contains("!!")) {
            return false;
        } else if (str.contains("!")) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Picks trueValue when ret is truthy, where "0" counts as true, unlike parseBoolean. The
     * choice is swapped when should is set.
     */
    private static Object handleIf(String ret, Object trueValue, Object falseValue, boolean should) {
        boolean mark;
        // 若字符串ret值为："true"，"1"等非空值，mark为true
        // 若字符串ret值为："null"，"undefined"，null，""，"false"，mark为false
        if (Boolean.parseBoolean(ret) || (ret != null && ret.length() > 0 && !"null".equals(ret) && !"undefined".equals(ret) && !"false".equals(ret))) {
            mark = true;
        } else {
            mark = false;
        }
        
        if (!should) {
            if (mark) {
                return trueValue;
            } else {
                return falseValue;
            }
        } else {
            if (mark) {
                return falseValue;
            } else {
                return trueValue;
            }
        }
    }
    
    /**
     * False for null, "", "null", "undefined", "false" and "0"; true for any other text, e.g.
     * "no".
     */
    public static boolean parseBoolean(String value) {
        return Boolean.parseBoolean(value) || (value != null && value.length() > 0 && !"null".equals(value) && !"undefined".equals(value) && !"false".equals(value) && !"0".equals(value));
    }
    
    /**
     * Only the segment after the last dot is looked up, and only at the top level:
     * "this.props.images[0].url" looks up "url".
     */
    public static Object handleThisProps(String content, HashMap<String, Object> templateData) {
        String propName = content.substring(content.lastIndexOf(".") + 1);
        HashMap<String, Object> nestedMap = templateData;
        
        Object nestedProps = handlePlaceHolder(new String[]{propName}, 0, nestedMap);
        
        return nestedProps;
        
    }
    
    /**
     * Serializes the props to JSON and replaces each sPattern match in that text. A transformer
     * result or a dotted-path lookup replaces the whole matched text, including any quotes it
     * covers, with String.valueOf of the value. A null lookup leaves the match as it is.
     */
    public static ReadableMap handleDSL(ReadableMap readableMap, HashMap<String, Object> templateData,
            ValueTransformer valueTransformer) {
        HashMap<String, Object> oldData = readableMap.toHashMap();
        String propMapString = sGson.toJson(oldData);
        Matcher matcher = sPattern.matcher(propMapString);
        while (matcher.find()) {
            String originalString = matcher.group();
            if (valueTransformer != null && valueTransformer.canTransform(originalString)) {
                originalString = originalString.replaceAll(S_PLACEHOLDER_OLD_REPLACE, "").replaceAll("\"", "");
                Object original = valueTransformer.transform(originalString);
                propMapString = propMapString.replace(matcher.group(), String.valueOf(original));
            } else {
                originalString = originalString.replaceAll(S_PLACEHOLDER_OLD_REPLACE, "").replaceAll("\"", "");
                String[] songs = originalString.split("\\.");
                
                try {
                    Object replaceObj = handlePlaceHolder(songs, 0, templateData);
                    if (replaceObj != null) {
                        propMapString = propMapString.replace(matcher.group(), String.valueOf(replaceObj));
                    }
                } catch (Throwable throwable) {
                    FLog.d("[DomNode@handleDSL]", null, throwable);
                }
            }
        }
        
        // The edited text must still be valid JSON or parsing throws.
        HashMap<String, Object> newPropsMap = sGson.fromJson(propMapString, oldData.getClass());
        
        // 数字文本兼容处理，数字文本强转为文本字符串
        if (newPropsMap.containsKey("text") && !(newPropsMap.get("text") instanceof String)) {
            Object value = newPropsMap.get("text");
            if (value instanceof Double) {
                double valueDouble = (Double) value;
                int valueInt = (int) valueDouble;
                if (valueDouble == valueInt) {
                    value = valueInt;
                }
            }
            newPropsMap.put("text", String.valueOf(value));
        }
        
        return Arguments.makeNativeMap(newPropsMap);
    }
    
    /**
     * Integer uses putInt and other numbers use putDouble. JSON values convert through a Gson
     * round trip and JSONObject.NULL becomes an explicit null. Any other value, including Java
     * null, is not written.
     */
    private static void putWritable(String key, Object value, WritableMap map) {
        if (value instanceof Number) {
            if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else {
                map.putDouble(key, ((Number) value).doubleValue());
            }
        } else if (value instanceof String) {
            map.putString(key, (String) value);
        } else if (value instanceof WritableMap) {
            map.putMap(key, (WritableMap) value);
        } else if (value instanceof JSONObject) {
            map.putMap(key, Arguments.makeNativeMap((Map<String, Object>) mGson.fromJson(value.toString(), HashMap.class)));
        } else if (value instanceof JSONArray) {
            map.putArray(key, Arguments.makeNativeArray(mGson.fromJson(value.toString(), ArrayList.class)));
        } else if (value instanceof WritableArray) {
            map.putArray(key, (WritableArray) value);
        } else if (value instanceof Boolean) {
            map.putBoolean(key, (Boolean) value);
        } else {
            if (value == JSONObject.NULL) {
                map.putNull(key);
            }
        }
    }
    
    /**
     * Resolves a dotted path one segment at a time. "images[0]" splits into ["images","0"] and
     * indexes the list. Example ["images[0]","url"]: images, then element 0, then url within that
     * map. A non-map intermediate or an out-of-range index throws.
     */
    public static Object handlePlaceHolder(String[] songs, int index, HashMap<String, Object> templateData) {
        String[] songInterpret = songs[index].split("\\[|\\]");
        Object tempObj = templateData.get(songInterpret[0]);
        
        if (songInterpret.length > 1 && tempObj instanceof List) {
            tempObj = ((List) tempObj).get(Integer.parseInt(songInterpret[1]));
        }
        
        if (index + 1 < songs.length) {
            return handlePlaceHolder(songs, index + 1, (HashMap<String, Object>) tempObj);
        } else {
            return tempObj;
        }
    }
    
    /**
     * Returns an empty list for null input. An expression node is never kept itself. Its children
     * are hoisted into the parent when lif reads true, when lifn is present but reads false, or
     * when lfor is present; otherwise they are dropped.
     */
    public static ArrayList<DomNode> generateDomList(ReadableArray readableArray,
            HashMap<String, Object> templateData, DomNode parentNode, final ValueTransformer valueTransformer,
            ReactContext context) {
        ArrayList<DomNode> nodeList = new ArrayList<>();
        if (readableArray == null) {
            return nodeList;
        }
        
        for (int i = 0; i < readableArray.size(); i++) {
            ReadableMap childReadableMap = readableArray.getMap(i);
            DomNode child = fromDSL(childReadableMap, templateData, DomNode.class, valueTransformer, context);
            if (child != null) {
                if ("MRNBoxExpression".equals(child.getModuleName())) {
                    // 批量子节点情况
                    if (getBooleanOfPropName(child, "lif")
                            || (child.getProps().hasKey("lifn") && !getBooleanOfPropName(child, "lifn"))
                            || child.getProps().hasKey("lfor")) {
                        
                        // 清除生成的xexpression节点
                        parentNode.getChildren().remove(child);
                        for (int j = 0; j < child.getChildren().size(); j++) {
                            DomNode childChild = child.getChildren().get(j);
                            // Hoisted children are appended to the parent's current list and also
                            // returned; fromDSL then replaces the parent's children with the
                            // returned list.
                            parentNode.getChildren().add(childChild);
                            childChild.setParentTag(parentNode.getReactTag());
                            childChild.setParentNode(parentNode);
                            nodeList.add(childChild);
                        }
                    }
                } else {
                    child.setParentNode(parentNode);
                    child.setParentTag(parentNode.getReactTag());
                    nodeList.add(child);
                }
            }
        }
        return nodeList;
    }
    
    // 在 JS 线程上对表达式求值，首次求值前写入全局 props
    public static final class ExpressionEvalTask implements Callable<Object> {
        public WeakReference<ReactContext> contextRef;
        public String expression;
        
        public ExpressionEvalTask(ReactContext catalystInstance, String str) {
            contextRef = new WeakReference<>(catalystInstance);
            expression = str;
        }
        
        @Override
        public final Object call() throws Exception {
            if (contextRef == null) {
                return null;
            }
            ReactContext ctx = contextRef.get();
            if (ctx == null) {
                return null;
            }
            CatalystInstance instance = ctx.getCatalystInstance();
            if (instance == null) {
                return null;
            }
            if (!NativeDomeNodeV8.mHasSetProps) {
                // Parsing and reserializing the JSON checks mDataJson; a null or invalid value
                // throws, and replacePlaceHolder then returns the raw expression.
                instance.setGlobalVariableSync("props", new JSONObject(NativeDomeNodeV8.mDataJson).toString());
                NativeDomeNodeV8.mHasSetProps = true;
            }
            return NativeDomeNodeV8.getObjectFromV8(expression, ctx);
        }
    }
    
}
