package com.dianping.sdk.pike;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The aliases the server has confirmed, with their business id. */
public class AliasCache {
    private final Map<String, String> mAliases = new ConcurrentHashMap<>();

    public boolean containsAlias(String alias) {
        return mAliases.containsKey(alias);
    }

    public void addAliases(String bzId, List<String> aliases) {
        for (String alias : aliases) {
            mAliases.put(alias, bzId);
        }
    }

    public void removeAlias(String alias) {
        mAliases.remove(alias);
    }
}
