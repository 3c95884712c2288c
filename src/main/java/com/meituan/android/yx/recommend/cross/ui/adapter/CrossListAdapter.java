package com.meituan.android.yx.recommend.cross.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.yx.recommend.cross.CrossPresenter;
import com.meituan.android.yx.recommend.cross.request.bean.CrossSkuItem;
import com.meituan.android.yx.recommend.cross.ui.views.CartButtonView;
import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.squareup.picasso.Picasso;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.List;

/** The strip's recommendations: picture, title, price and the add-to-cart button with its count. */
public class CrossListAdapter extends RecyclerView.Adapter<CrossListAdapter.SkuHolder> {

    /** What a recommendation's clicks do; the host may change it. */
    public interface HolderAdapter {
        default void onItemClick(Context context, CrossSkuItem item) {
            DebugSwitch.openUrl(context, item.jumperUrl);
        }

        default void onCartClick(CrossPresenter presenter, CrossSkuItem item, int operationType) {
            presenter.changeCart(item, operationType);
        }
    }

    public final CrossPresenter presenter;
    public final List<CrossSkuItem> items = new ArrayList<>();

    public CrossListAdapter(CrossPresenter presenter) {
        this.presenter = presenter;
    }

    static final class SkuHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView titleView;
        final TextView priceView;
        final CartButtonView cartButton;

        SkuHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.cross_sku_image);
            titleView = view.findViewById(R.id.cross_sku_title);
            priceView = view.findViewById(R.id.cross_sku_price);
            cartButton = view.findViewById(R.id.cross_sku_cart);
        }
    }

    @NonNull
    @Override
    public SkuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SkuHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cross_sku_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SkuHolder holder, int position) {
        final CrossSkuItem item = items.get(position);
        final HolderAdapter actions = presenter.delegate.getHolderAdapter();
        if (item.yxAppImageUrl != null) {
            Picasso.i(holder.itemView.getContext()).c(item.yxAppImageUrl.url).a(holder.imageView);
        }
        holder.titleView.setText(item.title);
        holder.priceView.setText(item.yxAppMainMessage == null ? "" : item.yxAppMainMessage.text);
        holder.cartButton.setCartNumber(item.cartNumber);
        holder.cartButton.setClickEventListener(new CartButtonView.ClickEventListener() {
            @Override
            public void onCartClick(View view, int type) {
                actions.onCartClick(presenter, item, type);
            }
        });
        holder.itemView.setOnClickListener(v -> actions.onItemClick(v.getContext(), item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
