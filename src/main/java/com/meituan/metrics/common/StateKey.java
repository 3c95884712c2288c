package com.meituan.metrics.common;

/** The keys of the app-state record that the background-exception monitor keeps. */
public final class StateKey {
    public static final String LAST_PID = "last_pid";
    public static final String LAST_IN_BG = "last_in_bg";
    public static final String BG_TO_FG_CNT = "bg_to_fg_cnt";
    public static final String EXCEPTION_TIME = "exception_time";
    public static final String LAST_BG_TIME = "last_bg_time";
    public static final String BG_EXP_DUR = "bg_exp_dur";
    public static final String EXP_TYPE = "exp_type";
    public static final String BG_EXP_CNT = "bg_exp_cnt";
    public static final String EXP_REASON = "exp_reason";
    public static final String APP_PSS = "app_pss";
    public static final String IMPORTANCE = "importance";
    public static final String DESCRIPTION = "description";
}
