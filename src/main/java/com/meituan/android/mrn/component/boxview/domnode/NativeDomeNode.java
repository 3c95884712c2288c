/*
 * Builds a tree of DomNode objects from a Box DSL map, filling props from a data map. fromDSL
 * reads the tags and props of one node. When the raw props mention this.props, it resolves them
 * through handleDSLNoTraverse, which calls replacePlaceHolder, handleThisProps and
 * handlePlaceHolder. It then points local image URIs at cached files through handleBoxImages and
 * builds the children through generateDomList, which calls fromDSL again for each child.
 * MRNBoxExpression nodes are replaced by their children when lif, lifn or lfor holds, and
 * handleRepeat gives each lfor copy a fresh tag and its index and tag values. The static fields
 * mResourcePath and mDefaultTransformer are shared by every call, so setResourcePath must run
 * before trees with local images are built.
 */
package com.meituan.android.mrn.component.boxview.domnode;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.component.boxview.transformer.ValueTransformer;
import com.meituan.android.mrn.component.list.common.MapUtils2;
import com.meituan.android.mrn.component.list.common.TagGenerator;
import com.meituan.android.mrn.component.list.node.DomNode;
import com.meituan.android.mrn.component.list.node.ListItemNode;
import com.meituan.dio.easy.DioFile;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Box DSL 节点：处理 this.props / $$ 占位符、mb_ 变量、MRNBoxExpression 的 lif/lifn/lfor 以及本地图片
 */
public class NativeDomeNode extends ListItemNode {
    /**
     * A prop key holding this marker carries an expression; handleDSLNoTraverse evaluates its
     * value and stores the result under the key with every "mb_" removed, so mb_text writes text.
     */
    public static final String MB_PLACEHOLDER = "mb_";
    /**
     * When the raw props contain this string, fromDSL copies the resolved text or textN values
     * down to the children.
     */
    public static final String MB_TEXT_PLACEHOLDER = "mb_text";
    /**
     * Data references start with this prefix, but only the segment after the last dot is looked
     * up, in data's top level.
     */
    public static final String S_PLACEHOLDER = "this.props";
    public static final String S_PLACEHOLDER_OLD = "$$";
    /**
     * Regex-escaped form of the older marker for replaceAll, because $ is a special character in a
     * regular expression.
     */
    public static final String S_PLACEHOLDER_OLD_REPLACE = "\\$\\$";

    public static ChangeQuickRedirect changeQuickRedirect;
    public static String mResourcePath;
    /**
     * Applied to every top-level prop in handleDSLNoTraverse; because canTransform always returns
     * false, that step does nothing unless this field is replaced.
     */
    public static ValueTransformer mDefaultTransformer = new ValueTransformer() {
        
        @Override
        public final boolean canTransform(Object value) {
            return false;
        }

        @Override
        public final Object transform(Object value) {
            return value;
        }
    };
    
    public static void setResourcePath(String resourcePath) {
        mResourcePath = resourcePath;
    }

    /**
     * Creates clz through its no-argument constructor and fills it from dsl. It returns null only
     * when dsl is null. If a step throws, the error is logged and the partly built node is
     * returned, or null if the instance could not be created.
     */
    public static <T extends DomNode> T fromDSL(ReadableMap dsl, HashMap<String, Object> data, Class<T> clz,
                                                ValueTransformer valueTransformer) {
        // When changeQuickRedirect routes this method, PatchProxy.accessDispatch supplies the
        // result and the body below is skipped; every method here begins with the same guard.
        if (PatchProxy.isSupport(new Object[]{dsl, data, clz, valueTransformer}, null,
                NativeDomeNode.changeQuickRedirect, true, "4cb91a673da62ee8732dcc56abc23e86", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{dsl, data, clz, valueTransformer}, null,
                    NativeDomeNode.changeQuickRedirect, true, "4cb91a673da62ee8732dcc56abc23e86");
        }
        if (dsl == null) {
            return null;
        }
        T domNode = null;
        try {
            domNode = clz.newInstance();
            domNode.setReactTag(MapUtils2.getInt(dsl, "reactTag", -1));
            // -1 marks a missing reactTag, and such a node takes its tag from
            // TagGenerator.nextTag() instead.
            if (domNode.getReactTag() == -1) {
                domNode.setReactTag(TagGenerator.nextTag());
            }
            domNode.setRootTag(MapUtils2.getInt(dsl, "rootTag", -1));
            domNode.setParentTag(MapUtils2.getInt(dsl, "parentTag", -1));
            domNode.setEventId(MapUtils2.getInt(dsl, "tagId", -1));
            domNode.setModuleName(MapUtils2.getString(dsl, "className", ""));

            ReadableMap propsDSL = MapUtils2.getMap(dsl, "props", (ReadableMap) null);
            ReadableMap props = propsDSL;
            // The check runs on the whole string form of props, so a match in any nested value
            // triggers resolution. The $$ and mb_ forms are handled only when this.props also
            // appears somewhere in props.
            if (propsDSL != null && data != null && propsDSL.toString().contains(S_PLACEHOLDER)) {
                props = handleDSLNoTraverse(domNode, propsDSL, data, valueTransformer);
            }
            // image relative replacement
            if (props != null && data != null && isImageSrc(props.toString()) && isBoxLocalImage(props.toString())) {
                props = handleBoxImages(domNode, props, data, valueTransformer);
            }
            domNode.setProps(props);

            ReadableArray lifs = null;
            // lfor is read from this node's resolved props and must be an array of strings.
            if ("MRNBoxExpression".equals(domNode.getModuleName()) &&
                    domNode.getProps().hasKey("lfor")) {
                lifs = domNode.getProps().getArray("lfor");
            }
            // Each child is built with this node as its parent, and this recursion builds the
            // whole subtree.
            ArrayList<DomNode> children = generateDomList(MapUtils2.getArray(dsl, "children", (ReadableArray) null), data, domNode, valueTransformer);
            ArrayList<DomNode> list = new ArrayList<>();
            if (lifs != null) {
                // supporting for MRNBoxExpression lfor
                for (int i=0; i<lifs.size(); i++) {
                    String tag = lifs.getString(i);
                    for (int j=0; j<children.size(); j++) {
                        DomNode node = children.get(j).clone();
                        handleRepeat(node, i, tag);
                        list.add(node);
                    }
                }
                children = list;
            }
            // The trigger is checked on the raw DSL, but the text values come from the resolved
            // props. Example: text0="A" and text1="B" with three children set text on children 0
            // and 1 only. If no textN key matches, child 0 takes text.
            if (propsDSL != null && data != null && propsDSL.toString().contains(MB_TEXT_PLACEHOLDER) && children.size() > 0) {
                // 每个子节点可单独取 text0、text1…，都没有时第一个子节点取 text
                boolean iterHit = false;
                for (int j=0; j<children.size(); j++) {
                    if (props.hasKey("text" + j)) {
                        DomNode node = children.get(j);
                        // ReadableMap cannot be changed in place, so a new map is filled with the
                        // child's props and the text, and then replaces them.
                        WritableMap textProps = Arguments.createMap();
                        textProps.merge(node.getProps());
                        textProps.putString("text", String.valueOf(props.getString("text" + j)));
                        node.setProps(textProps);
                        iterHit = true;
                    }
                }
                if (!iterHit && props.hasKey("text")) {
                    DomNode node = children.get(0);
                    WritableMap textProps = Arguments.createMap();
                    textProps.merge(node.getProps());
                    textProps.putString("text", String.valueOf(props.getString("text")));
                    node.setProps(textProps);
                }
            }
            domNode.setChildren(children);
        } catch (Throwable e) {
            // Failures are logged at info level with the DSL and data, and are not rethrown.
            FLog.i("[NativeDomeNode@fromDSL]", dsl + "\r\n" + data, e);
        }
        return domNode;
    }

    /**
     * Substring test for the loopback address or "localhost" anywhere in the string. It is used
     * both on whole prop strings and on single values.
     */
    private static boolean isBoxLocalImage(String image) {
        if (PatchProxy.isSupport(new Object[]{image}, null,
                NativeDomeNode.changeQuickRedirect, true, "c42a67176272a0604ce20883dd28d836", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{image}, null,
                    NativeDomeNode.changeQuickRedirect, true, "c42a67176272a0604ce20883dd28d836");
        }
        return image.contains("127.0.0.1") || image.contains("localhost");
    }

    private static boolean isImageSrc(String src) {
        if (PatchProxy.isSupport(new Object[]{src}, null,
                NativeDomeNode.changeQuickRedirect, true, "6f2d838415229ec0ab90b5ab9c6ce74b", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{src}, null,
                    NativeDomeNode.changeQuickRedirect, true, "6f2d838415229ec0ab90b5ab9c6ce74b");
        }
        // Any text containing "src" matches, so keys such as imageSrc qualify as well as src.
        return src != null && src.contains("src");
    }

    public static <T extends DomNode> ReadableMap handleBoxImages(T domNode, ReadableMap props,
                                                                   HashMap<String, Object> data, ValueTransformer valueTransformer) {

        if (PatchProxy.isSupport(new Object[]{domNode, props, data, valueTransformer}, null,
                NativeDomeNode.changeQuickRedirect, true, "3b072939b7304e9552177f85fc3eeebc", 4611686018427387904L)) {
                return (ReadableMap) PatchProxy.accessDispatch(new Object[]{domNode, props, data, valueTransformer}, null,
                        NativeDomeNode.changeQuickRedirect, true, "3b072939b7304e9552177f85fc3eeebc");
        }
        HashMap<String, Object> iProps = props.toHashMap();
        Iterator<Map.Entry<String, Object>> iterator = props.getEntryIterator();
        Map.Entry<String, Object> entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            // value.toString() runs before the instanceof test, and only element 0 of the array is
            // examined.
            if (isImageSrc(key) && isBoxLocalImage(value.toString()) && value instanceof ReadableArray) {
                // 支持图片不存在降级为网络
                ReadableArray srcs = (ReadableArray) value;
                ReadableMap srcMap = srcs.getMap(0);
                if (srcMap != null && mResourcePath != null) {
                    String src = srcMap.getString("uri");
                    // Everything after the last "hash=" is taken, so hash must be the final query
                    // parameter or the file name picks up what follows it.
                    String hash = src.substring(src.lastIndexOf("hash=") + 5);
                    // The uri must have a "?" after its last "/", and the file name must contain a
                    // dot. Otherwise substring throws, and the exception reaches fromDSL's catch.
                    String fileName = src.substring(src.lastIndexOf("/") + 1, src.lastIndexOf("?"));
                    String extension = fileName.substring(fileName.lastIndexOf("."));
                    DioFile srcFile = new DioFile(mResourcePath, hash + extension);
                    if (srcFile.exists()) {
                        String localPath = "file://" + mResourcePath + hash + extension;
                        // The edit goes into iProps, not into the read-only props. The cast
                        // expects the array to have converted into a list of string maps.
                        ArrayList<HashMap<String, String>> mapList = (ArrayList<HashMap<String, String>>) iProps.get(key);
                        mapList.get(0).put("uri", localPath);
                    } else {
                        FLog.d("[NativeDomeNode@handleBoxImages] ", "MRNBoxView image not exist in path: " +
                                mResourcePath + hash + extension);
                    }
                } else {
                    FLog.d("[NativeDomeNode@handleBoxImages] ", "MRNBoxView mResourcePath empty: " + mResourcePath);
                }
            }
        }
        return Arguments.makeNativeMap(iProps);
    }

    /**
     * Prepares one lfor copy. It gives the node a new reactTag. If sPattern finds a match in the
     * props, it replaces $$i$$ with index and $$tagStr$$ with tagStr. It then recurses so that
     * every descendant gets the same treatment. Example: index 2 and tag "b" turn
     * "item_$$i$$_$$tagStr$$" into "item_2_b".
     */
    public static void handleRepeat(DomNode domNode, int index, String tagStr) {
        if (PatchProxy.isSupport(new Object[]{domNode, index, tagStr}, null,
                NativeDomeNode.changeQuickRedirect, true, "ec69f539f949708dd931248849e20488", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{domNode, index, tagStr}, null,
                    NativeDomeNode.changeQuickRedirect, true, "ec69f539f949708dd931248849e20488");
            return;
        }
        domNode.setReactTag(TagGenerator.nextTag());
        Matcher matcher = sPattern.matcher(domNode.getProps().toString());
        if (matcher.find()) {
            // 替换 $$i$$ 与 $$tagStr$$ 占位符
            HashMap<String, Object> hashMap = domNode.getProps().toHashMap();
            // The replacement works on the JSON text, so placeholders inside nested maps and
            // arrays change too. tagStr is passed as a replaceAll replacement, where $ and \ have
            // special meaning.
            String propStr = sGson.toJson(hashMap)
                    .replaceAll("\\$\\$i\\$\\$", String.valueOf(index))
                    .replaceAll("\\$\\$tagStr\\$\\$", tagStr);
            // The JSON is parsed back into an untyped HashMap, so Gson returns numeric props as
            // Double, for example 1 as 1.0.
            ReadableMap props = Arguments.makeNativeMap(sGson.fromJson(propStr, hashMap.getClass()));
            domNode.setProps(props);
        }
        for (DomNode child: domNode.getChildren()) {
            // Children must point at the new tag set above, and their own tags are renewed by the
            // recursive call.
            child.setParentTag(domNode.getReactTag());
            child.setParentNode(domNode);
            handleRepeat(child, index, tagStr);
        }
    }

    /**
     * Resolves top-level props only, starting from a copy of propsDSL. It then handles, in this
     * order, the default transformer, "$$" strings read as dotted paths into data, and mb_ keys
     * evaluated by replacePlaceHolder. A later case overwrites an earlier one under the same key.
     * Example: mb_text = "{this.props.title}" with title = "Hi" adds text = "Hi" and keeps
     * mb_text.
     */
    public static <T extends DomNode> ReadableMap handleDSLNoTraverse(T domNode, ReadableMap propsDSL
            , HashMap<String, Object> data, ValueTransformer transformer) {
        if (PatchProxy.isSupport(new Object[]{domNode, propsDSL, data, transformer}, null,
                NativeDomeNode.changeQuickRedirect, true, "ce9f1d128360156ef06a6af8556fc3f7", 4611686018427387904L)) {
                return (ReadableMap) PatchProxy.accessDispatch(new Object[]{domNode, propsDSL, data, transformer}, null,
                        NativeDomeNode.changeQuickRedirect, true, "ce9f1d128360156ef06a6af8556fc3f7");
        }
        WritableMap props = Arguments.createMap();
        props.merge(propsDSL);
        Iterator<Map.Entry<String, Object>> iterator = propsDSL.getEntryIterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            if (mDefaultTransformer.canTransform(value)) {
                putWritable(key, mDefaultTransformer.transform(value), props);
            }
            if (value instanceof String && ((String) value).contains(S_PLACEHOLDER_OLD)) {
                // Example: "$$user.name$$" loses its $$ and quotes, giving keys [user, name], and
                // resolves to data.user.name.
                String[] keys = ((String) value)
                        .replaceAll(S_PLACEHOLDER_OLD_REPLACE, "")  // 兼容旧版本$$占位符
                        .replaceAll("\"", "").split("\\.");
                putWritable(key, handlePlaceHolder(keys, 0, data), props);
            }
            if (key.contains(MB_PLACEHOLDER)) {
                // match mb_ variable
                Object valueX = replacePlaceHolder(key, (String) value, data);
                putWritable(key.replace(MB_PLACEHOLDER, ""), valueX, props);
            }
        }
        return props;
    }

    /**
     * Evaluates one expression string. The forms are tried in order: a ternary (with or without
     * ==), {this.props.x} or a backtick template, and a bare this.props reference, which becomes a
     * Boolean when the key contains "if". Any other value is returned unchanged. Ternary branches
     * are returned as strings with their quotes removed, so "? 1 : 0" yields "1" or "0", not
     * numbers.
     */
    public static Object replacePlaceHolder(String key, String value, HashMap<String, Object> data) {
        if (PatchProxy.isSupport(new Object[]{key, value, data}, null,
                NativeDomeNode.changeQuickRedirect, true, "1d9762efc8eca65f462cc7db1de1fc15", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(new Object[]{key, value, data}, null,
                        NativeDomeNode.changeQuickRedirect, true, "1d9762efc8eca65f462cc7db1de1fc15");
        }
        // Needs " ? " and " : " with the spaces, and the first "?" before the first ":". A
        // colon-only template is therefore not treated as a ternary.
        boolean shouldIfLike = value.contains(" ? ") &&
                value.contains(" : ") &&
                value.indexOf("?") < value.indexOf(":");
        if (shouldIfLike) {
            // expression: `this.props.source == 'navi' ? 1 : 0`
            // index: format: - >>>>condition<<<< >>>>?trueVar:<<<< >>>>falseVar<<<<
            int ifIndex = value.lastIndexOf("?");
            int thenIndex = value.lastIndexOf(":");
            String trueVar = value.substring(ifIndex + 1, thenIndex).trim();
            String falseVar = value.substring(thenIndex + 1).trim();
            String trueValue = trueVar.replaceAll("'", "");
            String falseValue = falseVar.replaceAll("'", "");
            value = value.substring(0, ifIndex);
            if (value.contains("==")) {
                // special match case: `this.props.source == 'navi' ? 1 : 0`
                String var = value.substring(0, value.indexOf("=="));
                String expect = value.substring(value.indexOf("==") + 2).trim().replaceAll("'", "");
                Object realValue;
                if (value.contains(S_PLACEHOLDER)) {
                    realValue = handleThisProps(var, data);
                    return String.valueOf(realValue).equals(expect) ? trueValue : falseValue;
                } else {
                    // Without this.props, the left side is compared as literal text after
                    // trimming.
                    return var.trim().equals(expect) ? trueValue : falseValue;
                }
            } else {
                // Ternary without ==: a single "!" (but not "!!") inverts the truth test. Example:
                // "!this.props.hidden ? a : b" with hidden = "" tests false, is inverted, and
                // returns "a".
                boolean reverse = shouldReverseIf(value);
                String test = value.contains(S_PLACEHOLDER) ? String.valueOf(handleThisProps(value, data)) : value;
                return handleIf(test, trueValue, falseValue, reverse);
            }
        } else if ((value.startsWith("{") && value.endsWith("}") ||
            value.startsWith("`") && value.endsWith("`")) &&
            value.contains(S_PLACEHOLDER)) {
            // expression: {this.props.xxx} or `...${this.props.xxx}...`
            if (value.startsWith("{") && value.endsWith("}")) {
                // value.length() still counts the braces here, so taking substring(1) and then
                // cutting at length-2 drops exactly the closing brace: "{this.props.x}" becomes
                // "this.props.x".
                value = value.substring(1).substring(0, value.length() - 2);
            }
            if (value.startsWith("`") && value.endsWith("`")) {
                // Every backtick is removed before the ${...} parts are substituted.
                return handleTemplateString(value.replaceAll("`", ""), data);
            }
            Object rValue = handleThisProps(value, data);
            return rValue;
        } else if (value.contains(S_PLACEHOLDER)) {
            // 根据key来决定是否要进行if函数处理
            Object rValue = handleThisProps(value, data);
            // The key still carries its mb_ prefix here, so mb_lif qualifies. The looked-up value
            // becomes Boolean.TRUE or Boolean.FALSE by the truth rules in handleIf.
            if (shouldHandleIf(key)) {
                boolean reverse = shouldReverseIf(value);
                String test = String.valueOf(rValue);
                rValue = handleIf(test, Boolean.TRUE, Boolean.FALSE, reverse);
            }
            return rValue;
        }
        return value;
    }

    /**
     * Substring test, so any key containing "if", such as lif or lifn, qualifies.
     */
    private static boolean shouldHandleIf(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null,
                NativeDomeNode.changeQuickRedirect, true, "52e1daf5406181e420bebafadc34f26a", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{key}, null,
                        NativeDomeNode.changeQuickRedirect, true, "52e1daf5406181e420bebafadc34f26a");
        }
        return key != null && key.contains("if");
    }

    /**
     * Replaces ${...} parts one at a time from the left, rescanning from the start after each
     * replacement. Example: "Hi ${this.props.name}!" with name = "Ann" gives "Hi Ann!". A missing
     * value inserts "null", and an unclosed "${" throws.
     */
    private static String handleTemplateString(String value, HashMap<String, Object> data) {
        while (true) {
            if (PatchProxy.isSupport(new Object[]{value, data}, null,
                    NativeDomeNode.changeQuickRedirect, true, "2f96c3bc70dd0274d4e08ba8d79659d6", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{value, data}, null,
                        NativeDomeNode.changeQuickRedirect, true, "2f96c3bc70dd0274d4e08ba8d79659d6");
            }
            int startIndex = value.indexOf("${");
            if (startIndex < 0) {
                break;
            }
            String varName;
            String headVar = value.substring(0, startIndex);
            String tailVar = value.substring(startIndex + 2);
            int endIndex = tailVar.indexOf("}");
            varName = tailVar.substring(0, endIndex);
            // When "}" is the last character, no tail text remains.
            if (endIndex < tailVar.length() - 1) {
                // xxx: ${this.props.variable}, etc.
                tailVar = tailVar.substring(endIndex + 1);
            } else {
                tailVar = "";
            }
            value = headVar + handleThisProps(varName, data) + tailVar;
        }
        return value;
    }


    /**
     * "!x" inverts and "!!x" does not, because a double negation keeps the truth value. A "!"
     * anywhere in the string counts.
     */
    private static boolean shouldReverseIf(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, null,
                NativeDomeNode.changeQuickRedirect, true, "1b49b5e546e77e32448639db068a4eeb", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{value}, null,
                    NativeDomeNode.changeQuickRedirect, true, "1b49b5e546e77e32448639db068a4eeb");
        }
        return !value.contains("!!") && value.contains("!");
    }

    /**
     * JavaScript-like truth test on the string form: null, "", "null", "undefined" and "false" are
     * false. Everything else, including "0", is true, and reverse inverts the result.
     */
    private static Object handleIf(String value, Object trueValue, Object falseValue, boolean reverse) {
        if (PatchProxy.isSupport(new Object[]{value, trueValue, falseValue, Byte.valueOf(reverse ? (byte) 1 : (byte) 0)}, null,
                NativeDomeNode.changeQuickRedirect, true, "dd46ce6a8b93c6469352a350b100f1f9", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{value, trueValue, falseValue, Byte.valueOf(reverse ? (byte) 1 : (byte) 0)}, null,
                    NativeDomeNode.changeQuickRedirect, true, "dd46ce6a8b93c6469352a350b100f1f9");
        }
        boolean bValue = Boolean.parseBoolean(value) || value != null && value.length() > 0 && !"null".equals(value) && !"undefined".equals(value) && !"false".equals(value);
        if (reverse) {
            bValue = !bValue;
        }
        return bValue ? trueValue : falseValue;
    }

    /**
     * handle this.props
     * @param value this.props.[a|b|c|d]
     */
    public static Object handleThisProps(String value, HashMap<String, Object> data) {
        if (PatchProxy.isSupport(new Object[]{value, data}, null,
                NativeDomeNode.changeQuickRedirect, true, "15f4d0971d9e22e8840c3ac30905222f", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(new Object[]{value, data}, null,
                        NativeDomeNode.changeQuickRedirect, true, "15f4d0971d9e22e8840c3ac30905222f");
        }
        // Only the text after the last dot is used, so "this.props.a.b" reads data["b"], not
        // data.a.b. A "[n]" suffix such as "list[2]" reads element 2 of data's list.
        String[] keys = new String[]{value.substring(value.lastIndexOf(".") + 1)};
        Object rValue = handlePlaceHolder(keys, 0, data);
        return rValue;
    }

    /**
     * Resolves placeholders across the whole props tree by turning it into JSON and replacing each
     * sPattern match. The replacement comes from valueTransformer when it accepts the match, and
     * otherwise from a dotted-path lookup in data. Matches that resolve to null, or whose lookup
     * throws, stay as written. The result is parsed back into a native map.
     */
    public static ReadableMap handleDSL(ReadableMap propsDSL, HashMap<String, Object> data, ValueTransformer valueTransformer) {
        if (PatchProxy.isSupport(new Object[]{propsDSL, data, valueTransformer}, null,
                NativeDomeNode.changeQuickRedirect, true, "53bc5ab1e2864d9d55c367b770a601cb", 4611686018427387904L)) {
            return (ReadableMap) PatchProxy.accessDispatch(new Object[]{propsDSL, data, valueTransformer}, null,
                    NativeDomeNode.changeQuickRedirect, true, "53bc5ab1e2864d9d55c367b770a601cb");
        }
        HashMap<String, Object> rdm = propsDSL.toHashMap();
        String dslStr = sGson.toJson(rdm);
        Matcher m = sPattern.matcher(dslStr);
        String[] keys;
        Object rValue;
        while (m.find()) {
            String single = m.group();
            if (valueTransformer != null && valueTransformer.canTransform(single)) {
                // replace swaps every occurrence of the matched text at once. The matcher keeps
                // scanning the original string, because it was created before dslStr was
                // reassigned.
                dslStr = dslStr.replace(single, String.valueOf(valueTransformer.transform(single.replaceAll("\\$\\$", "").replaceAll("\"", ""))));
            } else {
                keys = single.replaceAll("\\$\\$", "").replaceAll("\"", "").split("\\.");
                try {
                    rValue = handlePlaceHolder(keys, 0, data);
                    if (rValue != null) {
                        dslStr = dslStr.replace(single, String.valueOf(rValue));
                    }
                } catch (Throwable cause) {
                    FLog.d("[DomNode@handleDSL]", null, cause);
                }
            }
        }
        HashMap<String, Object> tmp_ret = sGson.fromJson(dslStr, rdm.getClass());
        // Gson reads numbers as Double, so a text resolved to 3 comes back as 3.0. A whole double
        // is first turned into an int, giving "3", while 2.5 stays "2.5".
        if (tmp_ret.containsKey("text") && !(tmp_ret.get("text") instanceof String)) {
            Object text = tmp_ret.get("text");
            if ((text instanceof Double) && (((Double)text).intValue() == (double)text)) {
                text = ((Double) text).intValue();
            }
            tmp_ret.put("text", String.valueOf(text));
        }
        return Arguments.makeNativeMap(tmp_ret);
    }

    /**
     * Writes value into props according to its runtime type. An Integer stays an int, and other
     * Numbers, including Gson's Doubles, become doubles. org.json objects and arrays are converted
     * through Gson. A null value, or a type not listed, leaves any existing entry under the key
     * unchanged.
     */
    private static void putWritable(String key, Object value, WritableMap props) {
        if (PatchProxy.isSupport(new Object[]{key, value, props}, null,
                NativeDomeNode.changeQuickRedirect, true, "d8411abefbc1cbfd124fd0d5d77bb21e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, value, props}, null,
                    NativeDomeNode.changeQuickRedirect, true, "d8411abefbc1cbfd124fd0d5d77bb21e");
                return;
        }
        if (value instanceof Number) {
            if (value instanceof Integer) {
                props.putInt(key, (Integer) value);
            } else {
                props.putDouble(key, ((Number) value).doubleValue());
            }
        } else if (value instanceof String) {
            props.putString(key, (String) value);
        } else if (value instanceof WritableMap) {
            props.putMap(key, (WritableMap) value);
        } else if (value instanceof JSONObject) {
            props.putMap(key, Arguments.makeNativeMap(sGson.fromJson(value.toString(), HashMap.class)));
        } else if (value instanceof JSONArray) {
            props.putArray(key, Arguments.makeNativeArray(sGson.fromJson(value.toString(), ArrayList.class)));
        } else if (value instanceof WritableArray) {
            props.putArray(key, (WritableArray) value);
        } else if (value instanceof Boolean) {
            props.putBoolean(key, (Boolean) value);
        } else if (value == JSONObject.NULL) {
            props.putNull(key);
        } else if (value instanceof Map) {
            props.putMap(key, Arguments.makeNativeMap((Map<String, Object>) value));
        } else if (value instanceof List) {
            props.putArray(key, Arguments.makeNativeArray((List) value));
        }
    }

    /**
     * Walks keys from index through nested maps, and each segment may carry one [n] list index.
     * Example: keys [user, tags[1]] read data.user and then element 1 of its tags list. Each
     * intermediate value must be a HashMap. An absent key yields null at the last step, but throws
     * on the step after it when it is not last.
     */
    public static Object handlePlaceHolder(String[] keys, int index, HashMap<String, Object> lookup) {
        while (true) {
            if (PatchProxy.isSupport(new Object[]{keys, Integer.valueOf(index), lookup}, null,
                    NativeDomeNode.changeQuickRedirect, true, "3ea46fbda8ca3a3088d1f32c283b1a75", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(new Object[]{keys, Integer.valueOf(index), lookup}, null,
                        NativeDomeNode.changeQuickRedirect, true, "3ea46fbda8ca3a3088d1f32c283b1a75");
            }
            // Splits "tags[1]" into ["tags", "1"]; a segment without brackets stays a single
            // element.
            String[] realKeys = keys[index].split("\\[|\\]");
            Object item = lookup.get(realKeys[0].trim());
            if (realKeys.length > 1 && item instanceof List) {
                item = ((List)item).get(Integer.parseInt(realKeys[1]));
            }
            // The loop replaces recursion: index moves forward, the value is returned at the last
            // key, and otherwise the walk steps into it.
            if (++index >= keys.length) {
                return item;
            }
            lookup = (HashMap<String, Object>) item;
        }
    }

    // 将ReadableArray(Node)转换成ArrayList<DomNode>节点 同时处理Native Box特有lif/lfor
    public static ArrayList<DomNode> generateDomList(ReadableArray children, HashMap<String, Object> data, DomNode parent, ValueTransformer valueTransformer) {
        if (PatchProxy.isSupport(new Object[]{children, data, parent, valueTransformer}, null,
                NativeDomeNode.changeQuickRedirect, true, "b5ef5b8f8a6be6881854feed5d864704", 4611686018427387904L)) {
                return (ArrayList<DomNode>) PatchProxy.accessDispatch(new Object[]{children, data, parent, valueTransformer}, null,
                        NativeDomeNode.changeQuickRedirect, true, "b5ef5b8f8a6be6881854feed5d864704");
        }
        ArrayList<DomNode> ret = new ArrayList<>();
        if (children == null) {
            return ret;
        }
        for (int i = 0; i < children.size(); i++) {
            DomNode child = fromDSL(children.getMap(i), data, DomNode.class, valueTransformer);
            if (child != null) {
                if ("MRNBoxExpression".equals(child.getModuleName())) {
                    boolean lif_ = getBooleanOfPropName(child, "lif");
                    // lifn counts only when the key exists and its value reads false.
                    boolean lifn_ = child.getProps().hasKey("lifn") && !getBooleanOfPropName(child, "lifn");
                    boolean lfor_ = child.getProps().hasKey("lfor");
                    if (lif_ || lifn_ || lfor_) {
                        //  expression节点做删除传递
                        parent.getChildren().remove(child);
                        for (int j = 0; j < child.getChildren().size(); j++) {
                            DomNode grandChild = child.getChildren().get(j);
                            parent.getChildren().add(grandChild);
                            // The grandchildren were built with the expression node as their
                            // parent, so they are pointed at the real parent.
                            grandChild.setParentTag(parent.getReactTag());
                            grandChild.setParentNode(parent);
                            ret.add(grandChild);
                        }
                    }
                } else {
                    child.setParentNode(parent);
                    child.setParentTag(parent.getReactTag());
                    ret.add(child);
                }
            }
        }
        return ret;
    }
}
