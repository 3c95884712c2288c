// Stand-in for the live-push engine (mtpusher: camera, GL renderer, RTMP): keeps the push state, pushes nothing.
package com.sankuai.meituan.mtpusher.view;

import android.opengl.GLSurfaceView;

import java.util.concurrent.atomic.AtomicInteger;

/** The GL renderer of the preview; no GL surface is made on the JVM, so {@link #surfaceView} stays null. */
public class RenderView {
    public GLSurfaceView surfaceView;
    /** 0 rendering, 2 paused. */
    public final AtomicInteger renderState = new AtomicInteger();
}
