// Stand-in for the live-push engine (mtpusher: camera, GL renderer, RTMP): keeps the push state, pushes nothing.
package com.sankuai.meituan.mtpusher.module;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mtpusher.beauty.effect.BeautyEffect;

public class FilterModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BeautyEffect beautyEffect = new BeautyEffect();
    public int beautyStyle;
}
