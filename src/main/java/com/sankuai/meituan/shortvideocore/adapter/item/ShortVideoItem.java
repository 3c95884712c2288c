package com.sankuai.meituan.shortvideocore.adapter.item;

import com.google.gson.JsonObject;

/** A feed video: author, title, likes, and the business's own fields in {@code extra}. */
public class ShortVideoItem extends ShortVideoBaseItem {
    public String authorName;
    public String title;
    public int likeCount;
    public JsonObject extra;
}
