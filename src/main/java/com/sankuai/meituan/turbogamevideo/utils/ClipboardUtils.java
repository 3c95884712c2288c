package com.sankuai.meituan.turbogamevideo.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Cash is withdrawn in WeChat: the game's WeChat account goes to the clipboard and the user is told to
 * paste it there.
 */
public class ClipboardUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("turbo_game_video", text));
    }

    public static void handleBalanceExchange(Fragment fragment) {
        Context context = fragment.getContext();
        String account = ConfigUtils.getWechatAccount();
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(account)) {
            MoneyUtils.showMessage(context, ConfigUtils.getDefaultMessage());
            return;
        }
        copy(context, account);
        MoneyUtils.showMessage(context, "公众号" + account + "已复制，请到微信搜索并关注后提现");
    }

    public static void copyToClipboard(Fragment fragment) {
        handleBalanceExchange(fragment);
    }
}
