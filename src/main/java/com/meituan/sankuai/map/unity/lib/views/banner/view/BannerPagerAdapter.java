package com.meituan.sankuai.map.unity.lib.views.banner.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.meituan.sankuai.map.unity.lib.modules.transit.model.BannerItem;
import com.meituan.sankuai.map.unity.lib.views.banner.UnityBannerView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 轮播的页：多于一张时首尾各多一页（末张、首张的副本），翻到副本时轮播区跳回真实的页，形成循环
 */
public class BannerPagerAdapter extends PagerAdapter {
    public final Context context;
    public List<BannerItem> items;
    public final UnityBannerView.OnItemClickListener listener;
    public final int itemSpacing;

    public BannerPagerAdapter(Context context, List<BannerItem> items, UnityBannerView.OnItemClickListener listener,
                              int width, int height, int itemSpacing) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.itemSpacing = itemSpacing;
    }

    public void setItems(List<BannerItem> items) {
        this.items = items;
    }

    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    /** 页的位置对应的运营位序号 */
    public int toRealPosition(int position) {
        int count = getRealCount();
        if (count < 2) {
            return position;
        }
        return (position - 1 + count) % count;
    }

    @Override
    public int getCount() {
        int count = getRealCount();
        return count > 1 ? count + 2 : count;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final int index = toRealPosition(position);
        final BannerItem item = items.get(index);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        if (item.imageUrl != null) {
            Picasso.with(context).load(item.imageUrl).into(image);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, index);
                }
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
