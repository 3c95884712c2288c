package com.sankuai.meituan.shortvideocore.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.shortvideocore.adapter.item.ShortVideoItem;
import com.sankuai.meituan.shortvideocore.adapter.item.VideoItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/** The list's pages: one full-screen page a video, with its cover, title and author. */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final List<VideoItem> dataList = new ArrayList<>();

    public static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;
        final TextView author;

        VideoHolder(FrameLayout page) {
            super(page);
            cover = new ImageView(page.getContext());
            LinearLayout texts = new LinearLayout(page.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(page.getContext());
            author = new TextView(page.getContext());
            title.setTextColor(Color.WHITE);
            author.setTextColor(Color.WHITE);
            texts.addView(author);
            texts.addView(title);
            page.addView(cover, new FrameLayout.LayoutParams(-1, -1));
            page.addView(texts, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        }
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout page = new FrameLayout(parent.getContext());
        page.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        return new VideoHolder(page);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        VideoItem item = dataList.get(position);
        if (item.coverUrl != null && !item.coverUrl.isEmpty()) {
            Picasso.with(holder.itemView.getContext()).load(item.coverUrl).a(holder.cover);
        } else {
            Picasso.with(holder.itemView.getContext()).load((String) null).a(holder.cover);
            holder.cover.setImageDrawable(null);
        }
        if (item instanceof ShortVideoItem) {
            ShortVideoItem video = (ShortVideoItem) item;
            holder.title.setText(video.title);
            holder.author.setText(video.authorName == null ? null : "@" + video.authorName);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
