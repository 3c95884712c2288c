/*
 * Header row for a business section. The holder inflates the header layout and caches its logo,
 * name and tag views, and bind fills them from a BizInfo. Empty names and tags fall back to fixed
 * texts, so the header never shows blank labels.
 */
package com.meituan.grocery.homepage.shoppingcart.ui.item;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.singleton.PicassoSingleton;
import com.meituan.grocery.homepage.shoppingcart.business.core.Item;
import com.meituan.grocery.homepage.shoppingcart.entity.BizInfo;
import com.meituan.grocery.homepage.shoppingcart.ui.adapter.ItemViewHolder;
import com.sankuai.youxuan.R;
import com.squareup.picasso.RequestCreator;

public class BusinessHeaderItem extends BaseItem<BizInfo> implements Item<BizInfo> {

    @Override
    public final ItemViewHolder<BusinessHeaderItem, BizInfo> getAdapter() {
        return new HeaderViewHolder();
    }

    @NonNull
    @Override
    public final String getKey() {
        return "shoppingcart_business_header";
    }

    public static final class HeaderViewHolder extends ItemViewHolder {

        public ImageView logoView;
        public TextView nameView;
        public TextView tagView;

        @Override
        public final View onCreateView(ViewGroup parent, LayoutInflater inflater) {
            View rootView = inflater.inflate(R.layout.shopingcart_business_header, parent, false);
            logoView = (ImageView) rootView.findViewById(R.id.iv_biz_logo);
            nameView = (TextView) rootView.findViewById(R.id.tv_biz_name);
            tagView = (TextView) rootView.findViewById(R.id.tv_biz_tag);
            return rootView;
        }

        @Override
        public final void bind(final Item item, Object obj, final int position) {
            final BusinessHeaderItem _item = (BusinessHeaderItem) item;
            final BizInfo data = (BizInfo) obj;
            // The request creator is built from bizLogo first, so the drawable resource can be set
            // on it before a(logoView) is called with the target view.
            RequestCreator creator = PicassoSingleton.getInstance().c(data.bizLogo);
            creator.e = R.drawable.shoppingcart_product_item_pic;
            creator.a(logoView);
            // TextUtils.isEmpty covers both null and "", so either yields the fallback "示例商城"
            // (sample mall); "次日自提" (next-day pickup) on the next line works the same way for the
            // tag.
            nameView.setText(TextUtils.isEmpty(data.bizName) ? "示例商城" : data.bizName);
            tagView.setText(TextUtils.isEmpty(data.bizTag) ? "次日自提" : data.bizTag);
        }
    }
}
