/*
 * Forwards storage indicator reports to BabelLogger after dropping repeats. Each report first
 * passes through a per-instance Filter that remembers recent type, channel and key combinations.
 * Only combinations the Filter does not already hold are logged, tagged by type, with the value
 * attached and any non-empty channel and key added as optional fields. Both methods hand the call
 * to an installed Robust patch when that patch supports them.
 */
package com.meituan.android.cips.mt;

import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageIndicator;
import com.meituan.android.common.babel.BabelLogger;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.paladin.PaladinResources;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class MtCIPIndicator extends CIPStorageIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every report on this instance; accept is synchronized, so its add, size check and
     * clear act as one step.
     */
    public final Filter filter;

    static {
        PaladinResources.register(-5880146007793032395L);
    }

    public MtCIPIndicator() {
        this.filter = new Filter();
    }

    @Override
    public final void report(String type, String channel, String key, long value) {
        Object[] args = {type, channel, key, new Long(value)};
        ChangeQuickRedirect changeQuickRedirect = MtCIPIndicator.changeQuickRedirect;
        // If a patch supports this method, the call goes to the patch, and nothing is filtered or
        // logged here.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, -5391454566412673147L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, -5391454566412673147L);
        } else if (!this.filter.accept(type, channel, key)) {
        } else {
            Map hashMap = new HashMap();
            if (!TextUtils.isEmpty(channel)) {
                hashMap.put("channel", channel);
            }
            if (!TextUtils.isEmpty(key)) {
                hashMap.put("key", key);
            }
            BabelLogger.log(new Log.Builder(null).value(value).tag("cipstorage.android." + type).optional(hashMap).generalChannelStatus(true).build());
        }
    }

    /**
     * Drops repeated reports; the set is cleared once it reaches its size limit.
     */
    static class Filter extends HashSet<String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int MAX_FILTER_SIZE = 48;

        public Filter() {
        }

        public synchronized boolean accept(String type, String channel, String key) {
            Object[] args = {type, channel, key};
            ChangeQuickRedirect changeQuickRedirect = Filter.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, -6183627973972277180L)) {
                return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, -6183627973972277180L)).booleanValue();
            }
            StringBuilder stringBuilder = new StringBuilder();
            String part = "";
            stringBuilder.append(type != null ? type : part);
            stringBuilder.append(channel != null ? channel : part);
            if (key != null) {
                part = key;
            }
            stringBuilder.append(part);
            // A null part counts as empty, and add returns true only for a combination not already
            // stored. The 48th distinct entry is still accepted, then the set is cleared, so
            // earlier repeats pass again.
            boolean add = add(stringBuilder.toString());
            if (size() >= 48) {
                clear();
            }
            return add;
        }
    }
}
