package com.meituan.android.pay.halfpage.component.retain;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.paycommon.lib.utils.ImageLoadUtils;
import com.meituan.android.paycommon.lib.widgets.NavigationBar;
import com.meituan.android.paycommon.lib.widgets.navigation.NavigationCallback;
import com.sankuai.youxuan.R;

import java.util.List;

/**
 * The sheet "use another payment": its title and the third-party pay apps to pay with.
 */
public class RetainDisplayView extends LinearLayout {

    public static class RetainThirdPayItem {
        public String iconUrl;
        public String name;
    }

    public final NavigationBar navigationBar;
    public final ListView listView;

    public RetainDisplayView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        navigationBar = new NavigationBar.Builder(context).attachTo(this).build();
        listView = new ListView(context);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void showTitle(String title, int backVisibility) {
        navigationBar.setTitle(title);
        navigationBar.backView.setVisibility(backVisibility);
    }

    public void setThirdPayInfos(List<RetainThirdPayItem> items) {
        listView.setAdapter(new ArrayAdapter<RetainThirdPayItem>(getContext(), 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(getContext());
                ImageView icon = new ImageView(getContext());
                ImageLoadUtils.loadImage(getItem(position).iconUrl, icon, R.drawable.mpay__payment_default_pic, R.drawable.mpay__payment_default_pic);
                TextView name = new TextView(getContext());
                name.setText(getItem(position).name);
                row.addView(icon);
                row.addView(name);
                return row;
            }
        });
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setINavigationCallback(NavigationCallback callback) {
        navigationBar.callback = callback;
    }
}
