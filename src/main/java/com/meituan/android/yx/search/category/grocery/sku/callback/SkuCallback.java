package com.meituan.android.yx.search.category.grocery.sku.callback;

/** What the SKU list tells the page; the page needs no answer from it yet. */
public interface SkuCallback {
}
