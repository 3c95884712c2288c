/*
 * Sends a driving-route search. generateCall turns a Query into a string map with mode fixed to
 * "DRIVING" and passes it to SearchManager.drivingSearch. The resulting request goes into
 * innerCall, which the base class's execute, executeAsync and cancel use. Results are returned as
 * a list of DrivingRoute.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.content.Context;
import androidx.annotation.NonNull;

import com.sankuai.meituan.mapsdk.services.base.SearchManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrivingSearch extends AbstractRoutingSearch<List<DrivingRoute>, DrivingSearch.Query> {

    public DrivingSearch(@NonNull Context context, @NonNull DrivingSearch.Query query) {
        super(context, query);
    }

    @Override
    public void generateCall() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("origin", query.origin);
        paramMap.put("destination", query.destination);
        // Fixed for this subclass; the Query has no field that can change the mode.
        paramMap.put("mode" , "DRIVING");
        paramMap.put("strategy", query.strategy);
        // Null string fields such as strategy or wayPoints are put into the map as null.
        paramMap.put("wayPoints", query.wayPoints);
        paramMap.put("extensions",query.extensions);
        // Both flags are always sent as "true" or "false", and default to false when never set.
        paramMap.put("tmc", String.valueOf(query.isTmc()));
        paramMap.put("multipath", String.valueOf(query.isMultipath()));
        innerCall = SearchManager.drivingSearch(context, paramMap);
    }

    /**
     * Adds strategy, tmc and multipath to the base origin, destination, wayPoints and extensions.
     */
    public static class Query extends AbstractRoutingSearch.Query {
        public String strategy;
        public boolean tmc;
        public boolean multipath;

        public String getStrategy() {
            return strategy;
        }

        public void setStrategy(String strategy) {
            this.strategy = strategy;
        }

        public boolean isTmc() {
            return tmc;
        }

        public void setTmc(boolean tmc) {
            this.tmc = tmc;
        }

        public boolean isMultipath() {
            return multipath;
        }

        public void setMultipath(boolean multipath) {
            this.multipath = multipath;
        }
    }

}
