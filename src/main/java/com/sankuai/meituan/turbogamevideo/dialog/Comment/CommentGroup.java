package com.sankuai.meituan.turbogamevideo.dialog.Comment;

import java.util.List;

/** A comment (type 1) with its replies, or a reply (type 2), as the comment list shows it. */
public class CommentGroup {
    public int type;
    public String commentId;
    public String headUrl;
    public String authorName;
    public String content;
    public int likedCount;
    public boolean liked;
    public boolean hasSubComments;
    public String replyToUserName;
    public List<CommentGroup> subComments;
    public List<CommentGroup> replies;
    public int displayCount;
    public boolean countAdjustPending;
}
