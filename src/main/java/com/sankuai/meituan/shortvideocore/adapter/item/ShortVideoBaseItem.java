package com.sankuai.meituan.shortvideocore.adapter.item;

/** A video of the list with its place and its play state, as the list reports it. */
public class ShortVideoBaseItem extends VideoItem {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_PREPARED = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_PLAYING = 3;
    public static final int STATUS_COMPLETED = 4;

    public int position = -1;
    public int playStatus = STATUS_IDLE;
}
