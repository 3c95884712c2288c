package com.meituan.android.yx.search.category.interfaces;

/** Told the word the user chose in the search box. */
public interface SearchBoxListener {
    void onSearchBoxInput(String word);
}
