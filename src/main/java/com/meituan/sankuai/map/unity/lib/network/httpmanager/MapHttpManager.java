package com.meituan.sankuai.map.unity.lib.network.httpmanager;

import android.content.Context;

import com.meituan.sankuai.map.unity.lib.modules.route.model.UploadToken;
import com.meituan.sankuai.map.unity.lib.network.api.VenusImgUpLoadApi;
import com.meituan.sankuai.map.unity.lib.network.response.UploadResponse;
import com.sankuai.meituan.retrofit2.MultipartBody;

import java.io.IOException;

/**
 * 图片上传服务（Venus）：同步上传反馈图片、获取上传授权
 */
public class MapHttpManager {
    private static MapHttpManager instance;

    public final VenusImgUpLoadApi venusService;

    private MapHttpManager() {
        venusService = NetworkUtils.create(NetworkUtils.VENUS_HOST).create(VenusImgUpLoadApi.class);
    }

    public static synchronized MapHttpManager getInstance(Context context) {
        if (instance == null) {
            instance = new MapHttpManager();
        }
        return instance;
    }

    /** 以登录用户的 token 上传 */
    public UploadResponse uploadWithToken(String bucket, String token, String clientId, MultipartBody.Part file) throws IOException {
        return venusService.uploadPhoto(bucket, token, clientId, file).execute().body();
    }

    /** 未登录时先取上传授权 */
    public UploadToken fetchUploadToken(String url, String bucket, String clientId, String clientSecret) {
        try {
            return venusService.getVenusToken(url, NetworkUtils.MAP_KEY, NetworkUtils.OS, bucket, clientId, clientSecret).execute().body();
        } catch (IOException e) {
            return null;
        }
    }

    public UploadResponse uploadWithAuthorization(String bucket, String time, String authorization, MultipartBody.Part file) throws IOException {
        return venusService.uploadWithoutToken(bucket, time, authorization, file).execute().body();
    }
}
