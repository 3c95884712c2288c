package com.sankuai.meituan.turbogamevideo.dialog;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/** Takes a coin task's new state after it was finished or its reward was taken. */
public interface RewardTaskUpdater {
    ChangeQuickRedirect changeQuickRedirect = null;

    void updateTask(int taskId, int status, String buttonText, boolean rewarded, List rewardList);
}
