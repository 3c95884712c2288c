package com.meituan.android.yx.search.category.request;

/** The categories a request asks for; -1 lets the server choose. */
public class CategoryRequestParams {
    public long firstCategoryId = -1;
    public long secondCategoryId = -1;
}
