package com.meituan.grocery.newuser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.grocery.newuser.api.bean.NewUserDisplayData;
import com.sankuai.youxuan.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/** The retain dialog's goods rows: picture, title and price. */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<NewUserDisplayData.GoodsInfo> goodsList;
    public OnItemClickListener clickListener;

    public GoodsAdapter(Context context, List<NewUserDisplayData.GoodsInfo> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @NonNull
    @Override
    public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.newuser_item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsHolder holder, int position) {
        NewUserDisplayData.GoodsInfo goods = goodsList.get(position);
        holder.title.setText(goods.title);
        holder.price.setText(goods.mainMessage2);
        if (!TextUtils.isEmpty(goods.imageUrl)) {
            Picasso.i(context).c(goods.imageUrl).a(holder.image);
        }
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    static final class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;

        GoodsHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.newuser_goods_image);
            title = itemView.findViewById(R.id.newuser_goods_title);
            price = itemView.findViewById(R.id.newuser_goods_price);
        }
    }
}
