package com.meituan.grocery.mine.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.common.shadow.fragment.LazyFragment;
import com.meituan.grocery.mine.request.bean.MineDisplayData;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of the mine page that its shadows share: the display data, handed to each shadow that
 * listens as it arrives, and the views of {@code mine_page_layout} that the shadows fill.
 */
public class MineContentFragment {

    public interface Listener {
        void onDisplayData(MineDisplayData data);
    }

    public MineDisplayData displayData;
    public final List<Listener> listeners = new ArrayList<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setDisplayData(MineDisplayData data) {
        displayData = data;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onDisplayData(data);
        }
    }

    /** The data of the module {@code name}, or null when the answer has none. */
    @SuppressWarnings("unchecked")
    public static <T> T module(MineDisplayData data, String name) {
        return data.data == null || data.data.__DataMap == null ? null : (T) data.data.__DataMap.get(name);
    }

    public static <T extends View> T findView(FragmentShadow<MineContentFragment> shadow, int id) {
        return ((LazyFragment) shadow.fragment).rootView.findViewById(id);
    }

    /** Shows {@code section} only when its module is there. */
    public static boolean show(View section, Object module) {
        section.setVisibility(module == null ? View.GONE : View.VISIBLE);
        return module != null;
    }

    /** Adds an entry to a list of the page; a click opens its link. */
    public static TextView addItem(ViewGroup parent, CharSequence text, final String url) {
        TextView item = new TextView(parent.getContext());
        item.setText(text);
        item.setPadding(16, 8, 16, 8);
        item.setOnClickListener(v -> DebugSwitch.openUrl(v.getContext(), url));
        parent.addView(item);
        return item;
    }
}
