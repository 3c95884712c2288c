package com.meituan.android.barcodecashier.barcode.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.android.barcodecashier.barcode.entity.OpenInfo;

import java.util.ArrayList;

/**
 * The pay types the pay code may be opened with: name, and why it can't when it can't
 * (display type 0 the guide's rows, 1 the pay code screen's compact rows).
 */
public class OpenInfoAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<OpenInfo> openInfos;
    public int displayType;

    public OpenInfoAdapter(Context context, ArrayList<OpenInfo> openInfos) {
        this.context = context;
        this.openInfos = openInfos;
    }

    @Override
    public int getCount() {
        return openInfos.size();
    }

    @Override
    public OpenInfo getItem(int position) {
        return openInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        OpenInfo info = getItem(position);
        String text = info.getName();
        if ("1".equals(info.getStatus()) && !TextUtils.isEmpty(info.getStatusInfo())) {
            text = text + (displayType == 1 ? " " : "\n") + info.getStatusInfo();
        }
        row.setText(text);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }
}
