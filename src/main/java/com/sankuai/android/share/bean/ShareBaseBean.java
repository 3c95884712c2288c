package com.sankuai.android.share.bean;

/** What is shared: title, text, page URL and image. */
public class ShareBaseBean {
    public String title;
    public String content;
    public String url;
    public String imageUrl;
}
