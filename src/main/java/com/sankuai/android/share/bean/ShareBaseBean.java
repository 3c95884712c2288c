package com.sankuai.android.share.bean;

/** What is shared. */
public class ShareBaseBean {
}
