package com.meituan.android.mgc.utils.function;

/** Maps an item to the title a list shows for it. */
public interface ValueMapper {
    Object mapTitle(Object item);
}
