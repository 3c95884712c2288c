/*
 * Server description of one coin task, with progress counters, reward list and button text. Gson
 * fills each field from the JSON key of the same name.
 */
package com.sankuai.meituan.turbogamevideo.network.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class CoinTaskItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int awardTimes;
    public String buttonName;
    public int completedTimes;
    public String detail;
    public String icon;
    public int progress;
    public List<TaskReward> rewardList;
    public int status;
    public int taskId;
    public String taskName;
    public int taskType;
    public int times;
    public int totalProgress;

    public CoinTaskItem() {
    }

    /**
     * Never returns null: a missing taskName becomes "", so callers can use it without a null
     * check.
     */
    public String getTaskName() {
        return this.taskName == null ? "" : this.taskName;
    }

    public String getButtonName() {
        return this.buttonName == null ? "" : this.buttonName;
    }
}
