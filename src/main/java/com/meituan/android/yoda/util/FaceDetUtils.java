package com.meituan.android.yoda.util;

import com.meituan.android.yoda.bean.AESKeys;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the face frames and videos as S3 form posts (the form fields, then the file). A frame is
 * enciphered with the AES key of {@link AESKeys} when there is one. The setting
 * {@code youxuan.api.host}, when set, points the upload at that host.
 */
public final class FaceDetUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().callTimeout(10, TimeUnit.SECONDS).build();

    private FaceDetUtils() {
    }

    public static boolean post(String url, Map<String, String> headers, Map<String, String> params, String fileName,
                               byte[] data, AESKeys aesKeys) throws IOException, GeneralSecurityException {
        byte[] body = data;
        if (aesKeys != null && aesKeys.key != null && !aesKeys.key.isEmpty()) {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKeys.key.getBytes(StandardCharsets.UTF_8), "AES"));
            body = cipher.doFinal(data);
        }
        return post(url, params, fileName, RequestBody.create(MediaType.get("image/jpeg"), body));
    }

    public static boolean post(String url, Map<String, String> headers, Map<String, String> params, String fileName,
                               File file) throws IOException {
        return post(url, params, fileName, RequestBody.create(MediaType.get("video/mp4"), Files.readAllBytes(file.toPath())));
    }

    private static boolean post(String url, Map<String, String> params, String fileName, RequestBody file) throws IOException {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.addFormDataPart(param.getKey(), param.getValue());
        }
        form.addFormDataPart("file", fileName, file);
        try (Response response = CLIENT.newCall(new Request.Builder().url(target(url)).post(form.build()).build()).execute()) {
            return response.isSuccessful();
        }
    }

    private static HttpUrl target(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String host = System.getProperty(OkHttp3CallFactory.API_HOST_PROPERTY);
        if (host == null || host.isEmpty()) {
            return httpUrl;
        }
        HttpUrl local = HttpUrl.get(host);
        return httpUrl.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build();
    }
}
