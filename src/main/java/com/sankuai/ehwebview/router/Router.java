package com.sankuai.ehwebview.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.ehcore.tools.ConfigStore;
import com.sankuai.ehcore.util.JsonUtils;

/**
 * Where an EH page leads when the user leaves it with the back key: the {@code backV2.url} of its
 * rule, opened as an EH page in back-jump mode. A page whose rule names none leads nowhere.
 */
public class Router {

    public static final String EH_PAGE = "imeituan://www.meituan.com/ehwebview";

    public static void open(Activity activity, ConfigStore store) {
        String url = JsonUtils.getString(JsonUtils.getChild(store.getData().get("backV2"), "url"), null);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(EH_PAGE).buildUpon().appendQueryParameter("url", url).build());
        intent.setPackage(activity.getPackageName());
        intent.putExtra("eh_backJump", true);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
