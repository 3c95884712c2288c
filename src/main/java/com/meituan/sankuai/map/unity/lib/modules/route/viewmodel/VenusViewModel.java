package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import android.content.Context;
import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.route.model.UploadToken;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.MapHttpManager;
import com.meituan.sankuai.map.unity.lib.network.response.UploadResponse;
import com.meituan.sankuai.map.unity.lib.utils.MarkerViewFactory;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

public class VenusViewModel extends AndroidViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;


    public VenusViewModel(@NonNull Application application) {
        super(application);
    }

    public final UploadResponse uploadBitmap(Context context, Bitmap bitmap) {
        Object[] objArr = {context, bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a Robust patch is registered for this method, the patch's result is returned and
        // the body below is skipped; the same guard opens every patchable method in these files.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "24390c08ef6e686bcb72cdf12cd5c3f6", 4611686018427387904L)) {
            return (UploadResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "24390c08ef6e686bcb72cdf12cd5c3f6");
        }
        try {
            // The bitmap goes out at its full size, with no compression step, under the fixed key
            // "screenShoot". Any exception while converting or uploading is printed and turned
            // into a null result.
            return uploadScreenshot(context, "screenShoot", RequestBodyBuilder.build(MarkerViewFactory.bitmapToBytes(bitmap), "image/*"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }



    public final UploadResponse uploadImage(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4ac601b5f3f2c434604bf273c6300355", 4611686018427387904L)) {
            return (UploadResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4ac601b5f3f2c434604bf273c6300355");
        }
        try {
            Bitmap bitmap = MarkerViewFactory.decodeBitmap(context, str);
            // The returned scaledBitmap, not the decoded one, is what gets encoded and uploaded.
            Bitmap scaledBitmap = MarkerViewFactory.compressBitmap(bitmap, 640, 200L);
            RequestBody build = RequestBodyBuilder.build(MarkerViewFactory.bitmapToBytes(scaledBitmap), "image/*");
            scaledBitmap.recycle();
            return uploadScreenshot(context, "screenShoot", build);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final UploadResponse uploadScreenshot(Context context, String key, RequestBody body) {
        Object[] objArr = {context, key, body};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b43c540e8499f41a825126e9b24b2f9", 4611686018427387904L)) {
            return (UploadResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b43c540e8499f41a825126e9b24b2f9");
        }
        // The application context is used to look up the UserCenter token, so any Context passed
        // in works the same.
        String token = UserCenter.getInstance(context.getApplicationContext()).getToken();
        if (!TextUtils.isEmpty(token)) {
            try {
                // The part's file name is the decimal String.hashCode of key. Because that hash is
                // deterministic, every "screenShoot" upload carries the same file name.
                return MapHttpManager.getInstance(context).uploadWithToken("travelfeedback", token, "YOUR_CLIENT_ID", MultipartBody.Part.createFormData("file", String.valueOf(key.hashCode()), body));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            // Without a user token, request an upload authorization first.
            UploadToken uploadToken = MapHttpManager.getInstance(context).fetchUploadToken("https://upload-token.example/mos/venus/token", "travelfeedback", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            // A null UploadToken means no authorization was obtained, so nothing is uploaded and
            // the method falls through to return null.
            if (uploadToken != null) {
                try {
                    // expireTime is turned into a string by concatenation, so an expireTime of
                    // 3600 is sent as "3600".
                    return MapHttpManager.getInstance(context).uploadWithAuthorization("travelfeedback", "" + uploadToken.expireTime, uploadToken.authorization, MultipartBody.Part.createFormData("file", String.valueOf(key.hashCode()), body));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // Reached both when no UploadToken was returned and when the authorized upload threw.
            return null;
        }
    }
}
