package com.meituan.android.yx.search.category.model.custom;

/** How a SKU list item stands for the fold row shown when the sub-categories are folded; the list sets none yet. */
public class SkuFoldCustomizer {
}
