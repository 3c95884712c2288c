package com.meituan.android.yoda.bean;

import java.util.List;

/**
 * The history-address prompt: pick {@code selectcnt} of the {@code items}.
 */
public class Geolocation {
    public int selectcnt;
    public String hint;
    public List<Item> items;
}
