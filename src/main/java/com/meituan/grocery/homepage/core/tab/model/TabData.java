package com.meituan.grocery.homepage.core.tab.model;

import androidx.annotation.Keep;

import com.meituan.grocery.homepage.core.tab.TabItem;

import java.util.List;

/** The tabs of the home's bottom bar, in order. */
@Keep
public class TabData {

    public List<TabItem> tabs;
}
