// Stand-in for the live-push engine (mtpusher: camera, GL renderer, RTMP): keeps the push state, pushes nothing.
package com.sankuai.meituan.mtpusher.view;

/** Runs on the GL thread as the renderer pauses: nothing is drawn here. */
public class RenderView$5 implements Runnable {
    private final RenderView renderView;

    public RenderView$5(RenderView renderView) {
        this.renderView = renderView;
    }

    @Override
    public void run() {
        renderView.renderState.set(2);
    }
}
