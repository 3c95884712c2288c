package com.meituan.sankuai.map.unity.lib.views.imgpreview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.meituan.sankuai.map.unity.lib.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the image preview: one picture (URL) a page.
 */
public class PreviewPagerAdapter extends PagerAdapter {
    public List<String> urls = new ArrayList<>();

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        ImageLoadUtils.loadImage(imageView, urls.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
