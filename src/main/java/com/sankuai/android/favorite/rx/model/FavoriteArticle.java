/*
 * Plain data holder for one favorited article, carrying its id, title, author, link and image
 * URLs, plus a type tag.
 */
package com.sankuai.android.favorite.rx.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class FavoriteArticle {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public String stid;
    public String title;
    public String author;
    public String iurl;
    public String imgurl;
    public int uniqueType;
}
