package com.meituan.passport.country;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.pojo.CountryCodeCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The A-Z country list: a letter row opens each category, then one row per country (a LinearLayout
 * tagged with its {@link CountryCodeCategory.CountryAndCode}).
 */
public class CountryCodeAdapter extends BaseAdapter {

    private final Context context;
    private final List<Object> rows = new ArrayList<>();
    private final List<Integer> sectionPositions = new ArrayList<>();

    public CountryCodeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CountryCodeCategory> categories) {
        rows.clear();
        sectionPositions.clear();
        if (categories != null) {
            for (CountryCodeCategory category : categories) {
                sectionPositions.add(rows.size());
                rows.add(category.letter);
                if (category.list != null) {
                    rows.addAll(category.list);
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<Integer> getSectionPositions() {
        return sectionPositions;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = rows.get(position);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        if (row instanceof String) {
            TextView letter = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            letter.setPadding(padding, padding / 2, padding, padding / 2);
            letter.setText((String) row);
            return letter;
        }
        CountryCodeCategory.CountryAndCode item = (CountryCodeCategory.CountryAndCode) row;
        LinearLayout line = (LinearLayout) convertView;
        if (line == null) {
            line = new LinearLayout(context);
            line.setPadding(padding, padding, padding, padding);
            TextView country = new TextView(context);
            line.addView(country, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView code = new TextView(context);
            code.setGravity(Gravity.END);
            line.addView(code);
        }
        ((TextView) line.getChildAt(0)).setText(item.country);
        ((TextView) line.getChildAt(1)).setText(item.code);
        line.setTag(item);
        return line;
    }
}
