/*
 * Runs a reverse-geocoding request built from a Query that holds a location, a radius and a
 * scenario. execute runs it blocking, and executeAsync runs it in the background. Both first call
 * call(), which turns the inherited query into a string map and asks SearchManager.revGeo for a
 * new request, kept in innerCall, which is the request cancel stops. execute throws MTMapException
 * on an I/O failure or an empty body. executeAsync reports its outcome through the SearchCallback
 * given to setCallback. The constructor, execute, executeAsync, cancel and call run
 * PatchProxy-dispatched code instead of their own bodies when PatchProxy.isSupport returns true.
 */
package com.sankuai.meituan.mapsdk.services.geo;

import android.content.Context;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.config.BaseBean;
import com.sankuai.meituan.mapsdk.mapcore.utils.MTMapException;
import com.sankuai.meituan.mapsdk.services.AsyncSearch;
import com.sankuai.meituan.mapsdk.services.SearchCallback;
import com.sankuai.meituan.mapsdk.services.base.SearchManager;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Desc 逆地理编码查询
 */
public class ReGeoCodeSearch extends AsyncSearch<ReGeoCodeResult, ReGeoCodeSearch.Query> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced on every call to call(), so it always refers to the latest request. It is null
     * until execute or executeAsync first runs.
     */
    public Call<BaseBean<ReGeoCodeResult>> innerCall;
    /**
     * Read again inside the async handlers, so a callback replaced or cleared with setCallback
     * after executeAsync changes which listener, if any, is notified.
     */
    public SearchCallback<ReGeoCodeResult> callback;
    public Context context;

    public ReGeoCodeSearch(@NonNull Context context, @NonNull Query params) {
        super(params);
        // When PatchProxy.isSupport returns true, the dispatched code runs instead and context is
        // not assigned here.
        if (PatchProxy.isSupport(new Object[]{context, params}, this, changeQuickRedirect, false, "d145591190cb9d0489110ccea5974126", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, params}, this, changeQuickRedirect, false, "d145591190cb9d0489110ccea5974126");
            return;
        }
        this.context = context;
    }

    /**
     * Desc 设置逆地理编码查询结果回调接口
     *
     * @param callback 逆地理编码查询结果回调
     */
    public void setCallback(SearchCallback<ReGeoCodeResult> callback) {
        this.callback = callback;
    }

    /**
     * Desc 同步执行逆地理编码搜索
     *
     * @return 搜索结果
     * @throws MTMapException
     */
    public ReGeoCodeResult execute() throws MTMapException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d617dcf5074ebbd0afe1df0ac853941b", 4611686018427387904L))
            return (ReGeoCodeResult) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d617dcf5074ebbd0afe1df0ac853941b");
        // Builds a new innerCall from the current query before every run, so changes made to the
        // query since the last run take effect.
        call();
        Response<BaseBean<ReGeoCodeResult>> response;
        try {
            // Blocks the calling thread until the response arrives. An IOException has its stack
            // trace printed and is rethrown as an MTMapException with the same message.
            response = innerCall.execute();
        } catch (IOException e) {
            e.printStackTrace();
            throw new MTMapException(e.getMessage());
        }
        // A missing response and a missing body both raise the same "Response is null" error. A
        // body whose result is null still returns null.
        if (response == null || response.body() == null) {
            throw new MTMapException("Response is null");
        }
        // Unlike the async path, the body's source is not copied onto the result here.
        return response.body().getResult();
    }

    /**
     * Desc 异步执行逆地理编码搜索
     */
    public void executeAsync() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "faa7a872e536f12e36d349478c562c51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "faa7a872e536f12e36d349478c562c51");
            return;
        }
        // The request is built even when no callback is set, but it is only enqueued when one is
        // set.
        call();
        if (callback != null) {
            innerCall.enqueue(new Callback<BaseBean<ReGeoCodeResult>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Call<BaseBean<ReGeoCodeResult>> call, Response<BaseBean<ReGeoCodeResult>> response) {
                    if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, "72ed15616d98254662750a0570eb36d3", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, "72ed15616d98254662750a0570eb36d3");
                        return;
                    }
                    // Checked again because setCallback may have replaced or cleared the callback
                    // while the request was in flight.
                    if (callback != null) {
                        if (response != null && response.body() != null) {
                            ReGeoCodeResult result = response.body().getResult();
                            // The body's source is copied onto the result only when a result
                            // exists. A null result is still passed to onSuccess.
                            if (result != null) {
                                result.setSource(response.body().getSource());
                            }
                            callback.onSuccess(result);
                        } else {
                            MTMapException exception = new MTMapException("Response is null");
                            callback.onFailure(exception.getErrorCode(), exception.getErrorMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean<ReGeoCodeResult>> call, Throwable t) {
                    if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, "a0cf5696d34ba179b9eae7d758238861", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, "a0cf5696d34ba179b9eae7d758238861");
                        return;
                    }
                    if (callback != null) {
                        // Transport errors reach the callback as the error code and message of an
                        // MTMapException built from the throwable's message.
                        MTMapException exception = new MTMapException(t.getMessage());
                        callback.onFailure(exception.getErrorCode(), exception.getErrorMsg());
                    }
                }
            });
        } else {
            // Without a callback, the exception is thrown and caught at once just to print its
            // stack trace. Nothing is enqueued and no error reaches the caller.
            try {
                throw new MTMapException("地理编码搜索回调不能存在");
            } catch (MTMapException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab4a9657239c810365e8281512268e64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab4a9657239c810365e8281512268e64");
            return;
        }
        // Does nothing before the first request or when the latest request is already cancelled.
        // Earlier requests that innerCall no longer holds are not reached.
        if (innerCall != null && !innerCall.isCanceled()) {
            innerCall.cancel();
        }
    }

    private void call() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1757174aef9a711286b31a0b0c1b0698", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1757174aef9a711286b31a0b0c1b0698");
            return;
        }
        // Each Query field becomes a string parameter. radius goes through String.valueOf, so an
        // unset radius is sent as "0" and a radius of 500 as "500".
        Map<String, String> params = new HashMap<>();
        params.put("location", query.location);
        params.put("radius", String.valueOf(query.radius));
        params.put("scenario", query.scenario);
        // The returned request is only stored here; execute or executeAsync is what actually runs
        // it.
        innerCall = SearchManager.revGeo(context, params);
    }

    /**
     * Desc 逆地理编码请求参数封装类
     */
    public static class Query extends SearchParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String location;
        public int radius;
        public String scenario;

        /**
         * Desc 获取当前经纬度点
         *
         * @return 经纬度描述信息
         */
        public String getLocation() {
            return location;
        }

        /**
         * Desc 设置当前经纬度点
         *
         * @param location 经纬度描述信息
         * @return 逆地理编码请求参数封装对象，支持链式调用
         */
        public Query setLocation(String location) {
            this.location = location;
            return this;
        }

        /**
         * Desc 查询半径
         *
         * @return 半径
         */
        public int getRadius() {
            return radius;
        }

        /**
         * Desc 设置查询半径
         *
         * @param radius 半径
         * @return 逆地理编码请求参数封装对象，支持链式调用
         */
        public Query setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        /**
         * Desc 获取查询锚点类型
         *
         * @return 查询锚点类型
         */
        public String getScenario() {
            return scenario;
        }

        /**
         * Desc 设置查询锚点类型
         *
         * @param scenario 查询锚点类型
         * @return 逆地理编码请求参数封装对象，支持链式调用
         */
        public Query setScenario(String scenario) {
            this.scenario = scenario;
            return this;
        }


    }
}
