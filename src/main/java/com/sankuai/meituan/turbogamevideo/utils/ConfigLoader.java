package com.sankuai.meituan.turbogamevideo.utils;

import android.text.TextUtils;

import com.meituan.android.singleton.AppContextHolder;
import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.Set;

/** Loads the images that a dialog or notice will show ahead of time, each once until {@link #clear()}. */
public class ConfigLoader {
    private static final Set<String> LOADED = new HashSet<>();

    public static void load(String url) {
        if (TextUtils.isEmpty(url) || !LOADED.add(url)) {
            return;
        }
        Picasso.with(AppContextHolder.context).load(url).f();
    }

    public static void clear() {
        LOADED.clear();
    }
}
