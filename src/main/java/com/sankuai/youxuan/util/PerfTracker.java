package com.sankuai.youxuan.util;

/** The app's performance marks ({@link com.meituan.grocery.common.biz.perf.PerfTracker}). */
public class PerfTracker extends com.meituan.grocery.common.biz.perf.PerfTracker {
}
