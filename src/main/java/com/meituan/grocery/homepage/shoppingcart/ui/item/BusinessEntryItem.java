/*
 * Cart row that introduces one business. The holder inflates the entry layout and caches its logo,
 * name, tag and count views, and bind fills them from a BizInfo. Binding also installs a click
 * listener built from the holder, data and item, and reports a view event with the business type
 * through the item's tracker.
 */
package com.meituan.grocery.homepage.shoppingcart.ui.item;

import android.graphics.Color;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.singleton.PicassoSingleton;
import com.meituan.grocery.homepage.shoppingcart.business.core.Item;
import com.meituan.grocery.homepage.shoppingcart.entity.BizInfo;
import com.meituan.grocery.homepage.shoppingcart.ui.adapter.ItemViewHolder;
import com.meituan.grocery.homepage.shoppingcart.utils.TrackBuilder;
import com.sankuai.youxuan.R;

import java.util.Map;

public class BusinessEntryItem extends BaseItem<BizInfo> implements Item<BizInfo> {


    @Override
    public final ItemViewHolder<BusinessEntryItem, BizInfo> getAdapter() {
        return new EntryViewHolder();
    }

    @NonNull
    @Override
    public final String getKey() {
        return "shoppingcart_entry";
    }

    public static final class EntryViewHolder extends ItemViewHolder {

        public View rootView;
        public ImageView logoView;
        public TextView nameView;
        public TextView tagView;
        public TextView enterView;

        @Override
        public final View onCreateView(ViewGroup parent, LayoutInflater inflater) {
            // rootView is kept in a field because bind sets the click listener on it.
            rootView = inflater.inflate(R.layout.shopingcart_entry, parent, false);

            logoView = (ImageView) rootView.findViewById(R.id.iv_biz_logo);

            nameView = (TextView) rootView.findViewById(R.id.tv_biz_name);
            tagView = (TextView) rootView.findViewById(R.id.tv_biz_tag);
            enterView = (TextView) rootView.findViewById(R.id.tv_enter_text);
            return rootView;
        }

        @Override
        public final void bind(final Item item, Object obj, final int position) {
            final BusinessEntryItem _item = (BusinessEntryItem) item;
            final BizInfo data = (BizInfo) obj;

            PicassoSingleton.getInstance().c(data.bizLogo).a(logoView);
            nameView.setText(data.bizName);
            tagView.setText(data.bizTag);

            int count = data.productCount;
            // Negative counts are clamped to 0, so the text never shows a minus sign.
            if (count < 0) {
                count = 0;
            }
            String _count = String.valueOf(count);
            // For count 12 the text is "共12个商品" (12 items in total), and the span below covers
            // indices 1 to 3, which are exactly the two digits after the first character.
            SpannableStringBuilder spannable = new SpannableStringBuilder("共" + _count + "个商品");
            // 商品数量标红
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#F20E0E")), 1, _count.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            enterView.setText(spannable);

            // The same params map feeds both the click listener and the view event, so both carry
            // bu_type.
            final Map<String, Object> envBuilder = TrackBuilder.create().put("bu_type", data.biz).params;
            rootView.setOnClickListener(EntryClickListener.create(this, data, _item, envBuilder));

            // Runs on every bind, so a recycled row reports the view event again each time it is
            // rebound.
            _item.tracker.trackView("b_group_sinking_iacmiccn_mv", envBuilder);
        }
    }
}
