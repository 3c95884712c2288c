/*
 * Builds a POI search request from a Query and runs it either blocking or through a callback. Both
 * execute and executeAsync first run the private call(), which turns the query into a string
 * parameter map and stores a new request in innerCall. cancel then acts on whichever request that
 * last call() produced. The blocking path returns the decoded result or throws MTMapException,
 * while the async path reports through the SearchCallback from setCallback. That callback must be
 * set before executeAsync, or the request is created but never enqueued.
 */
package com.sankuai.meituan.mapsdk.services.poi;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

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
 * 周边搜索,根据输入的位置点、关键字、分类等组合条件，返回相应的POI列表(Search POI by keyword and LatLng).
 * 这里同时提供查询条件类 {@link PoiSearch.Query}.
 */
public class PoiSearch extends AsyncSearch<PoiResult, PoiSearch.Query> {
    /**
     * Set from the caller's context via getApplicationContext, so the search keeps only the
     * application-level context.
     */
    public Context context;
    public SearchCallback<PoiResult> callback;
    /**
     * Overwritten by every call() run, so only the most recent request stays reachable; it is null
     * until execute or executeAsync has run once.
     */
    public Call<BaseBean<PoiResult>> innerCall;

    public PoiSearch(@NonNull Context context, @NonNull Query query) {
        super(query);
        this.context = context.getApplicationContext();
    }

    /**
     * Returns this for chaining. The anonymous callback reads this field when the response
     * arrives, so setting it to null after executeAsync suppresses delivery of that result.
     */
    public PoiSearch setCallback(SearchCallback<PoiResult> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public PoiResult execute() throws MTMapException {
        call();
        try {
            // Runs the request on the calling thread. A null response or null body is turned into
            // an MTMapException rather than returning null.
            Response<BaseBean<PoiResult>> response = innerCall.execute();
            if (response == null || response.body() == null) {
                throw new MTMapException("Response is null");
            }
            // Unlike the async path, the body's source is not copied onto the result here, and a
            // null result is returned as is.
            return response.body().getResult();
        } catch (IOException e) {
            e.printStackTrace();
            throw new MTMapException(e.getMessage());
        }
    }

    @Override
    public void executeAsync() {
        call();

        // With no callback the request is built but not enqueued, and nothing reaches the caller.
        if (callback != null) {
            innerCall.enqueue(new Callback<BaseBean<PoiResult>>() {
                @Override
                public void onResponse(Call<BaseBean<PoiResult>> call, Response<BaseBean<PoiResult>> response) {
                    // Checked again because the callback field can be cleared between enqueue and
                    // response.
                    if(callback != null) {
                        if (response != null && response.body() != null) {
                            BaseBean<PoiResult> body = response.body();
                            PoiResult result = body.getResult();
                            // The body can carry a null result; onSuccess is then called with
                            // null, skipping setSource.
                            if (result != null) {
                                result.setSource(body.getSource());
                            }
                            callback.onSuccess(result);
                        } else {
                            MTMapException e = new MTMapException("Response is null");
                            callback.onFailure(e.getErrorCode(), e.getErrorMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean<PoiResult>> call, Throwable e) {
                    // Transport failures are mapped to an MTMapException only to obtain its error
                    // code and message for onFailure.
                    if(callback != null) {
                        e.printStackTrace();
                        MTMapException mte = new MTMapException(e.getMessage());
                        callback.onFailure(mte.getErrorCode(), mte.getErrorMsg());
                    }
                }
            } );
        } else {
            // The exception is thrown and caught on the spot, so only its stack trace is printed
            // and the method returns normally.
            try {
                throw new MTMapException("poi搜索回调方法不存在");
            } catch (MTMapException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancel() {
        // innerCall is null before any execute, and an already cancelled request is left alone.
        if (innerCall != null && !innerCall.isCanceled()) {
            innerCall.cancel();
        }
    }

    private void call() {
        // Every key is put into the map even when its query field is null, so null values reach
        // SearchManager.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("keyword", query.keyword);
        paramMap.put("location", query.location);
        paramMap.put("city", query.city);
        paramMap.put("region", query.region);
        paramMap.put("scenario", query.scenario);
        // A zero radius, page size or page is stored as null instead of "0": radius 0 gives null,
        // radius 500 gives "500".
        paramMap.put("radius", query.radius == 0 ? null : String.valueOf(query.radius));
        paramMap.put("orderby", query.orderby);
        // citylimit is always sent, as "true" or "false", since a boolean has no unset state.
        paramMap.put("citylimit", String.valueOf(query.citylimit));
        paramMap.put("pagesize", query.pageSize == 0 ? null : String.valueOf(query.pageSize));
        paramMap.put("page", query.page == 0 ? null : String.valueOf(query.page));

        // advancedfilter wins when non-empty. Otherwise the deprecated pair is used only if both
        // parts are non-empty, e.g. name "type" and value "food" become filter "type=food".
        if (!TextUtils.isEmpty(query.advancedfilter)) {
            //高级筛选
            paramMap.put("advancedfilter", query.advancedfilter);
        } else if (!(TextUtils.isEmpty(query.filterName) || TextUtils.isEmpty(query.filterValue))) {
            //分类筛选
            paramMap.put("filter", query.filterName + "=" + query.filterValue);
        }

        // The key from the query parameters is added only when non-empty, so an empty key leaves
        // "key" out of the map.
        String key = query.getMapKey();
        if (!TextUtils.isEmpty(key)) {
            paramMap.put("key", key);
        }

        innerCall = SearchManager.poiSearch(context, paramMap);
    }

    /**
     * Request parameters with setters that return this for chaining. Zero in radius, pageSize or
     * page means the value is sent as null.
     */
    public static class Query extends AsyncSearch.SearchParams {
        //关键字
        public String keyword;
        //中心坐标
        public String location;
        //城市
        public String city;
        //区域
        public String region;
        //场景类型
        public String scenario;
        //半径
        public int radius;
        //排序方式
        public String orderby;
        //是否限制在城市内
        public boolean citylimit;
        //分页大小
        public int pageSize;
        //页数
        public int page;
        //过滤条件
        @Deprecated
        public String filterName;
        @Deprecated
        public String filterValue;

        /**
         * When non-empty this overrides filterName and filterValue in call(); it has a setter but
         * no getter.
         */
        public String advancedfilter;

        public boolean isCitylimit() {
            return citylimit;
        }

        public Query setCitylimit(boolean citylimit) {
            this.citylimit = citylimit;
            return this;
        }

        public String getKeyword() {
            return keyword;
        }

        public Query setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public String getLocation() {
            return location;
        }

        public Query setLocation(String location) {
            this.location = location;
            return this;
        }

        public String getCity() {
            return city;
        }

        public Query setCity(String city) {
            this.city = city;
            return this;
        }

        public String getRegion() {
            return region;
        }

        public Query setRegion(String region) {
            this.region = region;
            return this;
        }

        public String getScenario() {
            return scenario;
        }

        public Query setScenario(String scenario) {
            this.scenario = scenario;
            return this;
        }

        public int getRadius() {
            return radius;
        }

        public Query setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public String getOrderby() {
            return orderby;
        }

        public Query setOrderby(String orderby) {
            this.orderby = orderby;
            return this;
        }

        public int getPageSize() {
            return pageSize;
        }

        public Query setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public int getPage() {
            return page;
        }

        public Query setPage(int page) {
            this.page = page;
            return this;
        }


        public Query setAdvancedfilter(String advancedfilter) {
            this.advancedfilter = advancedfilter;
            return this;
        }

        /**
         * Stores both parts of the old filter. call() uses them only while advancedfilter is
         * empty.
         */
        @Deprecated
        public Query setFilter(String filterName, String filterValue) {
            this.filterName = filterName;
            this.filterValue = filterValue;
            return this;
        }

        /**
         * Returns a new two-element array each time, name first and value second.
         */
        @Deprecated
        public String[] getFilter() {
            return new String[]{filterName, filterValue};
        }
    }

}
