/*
 * Holds a route's distance in meters, duration in seconds and transit legs. Distance is formatted
 * through DistanceFormatter, and initDuration splits the time into hour and minute strings for
 * display.
 */
package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import androidx.annotation.Keep;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;
import com.meituan.sankuai.map.unity.lib.utils.DistanceFormatter;

import java.util.List;

@Keep
public class ETAInfo extends BaseModel {
    /**
     * 从起点到终点的距离，单位为米
     */
    public int distance;
    /**
     * 从起点到终点的时间，单位为秒
     */
    public int duration;

    /**
     * 详细信息文本
     * 文本描述
     */
    public String etaInfo;

    public String durationH;
    public String durationM;
    public List<TransitLeg> transits;

    public boolean roadInfoFlag = false;
    public boolean drivingFlag = false;

    /**
     * 获取距离的美化显示，单位为公里或米
     * @return 距离的美化显示字符
     */
    public String getDistanceString() {
        return DistanceFormatter.formatDistance(distance); //单位为公里或米
    }
    /**
     * 获取距离的美化显示，单位为都是公里
     * @return 距离的美化显示字符
     */
    public String getDistanceKmString() { //单位为公里
        return DistanceFormatter.formatDistanceKm(distance);
    }

    /**
     * 分析时间变化
     */
    public void initDuration() {
        int timeSum = duration;

        // A non-empty transit list replaces duration with the first leg's duration.
        if (transits != null && transits.size() > 0) { //公交车情况
            timeSum = transits.get(0).duration;
        }

        // Under an hour, seconds round to the nearest minute with a floor of 1: 20s gives "1", 89s
        // gives "1" and 90s gives "2".
        if (timeSum < 60 * 60) { //分
            if (timeSum < 30) {
                durationM = "1";
            } else if (timeSum % 60 < 30) {
                durationM = (timeSum / 60) + "";
            } else {
                durationM = (timeSum / 60 + 1) + "";
            }
        } else { //小时和分
            // From an hour up, durationH holds whole hours and the remainder rounds to minutes:
            // 3725s gives "1" and "2". A remainder under 30s leaves durationM as it was.
            durationH = (timeSum / 3600) + "";
            int mTime = timeSum % 3600;
            if (mTime < 30) {

            } else if (mTime % 60 < 30) {
                durationM = (mTime / 60) + "";
            } else {
                durationM = (mTime / 60 + 1) + "";
            }
        }

    }

    public final class TransitLeg extends BaseModel {
        public int distance;
        public int duration;

    }
}
