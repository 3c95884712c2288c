package com.meituan.android.yx.search.category.model.custom;

/** How a SKU list item stands for the title row of a second category; the list sets none yet. */
public class SkuTitleCustomizer {
}
