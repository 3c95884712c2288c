/*
 * Lets JavaScript wait for the next error-level log line with the ReactNativeJNI tag.
 * getJNIErrorLog registers a listener with the LogUtils singleton and resolves the promise with
 * the first message the listener gets; if registering throws, the promise is rejected.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.mrn.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNLoggerModule extends ReactContextBaseJavaModule {

  public static ChangeQuickRedirect changeQuickRedirect;

  public static final String MODULE_NAME = "MRNLoggerModule";

  public MRNLoggerModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @ReactMethod
  public void getJNIErrorLog(Promise promise) {
    if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "776744b8bd73b7c803d03f87d770b86d", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "776744b8bd73b7c803d03f87d770b86d");
      return;
    }
    try {
      // Each call registers a new listener, and nothing here removes it, so repeated calls add up
      // listeners.
      LogUtils.getInstance().registerLogListener("ReactNativeJNI", "E", new LogUtils.LogListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onLog(String s) {
          // The promise stays pending until a matching log line arrives, which may be never.
          promise.resolve(s);
        }
      });
    } catch (Exception e) {
      promise.reject(e);
      e.printStackTrace();
    }
  }

  @Override
  public String getName() {
    return MODULE_NAME;
  }

}
