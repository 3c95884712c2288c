package com.dianping.titans.offline;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The offline packages the page now shown was served from, for the debug panel. */
public class OfflineDebugInfo {
    public static List<String> pageOfflineList = new CopyOnWriteArrayList<>();
}
