/*
 * Decides whether to show the comment dialog, keeping its history in the comment_control
 * CIPStorageCenter store: a good_comment flag, a show_times count and a first_time timestamp.
 * Every rejected case calls callback.onFail(null) and returns. A successful show rewrites
 * first_time to now and increments show_times, so the dialog appears at most twice, with at least
 * showInterval between shows.
 */
package com.sankuai.youxuan.mmp.lib.api.comment;

import android.app.Activity;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.paladin.b;
import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.api.Empty;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.util.AccessChecker;

public class YXCommentApi extends ApiFunction {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        b.a(-2593879995002998410L);
    }

    /**
     * Seven days in milliseconds: 7*24*60*60*1000 = 604,800,000, which fits in an int.
     */
    public static int showInterval = 7 * 24 * 60 * 60 * 1000;

    @Override
    public final void a(String apiName, Object param, IApiCallback callback) {
        Empty empty = (Empty) param;
        // Fails only when all four checks are false; any single true check lets the request
        // continue.
        if (!AccessChecker.hasAccess() && !AccessChecker.canAccess() && !AccessChecker.isAccessAllowed() && !AccessChecker.isAccessGranted()) {
            callback.onFail(null);
            return;
        }
        CIPStorageCenter cipStorageCenter = CIPStorageCenter.instance(getContext(), "comment_control", 2);
        boolean goodComment = cipStorageCenter.getBoolean("good_comment", false);
        if (goodComment) {
            callback.onFail(null);
            return;
        }
        int showTimes = cipStorageCenter.getInteger("show_times", 0);
        if (showTimes >= 2) {
            callback.onFail(null);
            return;
        }
        // A missing first_time entry means failure, not an immediate show.
        boolean isExist = cipStorageCenter.isExist("first_time");
        if (!isExist) {
            callback.onFail(null);
            return;
        }
        long firstTime = cipStorageCenter.getLong("first_time", 0);
        if (System.currentTimeMillis() - firstTime < showInterval) {
            callback.onFail(null);
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            callback.onFail(null);
            return;
        }
        CommentDialog commentDialog = new CommentDialog(activity, callback);
        commentDialog.show();
        cipStorageCenter.setLong("first_time", System.currentTimeMillis());
        cipStorageCenter.setInteger("show_times", showTimes + 1);
    }
}
