// Stand-in for the Dianping push SDK's notification presenter (obfuscated name): shows a push message
// ({"title", "content", "pushmsgid", "url", "channelInfo": {"category"}}) as a local notification that opens its url.
package com.dianping.base.push.pushservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.youxuan.R;

import org.json.JSONObject;

public class i {
    private final Context context;

    private i(Context context) {
        this.context = context;
    }

    public static i a(Context context) {
        return new i(context.getApplicationContext());
    }

    /** Shows {@code message}; its id is its "pushmsgid". */
    public void a(JSONObject message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = message.optJSONObject("channelInfo") == null ? "msg" : message.optJSONObject("channelInfo").optString("category", "msg");
        manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
        Notification.Builder builder = new Notification.Builder(context, channel)
                .setSmallIcon(R.drawable.push_big_notify)
                .setContentTitle(message.optString("title"))
                .setContentText(message.optString("content"))
                .setAutoCancel(true);
        String url = message.optString("url");
        if (!TextUtils.isEmpty(url)) {
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
            builder.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(message.optString("pushmsgid").hashCode(), builder.build());
    }
}
