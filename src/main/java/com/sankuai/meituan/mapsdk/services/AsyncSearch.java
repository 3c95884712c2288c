package com.sankuai.meituan.mapsdk.services;

import com.sankuai.meituan.mapsdk.mapcore.utils.MTMapException;

/**
 * 检索基类：同步 execute()、异步 executeAsync() 与取消，query 为检索条件
 */
public abstract class AsyncSearch<T, Q extends AsyncSearch.SearchParams> {

    public Q query;

    public AsyncSearch(Q query) {
        this.query = query;
    }

    public abstract T execute() throws MTMapException;

    public abstract void executeAsync();

    public abstract void cancel();

    public static class SearchParams {
        public String mapKey;

        public String getMapKey() {
            return mapKey;
        }
    }
}
