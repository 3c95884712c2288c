package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.sankuai.map.unity.lib.models.route.TransitLine;
import com.meituan.sankuai.map.unity.lib.models.route.TransitSegment;
import com.sankuai.youxuan.R;

/**
 * 线路的运营状态（"0" 正常，"1" 停运，"2" 不在运营时段，"3" 临时绕行）与其提示（标题、说明）
 */
public final class RunningStatusHelper {
    private RunningStatusHelper() {
    }

    private static TransitLine firstLine(TransitSegment segment) {
        if (segment == null || segment.getTransitRoute() == null || segment.getTransitRoute().getTransitLines() == null
                || segment.getTransitRoute().getTransitLines().isEmpty()) {
            return null;
        }
        return segment.getTransitRoute().getTransitLines().get(0);
    }

    public static String getRunningStatus(Context context, TransitSegment segment) {
        TransitLine line = firstLine(segment);
        return line == null || TextUtils.isEmpty(line.getRunningStatus()) ? "0" : line.getRunningStatus();
    }

    public static String[] getRunningStateMessages(Context context, TransitSegment segment) {
        return getLineRunningStateMessages(context, firstLine(segment));
    }

    /** 异常状态的提示；正常时为首末班时间（都没有时为 null） */
    public static String[] getLineRunningStateMessages(Context context, TransitLine line) {
        if (line == null) {
            return null;
        }
        String status = TextUtils.isEmpty(line.getRunningStatus()) ? "0" : line.getRunningStatus();
        switch (status) {
            case "1":
                return new String[]{context.getString(R.string.transit_state_stopped), context.getString(R.string.transit_state_stopped_msg)};
            case "2":
                return new String[]{context.getString(R.string.transit_state_off_hours), context.getString(R.string.transit_state_off_hours_msg)};
            case "3":
                return new String[]{context.getString(R.string.transit_state_detour), context.getString(R.string.transit_state_detour_msg)};
            default:
                if (TextUtils.isEmpty(line.firsTime) && TextUtils.isEmpty(line.endTime)) {
                    return null;
                }
                return new String[]{status, context.getString(R.string.transit_first_last,
                        line.firsTime == null ? "--" : line.firsTime, line.endTime == null ? "--" : line.endTime)};
        }
    }
}
