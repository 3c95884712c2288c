/*
 * Runs a text reverse-geocoding request whose result is a plain string, built from a Query with a
 * location and a scenario. execute blocks and either returns the string or throws MTMapException.
 * executeAsync passes the string, or an error, to the SearchCallback given to setCallback. Both
 * first call call(), which sends the inherited query to SearchManager.textReGeo and keeps the
 * returned request in innerCall, which is the request cancel stops. The constructor, execute,
 * executeAsync, cancel and call run PatchProxy-dispatched code instead of their own bodies when
 * PatchProxy.isSupport returns true.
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
 * Desc 文本逆地理编码查询
 */
public class TextReGeoCodeSearch extends AsyncSearch<String, TextReGeoCodeSearch.Query> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds only the latest request built by call(), and is null until a search first runs.
     */
    public Call<BaseBean<String>> innerCall;
    /**
     * Read when the response arrives rather than captured at enqueue time, so a setCallback call
     * made while a request is pending takes effect.
     */
    public SearchCallback<String> callback;
    public Context context;

    public TextReGeoCodeSearch(@NonNull Context context, @NonNull Query params) {
        super(params);
        // When PatchProxy.isSupport returns true, the dispatched code runs instead and context is
        // not assigned here.
        if (PatchProxy.isSupport(new Object[]{context, params}, this, changeQuickRedirect, false, "a4bcb91da479e21f2bb8e028338b0f3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, params}, this, changeQuickRedirect, false, "a4bcb91da479e21f2bb8e028338b0f3d");
            return;
        }
        this.context = context;
    }

    /**
     * Desc 设置逆地理编码查询结果回调接口
     *
     * @param callback 逆地理编码查询结果回调
     */
    public void setCallback(SearchCallback<String> callback) {
        this.callback = callback;
    }

    /**
     * Desc 同步执行逆地理编码搜索
     *
     * @return 搜索结果
     * @throws MTMapException
     */
    public String execute() throws MTMapException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "414ba10548d405d88bfce1c7b302538a", 4611686018427387904L))
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "414ba10548d405d88bfce1c7b302538a");
        // Rebuilding the request on every run means a modified query, or a second run after a
        // finished one, always uses a new request.
        call();
        Response<BaseBean<String>> response;
        try {
            // Blocks until the server answers. An IOException has its stack trace printed and
            // becomes an MTMapException with the same message.
            response = innerCall.execute();
        } catch (IOException e) {
            e.printStackTrace();
            throw new MTMapException(e.getMessage());
        }
        // A null response and a null body are both treated as failure. A null result inside a
        // present body is returned as null.
        if (response == null || response.body() == null) {
            throw new MTMapException("Response is null");
        }
        return response.body().getResult();
    }

    /**
     * Desc 异步执行逆地理编码搜索
     */
    public void executeAsync() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d8910a89d8c269bcbd4f9e2f7ec1b726", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d8910a89d8c269bcbd4f9e2f7ec1b726");
            return;
        }
        call();
        // call() has already replaced innerCall, so even a request that is never sent becomes the
        // one cancel acts on.
        if (callback != null) {
            innerCall.enqueue(new Callback<BaseBean<String>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> response) {
                    if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, "ad88ad723bcb966e0a5892f344356d92", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, "ad88ad723bcb966e0a5892f344356d92");
                        return;
                    }
                    // Checked again because the callback may be cleared between enqueue and
                    // delivery.
                    if (callback != null) {
                        if (response != null && response.body() != null) {
                            // The string result is passed straight through, including null, and no
                            // source value is attached to it.
                            callback.onSuccess(response.body().getResult());
                        } else {
                            MTMapException exception = new MTMapException("Response is null");
                            callback.onFailure(exception.getErrorCode(), exception.getErrorMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean<String>> call, Throwable t) {
                    if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, "9991427e4b7fa7c638ab02eebcc1c3f6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, "9991427e4b7fa7c638ab02eebcc1c3f6");
                        return;
                    }
                    if (callback != null) {
                        // Failures are converted to an MTMapException, so the callback receives
                        // its error code and message rather than the raw throwable.
                        MTMapException exception = new MTMapException(t.getMessage());
                        callback.onFailure(exception.getErrorCode(), exception.getErrorMsg());
                    }
                }
            });
        } else {
            // With no callback, nothing is sent. The exception is created and caught only to print
            // its stack trace, so the caller sees no error.
            try {
                throw new MTMapException("地理编码搜索回调不能存在");
            } catch (MTMapException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "47274ac1dafcd0f0fc5addb88131f809", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "47274ac1dafcd0f0fc5addb88131f809");
            return;
        }
        // Skips the cancel when no request has been built yet or when the latest request is
        // already cancelled.
        if (innerCall != null && !innerCall.isCanceled()) {
            innerCall.cancel();
        }
    }

    private void call() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0b272788019519520aade866042c547", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0b272788019519520aade866042c547");
            return;
        }
        // No radius is sent here; only location and scenario go into the map. A null value is
        // stored as given, since HashMap accepts null values.
        Map<String, String> params = new HashMap<>();
        params.put("location", query.location);
        params.put("scenario", query.scenario);
        // Stores the request without starting it; execute or executeAsync decides whether it runs
        // blocking or is enqueued.
        innerCall = SearchManager.textReGeo(context, params);
    }

    /**
     * Desc 逆地理编码请求参数封装类
     */
    public static class Query extends SearchParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String location;
        public String scenario;

        /**
         * Desc 获取当前经纬度点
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
