/*
 * Exercises the JavaScript-to-native bridge for tests, with each method showing a different way a
 * native call can answer. The answers are a resolved or rejected Promise, a success or error
 * Callback, no reply at all, a blocking synchronous call, or an exception thrown out of the
 * method. No method keeps state between calls; each builds its message only from its argument.
 * JavaScript finds the module under MODULE_NAME.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import javax.annotation.Nonnull;

/**
 *  用于测试NativeModule通用
 */
public class IntegrationTestModule extends ReactContextBaseJavaModule {

    public static final String MODULE_NAME = "IntegrationTestModule";

    public static ChangeQuickRedirect changeQuickRedirect;

    public IntegrationTestModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * 用于 测试React -> NativeMethod 通信
     */
    @ReactMethod
    public void testNativeModuleBridge(String msg,Promise promise){
        // When PatchProxy.isSupport reports a replacement, the call is dispatched there and the
        // body below is skipped.
        if (PatchProxy.isSupport(new Object[]{msg,promise}, this, changeQuickRedirect, false, "89e9fbb7e62bb1277c4678c77afb9be2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg,promise}, this, changeQuickRedirect, false, "89e9fbb7e62bb1277c4678c77afb9be2");
            return;
        }
        try {
            // With msg "abc", the promise resolves to "Hi abc, This is from NativeModule message";
            // %s formats a null msg as "null".
            String ret = String.format("Hi %s, This is from NativeModule message",msg);
            promise.resolve(ret);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * 用于 测试 ReactMethod 异常抛出
     */
    @ReactMethod
    public void testNativeModuleExceptionBridge(String msg,Promise promise){
        if (PatchProxy.isSupport(new Object[]{msg,promise}, this, changeQuickRedirect, false, "7db802ac590de1fa7e4131f48b0058c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg,promise}, this, changeQuickRedirect, false, "7db802ac590de1fa7e4131f48b0058c1");
            return;
        }
        try {
            String ret = String.format("Hi %s, This is from NativeModule message",msg);
            // Reading index 3 of an empty list always throws IndexOutOfBoundsException, so resolve
            // is never reached and the promise is rejected with that exception.
            ArrayList list = new ArrayList();
            list.get(3);
            promise.resolve(ret);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * 用于模拟 Java层崩溃
     */
    @ReactMethod
    public void testMakeCrash() throws Exception {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "27003967d37e93dbefe122ae63e49a47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "27003967d37e93dbefe122ae63e49a47");
            return;
        }
        // No promise or callback is involved, so this exception leaves the method uncaught instead
        // of arriving in JavaScript as a rejection.
        throw new Exception("devuser MRN 崩溃测试");
    }

    @ReactMethod
    public void testNativeModuleBridgeCallback(String msg,Callback successCallback,Callback errorCallback) throws Exception {
        if (PatchProxy.isSupport(new Object[]{msg,successCallback,errorCallback}, this, changeQuickRedirect, false, "e0cb0c6c84bfa7d3d79a60d8ff9d4687", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg,successCallback,errorCallback}, this, changeQuickRedirect, false, "e0cb0c6c84bfa7d3d79a60d8ff9d4687");
            return;
        }
        String ret = "Hello " + msg + " This is callback from NativeModule";
        // Only the exact string "error" selects errorCallback, which gets a fixed message. Any
        // other value gets "Hello <msg> This is callback from NativeModule" through
        // successCallback.
        if (!msg.equals("error")) {
            successCallback.invoke(ret);
        } else {
            errorCallback.invoke("Hello This is callback error from NativeModule");
        }
    }

    @ReactMethod
    public void testNativeModuleBridgeNoCallback(String msg) throws Exception {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "6769def8c0dcb13c49aed50b837cf912", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "6769def8c0dcb13c49aed50b837cf912");
            return;
        }
        // Nothing goes back to JavaScript; the message is only written to standard output.
        String ret = "Hello " + msg + " This is from NativeModule NoCallback";
        System.out.println("这里找个跟NSlog等同的方法" + ret);
    }

    /**
     * Marked as a blocking synchronous method, so the JavaScript call gets this method's return
     * value directly rather than through a callback; since the method returns void, that call
     * yields no value.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void testNativeModuleBridgeBlockingSync(String msg) throws Exception {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "61ba792cec6c8732d1d287e01c9f93b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "61ba792cec6c8732d1d287e01c9f93b4");
            return;
        }
        String ret = "Hello " + msg + " This is Synchronous method";
        System.out.println("这里找个跟NSlog等同的方法" + ret);
    }

    @Nonnull
    @Override
    public String getName() {
        return MODULE_NAME;
    }
}
