/*
 * Pins a home-screen shortcut for the addPinShortcut API. The call first checks params, the
 * activity and the OS level, then loads picUrl through Picasso. When the bitmap arrives,
 * pinShortcut asks createShortcutInfo for a ShortcutInfoCompat, which gets its launch intent from
 * buildIntent and one of the four intent builders. It then checks for a duplicate, optionally
 * shows a guide dialog and asks ShortcutManagerHelper to pin. ShortcutResult carries either the
 * built info or an error code and message back to pinShortcut. All outcomes are reported through
 * the MsiContext callbacks rather than return values.
 */
package com.meituan.msi.api.shortcut;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;

import com.meituan.android.paladin.Paladin;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrorInfo;
import com.meituan.msi.bean.MsiContext;
import com.meituan.msi.log.MsiLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.shortcut.ShortcutInfoCompat;
import com.sankuai.common.utils.shortcut.ShortcutManagerHelper;
import com.sankuai.common.utils.shortcut.ShortcutPinResult;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PinShortcutApi implements IMsiApi {
    /**
     * When this is set, PatchProxy can send each method below to a patch instead of running its
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keeps the pending Picasso Target reachable, because Picasso holds targets only weakly and an
     * unreferenced callback could be collected before the image loads. Each call overwrites it, so
     * only the latest request is held.
     */
    private Target pinTarget;

    static {
        Paladin.record(2237348803181018912L);
    }


    @MsiApiMethod(name = "addPinShortcut", request = PinShortcutParams.class, onUiThread = true)
    public void addPinShortcut(final PinShortcutParams params, final MsiContext context) {
        Object[] objArr = {params, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, -5554865581234614274L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, -5554865581234614274L);
        } else if (params == null) {
            context.onError(400, "params is null", new MsiErrorInfo(1, 1));
        } else {
            // All four of name, picUrl, protocol and key must be non-empty; if any one is empty,
            // the else branch at the bottom reports a single combined error.
            if (!(TextUtils.isEmpty(params.name) || TextUtils.isEmpty(params.picUrl) || TextUtils.isEmpty(params.protocol) || TextUtils.isEmpty(params.key))) {
                final Context activity = context.request.getActivity();
                if (activity == null) {
                    context.onError(400, "context 为空，无法继续添加快捷方式", new MsiErrorInfo(2, 1));
                } else if (Build.VERSION.SDK_INT < 26) {
                    context.onError(500, "not support lower O", new MsiErrorInfo(1, 6));
                } else {
                    Target target = new Target() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        @RequiresApi(api = 23)
                        public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            // The outer instance is passed in explicitly because pinShortcut is
                            // static. The captured params, context and activity carry the request
                            // into it.
                            PinShortcutApi.pinShortcut(PinShortcutApi.this, bitmap, params, context, activity);
                        }

                        @Override
                        public final void onBitmapFailed(Drawable drawable) {
                            // If the image fails to load, the request ends here with an error, so
                            // the app-icon fallback in createShortcutInfo is not used on this
                            // path.
                            context.onError(500, "加载图片失败", new MsiErrorInfo(2, 3));
                        }

                        @Override
                        public final void onPrepareLoad(Drawable drawable) {
                        }
                    };
                    pinTarget = target;
                    // Loads picUrl through Picasso's request chain and hands it the target; the
                    // flow continues only in the target's callbacks.
                    Picasso.g(activity).c(params.picUrl).a(120, 120).a(target);
                }
            } else {
                context.onError(500, "name picUrl protocol key任意一个参数均不能为空", new MsiErrorInfo(1, 2));
            }
        }
    }


    /**
     * Runs once the bitmap is loaded. It builds the shortcut, stops on any build error, and
     * rejects a shortcut that already exists before it shows the optional dialog and requests the
     * pin.
     */
    public static void pinShortcut(PinShortcutApi pinShortcutApi, Bitmap bitmap, PinShortcutParams params, MsiContext context, Context activity) {
        Object[] objArr = {bitmap, params, context, activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, pinShortcutApi, changeQuickRedirect2, 3983200932253139240L)) {
            PatchProxy.accessDispatch(objArr, pinShortcutApi, changeQuickRedirect2, 3983200932253139240L);
            return;
        }
        ShortcutResult shortcutResult = pinShortcutApi.createShortcutInfo(bitmap, params, activity);
        // A null result and a result without shortcutInfo are different failures: the first uses a
        // fixed message, the second forwards the message and error that createShortcutInfo chose.
        if (shortcutResult == null) {
            context.onError(500, "构造ShortcutInfoCompat 失败", new MsiErrorInfo(1, 4));
            return;
        }
        if (shortcutResult.shortcutInfo == null) {
            context.onError(500, shortcutResult.message, shortcutResult.error);
            return;
        }
        try {
            //判断是否存在shortcut
            if (ShortcutManagerHelper.isShortcutExist(activity, shortcutResult.shortcutInfo, 2)) {
                context.onError(500, "快捷方式已经存在", new MsiErrorInfo(1, 5));
                return;
            }
            // The guide dialog appears only when useCustomDialog is false, and it is shown before
            // the pin request is sent.
            if (!params.useCustomDialog) {
                //显示自定义弹框引导用户前往开启权限
                pinShortcutApi.showCustomDialog(activity, params);
            }
            //发起添加至home请求
            ShortcutPinResult shortcutPinResult = ShortcutManagerHelper.requestPinShortcut(activity, shortcutResult.shortcutInfo, 2);
            // A null result is treated the same as an unsuccessful one.
            if (shortcutPinResult == null || !shortcutPinResult.isSuccess()) {
                context.onError(500, "add shortcut fail", new MsiErrorInfo(2, 3));
            } else {
                context.onSuccess("");
            }
        } catch (Exception e) {
            // Any exception from the helper calls or the dialog is turned into an error whose text
            // ends with the exception message.
            context.onError(500, "创建快捷方式异常" + e.getMessage(), new MsiErrorInfo(2, 2));
        }
    }

    /**
     * Builds an explicit VIEW intent for the given activity class inside this app's package, with
     * pageUrl (the protocol value) in the appId extra and scene set to 1023. The fields are the
     * same as in buildMmpIntent.
     */
    private Intent buildMscIntent(Context activity, String target, String pageUrl) {
        Object[] objArr = {activity, target, pageUrl};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, -7246858296134205198L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, -7246858296134205198L);
        }
        return new Intent().setPackage(activity.getPackageName()).setAction("android.intent.action.VIEW")
                .setComponent(new ComponentName(activity, target))
                .putExtra("appId", pageUrl)
                .putExtra("scene", 1023);
    }

    /**
     * Produces the same intent as buildMscIntent, set up step by step rather than as a chain.
     */
    private Intent buildMmpIntent(Context activity, String target, String pageUrl) {
        Object[] objArr = {activity, target, pageUrl};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2861417327367608482L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2861417327367608482L);
        }
        Intent intent = new Intent();
        intent.setPackage(activity.getPackageName());
        intent.setAction("android.intent.action.VIEW");
        intent.setComponent(new ComponentName(activity, target));
        intent.putExtra("appId",pageUrl);
        intent.putExtra("scene", 1023);
        return intent;
    }

    /**
     * Checks the app icon, then builds the intent, then confirms the intent resolves. It stops at
     * the first failure with its own error code (101, 102 or 103) and message, so only a
     * resolvable intent ever reaches the builder.
     */
    private ShortcutResult createShortcutInfo(Bitmap resource, PinShortcutParams params, Context context) {
        Object[] objArr = {resource, params, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6315589227844319770L)) {
            return (ShortcutResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6315589227844319770L);
        }
        // The application's icon resource id; 0 means the app declares no icon, so there is
        // nothing to fall back on.
        int resId = context.getApplicationInfo().icon;
        if (resId == 0) {
            return new ShortcutResult(null, new MsiErrorInfo(2, 101), "get resId error");
        }
        Intent actionIntent = buildIntent(context, params);
        if (actionIntent == null) {
            return new ShortcutResult(null, new MsiErrorInfo(2, 102), "get intent error, please check params");
        }
        // An intent that no activity resolves is rejected, so a shortcut is never pinned that
        // would launch nothing.
        if (!checkIntentExist(context, actionIntent)) {
            MsiLog.error("query intent fail");
            return new ShortcutResult(null, new MsiErrorInfo(2, 103), "query intent fail");
        }
        // params.key becomes the shortcut id, which the duplicate check in pinShortcut relies on.
        // name fills the short label, the long label and the disabled message. The same action
        // intent is set through all three intent setters.
        ShortcutInfoCompat.ShortcutInfoBuilder builder = new ShortcutInfoCompat.ShortcutInfoBuilder()
                .setId(params.key)
                .setLongLived(false)
                .setIconRes(resId)
                .setShortLabel(params.name)
                .setLongLabel(params.name)
                .setDisabledMessage(params.name)
                .setIntents(new Intent[]{actionIntent})
                .setIntent(actionIntent)
                .setShortcutIntent(actionIntent);
        // The loaded bitmap is used as the icon when there is one; otherwise the app icon from
        // resId is used.
        if (resource != null) {
            builder.setIcon(Icon.createWithBitmap(resource));
        } else {
            builder.setIcon(Icon.createWithResource(context, resId));
        }
        // Success carries MsiErrorInfo(1, 1) and an empty message; pinShortcut decides success
        // only by whether shortcutInfo is non-null.
        return new ShortcutResult(builder.shortcutInfo, new MsiErrorInfo(1, 1), "");
    }

    /**
     * Picks the intent builder from customSchemeActivity and action. For example, an empty
     * customSchemeActivity with action "scope.mscAppId" and protocol "abc" gives an intent aimed
     * at MSCActivity with appId "abc". With customSchemeActivity set, that class replaces the
     * fixed one, and any other action gets a component plus URI data.
     */
    private Intent buildIntent(Context context, PinShortcutParams params) {
        Object[] objArr = {context, params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7692501566416523961L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7692501566416523961L);
        }
        Intent mIntent = null;
        if (!TextUtils.isEmpty(params.customSchemeActivity)) {
            if (TextUtils.equals(params.action, "scope.mmpAppId")) {
                mIntent = buildMmpIntent(context, params.customSchemeActivity, params.protocol);
            } else if (TextUtils.equals(params.action, "scope.mscAppId")) {
                mIntent = buildMscIntent(context, params.customSchemeActivity, params.protocol);
            } else {
                mIntent = buildCustomSchemeIntent(context, params.customSchemeActivity, params.protocol);
            }
        } else if (TextUtils.equals(params.action, "scope.mmpAppId")) {
            mIntent = buildMmpIntent(context, "com.meituan.mmp.lib.RouterCenterActivity", params.protocol);
        } else if (TextUtils.equals(params.action, "scope.mscAppId")) {
            mIntent = buildMscIntent(context, "com.meituan.msc.modules.container.MSCActivity", params.protocol);
        } else {
            mIntent = buildSchemeIntent(params.protocol);
        }
        return mIntent;
    }

    /**
     * An implicit VIEW intent with no component, so the system picks the handler from the parsed
     * URI. The raw string is also copied into redirectUrl.
     */
    private Intent buildSchemeIntent(String scheme) {
        Object[] objArr = {scheme};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5906851604926579000L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5906851604926579000L);
        }
        Intent actionIntent = new Intent("android.intent.action.VIEW");
        actionIntent.setData(Uri.parse(scheme));
        actionIntent.putExtra("redirectUrl", scheme);
        return actionIntent;
    }

    private Intent buildCustomSchemeIntent(Context context, String activityName, String scheme) {
        Object[] objArr = {context, activityName, scheme};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6089989523371708776L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6089989523371708776L);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // The component is made from this app's package name and the given class name, so only an
        // activity in this app can be targeted.
        intent.setComponent(new ComponentName(context.getPackageName(), activityName));
        intent.setData(Uri.parse(scheme));
        intent.putExtra("redirectUrl", scheme);
        return intent;
    }

    /**
     * Returns true only when at least one activity resolves the intent; a null context or package
     * manager counts as not found.
     */
    private static boolean checkIntentExist(Context context, Intent intent) {
        boolean exists = false;
        if (context == null || context.getPackageManager() == null) {
            return false;
        }
        if (context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0) {
            exists = true;
        }
        return exists;
    }


    /**
     * Shows a fixed one-button dialog that tells the user the add was attempted and, if it failed,
     * to turn on the desktop-shortcut permission in system settings. Confirming dismisses it.
     */
    private void showCustomDialog(Context contextWrapper, PinShortcutParams params) {
        Object[] objArr = {contextWrapper, params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, -9020227671231771597L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, -9020227671231771597L);
            return;
        }
        ShortcutDialog.ShortcutDialogParams shortcutDialogParams = new ShortcutDialog.ShortcutDialogParams();
        shortcutDialogParams.context = contextWrapper;
        shortcutDialogParams.title = "已尝试添加到桌面";
        shortcutDialogParams.message = "若添加失败，请前往系统设置，为当前应用打开\"创建桌面快捷方式\"权限";
        shortcutDialogParams.confirmText = "知道了";
        shortcutDialogParams.listener = new ShortcutDialog.DialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onDialogDismiss(ShortcutDialog dialog) {
                Object[] objArr = {dialog};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, -327148797160054648L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, -327148797160054648L);
                    return;
                }
                dialog.dismiss();
            }

        };
        // The dialog is built from the filled params and shown right away; no reference to it is
        // kept afterward.
        ShortcutDialog buildDialog = shortcutDialogParams.buildDialog();
        buildDialog.show();
    }

    /**
     * Outcome of createShortcutInfo: a non-null shortcutInfo means success. Otherwise error and
     * message describe why building failed and are passed unchanged to onError.
     */
    static final class ShortcutResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MsiErrorInfo error;
        public String message;
        public ShortcutInfoCompat shortcutInfo;

        public ShortcutResult(ShortcutInfoCompat shortcutInfo, MsiErrorInfo error, String message) {
            Object[] objArr = {shortcutInfo, error, message};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, -3407125331230104746L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, -3407125331230104746L);
                return;
            }
            this.shortcutInfo = shortcutInfo;
            this.error = error;
            this.message = message;
        }
    }

}
