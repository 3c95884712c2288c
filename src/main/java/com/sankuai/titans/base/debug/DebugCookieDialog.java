/*
 * A debug dialog that lists the cookies the WebView CookieManager holds for mUrl, one row each.
 * The URL must be set with setUrl before the dialog is first shown, because onCreate reads it
 * once. The cookie string is split on semicolons into a list, and CookieAdapter renders that list
 * with recycled row views.
 */
package com.sankuai.titans.base.debug;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DebugCookieDialog extends TitansDebugBaseDialog {

    public String mUrl;

    public DebugCookieDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.titans_debug_cookie_dialog);
        // getCookie may return null when no cookie matches. That case and an empty string both
        // leave the list empty, so the list view shows no rows.
        String cookieStr = CookieManager.getInstance().getCookie(mUrl);
        List<String> cookieList = new ArrayList<>();
        if (cookieStr != null && cookieStr.length() > 0) {
            // Splitting on ";" alone keeps the space after each separator, so "a=1; b=2" becomes
            // the rows "a=1" and " b=2".
            cookieList.addAll(Arrays.asList(cookieStr.split(";")));
        }
        ListView cookieListView = findViewById(R.id.list_cookie);
        cookieListView.setAdapter(new CookieAdapter(cookieList));
    }

    public DebugCookieDialog setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    static class CookieAdapter extends BaseAdapter {

        public final List<String> mCookieList;

        public CookieAdapter(List<String> cookieList) {
            this.mCookieList = cookieList;
        }

        @Override
        public int getCount() {
            return mCookieList == null ? 0 : mCookieList.size();
        }

        @Override
        public Object getItem(int position) {
            return mCookieList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CookieViewHolder holder;
            // A null convertView means no recycled row is available, so a row is inflated and its
            // holder is stored as the tag. Otherwise the holder is read back from the tag, which
            // avoids repeated findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.titans_item_cookie, parent, false);
                holder = new CookieViewHolder();
                holder.mCookieTxt = convertView.findViewById(R.id.txt_cookie);
                convertView.setTag(holder);
            } else {
                holder = (CookieViewHolder) convertView.getTag();
            }
            holder.mCookieTxt.setText(mCookieList.get(position));
            return convertView;
        }
    }

    static class CookieViewHolder {
        public TextView mCookieTxt;

        private CookieViewHolder() {}
    }
}
