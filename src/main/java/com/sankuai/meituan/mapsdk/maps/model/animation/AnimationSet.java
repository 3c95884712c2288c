package com.sankuai.meituan.mapsdk.maps.model.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * 同时播放的一组动画
 */
public class AnimationSet extends Animation {
    public final List<Animation> animationList = new ArrayList<>();

    public AnimationSet addAnimation(Animation animation) {
        animationList.add(animation);
        return this;
    }

    @Override
    public AnimationType getType() {
        return AnimationType.SET;
    }

    public List<Animation> getAnimationList() {
        return animationList;
    }
}
