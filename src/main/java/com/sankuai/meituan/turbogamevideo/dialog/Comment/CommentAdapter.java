package com.sankuai.meituan.turbogamevideo.dialog.Comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The comments as groups, each with its replies as children: author and text, "author 回复 name" for a reply. */
public class CommentAdapter extends BaseExpandableListAdapter {
    private final Context context;
    public List<CommentGroup> groups = new ArrayList<>();

    public CommentAdapter(Context context) {
        this.context = context;
    }

    private List<CommentGroup> children(int groupPosition) {
        List<CommentGroup> sub = groups.get(groupPosition).subComments;
        return sub == null ? new ArrayList<CommentGroup>() : sub;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private View bind(View convertView, CommentGroup comment) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        String author = comment.replyToUserName == null ? comment.authorName : comment.authorName + " 回复 " + comment.replyToUserName;
        view.setText(author + "：" + comment.content);
        view.setPadding(comment.type == 2 ? 60 : 20, 10, 20, 10);
        return view;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return bind(convertView, groups.get(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return bind(convertView, children(groupPosition).get(childPosition));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
