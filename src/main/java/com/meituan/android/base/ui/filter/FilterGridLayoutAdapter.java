/*
 * Adapts a list of key-value string entries for a scaling grid layout and shows each entry's value
 * as the text of an inflated filter button. The getSpace override sizes each position from the
 * width of its label in units: Latin-1 characters count one and all others two. The total then
 * maps to 0, 1, 2 or 4 units of space. getView and getSpace both read labels through getItemName,
 * so the text and its size always agree. Guarded methods first consult PatchProxy and return its
 * dispatched result when a redirect applies.
 */
package com.meituan.android.base.ui.filter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.meituan.android.base.ui.widget.ScaleGridLayoutAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.util.List;
import java.util.Map;

public class FilterGridLayoutAdapter extends ScaleGridLayoutAdapter<Map.Entry<String, String>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FilterGridLayoutAdapter(Context context, List<Map.Entry<String, String>> list) {
        super(context, list);
        // The redirect check runs only after super(context, list) has returned, so a dispatch
        // cannot skip the parent constructor.
        Object[] args = {context, list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7ebddee7e402bebbdf4421c524ada36a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7ebddee7e402bebbdf4421c524ada36a");
        }
    }

    public String getItemName(int position) {
        Object[] args = {Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c3dabf14d8c748afdf3da2bd83c30fc3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "c3dabf14d8c748afdf3da2bd83c30fc3");
        }
        // Uses only the entry's value as the label; this adapter never reads the key.
        return this.resource.get(position).getValue();
    }

    @Override
    public int getSpace(int position) {
        Object[] args = {Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "528bba63acebe8339eaedbed8ac3a3ad", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, false, "528bba63acebe8339eaedbed8ac3a3ad")).intValue();
        }
        // Delegates to the private String overload, so the size depends only on the label text.
        return getSpace(getItemName(position));
    }

    @Override
    public View getView(int position) {
        Object[] args = {Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f5a82e6e17cb76f9cae637d2eb1a14f6", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "f5a82e6e17cb76f9cae637d2eb1a14f6");
        }
        // Inflated with a null root, so the layout_ attributes of the XML root are not applied
        // here. A null label leaves the button's text as the layout defines it.
        Button button = (Button) this.layoutInflater.inflate(R.layout.listitem_filter_button, null);
        if (getItemName(position) != null) {
            button.setText(getItemName(position));
        }
        return button;
    }

    private int getSpace(String name) {
        Object[] args = {name};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d432ebe70b38127ad408566125020bbd", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, false, "d432ebe70b38127ad408566125020bbd")).intValue();
        } else if (name == null || "".equals(name)) {
            return 0;
        } else {
            // Worked thresholds: "Hotel" is 5 units, giving 1. Six CJK characters are 12 units,
            // giving 2. Nine are 18, which is over 16, giving 4. A count of exactly 16 still gives
            // 2.
            int wordCount = getWordCount(name.trim());
            if (wordCount > 16) {
                return 4;
            }
            if (wordCount > 8) {
                return 2;
            }
            return 1;
        }
    }

    // Latin-1 characters count as one unit, all others as two
    private static int getWordCount(String text) {
        Object[] args = {text};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "740ccff9ea0a0d7037da542ea314ccc3", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, redirect, true, "740ccff9ea0a0d7037da542ea314ccc3")).intValue();
        }
        // The loop walks char indices, not code points. A character outside the BMP is visited at
        // both of its surrogate indices, each above 255, so it adds 4.
        int count = 0;
        for (int index = 0; index < text.length(); index++) {
            int codePointAt = Character.codePointAt(text, index);
            count = (codePointAt < 0 || codePointAt > 255) ? count + 2 : count + 1;
        }
        return count;
    }
}
