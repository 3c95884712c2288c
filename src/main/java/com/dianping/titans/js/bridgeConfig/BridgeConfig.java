package com.dianping.titans.js.bridgeConfig;

import java.util.List;
import java.util.Map;

/**
 * The bridge access rules: which bridges are sensitive and, per container type (TITANS, MRN),
 * which pages or bundles may call which of them.
 */
public class BridgeConfig {
    private boolean enable;
    private List<String> bridges;
    private Map<String, Map<String, List<String>>> front;
    private Map<String, Map<String, List<String>>> back;

    public boolean isEnable() {
        return enable;
    }

    public List<String> getBridges() {
        return bridges;
    }

    public Map<String, Map<String, List<String>>> getFront() {
        return front;
    }

    public Map<String, Map<String, List<String>>> getBack() {
        return back;
    }
}
