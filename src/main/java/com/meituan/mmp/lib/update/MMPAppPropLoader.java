package com.meituan.mmp.lib.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.meituan.mmp.lib.executor.MMPExecutor;
import com.meituan.mmp.lib.trace.TraceLogger;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import okhttp3.OkHttpClient;

/**
 * Reads the meta of a mini program's package that MMP keeps once it has the package
 * (preferences "mmp_app_prop", key: the app id, value: the meta as JSON). MMP gets the package from its
 * update server ({@code config/mmp/package?appId=..}, answering {@code {"code":0,"body":{meta}}}).
 */
public class MMPAppPropLoader {
    static final String STORE = "mmp_app_prop";
    /** MMP's update server. */
    public static final String UPDATE_HOST = "https://dd.example/";

    interface UpdateService {
        @GET("/config/mmp/package")
        Call<UpdateResponse> get(@Query("appId") String appId);
    }

    static class UpdateResponse {
        int code;
        MMPAppProp body;
    }

    /**
     * The package meta of {@code appId}, or null while MMP has none; {@code checkUpdate} first gets the
     * package from the update server and keeps its meta, in the background unless {@code wait}.
     */
    public static MMPAppProp load(Context context, final String appId, boolean checkUpdate, boolean wait) {
        final SharedPreferences store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        if (checkUpdate) {
            Runnable update = () -> {
                try {
                    UpdateResponse answer = new Retrofit.Builder().baseUrl(UPDATE_HOST)
                            .callFactory(OkHttp3CallFactory.create(new OkHttpClient()))
                            .addConverterFactory(GsonConverterFactory.create()).build()
                            .create(UpdateService.class).get(appId).execute().body();
                    if (answer != null && answer.code == 0 && answer.body != null) {
                        store.edit().putString(appId, new Gson().toJson(answer.body)).commit();
                    }
                } catch (Exception e) {
                    TraceLogger.error("no package of " + appId, e);
                }
            };
            if (wait) {
                update.run();
            } else {
                MMPExecutor.worker.execute(update);
            }
        }
        String json = store.getString(appId, null);
        return json == null ? null : new Gson().fromJson(json, MMPAppProp.class);
    }
}
