/*
 * Builds the parameters for a short-video comment request and turns the comment response into
 * CommentGroup rows for commentsLiveData. buildCommentParams gathers the device UUID and
 * connection type, signs part of the fields, then adds the rest. buildCommentList maps each root
 * comment to a type-1 row and attaches that comment's replies as type-2 rows nested in
 * subComments. TurboShortVideoCommentViewModelClosure calls buildCommentList and posts the list,
 * reaching the LiveData through the static getter.
 */
package com.sankuai.meituan.turbogamevideo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.sankuai.common.utils.NetworkUtils;
import com.sankuai.meituan.turbogamevideo.dialog.Comment.CommentGroup;
import com.sankuai.meituan.turbogamevideo.network.bean.video.TurboVideoCommentResult;
import com.sankuai.meituan.turbogamevideo.utils.RequestSigner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TurboShortVideoCommentViewModel extends BaseViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the latest comment list. The closure posts an empty list, not null, when the response
     * is unusable.
     */
    public final MutableLiveData<List<CommentGroup>> commentsLiveData = new MutableLiveData<>();

    public JSONObject buildCommentParams(String contentId, int source, Context context) {
        Object[] args = {contentId, source, context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ee89c4e74f4b643b9e22bd4875f475e7",
                4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(args, this, redirect, false,
                    "ee89c4e74f4b643b9e22bd4875f475e7");
        }
        JSONObject params = new JSONObject();
        // The UUID and connection type are read before the try block, so an exception from either
        // of them is not swallowed.
        String uuid = GetUUID.getInstance().getUUID(context);
        int connectType = NetworkUtils.getConnectionType(context);
        // Any exception from put or sign is swallowed, and the partly filled object is still
        // returned.
        try {
            params.put("accessBizCode", "YOUR_ACCESS_BIZ_CODE");
            params.put("pageScene", "1");
            // sign runs when only accessBizCode and pageScene are set. The fields added below are
            // absent at that moment, so moving them above this call changes what sign sees.
            RequestSigner.sign(params);
            params.put("osType", "1");
            params.put("uuid", uuid);
            params.put("connectionType", connectType);
            params.put("contentId", contentId);
            params.put("source", source);
        } catch (Exception e) {
            // do nothing
        }
        return params;
    }

    /**
     * Static, with the model passed in so that PatchProxy receives the instance. The caller has
     * already rejected a null result, null comments and an empty rootComments list.
     */
    public static List buildCommentList(TurboShortVideoCommentViewModel model, TurboVideoCommentResult result) {
        Object[] args = {result};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, model, redirect, false, "de321c39609492faf5d7a5c01be77284",
                4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, model, redirect, false,
                    "de321c39609492faf5d7a5c01be77284");
        }
        new CommentGroup();
        List<CommentGroup> items = new ArrayList<>();
        // Output order follows rootComments, with exactly one row per root comment.
        for (TurboVideoCommentResult.CommentInfo info : result.comments.rootComments) {
            //赋值comments
            CommentGroup item = new CommentGroup();
            // Type 1 marks a root row and type 2 a reply row.
            item.type = 1;
            item.commentId = info.commentId;
            item.headUrl = info.headurl;
            item.authorName = info.authorName;
            item.content = info.content;
            item.likedCount = info.likedCount;
            // Every row starts unliked. No liked state from the response is read.
            item.liked = false;
            // True whenever subRootComments has a key for this commentId, even if the list under
            // that key is empty. In that case the row has hasSubComments true and an empty
            // subComments list.
            item.hasSubComments = result.comments.subRootComments.containsKey(info.commentId);
            if (result.comments.subRootComments.containsKey(info.commentId)) {
                //赋值replies
                List<CommentGroup> subComments = new ArrayList<>();
                ArrayList<CommentGroup> replies = new ArrayList<>();
                // Replies are looked up by the root's commentId. For example, a root with id 42
                // takes the list stored under key 42.
                List<TurboVideoCommentResult.SubCommentInfo> subComments2 = result.comments.subRootComments.get(info.commentId);
                for (TurboVideoCommentResult.SubCommentInfo subInfo : subComments2) {
                    CommentGroup subItem = new CommentGroup();
                    subItem.type = 2;
                    subItem.commentId = subInfo.commentId;
                    subItem.headUrl = subInfo.headurl;
                    subItem.authorName = subInfo.authorName;
                    subItem.content = subInfo.content;
                    subItem.likedCount = subInfo.likedCount;
                    subItem.liked = false;
                    subItem.hasSubComments = false;
                    subComments.add(subItem);
                    // Only reply rows carry replyToUserName. Root rows leave it unset.
                    subItem.replyToUserName = subInfo.replyToUserName;
                }
                // subComments receives the built reply rows, and replies is set to a new empty
                // list.
                item.subComments = subComments;
                item.replies = replies;
            }
            items.add(item);
        }
        return items;
    }

    public static MutableLiveData getCommentsLiveData(TurboShortVideoCommentViewModel model) {
        return model.commentsLiveData;
    }
}
