/*
 * Receives the comment response, converts it through
 * TurboShortVideoCommentViewModel.buildCommentList and posts the result to the model's
 * commentsLiveData. A null body, null comments or an empty rootComments list counts as failure. In
 * those cases onFailure posts an empty list rather than null.
 */
package com.sankuai.meituan.turbogamevideo.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.turbogamevideo.dialog.Comment.CommentGroup;
import com.sankuai.meituan.turbogamevideo.network.bean.video.TurboVideoCommentResult;

import java.util.ArrayList;
import java.util.List;

public final class TurboShortVideoCommentViewModelClosure implements Callback<TurboVideoCommentResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view model whose commentsLiveData and list builder this callback uses.
     */
    public final TurboShortVideoCommentViewModel model;

    public TurboShortVideoCommentViewModelClosure(TurboShortVideoCommentViewModel model) {
        this.model = model;
    }

    @Override
    public final void onResponse(Call<TurboVideoCommentResult> call, Response<TurboVideoCommentResult> response) {
        Object[] args = {call, response};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c98d3344a86b7d5ceec8ccccdcdcba04",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c98d3344a86b7d5ceec8ccccdcdcba04");
            return;
        }
        // A null response returns without posting anything, unlike the empty-body case, so
        // observers keep their previous value.
        if (response == null) {
            return;
        }
        TurboVideoCommentResult result = response.body();
        // The size check keeps zero-comment replies out of buildCommentList. Such a reply reaches
        // observers as an empty list through onFailure.
        if (result == null || result.comments == null || result.comments.rootComments.size() <= 0) {
            // onFailure is given a null Throwable. Apart from handing it to PatchProxy, onFailure
            // never reads the argument.
            onFailure(call, null);
            return;
        }
        // The model is passed explicitly because buildCommentList is static.
        List<CommentGroup> list = TurboShortVideoCommentViewModel.buildCommentList(model, result);
        TurboShortVideoCommentViewModel.getCommentsLiveData(model).postValue(list);
    }

    @Override
    public final void onFailure(Call<TurboVideoCommentResult> call, Throwable t) {
        Object[] args = {call, t};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "61b53e8d7befe7b724227d116fae78cd",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "61b53e8d7befe7b724227d116fae78cd");
            return;
        }
        // A new empty list is posted on every failure to mark that no comments could be shown.
        TurboShortVideoCommentViewModel.getCommentsLiveData(model).postValue(new ArrayList<CommentGroup>());
    }
}
