// Stand-in for the live-push engine (mtpusher: camera, GL renderer, RTMP): keeps the push state, pushes nothing.
package com.sankuai.meituan.mtpusher.beauty;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mtpusher.module.FilterModule;

public class BeautyManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FilterModule filterModule = new FilterModule();

    /** A level 0..9 as a ratio 0..1. */
    public float toRatio(int level) {
        return Math.max(0, Math.min(9, level)) / 9f;
    }
}
