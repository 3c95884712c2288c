/*
 * Fetches the short-video feed from the server and turns its entries into list items that
 * observers get through videoList. loadVideoList builds signed request parameters, enqueues the
 * call, and on response hands the content list to buildVideoItems, which maps video, deal and ad
 * entries into ShortVideoItem objects. The loading flag blocks overlapping requests until a
 * callback clears it. lastRequestId and the feed-content pair are shared state: items set the
 * former, the next request sends it, and the latter is sent once and cleared.
 */
package com.sankuai.meituan.turbogamevideo.viewmodel;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.grocery.common.biz.singelon.CityManager;
import com.meituan.passport.UserCenter;
import com.meituan.uuid.GetUUID;
import com.sankuai.common.utils.NetworkUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.shortvideocore.adapter.item.ShortVideoBaseItem;
import com.sankuai.meituan.shortvideocore.adapter.item.ShortVideoItem;
import com.sankuai.meituan.turbogamevideo.TurboGameManager;
import com.sankuai.meituan.turbogamevideo.config.ConfigStore;
import com.sankuai.meituan.turbogamevideo.network.NetworkClient;
import com.sankuai.meituan.turbogamevideo.network.bean.video.TurboVideoResult;
import com.sankuai.meituan.turbogamevideo.utils.ConfigUtils;
import com.sankuai.meituan.turbogamevideo.utils.RequestSigner;
import com.squareup.picasso.DiskCacheStrategy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TurboShortVideoListViewModel extends BaseViewModel {
    /**
     * Gets the item list on success and null on failure; postValue lets the network callback
     * thread set it.
     */
    public final MutableLiveData<List<ShortVideoBaseItem>> videoList = new MutableLiveData<>();
    /**
     * Set when a request is enqueued and cleared only by the callbacks, so while it is true no
     * second request starts.
     */
    public boolean loading;
    /**
     * Holds the requestId of the last item that buildVideoItems added, sent as nonceStr on the
     * next request; it starts empty.
     */
    public String lastRequestId = "";
    /**
     * Sent with the next request only when both this and feedContentSource are non-empty, and
     * reset to empty after each response or failure.
     */
    public String feedContentId = "";
    public String feedContentSource = "";

    /**
     * Returns the same LiveData as the field, but with a raw type.
     */
    public static MutableLiveData getVideoList(TurboShortVideoListViewModel model) {
        return model.videoList;
    }

    // Always resets the loading flag; the value argument is ignored.
    public static boolean clearLoading(TurboShortVideoListViewModel model, boolean value) {
        model.loading = false;
        return false;
    }

    /**
     * Returns videoList at once; its value arrives later from the callbacks, so callers should
     * observe it rather than read it.
     */
    public final MutableLiveData<List<ShortVideoBaseItem>> loadVideoList() {
        // A call made while a request is in flight sends nothing and returns the same LiveData.
        if (loading) {
            return videoList;
        }
        Application context = AppContextHolder.context;
        // Without an application context no request is sent and loading stays false, so a later
        // call can retry.
        if (context == null) {
            return videoList;
        }
        loading = true;

        String token = UserCenter.getInstance(context).getToken();
        // Parameters are read now, so the current lastRequestId and feed content go into this
        // request.
        RequestBody requestBody = buildRequestBody(buildRequestParams(context));
        NetworkClient.getInstance().getService().getShortVideoList(token, requestBody)
                .enqueue(new Callback<TurboVideoResult>() {
                    @Override
                    public final void onResponse(Call<TurboVideoResult> call, Response<TurboVideoResult> response) {
                        if (response != null) {
                            TurboVideoResult body = response.body();
                            // A missing body or contents object goes to onFailure, which posts
                            // null and resets loading.
                            if (body != null && body.getContents() != null) {
                                List<TurboVideoResult.ContentInfo> contentInfos = body.getContents().contents;
                                List<ShortVideoBaseItem> shortVideoBaseItems = buildVideoItems(
                                        TurboShortVideoListViewModel.this, contentInfos, body.getContents().strategyId);
                                // buildVideoItems returns null only for a null contents list; an
                                // empty list still counts as success and is posted.
                                if (shortVideoBaseItems == null) {
                                    onFailure(call, new NullPointerException("shortVideoBaseItems ==null"));
                                } else {
                                    ConfigStore.onVideoListLoaded();
                                    // Feed content is cleared only after buildVideoItems has used
                                    // feedContentId to match ads.
                                    TurboShortVideoListViewModel.this.setFeedContent("", "");
                                    videoList.postValue(shortVideoBaseItems);
                                    loading = false;
                                }
                            } else {
                                onFailure(call, new NullPointerException("body ==null"));
                            }
                        } else {
                            onFailure(call, new NullPointerException("response ==null"));
                        }
                    }

                    @Override
                    public final void onFailure(Call<TurboVideoResult> call, Throwable t) {
                        TurboShortVideoListViewModel.this.setFeedContent("", "");
                        // Observers see null as the failure signal; every failure path, including
                        // the synthetic ones above, ends here and clears loading.
                        videoList.postValue(null);
                        loading = false;
                    }
                });
        return videoList;
    }

    /** The next page of the feed. */
    public final void loadMore() {
        // Calls the same loader, so the next page is chosen only by the lastRequestId sent as
        // nonceStr.
        loadVideoList();
    }

    /** The feed again after a failure. */
    public final void requestVideoList() {
        loadVideoList();
    }

    /**
     * Walks the entries in order and returns a new list; entries that are null, of other content
     * types, or lack the required fields are skipped.
     */
    public static List<ShortVideoBaseItem> buildVideoItems(TurboShortVideoListViewModel model,
            List<TurboVideoResult.ContentInfo> contentInfoList, String strategyId) {
        if (contentInfoList == null) {
            return null;
        }
        Application context = AppContextHolder.context;
        List<ShortVideoBaseItem> shortVideoItems = new ArrayList<>();
        // With no context the list stays empty, not null, so the caller posts an empty list as a
        // success.
        if (context != null) {
            for (TurboVideoResult.ContentInfo ci : contentInfoList) {
                if (ci == null) {
                    continue;
                }
                int contentType = ci.contentType;
                String accessBizCode = ci.accessBizCode;
                // An item and its extra JSON are built for each entry but added only inside the
                // type branches below.
                ShortVideoItem shortVideoItem = new ShortVideoItem();
                JsonObject jo = new JsonObject();
                jo.addProperty("source", ci.source);
                jo.addProperty("requestId", ci.requestId);
                jo.addProperty("contentType", contentType);
                jo.addProperty("strategyId", strategyId);
                jo.addProperty("accessBizCode", accessBizCode);
                // Types 1 and 4 are video entries; type 4 may also carry a deal link.
                if (contentType == 1 || contentType == 4) {
                    TurboVideoResult.VideoInfo vi = ci.videoInfo;
                    if (vi == null) {
                        continue;
                    }
                    shortVideoItem.id = String.valueOf(vi.videoId);
                    shortVideoItem.coverUrl = vi.firstFrame;
                    shortVideoItem.likeCount = vi.likeCount;
                    RequestCreator creator = Picasso.i(context).c(shortVideoItem.coverUrl);
                    creator.k_3 = DiskCacheStrategy.SOURCE;
                    creator.f();
                    shortVideoItem.videoUrl = vi.videoUrl;
                    shortVideoItem.authorName = vi.authorName;
                    shortVideoItem.title = vi.title;

                    jo.addProperty("actionUrl", vi.actionUrl);
                    jo.addProperty("commentCount", vi.commentCount);
                    jo.addProperty("headUrl", vi.authorIcon);
                    jo.addProperty("needScale", vi.needScale);
                    jo.addProperty("contentName", vi.title == null ? "" : vi.title);

                    if (contentType == 4 && ci.dealInfo != null) {
                        int dealType = ci.dealInfo.productType;
                        // Example: productType 2 with an empty productName and shopName "A" takes
                        // the shop name, URL and id and sets isProduct to false.
                        if (dealType == 1 || dealType == 2 || dealType == 4) {
                            boolean isProduct = true;
                            TurboVideoResult.DealInfo di = ci.dealInfo;
                            String dealName = di.productName;
                            String dealUrl = di.productSkipUrl;
                            String dealId = di.productId;
                            // The fallback is decided by the name alone, so the shop URL and id
                            // replace the product ones even if those were set.
                            if (TextUtils.isEmpty(dealName)) {
                                dealName = di.shopName;
                                dealUrl = di.shopSkipUrl;
                                dealId = di.shopId;
                                isProduct = false;
                            }
                            // Deal fields are written if any one of name, URL or id is non-empty.
                            if (!TextUtils.isEmpty(dealName) || !TextUtils.isEmpty(dealUrl)
                                    || !TextUtils.isEmpty(dealId)) {
                                jo.addProperty("dealName", dealName);
                                jo.addProperty("dealUrl", dealUrl);
                                jo.addProperty("isProduct", isProduct);
                                jo.addProperty("dealId", dealId);
                            }
                        }
                    }
                    shortVideoItem.extra = jo;
                    shortVideoItems.add(shortVideoItem);
                    // Overwritten for each added item, so after the loop it holds the last kept
                    // entry's requestId.
                    model.lastRequestId = ci.requestId;
                }
                // Type 2 is an ad and is kept only with a non-empty link and at least one
                // material.
                if (contentType == 2 && ci.adInfo != null && !TextUtils.isEmpty(ci.adInfo.adLink)
                        && ci.adInfo.materialFeatures != null && !ci.adInfo.materialFeatures.isEmpty()) {
                    // An ad whose adId equals feedContentId is kept even when ads would otherwise
                    // be hidden.
                    if (model.isAdShouldShow() ||
                            ci.adInfo.adId.equals(model.feedContentId)) {
                        TurboVideoResult.AdInfo ai = ci.adInfo;
                        shortVideoItem.id = String.valueOf(ai.adId);
                        // Only the first material supplies the cover and video URL.
                        shortVideoItem.coverUrl = ai.materialFeatures.get(0).firstFrame;
                        RequestCreator creator = Picasso.i(context).c(shortVideoItem.coverUrl);
                        creator.k_3 = DiskCacheStrategy.SOURCE;
                        creator.f();
                        shortVideoItem.videoUrl = ai.materialFeatures.get(0).materialUrl;
                        shortVideoItem.authorName = ai.userName;
                        shortVideoItem.title = ai.description;

                        jo.addProperty("actionDescription", ci.adInfo.actionDescription);
                        // Fixed label strings for the ad and its close action.
                        jo.addProperty("adTip", "广告");
                        jo.addProperty("adCloseTip", "关闭当前广告");
                        jo.addProperty("contentName", ci.adInfo.title == null ? "" : ci.adInfo.title);
                        jo.addProperty("adLink", ci.adInfo.adLink);
                        jo.addProperty("clickUrl", ai.clickUrl);
                        jo.addProperty("showUrl", ai.showUrl);
                        jo.addProperty("convUrl", ai.convUrl);
                        shortVideoItem.extra = jo;
                        shortVideoItems.add(shortVideoItem);
                        model.lastRequestId = ci.requestId;
                    }
                }
            }
        }
        return shortVideoItems;
    }

    // Ads are hidden only when the game is ready, enabled and the threshold does not exceed the limit.
    private boolean isAdShouldShow() {
        boolean shouldHideAd = false;
        if (TurboGameManager.getInstance().isReady()) {
            // Example: ready, timestamp 0, threshold 3 and limit 5 hide ads, so this returns
            // false; when the manager is not ready it returns true.
            boolean enabled = TurboGameManager.getInstance().getGameInfo().timestamp == 0 || TurboGameManager.getInstance().isVideoEnabled();
            long duration = ConfigStore.getThreshold(TurboGameManager.getInstance().getGameInfo().configId);
            int limit = ConfigUtils.getLimit();
            if (enabled && duration <= limit) {
                shouldHideAd = true;
            }
        }
        return !shouldHideAd;
    }

    /**
     * Builds the request JSON from the device, the city, the request count and this model's paging
     * and feed state.
     */
    private JSONObject buildRequestParams(Context context) {
        JSONObject jsonObject = new JSONObject();
        String uuid = GetUUID.getInstance().getUUID(context);
        int connectionType = NetworkUtils.getConnectionType(context);
        try {
            jsonObject.put("accessBizCode", "YOUR_ACCESS_BIZ_CODE");
            jsonObject.put("pageScene", "1");
            // The last kept requestId goes here, chaining each page to the previous one.
            jsonObject.put("nonceStr", lastRequestId);
            // sign runs after the first three fields are set and before the remaining ones are
            // added.
            RequestSigner.sign(jsonObject);
            jsonObject.put("osType", "1");
            jsonObject.put("uuid", uuid);
            jsonObject.put("connectionType", connectionType);
            jsonObject.put("requestCount", ConfigStore.getRequestCount());
            jsonObject.put("cityName", "");
            jsonObject.put("cityCode", CityManager.getInstance().getCityCode());
            jsonObject.put("appContainer", 2);
            // Both values must be non-empty for either to be sent.
            if (!TextUtils.isEmpty(feedContentId) && !TextUtils.isEmpty(feedContentSource)) {
                jsonObject.put("feedContentId", feedContentId);
                jsonObject.put("feedContentSource", feedContentSource);
            }
        } catch (Exception ignored) {
        }
        return jsonObject;
    }

    @Override
    public void onCleared() {
        // Adds nothing to the base class; an in-flight callback is not cancelled here.
        super.onCleared();
    }

    /**
     * Called with two empty strings after each response; callers set real values before the next
     * load.
     */
    public final void setFeedContent(String feedContentId, String feedContentSource) {
        this.feedContentId = feedContentId;
        this.feedContentSource = feedContentSource;
    }
}
