package com.meituan.sankuai.map.unity.lib.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.VenusViewModel;
import com.meituan.sankuai.map.unity.lib.network.response.UploadResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 在后台依次上传报错的图片（截图 Bitmap 或本地图片路径），交回各图的地址；任一张失败则交回 null
 */
public class ImageUploadTask extends AsyncTask<Void, Void, List<String>> {
    public final Context context;
    public final VenusViewModel venusViewModel;
    public final List<Object> images;
    public final ImageUploadCallback callback;

    public interface ImageUploadCallback {
        void onUploadFinish(List<String> urlList);
    }

    public ImageUploadTask(Context context, VenusViewModel venusViewModel, List<Object> images, ImageUploadCallback callback) {
        this.context = context.getApplicationContext();
        this.venusViewModel = venusViewModel;
        this.images = new ArrayList<>(images);
        this.callback = callback;
    }

    @Override
    protected List<String> doInBackground(Void... voids) {
        List<String> urls = new ArrayList<>();
        for (Object image : images) {
            UploadResponse response = null;
            if (image instanceof Bitmap) {
                response = venusViewModel.uploadBitmap(context, (Bitmap) image);
            } else if (image instanceof String) {
                response = venusViewModel.uploadImage(context, (String) image);
            }
            if (isCancelled() || response == null || (response.originalLink == null && response.data == null)) {
                return null;
            }
            urls.add(response.originalLink != null ? response.originalLink : response.data);
        }
        return urls;
    }

    @Override
    protected void onPostExecute(List<String> urls) {
        if (callback != null) {
            callback.onUploadFinish(urls);
        }
    }
}
