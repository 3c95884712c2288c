package com.meituan.grocery.homepage.core.tab;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.sankuai.youxuan.R;

/** The view of one bottom-bar tab: its title, coloured by selection and by the bar's colour. */
public class TabItemView extends TextView {

    public TabItem tabItem;

    public TabItemView(Context context, TabItem tabItem) {
        super(context);
        this.tabItem = tabItem;
        setGravity(Gravity.CENTER);
        setText(tabItem.title);
    }

    /** Shows {@code item} as selected or not, on the black bar when the selected tab is the video tab. */
    public void bind(String selectedType, TabItem item, boolean selected) {
        this.tabItem = item;
        setText(item.title);
        setSelected(selected);
        int color;
        if (selected) {
            color = R.color.bottom_tab_text_selected;
        } else if (TextUtils.equals(selectedType, "video")) {
            color = R.color.bottom_tab_text_on_black;
        } else {
            color = R.color.bottom_tab_text_normal;
        }
        setTextColor(getResources().getColor(color));
    }
}
