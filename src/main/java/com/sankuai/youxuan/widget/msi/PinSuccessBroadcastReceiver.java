/*
 * Receives the broadcast sent after the user confirms pinning a widget that was requested inside
 * the app. It reads the provider name from the intent, wraps it in a JSON object, passes that
 * under "app_widget_pin_success" with the "youxuan" scope to d.a, and logs the provider.
 */
package com.sankuai.youxuan.widget.msi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.meituan.android.paladin.b;
import com.meituan.msi.d;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.util.Logger;

/**
 * 用于用户主动添加桌面widget到手机桌面成功后的回调
 * 通过设置PendingIntent，在添加成功时收到消息
 */
public class PinSuccessBroadcastReceiver extends BroadcastReceiver {
    static {
        b.a(3572957343924644479L);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The extra comes from the PendingIntent built in requestPin; if it is missing, the JSON
        // property is set to null.
        String provider = intent.getStringExtra("provider");

        JsonObject obj = new JsonObject();
        obj.addProperty("provider", provider);
        d.a("app_widget_pin_success", "youxuan", obj, true);

        Logger.log("retail.AppWidget", "用户App内添加小组件成功: " + provider);
    }
}
