/*
 * Shows a short-video comment sheet as a dialog fragment. onCreateView inflates the layout, makes
 * a tap on the mask dismiss it, titles it with the formatted comment count, and sends the first
 * comment request for itemId and pageIndex through the view model. Results come back through
 * commentsLiveData. The observer builds a fresh CommentAdapter, puts any pinnedComment at the head
 * and expands every group. Callers set itemId, commentCount, pageIndex and pinnedComment on the
 * shared instance from getInstance before the view is created, because onCreateView reads them
 * then.
 */
package com.sankuai.meituan.turbogamevideo.dialog.Comment;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.turbogamevideo.dialog.BaseDialog;
import com.sankuai.meituan.turbogamevideo.network.NetworkClient;
import com.sankuai.meituan.turbogamevideo.utils.EventTracker;
import com.sankuai.meituan.turbogamevideo.utils.ViewUtils;
import com.sankuai.meituan.turbogamevideo.viewmodel.TurboShortVideoCommentViewModel;
import com.sankuai.meituan.turbogamevideo.viewmodel.TurboShortVideoCommentViewModelClosure;
import com.sankuai.youxuan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * Created lazily by getInstance and reused afterwards, so field values set on it carry over
     * from one show to the next.
     */
    public static CommentDialog instance = null;
    /**
     * Read only when the view is inflated to build the title, so changing it later does not update
     * a visible title.
     */
    public int commentCount;
    public ExpandableListView commentList;
    /**
     * Sent with the comment request and with each scroll tracking event, and stays empty until a
     * caller sets it.
     */
    public String itemId = "";
    /**
     * When non-null, it is inserted at index 0 of every list the comments observer receives.
     */
    public CommentGroup pinnedComment;
    /**
     * Page number for the single request made in onCreateView, and nothing here advances it.
     */
    public int pageIndex = 0;
    public TurboShortVideoCommentViewModel viewModel;

    /**
     * Not synchronized: the first call creates the dialog and later calls return that same object.
     * If PatchProxy supports the call, its dispatched result is returned instead.
     */
    public static CommentDialog getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6e98c0b87cfd4ece52c05f269059c3d6", 4611686018427387904L)) {
            return (CommentDialog) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6e98c0b87cfd4ece52c05f269059c3d6");
        }
        if (instance == null) {
            instance = new CommentDialog();
        }
        return instance;
    }

    @Override // com.sankuai.meituan.turbogamevideo.dialog.BaseDialog, androidx.fragment.app.Fragment, androidx.fragment.app.DialogFragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_shortvideo_comment, viewGroup, false);
        inflate.findViewById(R.id.shrot_video_comment_mask).setOnClickListener(new View.OnClickListener() { // from class: com.sankuai.meituan.turbogamevideo.dialog.Comment.CommentDialog.1
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Dismisses without the state-loss check, so a tap that arrives after state has
                // been saved does not throw.
                CommentDialog.this.dismissAllowingStateLoss();
            }
        });
        ((TextView) inflate.findViewById(R.id.shrot_video_comment_title)).setText("评论（" + ViewUtils.formatCount(this.commentCount) + "）");
        this.commentList = (ExpandableListView) inflate.findViewById(R.id.shrot_video_comment_list);
        this.commentList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() { // from class: com.sankuai.meituan.turbogamevideo.dialog.Comment.CommentDialog.2
            public static ChangeQuickRedirect changeQuickRedirect;

            // Returning true consumes the group click, so tapping a group cannot collapse it and
            // every group stays as the observer expanded it.
            public final boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
                return true;
            }
        });
        this.commentList.setOnScrollListener(new AbsListView.OnScrollListener() { // from class: com.sankuai.meituan.turbogamevideo.dialog.Comment.CommentDialog.3
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onScrollStateChanged(AbsListView absListView, int i) {
            }

            // Logs the event with the current itemId on every onScroll callback, which the list
            // invokes repeatedly while scrolling and not once per gesture.
            public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("item_id", CommentDialog.this.itemId);
                EventTracker.trackEvent("b_game_yyz2vahg_mc", null, hashMap);
            }
        });
        // ViewModelProviders.of(this) scopes the view model to this fragment.
        this.viewModel = ViewModelProviders.of(this).get(TurboShortVideoCommentViewModel.class);
        TurboShortVideoCommentViewModel model = this.viewModel;
        Context context = getContext();
        String requestItemId = this.itemId;
        int requestPage = this.pageIndex;
        Object[] args = {context, requestItemId, requestPage};
        // When PatchProxy handles this call, the request below is not sent.
        if (PatchProxy.isSupport(args, model, TurboShortVideoCommentViewModel.changeQuickRedirect, false, "1af9ea30c3bff1f5a9e858f138b364e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, model, TurboShortVideoCommentViewModel.changeQuickRedirect, false, "1af9ea30c3bff1f5a9e858f138b364e2");
        } else {
            // Builds parameters from itemId, page and context, wraps them in a request body and
            // enqueues the call asynchronously. The closure receives the model so it can handle
            // the response.
            RequestBody body = model.buildRequestBody(model.buildCommentParams(requestItemId, requestPage, context));
            NetworkClient.getInstance().getApi().getVideoComment(body)
                    .enqueue(new TurboShortVideoCommentViewModelClosure(model));
        }
        // The fragment is the lifecycle owner, so updates arrive only while it is at least
        // started, and the observer is removed on destroy.
        this.viewModel.commentsLiveData.observe(this, new Observer<List<CommentGroup>>() { // from class: com.sankuai.meituan.turbogamevideo.dialog.Comment.CommentDialog.4
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // androidx.lifecycle.Observer
            public final void onChanged(@Nullable List<CommentGroup> list) {
                List<CommentGroup> list2 = list;
                if (PatchProxy.isSupport(new Object[]{list2}, this, changeQuickRedirect, false, "069d6a6767f0b233901d8f116c8f6fe8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{list2}, this, changeQuickRedirect, false, "069d6a6767f0b233901d8f116c8f6fe8");
                    return;
                }
                // A new adapter is made for each update and replaces the old one, which loses the
                // previous expansion state; the loop below restores it.
                CommentAdapter commentAdapter = new CommentAdapter(CommentDialog.this.getContext());
                if (CommentDialog.this.pinnedComment != null) {
                    // Undo the pending one-off count adjustment before pinning the comment on top
                    CommentDialog.this.pinnedComment.displayCount = CommentDialog.this.pinnedComment.countAdjustPending ? CommentDialog.this.pinnedComment.displayCount - 1 : CommentDialog.this.pinnedComment.displayCount;
                    // Clearing the flag means a later update with the same pinned comment does not
                    // subtract again. For example, displayCount 5 with the flag set becomes 4, and
                    // later updates keep it at 4.
                    CommentDialog.this.pinnedComment.countAdjustPending = false;
                    list2.add(0, CommentDialog.this.pinnedComment);
                }
                commentAdapter.groups = list2;
                CommentDialog.this.commentList.setAdapter(commentAdapter);
                // Expands every group, including the pinned one at index 0, so all replies show.
                for (int i = 0; i < commentAdapter.getGroupCount(); i++) {
                    CommentDialog.this.commentList.expandGroup(i);
                }
            }
        });
        return inflate;
    }
}
