package com.sankuai.meituan.mapsdk.api.model.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Looper;

import com.sankuai.meituan.mapsdk.core.MapImpl;
import com.sankuai.meituan.mapsdk.core.annotations.MarkerHandle;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.animation.AlphaAnimation;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.AnimationSet;
import com.sankuai.meituan.mapsdk.maps.model.animation.RotateAnimation;
import com.sankuai.meituan.mapsdk.maps.model.animation.ScaleAnimation;
import com.sankuai.meituan.mapsdk.maps.model.animation.TranslateAnimation;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Marker animations driving a marker of the renderer stand-in through ValueAnimator. */
@RunWith(RobolectricTestRunner.class)
public class MarkerAnimationTest {

    private final MapImpl map = new MapImpl();
    private final MarkerHandle marker = map.addMarker(new MarkerOptions().position(new LatLng(39.90, 116.40)));

    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void translateMovesTheMarkerToTheTargetAndReportsTheEnd() {
        final int[] events = new int[2];
        TranslateAnimation animation = new TranslateAnimation(new LatLng(39.92, 116.44));
        animation.setDuration(1000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {
                events[0]++;
            }

            @Override
            public void onAnimationEnd() {
                events[1]++;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });

        ValueAnimator animator = (ValueAnimator) AnimationFactory.getAnimation(marker, animation);
        animator.setCurrentPlayTime(500);
        assertEquals(39.91, marker.getPosition().latitude, 1e-9);
        assertEquals(116.42, marker.getPosition().longitude, 1e-9);
        animator.start();
        run(1100);

        assertEquals(39.92, marker.getPosition().latitude, 1e-9);
        assertEquals(116.44, marker.getPosition().longitude, 1e-9);
        assertEquals(1, events[0]);
        assertEquals(1, events[1]);
    }

    @Test
    public void animationSetPlaysAlphaScaleAndRotateTogether() {
        AnimationSet set = new AnimationSet()
                .addAnimation(new AlphaAnimation(0f, 0.5f))
                .addAnimation(new ScaleAnimation(1f, 2f))
                .addAnimation(new RotateAnimation(0f, 90f, 0.5f, 1f));
        set.setDuration(300);

        AnimationFactory.getAnimation(marker, set).start();
        run(400);

        assertEquals(0.5f, marker.alpha, 1e-6);
        assertEquals(2f, marker.scale, 1e-6);
        assertEquals(-90f, marker.rotateAngle, 1e-6);
        assertEquals(1f, marker.pivotY, 0f);
    }

    @Test
    public void frameAnimatorCyclesTheIconsUntilTheMarkerIsRemoved() {
        List<BitmapDescriptor> frames = Arrays.asList(
                new BitmapDescriptor(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)),
                new BitmapDescriptor(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        FrameAnimator animator = new FrameAnimator(marker, frames);

        animator.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(frames.get(0), marker.icon);
        run(animator.frameTime);
        assertSame(frames.get(1), marker.icon);
        run(animator.frameTime);
        assertSame(frames.get(0), marker.icon);

        map.removeMarker(marker);
        run(animator.frameTime * 3L);
        assertSame(frames.get(0), marker.icon);
        assertTrue(marker.isRemoved());
    }
}
