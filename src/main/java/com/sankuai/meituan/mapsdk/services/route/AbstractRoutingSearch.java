/*
 * Shared driver for route searches, where a subclass's generateCall builds the request and stores
 * it in innerCall. execute and executeAsync both call generateCall first, so an implementation
 * must assign innerCall or these methods fail on null. The blocking path throws MTMapException on
 * a missing body or I/O error. The async path hands an error code and message to onFailure, and
 * cancel acts on the request from the latest run.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.content.Context;
import androidx.annotation.NonNull;

import com.sankuai.meituan.mapsdk.mapcore.config.BaseBean;
import com.sankuai.meituan.mapsdk.mapcore.utils.MTMapException;
import com.sankuai.meituan.mapsdk.services.AsyncSearch;
import com.sankuai.meituan.mapsdk.services.SearchCallback;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

import java.io.IOException;

/**
 * 路径规划搜索模块抽象类(Route Search)。
 */
public abstract class AbstractRoutingSearch<T, B extends AbstractRoutingSearch.Query> extends AsyncSearch<T, B> {

    public SearchCallback<T> callback;
    public Call<BaseBean<T>> innerCall;
    public Context context;

    /**
     * Must build a request from query and assign it to innerCall; it runs again on every execute
     * or executeAsync, replacing the previous request.
     */
    public abstract void generateCall();

    public AbstractRoutingSearch(@NonNull Context context, @NonNull B query) {
        super(query);
        this.context = context.getApplicationContext();
    }

    /**
     * Returns void, unlike the POI search, and must be set before executeAsync or no request is
     * enqueued.
     */
    public void setCallback(SearchCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public T execute() throws MTMapException {
        generateCall();
        try {
            Response<BaseBean<T>> response = innerCall.execute();
            if (response == null || response.body() == null) {
                throw new MTMapException("Response is null");
            }
            // The result inside the body may be null and is returned unchanged.
            return response.body().getResult();

        } catch (IOException e) {
            e.printStackTrace();
            throw new MTMapException(e.getMessage());
        }
    }

    @Override
    public void executeAsync() {
        generateCall();
        // Without a callback the request is only built; the error below is printed and the method
        // returns normally.
        if (callback != null) {
            innerCall.enqueue(new Callback<BaseBean<T>>() {
                @Override
                public void onResponse(Call<BaseBean<T>> call, Response<BaseBean<T>> response) {
                    if (callback != null) {
                        if (response != null && response.body() != null) {
                            //TODO 该处未缓存data，如果需要请根据返回结果自行缓存
                            callback.onSuccess(response.body().getResult());
                        } else {
                            MTMapException e = new MTMapException("Response is null");
                            callback.onFailure(e.getErrorCode(), e.getErrorMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean<T>> call, Throwable e) {
                    // Only the failure's message is kept; its stack trace is not printed here.
                    if (callback != null) {
                        MTMapException mte = new MTMapException(e.getMessage());
                        callback.onFailure(mte.getErrorCode(), mte.getErrorMsg());
                    }
                }
            });
        } else {
            try {
                throw new MTMapException("路径检索回调方法不存在");
            } catch (MTMapException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancel() {
        // Cancels the latest request whenever one exists, without checking whether it was already
        // cancelled.
        if (innerCall != null) {
            innerCall.cancel();
        }
    }

    /**
     * Base parameters shared by route queries, all plain strings. Its setters return void, so
     * calls cannot be chained.
     */
    protected static class Query extends AsyncSearch.SearchParams {

        public String origin;
        public String destination;
        public String wayPoints;
        public String extensions;

        public Query() {
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getWayPoints() {
            return wayPoints;
        }

        public void setWayPoints(String wayPoints) {
            this.wayPoints = wayPoints;
        }

        public String getExtensions() {
            return extensions;
        }

        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }
    }

}
