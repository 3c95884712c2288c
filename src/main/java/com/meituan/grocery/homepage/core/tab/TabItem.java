package com.meituan.grocery.homepage.core.tab;

import androidx.annotation.Keep;

/** One tab of the home's bottom bar, as the tab API gives it. */
@Keep
public class TabItem {

    /** homepage, video, category, shoppingcart or mine. */
    public String tabType;
    public String title;
}
