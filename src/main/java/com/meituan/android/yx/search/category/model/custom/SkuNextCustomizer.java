package com.meituan.android.yx.search.category.model.custom;

/** How a SKU list item stands for the row that leads to the next category; the list sets none yet. */
public class SkuNextCustomizer {
}
