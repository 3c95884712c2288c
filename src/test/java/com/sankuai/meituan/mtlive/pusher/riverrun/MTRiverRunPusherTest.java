package com.sankuai.meituan.mtlive.pusher.riverrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.sankuai.meituan.mtlive.core.LiveSettings;
import com.sankuai.meituan.mtlive.pusher.library.LivePusherListener;
import com.sankuai.meituan.mtlive.pusher.library.PreviewContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MTRiverRunPusherTest {
    private final List<Integer> events = new ArrayList<>();

    private MTRiverRunPusher pusher(Context context) {
        MTRiverRunPusher pusher = new MTRiverRunPusher(context, 0);
        pusher.setConfig(new MTRiverRunPusherConfig());
        pusher.setPushListener(new LivePusherListener() {
            @Override
            public void onPushEvent(int event, Bundle bundle) {
                events.add(event);
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
        return pusher;
    }

    @Test
    public void pushStartsPausesResumesStopsWithMirrorMuteAndSnapshot() {
        Context context = RuntimeEnvironment.getApplication();
        MTRiverRunPusher pusher = pusher(context);
        PreviewContainer container = new PreviewContainer(context);
        pusher.setPreviewContainer(container);
        container.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 360, 640);

        assertEquals(0, pusher.startPusher("rtmp://127.0.0.1/live/room"));
        assertTrue(pusher.isPushing());
        assertEquals(1002, (int) events.get(0));

        pusher.pausePusher();
        assertTrue(pusher.engine.paused);
        assertTrue(pusher.engine.streamModule.pushing);
        assertTrue(pusher.engine.audioModule.muted);
        pusher.resumePusher();
        assertFalse(pusher.engine.paused);
        assertFalse(pusher.engine.streamModule.pushing);
        assertFalse(pusher.engine.audioModule.muted);

        assertTrue(pusher.setMirror(true));
        assertTrue(pusher.engine.mirrorModule.mirror);
        pusher.setMute(true);
        assertTrue(pusher.engine.audioModule.muted);

        Bitmap[] shot = new Bitmap[1];
        pusher.snapshot(bitmap -> shot[0] = bitmap);
        assertEquals(360, shot[0].getWidth());
        assertEquals(640, shot[0].getHeight());

        pusher.stopPusher();
        assertFalse(pusher.isPushing());
    }

    @Test
    public void engineFailureIsForwardedAndRememberedInTheLiveSettings() {
        Context context = RuntimeEnvironment.getApplication();
        MTRiverRunPusher pusher = pusher(context);

        assertEquals(-1, pusher.startPusher("http://127.0.0.1/live/room"));
        assertFalse(pusher.isPushing());
        assertEquals(-19999, (int) events.get(0));
        LiveSettings settings = LiveSettings.getInstance();
        assertTrue(context.getSharedPreferences(settings.prefsName, 0).getBoolean(settings.errorFlagKey, false));
    }
}
