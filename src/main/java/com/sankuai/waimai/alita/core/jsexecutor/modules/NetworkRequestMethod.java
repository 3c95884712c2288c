/*
 * Runs HTTP requests on behalf of JavaScript and sends the results back through a bridge callback.
 * handleRequest parses the JSON argument string into a base URL, a path and form fields. It
 * registers a provider for that base URL, gets a matching Retrofit service, posts the fields, and
 * subscribes on the IO scheduler. The reply body is parsed into code, msg and data, and returned
 * as a JSON string through jsCallback, or reported through notifyError. RequestManager's static
 * maps hold the providers, the cached service proxies and the live subscribers by tag, and every
 * request shares them.
 */
package com.sankuai.waimai.alita.core.jsexecutor.modules;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.android.singleton.l;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;
import com.sankuai.waimai.alita.core.utils.AlitaLogger;
import com.sankuai.waimai.alita.platform.network.BaseNetworkRequest;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import rx.functions.Func1;
import rx.Subscriber;
import rx.Subscription;

public final class NetworkRequestMethod extends BaseJsModule {
  public interface JSRequestService {
    @FormUrlEncoded @POST
    rx.Observable<ResponseBody> get(@Url String str, @FieldMap Map<String, String> map);
  }
  /**
   * Gson fills this from the response body, so keys that are absent leave code at 0 and msg and
   * data as null.
   */
  public static class JSResponse implements Serializable {
    public int code;
    public Object data;
    public String msg;
  }

  /**
   * Gson fills this from the bridge's args using the keys baseUrl, url and params.
   */
  public static class RequestParams {
    String baseUrl;
    String url;
    Map<String, String> params;
  }

  @Override
  public final void handleRequest(final String taskId, final String params, final String callbackId, final JsCallback jsCallback) {
    AlitaLogger.debug(taskId + " | NetworkRequestMethod | " + params);
    // Empty args, or a missing baseUrl or url below, end the call without invoking jsCallback, so
    // the JS side gets no reply.
    if(TextUtils.isEmpty(params)) {
      return;
    }

    AlitaLogger.info("JsBridge networkMethod: taskKey = " + taskId + ", callbackId = " + callbackId + ", args = " + params);


    Gson gson = new GsonBuilder().create();
    RequestParams requestParams = gson.fromJson(params, RequestParams.class);

    if(TextUtils.isEmpty(requestParams.baseUrl) || TextUtils.isEmpty(requestParams.url)) {
      return;
    }

    // Registering replaces any earlier provider for JSRequestService and evicts its cached proxy,
    // so getService below builds a fresh one bound to this request's baseUrl. If the order is
    // reversed, a request could use the previous caller's base URL.
    RequestManager.RetrofitProvider.register(JSRequestService.class, new BaseNetworkRequest() {
      @Override
      public String getBaseUrl() {
        return requestParams.baseUrl;
      }

      @Override
      public Gson getGson() {
        return new GsonBuilder().create();
      }
    });

    rx.Observable<ResponseBody> cObserver = RequestManager.getService(JSRequestService.class).get(requestParams.url, requestParams.params);

    Subscriber observer = new Subscriber<ResponseBody>() {
      @Override
      public void onCompleted() {
        AlitaLogger.debug("httpRequest | onCompleted");
      }

      @Override
      public void onError(Throwable throwable) {
        AlitaLogger.debug("httpRequest | onError | " + throwable.getMessage());
        AlitaLogger.info("JsBridge networkMethod.failed: taskKey = " + taskId + ", callbackId = " + callbackId + ", e = " + throwable.toString());
        NetworkRequestMethod.this.notifyError(jsCallback, callbackId, throwable.getMessage());
      }

      @Override
      public void onNext(ResponseBody responseBody) {
        try {
          // The whole body is read as text; a read or parse failure drops to the outer catch and
          // becomes notifyError.
          String res = responseBody.string();
          if(TextUtils.isEmpty(res)) {
            AlitaLogger.info("JsBridge networkMethod.failed: taskKey = " + taskId + ", callbackId = " + callbackId + ", e = data is null");
            NetworkRequestMethod.this.notifyError(jsCallback, callbackId, "data is null");
          } else {
            // For example, the body {"code":0,"msg":"ok","data":1} becomes the payload
            // {"code":0,"msg":"ok","data":1}.
            JSResponse result = new Gson().fromJson(res, JSResponse.class);
            AlitaLogger.debug("JsBridge networkMethod.success: taskKey = " + taskId + ", callbackId = " + callbackId + ", result = " + result);
            int code = result.code;
            String msg = result.msg;
            Object data = result.data;
            // Without a callback or callbackId, the parsed result is only logged and then dropped.
            if (jsCallback != null && !TextUtils.isEmpty(callbackId)) {
              try {
                JSONObject json = new JSONObject();
                json.put("code", code);
                json.put("msg", msg);
                json.put("data", data);
                String payload = json.toString();
                AlitaLogger.debug("NativeCallback | Success -> " + payload);
                jsCallback.onCallback(callbackId, payload);
              } catch (Exception e) {
                AlitaLogger.debug("NativeCallback | Success -> " + e.getMessage());
                NetworkRequestMethod.this.notifyError(jsCallback, callbackId, e.getMessage());
              }
            } else {
              AlitaLogger.debug("NativeCallback | no callback");
            }
          }
        } catch (Exception e) {
          AlitaLogger.debug("JsBridge networkMethod.failed: taskKey = " + taskId + ", callbackId = " + callbackId + ", e = " + e.toString());
          NetworkRequestMethod.this.notifyError(jsCallback, callbackId, e.getMessage());
        }
      }
    };

    // The tag groups this subscriber in RequestManager's registry until the request completes or
    // fails.
    RequestManager.subscribe(cObserver, observer, "ALITA_JS_NETWORKREQUEST", false);
  }


  /**
   * A static registry shared by all callers, holding Retrofit providers by service class, created
   * service proxies by class, and live subscribers by tag.
   */
  public static final class RequestManager {
    /**
     * Guarded by synchronizing on the map itself; an entry can disappear once its tag key is no
     * longer strongly reachable.
     */
    private static final WeakHashMap<Object, HashSet<Subscriber>> subscriptionsByTag = new WeakHashMap<>();
    public static final Object lock = new Object();

    /**
     * Service proxies by interface, kept until register evicts them for that class.
     */
    private static final Map<Class, Object> serviceCache = new ConcurrentHashMap<>(48);

    /**
     * Returns the cached proxy for cls, or creates one from RetrofitProvider's Retrofit for cls
     * and caches it.
     */
    public static <T> T getService(Class<T> cls) {
      Object obj = serviceCache.get(cls);

      if (obj == null) {
        obj = RetrofitProvider.getRetrofit(cls).create(cls);
        serviceCache.put(cls, obj);
      }

      return (T) obj;
    }

    // Holds the Retrofit provider registered for each service class.
    public static final class RetrofitProvider {
      private static volatile l<Retrofit> defaultRetrofit;
      private static ConcurrentHashMap<Class, l<Retrofit>> retrofitByClass = new ConcurrentHashMap<>();

      public static void register(Class cls, l<Retrofit> retrofitL) {
        retrofitByClass.put(cls, retrofitL);
        RequestManager.serviceCache.remove(cls);
      }

      /**
       * Uses the provider registered for cls, falls back to defaultRetrofit when there is none,
       * and calls b() on the result.
       */
      public static Retrofit getRetrofit(Class cls) {
        l<Retrofit> lb = retrofitByClass.get(cls);
        return (lb == null ? defaultRetrofit : lb).b();
      }
    }

    // Forwards events to the wrapped subscriber and drops itself from the tag registry on completion.
    static final class DelegatingSubscriber<T> extends Subscriber<T> {
      /**
       * The subscriber that receives the events; each callback checks it for null before
       * forwarding.
       */
      private final Subscriber<T> delegate;

      DelegatingSubscriber(Subscriber<T> i) {
        this.delegate = i;
      }

      /**
       * Removes itself from every tag's set before forwarding, so the registry holds only
       * subscribers still in flight.
       */
      @Override
      public final void onCompleted() {
        synchronized (RequestManager.subscriptionsByTag) {
          Iterator it = RequestManager.subscriptionsByTag.values().iterator();
          while (it.hasNext()) {
            ((HashSet) it.next()).remove(this);
          }
        }
        if (this.delegate != null) {
          this.delegate.onCompleted();
        }
      }

      @Override
      public final void onError(Throwable th) {
        synchronized (RequestManager.subscriptionsByTag) {
          Iterator it = RequestManager.subscriptionsByTag.values().iterator();
          while (it.hasNext()) {
            ((HashSet) it.next()).remove(this);
          }
        }
        if (this.delegate != null) {
          this.delegate.onError(th);
        }
      }


      /**
       * Exceptions thrown by the delegate are logged and swallowed here, so they are not passed on
       * to onError.
       */
      @Override
      public final void onNext(T t) {
        if (this.delegate != null) {
          try {
            this.delegate.onNext(t);
          } catch (Throwable th) {
            AlitaLogger.debug("Failed to process network response");
          }
        }
      }
    }


    public static abstract class BaseSubscriber<T> extends Subscriber<T> {
    }


    static final class SubscriberWrapper<T> implements Func1<T, T> {
      private final BaseSubscriber<T> subscriber;

      public SubscriberWrapper(Subscriber<T> i) {
        BaseSubscriber baseSubscriber = null;
        if (i instanceof BaseSubscriber) {
          baseSubscriber = (BaseSubscriber) i;
        }
        this.subscriber = baseSubscriber;
      }

      @Override
      public final T call(T t) {
        if (this.subscriber != null) {
          BaseSubscriber<T> current = this.subscriber;
        }
        return t;
      }
    }

    // Subscribes on a background scheduler and records the subscriber under the given tag.
    public static <T> Subscription subscribe(rx.Observable<T> cHolder, Subscriber<T> subscriber, Object tag, boolean shouldAwaitForegroundToSend){
      // The map step returns each value unchanged, and subscribeOn moves the request off the
      // calling thread onto the IO scheduler.
      rx.Observable cWrapper = cHolder.map(new SubscriberWrapper<>(subscriber)).subscribeOn(rx.schedulers.Schedulers.io());

      DelegatingSubscriber delegatingObserver = new DelegatingSubscriber<T>(subscriber);
      // The subscriber joins its tag's set before subscribing, so even a very fast completion
      // finds it there to remove.
      synchronized (subscriptionsByTag) {
        HashSet<Subscriber> requestSet = subscriptionsByTag.get(tag);
        if (requestSet == null) {
          requestSet = new HashSet();
          subscriptionsByTag.put(tag, requestSet);
        }
        requestSet.add(delegatingObserver);
      }

      return cWrapper.subscribe((Subscriber) delegatingObserver);
    }

  }
}
