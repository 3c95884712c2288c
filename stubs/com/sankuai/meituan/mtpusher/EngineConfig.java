// Stand-in for the live-push engine (mtpusher: camera, GL renderer, RTMP): keeps the push state, pushes nothing.
package com.sankuai.meituan.mtpusher;

import android.graphics.Bitmap;

public class EngineConfig {
    /** Bit 1: push {@link #pauseImage} while paused; bit 2: mute audio while paused. */
    public int pauseFlag = 3;
    public int fps = 15;
    /** Seconds the still image is pushed while paused. */
    public long pauseTime = 300;
    public Bitmap pauseImage;
}
