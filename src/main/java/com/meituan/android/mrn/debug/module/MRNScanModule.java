/*
 * Scans the app's own dex file on a background thread and records each concrete NativeModule class
 * that is not a ViewManager. It builds each one with stub constructor arguments, then records its
 * name, its constant names and types, and the signatures of its @ReactMethod methods. It also
 * reads the handler names held in a static map on JsHandlerFactory. The promise receives a map
 * from module name to parameter-type lists. The fuller ScanResult is serialized with Gson, logged,
 * and written to NativeModules.json after the promise resolves.
 */
package com.meituan.android.mrn.debug.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.titans.js.jshandler.JsHandler;
import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.view.ReactViewManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.android.cipstorage.StorageFileProvider;
import com.meituan.android.soloader.SoLoader;
import com.sankuai.android.jarvis.Jarvis;

import dalvik.system.DexFile;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MRNScanModule extends ReactContextBaseJavaModule {

    @Override
    public String getName() {
        // The name under which the React bridge exposes this module to JavaScript.
        return "MRNScan";
    }

    /**
     * Used with VIEW_MANAGER_CLASS as the class filter in the scan loop.
     */
    public final static Class NATIVE_MODULE_CLASS = NativeModule.class;
    public final static Class VIEW_MANAGER_CLASS = ViewManager.class;
    public final static Class KNB_BRIDGE_CLASS = JsHandler.class;

    /**
     * Passed as the argument for any Context constructor parameter, and used to find the APK path
     * and the output file.
     */
    public ReactApplicationContext mContext;

    public MRNScanModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    /**
     * Returns at once. The promise is settled from the worker thread, and it resolves even if
     * scanning stops partway, because the outer catch swallows the error and resolve runs after
     * it.
     */
    @ReactMethod
    public void scanNativeModule(final Promise promise) {
        // 在后台线程执行扫描
        Jarvis.newThread("mrn_scan_module", new Runnable() {
            @Override
            public void run() {
                // modulesSet collects the detailed records for the JSON file, and result collects
                // only the name-to-signatures map for the promise.
                ScanResult modulesSet = new ScanResult();
                WritableMap result = Arguments.createMap();

                try {
                    SoLoader.a(mContext, false);

                    // Opens the installed APK at getPackageCodePath so its dex entries can be
                    // listed as fully qualified class names.
                    DexFile dexFile = new DexFile(mContext.getPackageCodePath());
                    FLog.i("[MainActivity@getClassName]", "getPackageCodePath(): " + mContext.getPackageCodePath());
                    Enumeration enumeration = dexFile.entries();
                    if (enumeration == null) {
                        new StringBuilder("[MRNScanModule@run] enumeration: ").append(enumeration);
                        promise.reject("-1", "enumeration is null");
                    }
                    while (enumeration.hasMoreElements()) {
                        String className = (String)enumeration.nextElement();

                        try {
                            // Class.forName also runs static initializers. If loading fails, the
                            // inner catch below skips just that class.
                            Class clazz = Class.forName(className);
                            // Keeps concrete NativeModule subtypes other than the interface
                            // itself. ViewManager is excluded because it is also a NativeModule,
                            // so ReactViewManager passes the first test but fails the second.
                            if (NATIVE_MODULE_CLASS.isAssignableFrom(clazz) && NATIVE_MODULE_CLASS != clazz
                                    && !VIEW_MANAGER_CLASS.isAssignableFrom(clazz) && VIEW_MANAGER_CLASS != clazz
                                    && !Modifier.isAbstract(clazz.getModifiers())) {

                                ScanResult.ModuleInfo info = new ScanResult.ModuleInfo();

                                // 创建模块
                                String moduleName;
                                try {
                                    // Takes whichever constructor reflection lists first. The
                                    // returned array has no guaranteed order, so a class with
                                    // several constructors may be built through any of them.
                                    Constructor constructor = clazz.getDeclaredConstructors()[0];
                                    // Allows private and package-private constructors to be
                                    // invoked.
                                    constructor.setAccessible(true);
                                    Class paramsTypes[] = constructor.getParameterTypes();
                                    List<Object> paramsList = new ArrayList<Object>();

                                    // Builds one stub argument per parameter. Context types get
                                    // mContext, numeric primitives get a boxed zero, interfaces
                                    // get null, and other classes get a no-arg instance. A boolean
                                    // parameter falls to the last branch, where newInstance on a
                                    // primitive type throws and the class is skipped.
                                    for(int i = 0, l = paramsTypes.length; i < l; i++) {
                                        if(Context.class.isAssignableFrom(paramsTypes[i])) {
                                            paramsList.add(mContext);
                                        } else if(paramsTypes[i] == int.class ||
                                                paramsTypes[i] == float.class ||
                                                paramsTypes[i] == double.class ||
                                                paramsTypes[i] == short.class ||
                                                paramsTypes[i] == long.class) {
                                            paramsList.add(0);
                                        }else if (paramsTypes[i] == UIManagerModule.ViewManagerResolver.class) {
                                            // A stub resolver that answers every name with a new
                                            // ReactViewManager and reports only "RCTView", so
                                            // modules that need a resolver can still be built.
                                            paramsList.add(new UIManagerModule.ViewManagerResolver() {
                                                @Nullable
                                                @Override
                                                public ViewManager getViewManager(String name) {
                                                    return new ReactViewManager();
                                                }

                                                @Override
                                                public List<String> getViewManagerNames() {
                                                    return Arrays.asList("RCTView");
                                                }
                                            });
                                        } else if (paramsTypes[i].isInterface()) {
                                            // The module's constructor must accept a null here,
                                            // otherwise it throws and the class is skipped.
                                            paramsList.add(null);
                                        } else {
                                            // Needs an accessible no-arg constructor. An abstract
                                            // class, or one without such a constructor, throws and
                                            // lands in the catch below.
                                            paramsList.add(paramsTypes[i].newInstance());
                                        }
                                    }
                                    // The instance exists only so its name and constants can be
                                    // read, and it is dropped after this iteration.
                                    NativeModule module = (NativeModule) constructor.newInstance(paramsList.toArray());

                                    // CONSTANTS
                                    if (module instanceof BaseJavaModule) {

                                        // Only constant names and the simple class names of their
                                        // runtime values are kept, never the values. For example,
                                        // a constant whose value is 5 becomes
                                        // {"name":"X","type":"Integer"}, and a null value gets
                                        // type "null".
                                        Map<String, Object> nativeModuleConstants =
                                                ((BaseJavaModule) module).getConstants();

                                        if(nativeModuleConstants !=null ) {

                                            Set<String> keys = nativeModuleConstants.keySet();
                                            for (String k: keys) {
                                                JsonObject constantModel = new JsonObject();
                                                constantModel.addProperty("name", k);
                                                constantModel.addProperty(
                                                        "type",
                                                        nativeModuleConstants.get(k) == null ? "null"
                                                                : nativeModuleConstants.get(k).getClass().getSimpleName()
                                                );
                                                info.constants.add(constantModel);
                                            }
                                        }
                                    }
                                    moduleName = module.getName();

                                } catch (Throwable throwable) {
                                    new StringBuilder("[MRNScanModule@run] 1: ")
                                            .append(clazz.getName()).append(" ,")
                                            .append(Log.getStackTraceString(throwable));
                                    // Any failure in construction, getConstants or getName skips
                                    // the class, so no partial entry reaches either result.
                                    continue;
                                }

                                info.name = moduleName;

                                // 计算模块方法
                                ArrayList<ScanResult.MethodInfo> methods = new ArrayList<>();
                                // getDeclaredMethods lists only methods declared on this class, so
                                // @ReactMethod methods inherited from a superclass are not
                                // recorded.
                                Method[] methodArray = clazz.getDeclaredMethods();

                                WritableArray methodList = Arguments.createArray();
                                for (Method method : methodArray) {
                                    ReactMethod annotation = method.getAnnotation(ReactMethod.class);
                                    if (annotation != null) {
                                        ScanResult.MethodInfo methodInfo = new ScanResult.MethodInfo();
                                        methodInfo.name = method.getName();
                                        methodInfo.returnType = method.getReturnType().getSimpleName();
                                        // Marked async unless the annotation declares a blocking
                                        // synchronous method.
                                        methodInfo.async = !annotation.isBlockingSynchronousMethod();
                                        ArrayList<String> paramTypes = new ArrayList<>();
                                        // 计算方法参数
                                        for (Class<?> paramType : method.getParameterTypes()) {
                                            paramTypes.add(paramType.getSimpleName());
                                        }
                                        // Pushes the list's toString form. For example, a method
                                        // taking a String and a Promise is pushed as "[String,
                                        // Promise]".
                                        methodList.pushString(paramTypes.toString());
                                        methodInfo.paramTypes = paramTypes;
                                        methods.add(methodInfo);
                                    }
                                }

                                info.methods = methods;

                                // Keyed by module name, so a later class reporting the same name
                                // replaces the earlier entry here. Both still stay in modulesSet,
                                // whose lists are plain ArrayLists.
                                result.putArray(moduleName, methodList);

                                // 将模块加入结果列表
                                modulesSet.addModule(info);

                            }
                        } catch (Throwable throwable) {
                            // Swallows a failure for one class, so the loop continues with the
                            // next dex entry.
                            new StringBuilder("[MRNScanModule@run] 2: ").append(className).append(" : ").append(Log.getStackTraceString(throwable));
                        }
                    }


                    // reflect knb modules
                    Class<?> labelClass = Class.forName("com.dianping.titans.js.JsHandlerFactory");
                    // METHOD_CLASS_MAP is private static and is read through reflection with
                    // get(null). Only its keys are kept, each wrapped in a KnbEntry.
                    Field methodMapLabel = labelClass.getDeclaredField("METHOD_CLASS_MAP");
                    methodMapLabel.setAccessible(true);

                    Map<String, Class<? extends JsHandler>> methodClassMap = (HashMap) methodMapLabel.get(null);
                    Set<String> handlerKey = methodClassMap.keySet();
                    for (String str : handlerKey) {
                        ScanResult.KnbEntry entry = new ScanResult.KnbEntry();
                        entry.name = str;
                        modulesSet.addEntry(entry);
                    }
                    // --- 反射 knb 模块完成 ---
                } catch (Throwable e) {
                    // Reached if the DexFile cannot be opened, or if the factory class or field is
                    // missing. Any modules and entries gathered so far are still resolved and
                    // written.
                    new StringBuilder("[MRNScanModule@run] 3: ").append(Log.getStackTraceString(e));
                }

                // Resolves before the file is written, so JavaScript does not wait on disk I/O.
                promise.resolve(result);


                // Produces {"modules":{"RN":[...],"KNB":[...]}} from the two lists filled above.
                String jsonResult = new Gson().toJson(modulesSet);
                FLog.i("Raphael", "[MRNScanModule@scanNativeModule]:" + jsonResult);
                try {

                    // Opening the writer with append set to false replaces the previous
                    // NativeModules.json on every scan.
                    File nativeModulesFile = StorageFileProvider.getFile(mContext,"mrn_default", "NativeModules.json");
                    String fileName = nativeModulesFile.getAbsolutePath();

                    FLog.i("Raphael", "[MRNScanModule@scanNativeModule] fileName: " + fileName);

                    FileWriter fileWriter = new FileWriter(fileName, false);
                    fileWriter.write(jsonResult);
                    fileWriter.close();
                } catch (IOException e) {
                    // A write failure is only printed, because the promise has already been
                    // resolved.
                    e.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * Holds two lists under the fixed keys "RN" and "KNB". Both are created in the constructor, so
     * addModule and addEntry always find their list.
     */
    public static final class ScanResult {

        public HashMap<String, ArrayList<Object> > modules;

        public ScanResult() {
            this.modules = new HashMap<>();
            this.modules.put("RN", new ArrayList());
            this.modules.put("KNB", new ArrayList());
        }

        public String toString() {
            return new Gson().toJson(this);
        }

        void addModule(@Nonnull ModuleInfo module) {
            modules.get("RN").add(module);
        }

        void addEntry(@Nonnull KnbEntry entry) {
            modules.get("KNB").add(entry);
        }


        /**
         * Equality compares only the handler name.
         */
        public static final class KnbEntry {
            public String name;

            @Override
            public boolean equals(Object obj) {
                if (obj instanceof KnbEntry) {
                    return TextUtils.equals(((KnbEntry) obj).name, this.name);
                }
                return false;
            }

            @Override
            public int hashCode() {
                return this.name.hashCode();
            }

            public String toString() {
                return new Gson().toJson(this);
            }
        }

        /**
         * Equality and hashCode use only the module name. The scan never compares entries, so this
         * has no effect on what is collected.
         */
        public static final class ModuleInfo {

            public String name;
            public ArrayList<String> aliases;
            /**
             * Stays null until the scan assigns the collected list.
             */
            public ArrayList<MethodInfo> methods;
            /**
             * Kept as a JsonArray, so Gson writes each constant as a nested object.
             */
            public JsonArray constants;

            public ModuleInfo() {
                this.aliases = new ArrayList<>();
                this.constants = new JsonArray();
            }

            @Override
            public boolean equals(Object obj) {
                if (obj instanceof ModuleInfo) {
                    return TextUtils.equals(((ModuleInfo) obj).name, this.name);
                }
                return false;
            }

            @Override
            public int hashCode() {
                return this.name.hashCode();
            }

            public String toString() {
                return new Gson().toJson(this);
            }
        }

        public static final class MethodInfo {

            public boolean async;
            public String name;
            public String returnType;
            public ArrayList<String> paramTypes;

            public MethodInfo() {
                this.async = false;
            }

            public String toString() {
                return new Gson().toJson(this);
            }
        }
    }

}
