package com.sankuai.meituan.shortvideocore.adapter.item;

/** One video of the list: its id, address and cover. */
public class VideoItem {
    public String id;
    public String videoUrl;
    public String coverUrl;
}
