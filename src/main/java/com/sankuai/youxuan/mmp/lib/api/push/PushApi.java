/*
 * Handles one mini-program API action, "showPush", by building a notification payload from a
 * PushParam, handing it on at the call near the end, and reporting back through the callback. Any
 * other action name, or a null parameter, fails with a one-key "msg" object instead. The title
 * comes from the app-name string resource, content and url come from the parameter, and the
 * channel category is always "msg".
 */
package com.sankuai.youxuan.mmp.lib.api.push;

import android.text.TextUtils;

import com.dianping.base.push.pushservice.i;
import com.meituan.android.paladin.b;
import com.meituan.android.singleton.d;
import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushApi extends ApiFunction {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        b.a(-5374278673172622641L);
    }

    @Override
    public final void a(String action, Object o, IApiCallback callback) {
        // The cast runs before the patch check, so an argument of another type throws here; a null
        // argument passes through to the later null check.
        PushParam param = (PushParam) o;
        Object[] args = {action, param, callback};
        ChangeQuickRedirect changeQuickRedirect = PushApi.changeQuickRedirect;
        // Hot-patch dispatch: a loaded patch replaces this method's body
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4765488707132727946L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4765488707132727946L);
            return;
        }
        if (TextUtils.equals("showPush", action)) {
            // Fails with a "parameter cannot be empty" message and builds no payload.
            if (param == null) {
                Map<String, Object> map = new HashMap<>();
                map.put("msg", "参数不能为空");
                callback.onFail(new JSONObject(map));
                return;
            }

            JSONObject jsonObject = new JSONObject();
            try {
                // If any put throws, the remaining keys are skipped, but the partly filled object
                // is still handed on below and success is still reported.
                jsonObject.put("title", d.a.getString(com.sankuai.youxuan.R.string.app_name));
                jsonObject.put("content", param.content);
                jsonObject.put("pushmsgid", param.content);
                jsonObject.put("url", param.url);
                JSONObject channelInfo = new JSONObject();
                channelInfo.put("category", "msg");
                jsonObject.put("channelInfo", channelInfo);
            } catch (JSONException ignore) {

            }
            // Runs for every non-null parameter, even when the try block above stopped early.
            i.a(d.a).a(jsonObject);
            Map<String, Object> map = new HashMap<>();
            map.put("msg", "发送成功");
            callback.onSuccess(new JSONObject(map));
        } else {
            // Every action name other than "showPush" ends here with a "command error" message.
            Map<String, Object> map = new HashMap<>();
            map.put("msg", "命令错误");
            callback.onFail(new JSONObject(map));
        }
    }
}
