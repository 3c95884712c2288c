/*
 * Plain public-field model of the default search-word reply: a top-level pair of interval values,
 * an id and a list of items, each holding query text, a display word, an id, a JSON trace object,
 * a color string and an index.
 */
package com.meituan.android.yx.search.searchbox.model;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class DefaultWordBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int firstInterval;
    public int interval;
    public String globalId;
    public List<DefaultWordItem> defaultWordItems;

    @NoProguard
    public static class DefaultWordItem {
        public static final String JUMP_TYPE_IURL = "iUrl";
        public static final String JUMP_TYPE_POI = "poi";
        public static final String JUMP_TYPE_DEFAULT = "default";
        public static ChangeQuickRedirect changeQuickRedirect;
        public String query;
        public String editorWord;
        public String globalId;
        public JsonObject trace;
        public String color;
        public int index;
    }
}
