package com.meituan.android.mrn.debug.module;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.component.boxview.component.expression.MRNBoxExpressionManager;
import com.meituan.android.mrn.component.boxview.component.touchable.MBoxTouchableOpacityManager;
import com.meituan.android.mrn.component.listview.MRNListViewManager;

import java.util.Arrays;
import java.util.List;

/** The native modules and view managers that MRN pages of this app reach from JS. */
public class MRNDebugPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new AppProviderModule(reactContext), new CIPSModule(reactContext),
                new CityProviderModule(reactContext), new DeveloperSettingsModule(reactContext), new IOModule(reactContext),
                new IntegrationTestModule(reactContext), new LogCollectionModule(reactContext), new MRNBundleInfoModule(reactContext),
                new MRNBundleManagerModule(reactContext), new MRNDevModule(reactContext), new MRNEngineModule(reactContext),
                new MRNFeatureManagerModule(reactContext), new MRNLoggerModule(reactContext), new MRNObtainOptimizerNodeModule(reactContext),
                new MRNScanModule(reactContext), new MRNStorageManagerModule(reactContext), new MRNUpdaterModule(reactContext),
                new NetworkModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(new MRNListViewManager(), new MRNBoxExpressionManager(), new MBoxTouchableOpacityManager());
    }
}
