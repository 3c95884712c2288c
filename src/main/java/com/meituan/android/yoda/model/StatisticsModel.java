package com.meituan.android.yoda.model;

import com.meituan.android.common.statistics.Statistics;

import java.util.Map;

/**
 * One statistics event of a Yoda page, from its parameters ({@code bid}, {@code cid}, {@code pageInfoKey}).
 */
public final class StatisticsModel {

    private final Map<String, Object> params;

    private StatisticsModel(Map<String, Object> params) {
        this.params = params;
    }

    public static StatisticsModel create(Map<String, Object> params) {
        return new StatisticsModel(params);
    }

    public void reportView() {
        Statistics.getChannel("techportal").writeModelView(String.valueOf(params.get("pageInfoKey")),
                String.valueOf(params.get("bid")), params, String.valueOf(params.get("cid")));
    }

    public void reportClick() {
        Statistics.getChannel("techportal").writeModelClick(String.valueOf(params.get("pageInfoKey")),
                String.valueOf(params.get("bid")), params, String.valueOf(params.get("cid")));
    }
}
