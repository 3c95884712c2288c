/*
 * Gson maps a content-feed response onto this tree: status and error at the top, and under data a
 * strategy id plus a list of content items. Each ContentInfo carries integer type and source
 * codes, request and business identifiers, and separate video, deal and advertisement parts, the
 * last of which can nest material features. Reference fields stay null and primitives stay 0 or
 * false when their keys are absent, so readers null-check each level. The getters and setters only
 * read and write the public fields, and @Keep marks the outer class for retention under code
 * shrinking.
 */
package com.sankuai.meituan.turbogamevideo.network.bean.video;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class TurboVideoResult
{
    /**
     * Gson skips static fields by default, so this patch hook field and each copy in the nested
     * classes stay out of the JSON mapping.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取错误码
     *
     * @return error - 错误码对象
     */
    public ErrorCode getError()
    {
        return error;
    }

    /**
     * 设置错误码
     *
     * @param error 错误码对象
     */
    public void setError(ErrorCode error)
    {
        // Gson sets the error field by reflection, not through this setter, so code added here
        // would not run during parsing; the same holds for setStatus and setContents.
        this.error = error;
    }

    /**
     * 获取状态
     *
     * @return status - 状态
     */
    public String getStatus()
    {
        return status;
    }

    /**
     * 设置状态
     *
     * @param status 状态
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * 获取内容列表
     *
     * @return contents - 内容列表
     */
    public ContentResp getContents()
    {
        // This returns the data wrapper, not the item list; items are reached through
        // getContents().contents, which can be null at either step.
        return contents;
    }

    /**
     * 设置内容列表
     *
     * @param contents 内容列表
     */
    public void setContents(ContentResp contents)
    {
        this.contents = contents;
    }

    @SerializedName("error")
    public ErrorCode error;//状况码

    /**
     * 错误信息
     */
    public static class ErrorCode
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int code;

        /**
         * 错误日志
         */
        public String msg;
    }

    /**
     * status is a plain string; nothing in this class defines the values it may take.
     */
    @SerializedName("status")
    public String status;


    /**
     * 获取内容返回对象列表
     */
    public class ContentResp
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * ContentResp is the only non-static nested type here, so plain Java code needs an
         * enclosing TurboVideoResult instance to create one.
         */
        @SerializedName("strategyId")
        public String strategyId;

        /**
         * 内容对象列表
         */
        @SerializedName("contents")
        public List<ContentInfo> contents;
    }

    /**
     * 元数据对象封装
     */
    public static class ContentInfo
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * contentType and source are raw integers that nothing in this class interprets; VideoInfo
         * and AdInfo carry their own source keys, which Gson reads independently.
         */
        @SerializedName("contentType")
        public int contentType;

        @SerializedName("source")
        public int source;

        /**
         * 数据接入方唯一标识码
         */
        @SerializedName("accessBizCode")
        public String accessBizCode;

        /**
         * 请求唯一Id
         */
        @SerializedName("requestId")
        public String requestId;

        /**
         * 视频信息
         */
        @SerializedName("videoInfo")
        public VideoInfo videoInfo;

        /**
         * 特卖商品产品信息
         */
        @SerializedName("dealInfo")
        public DealInfo dealInfo;

        /**
         * 广告信息
         */
        @SerializedName("adInfo")
        public AdInfo adInfo;
    }

    /**
     * 特卖商品产品对象封装
     */
    public static class DealInfo
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 商品id
         */
        @SerializedName("productId")
        public String productId;

        /**
         * 产品名称
         */
        @SerializedName("productName")
        public String productName;

        /**
         * 产品图片
         */
        @SerializedName("productPicture")
        public String productPicture;

        /**
         * 商品价格
         */
        @SerializedName("productPrice")
        public float productPrice;

        /**
         * 商家id
         */
        @SerializedName("shopId")
        public String shopId;

        /**
         * 商家名称
         */
        @SerializedName("shopName")
        public String shopName;

        /**
         * 商家图片地址
         */
        @SerializedName("shopPicture")
        public String shopPicture;

        /**
         * productType is a raw integer code; it and the delivery city lists below fall back to 0
         * and null when their keys are missing.
         */
        @SerializedName("productType")
        public int productType;

        /**
         * 商品交易地址
         */
        @SerializedName("productSkipUrl")
        public String productSkipUrl;

        /**
         * 交易地址
         */
        @SerializedName("shopSkipUrl")
        public String shopSkipUrl;

        /**
         * 产品配送城市列表
         */
        @SerializedName("productDeliverCity")
        public List<String> productDeliverCity;

        /**
         * 商家配送城市列表
         */
        @SerializedName("shopDeliverCity")
        public List<String> shopDeliverCity;
    }

    /**
     * 视频内容对象封装
     */
    public static class VideoInfo
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 视频播放地址
         */
        @SerializedName("videoUrl")
        public String videoUrl;

        /**
         * 视频首帧图片地址
         */
        @SerializedName("firstFrame")
        public String firstFrame;

        /**
         * 封面图地址
         */
        @SerializedName("coverUrl")
        public String coverUrl;

        /**
         * 视频唯一ID
         */
        @SerializedName("videoId")
        public String videoId;

        /**
         * 视频时长
         */
        @SerializedName("duration")
        public int duration;

        /**
         * 视频文件大小
         */
        @SerializedName("size")
        public int size;

        /**
         * 视频标题
         */
        @SerializedName("title")
        public String title;

        @SerializedName("source")
        public int source;

        /**
         * 视频发布时间
         */
        @SerializedName("publishTime")
        public long publishTime;

        /**
         * 视频作者id
         */
        @SerializedName("authorId")
        public String authorId;

        /**
         * 视频作者名称
         */
        @SerializedName("authorName")
        public String authorName;

        /**
         * 作者图标
         */
        @SerializedName("authorIcon")
        public String authorIcon;

        /**
         * 喜欢参与的用户数量
         */
        @SerializedName("likeCount")
        public int likeCount;

        /**
         * 评论数量
         */
        @SerializedName("commentCount")
        public int commentCount;

        /**
         * 视频观看量
         */
        @SerializedName("viewCount")
        public int viewCount;


        /**
         * WebP封面图
         */
        @SerializedName("webpCoverUrl")
        public String webpCoverUrl;


        /**
         * needScale is false whenever the key is missing, so a false value does not show that the
         * server sent it.
         */
        @SerializedName("needScale")
        public boolean needScale;

        public String actionUrl;

    }

    /**
     * 广告内容对象封装
     */
    public static class AdInfo
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("source")
        public int source;

        /**
         * 广告id
         */
        @SerializedName("adId")
        public String adId;

        /**
         * 落地页链接
         */
        @SerializedName("adLink")
        public String adLink;

        /**
         * 跳转类型
         */
        @SerializedName("skipType")
        public String skipType;

        /**
         * 转化跟踪链接
         */
        @SerializedName("convUrl")
        public String convUrl;

        /**
         * operationType and materialType are integer codes, while skipType above is a string; the
         * class maps none of them to meanings.
         */
        @SerializedName("operationType")
        public int operationType;

        /**
         * 作者头像及名称
         */
        @SerializedName("adAuthorText")
        public String adAuthorText;

        @SerializedName("userName")
        public String userName;

        /**
         * 标题
         */
        @SerializedName("title")
        public String title;

        /**
         * 广告描述
         */
        @SerializedName("description")
        public String description;

        @SerializedName("materialType")
        public int materialType;

        @SerializedName("showUrl")
        public String showUrl;

        @SerializedName("clickUrl")
        public String clickUrl;

        /**
         * 行为描述文案
         */
        @SerializedName("actionDescription")
        public String actionDescription;



        /**
         * 素材属性列表
         */
        @SerializedName("materialFeatures")
        public List<MaterialFeature> materialFeatures;


    }

    /**
     * 素材特征封装
     */
    public static class MaterialFeature
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 素材特征
         */
        @SerializedName("featureType")
        public int featureType;

        @SerializedName("materialUrl")
        public String materialUrl;

        /**
         * 视频素材特征时长
         */
        @SerializedName("videoDuration")
        public int videoDuration;

        /**
         * 视频素材的首帧图
         */
        @SerializedName("firstFrame")
        public String firstFrame;

        /**
         * 视频素材的封面图
         */
        @SerializedName("coverUrl")
        public String coverUrl;
    }


    /**
     * The data key lands in this field, which getContents and setContents wrap; its name differs
     * from the key, so search by key when tracing the JSON.
     */
    @SerializedName("data")
    public ContentResp contents;


    /**
     * A second holder that pairs a request id with the same ContentInfo list type; nothing in this
     * class links it to the data field above.
     */
    public static class TurboVideoFeed
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("requestId")
        public String requestId;


        @SerializedName("contents")
        public List<ContentInfo> contents;

    }
}
