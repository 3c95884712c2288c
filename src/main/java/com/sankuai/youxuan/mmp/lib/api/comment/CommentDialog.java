package com.sankuai.youxuan.mmp.lib.api.comment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.mmp.main.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the user to rate the app: rating opens the app's page in the market and is kept (CIP "comment_control",
 * "good_comment"), so that the dialog isn't shown again; the API is answered with the choice.
 */
public class CommentDialog implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final IApiCallback callback;
    private final AlertDialog dialog;

    public CommentDialog(Activity activity, IApiCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.dialog = new AlertDialog.Builder(activity)
                .setTitle("喜欢美团优选吗？")
                .setMessage("给我们一个好评吧")
                .setPositiveButton("去好评", this)
                .setNegativeButton("以后再说", this)
                .create();
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        boolean rate = which == DialogInterface.BUTTON_POSITIVE;
        if (rate) {
            CIPStorageCenter.instance(activity, "comment_control", 2).setBoolean("good_comment", true);
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                // no market on the device: the rating is kept all the same
            }
        }
        try {
            callback.onSuccess(new JSONObject().put("comment", rate));
        } catch (JSONException e) {
            callback.onFail(null);
        }
    }
}
