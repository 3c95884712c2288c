/*
 * Plans a walking route whose result is a list of WalkingRoute. The constructor hands the context
 * and query to the superclass. generateCall then copies the query's fields into a string option
 * map and stores the call returned by SearchManager.walkingSearch in innerCall, which stays unset
 * until generateCall runs.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.content.Context;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.services.base.SearchManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 步行路径规划
 */
public class WalkingSearch extends AbstractRoutingSearch<List<WalkingRoute>, WalkingSearch.Query> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WalkingSearch(@NonNull Context context, @NonNull Query query) {
        super(context, query);
        Object[] args = {context, query};
        ChangeQuickRedirect redirect = WalkingSearch.changeQuickRedirect;
        // This patch check runs only after super has already stored the context and query, so a
        // patched constructor cannot skip that step.
        if (PatchProxy.isSupport(args, this, redirect, false, "74935fe17ad5fee8c946f7b917cbe057",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "74935fe17ad5fee8c946f7b917cbe057");
            return;
        }
    }

    @Override
    public void generateCall() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = WalkingSearch.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bf9ebffdeae4b83855b2a367762f9f77",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "bf9ebffdeae4b83855b2a367762f9f77");
            return;
        }
        // A field left unset in the query goes into the map as a null value, because HashMap
        // allows it.
        Map<String, String> options = new HashMap<>();
        options.put("origin", query.origin);
        options.put("destination", query.destination);
        // The mode is fixed here and does not come from the query, so this search always asks for
        // walking routes.
        options.put("mode", "WALKING");
        options.put("strategy", query.strategy);
        options.put("wayPoints", query.wayPoints);
        options.put("extensions", query.extensions);
        innerCall = SearchManager.walkingSearch(context, options);
    }

    /**
     * Adds strategy to the fields of the base query, and generateCall passes it as the "strategy"
     * option.
     */
    public static class Query extends AbstractRoutingSearch.Query {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String strategy;

        public String getStrategy() {
            return strategy;
        }

        public void setStrategy(String strategy) {
            this.strategy = strategy;
        }
    }
}
