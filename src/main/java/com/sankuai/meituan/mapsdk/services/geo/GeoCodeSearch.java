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
import java.util.List;
import java.util.Map;

/**
 * Desc 地理编码查询
 */
public class GeoCodeSearch extends AsyncSearch<List<GeoCodeResult>, GeoCodeSearch.Query> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Call<BaseBean<List<GeoCodeResult>>> innerCall;
    public SearchCallback<List<GeoCodeResult>> callback;
    public Context context;

    public GeoCodeSearch(@NonNull Context context, @NonNull Query params) {
        super(params);
        if (PatchProxy.isSupport(new Object[]{context, params}, this, changeQuickRedirect, false, "5b809cd6d124ae874282f48606aa1e38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, params}, this, changeQuickRedirect, false, "5b809cd6d124ae874282f48606aa1e38");
            return;
        }
        this.context = context;
    }

    /**
     * Desc 设置查询结果回调接口
     *
     * @param callback 地理编码查询结果回调
     */
    public void setCallback(SearchCallback<List<GeoCodeResult>> callback) {
        this.callback = callback;
    }

    /**
     * Desc 同步执行地址正向编码搜索
     *
     * @return 搜索结果
     * @throws MTMapException
     */
    public List<GeoCodeResult> execute() throws MTMapException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "97d8fdfa8f129f85959e145e6b5bb808", 4611686018427387904L))
            return (List<GeoCodeResult>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "97d8fdfa8f129f85959e145e6b5bb808");
        call();
        Response<BaseBean<List<GeoCodeResult>>> response;
        try {
            response = innerCall.execute();
        } catch (IOException e) {
            e.printStackTrace();
            throw new MTMapException(e.getMessage());
        }
        if (response == null || response.body() == null) {
            throw new MTMapException("Response is null");
        }
        return response.body().getResult();
    }

    /**
     * Desc 异步执行地址正向编码搜索
     */
    public void executeAsync() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1e32f659cf87636ea1a59f38f4b051ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1e32f659cf87636ea1a59f38f4b051ca");
            return;
        }
        call();
        if (callback != null) {
            innerCall.enqueue(new Callback<BaseBean<List<GeoCodeResult>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Call<BaseBean<List<GeoCodeResult>>> call, Response<BaseBean<List<GeoCodeResult>>> response) {
                    if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, "26630ddafb602fb7d1b38911c8e5a636", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, "26630ddafb602fb7d1b38911c8e5a636");
                        return;
                    }
                    if (callback != null) {
                        if (response != null && response.body() != null) {
                            callback.onSuccess(response.body().getResult());
                        } else {
                            MTMapException exception = new MTMapException("Response is null");
                            callback.onFailure(exception.getErrorCode(), exception.getErrorMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean<List<GeoCodeResult>>> call, Throwable t) {
                    if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, "5aedce82d79b8ac91c632cea90177685", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, "5aedce82d79b8ac91c632cea90177685");
                        return;
                    }
                    if (callback != null) {
                        MTMapException exception = new MTMapException(t.getMessage());
                        callback.onFailure(exception.getErrorCode(), exception.getErrorMsg());
                    }
                }
            });
        } else {
            try {
                throw new MTMapException("地理编码搜索回调不能存在");
            } catch (MTMapException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce312ea358d34a42e01af50ab5550ac7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce312ea358d34a42e01af50ab5550ac7");
            return;
        }
        if (innerCall != null && !innerCall.isCanceled()) {
            innerCall.cancel();
        }
    }

    private void call() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c5d7021c7cd70b6ceea70e724345408", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c5d7021c7cd70b6ceea70e724345408");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("address", query.address);
        innerCall = SearchManager.geo(context, params);
    }

    /**
     * Desc 地理编码请求参数封装类
     */
    public static class Query extends SearchParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String address;

        /**
         * Desc 获取地址描述信息
         *
         * @return 地址描述信息
         */
        public String getAddress() {
            return address;
        }

        /**
         * Desc 设置地址描述信息
         *
         * @param address 地址描述信息
         * @return 地理编码请求参数封装对象，支持链式调用
         */
        public Query setAddress(String address) {
            this.address = address;
            return this;
        }
    }
}
