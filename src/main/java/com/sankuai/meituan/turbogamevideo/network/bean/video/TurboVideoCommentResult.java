/*
 * Gson maps a comment-list response onto these types: status and error at the top, then a data
 * object whose root comments arrive as a list and whose sub-comments arrive as a map from string
 * keys to lists. Root and sub-comments share most fields; only CommentInfo has hadSub and hot, and
 * only SubCommentInfo has pcursor and replyToUserName.
 */
package com.sankuai.meituan.turbogamevideo.network.bean.video;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.Map;

public class TurboVideoCommentResult
{
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("error")
    public TurboVideoResult.ErrorCode error;


    @SerializedName("status")
    public String status;


    @SerializedName("data")
    public ContentComment comments;



    public class ContentComment
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("rootComments")
        public List<CommentInfo> rootComments;//根基评论列表

        @SerializedName("subRootComments")
        public Map<String, List<SubCommentInfo>> subRootComments;

        @SerializedName("source")
        public int source;

        /**
         * The field reads the JSON key commentId despite being named contentId; the annotation,
         * not the field name, picks the key.
         */
        @SerializedName("commentId")
        public String contentId;


    }

    /**
     * Static, unlike ContentComment and SubCommentInfo, so it can be created without an enclosing
     * TurboVideoCommentResult.
     */
    public static class CommentInfo
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("commentId")
        public String commentId;

        @SerializedName("authorName")
        public String authorName;

        @SerializedName("headurl")
        public String headurl;

        @SerializedName("timestamp")
        public String timestamp;

        @SerializedName("content")
        public String content;

        @SerializedName("authorLiked")
        public boolean authorLiked;

        @SerializedName("likedCount")
        public int likedCount;

        @SerializedName("hadSub")
        public boolean hadSub;

        @SerializedName("hot")
        public boolean hot;

        @SerializedName("userSex")
        public String userSex;

        public boolean isGreat;
    }

    public class SubCommentInfo
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("commentId")
        public String commentId;

        @SerializedName("authorName")
        public String authorName;

        @SerializedName("headurl")
        public String headurl;

        @SerializedName("timestamp")
        public String timestamp;

        @SerializedName("content")
        public String content;

        @SerializedName("authorLiked")
        public boolean authorLiked;

        @SerializedName("likedCount")
        public int likedCount;

        @SerializedName("pcursor")
        public String pcursor;

        @SerializedName("userSex")
        public String userSex;

        @SerializedName("replyToUserName")
        public String replyToUserName;

        public boolean isGreat;
    }
}
