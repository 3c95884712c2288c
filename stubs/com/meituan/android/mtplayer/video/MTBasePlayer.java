// Stand-in for the Meituan player SDK's engine (com.meituan.android.mtplayer.video.MTBasePlayer, the native XPlayer):
// keeps the play state and reports it, decodes and renders nothing.
package com.meituan.android.mtplayer.video;

import android.os.Handler;
import android.os.Looper;

/**
 * The play state of one video: idle, prepared on {@link #start()}, then playing; paused; completed on
 * {@link #stop()}. Each change goes to the listener on the main thread.
 */
public class MTBasePlayer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_COMPLETED = 4;

    public interface StateListener {
        void onStateChanged(int state);
    }

    /** The renderer the engine draws frames with; nothing is drawn here. */
    public static class Renderer {
        public boolean running;

        public void stop() {
            running = false;
        }
    }

    public Renderer renderer = new Renderer();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private StateListener listener;
    private String dataSource;
    private int state = STATE_IDLE;
    private boolean releasing;

    public void setStateListener(StateListener listener) {
        this.listener = listener;
    }

    public void setDataSource(String url) {
        if (url == null ? dataSource != null : !url.equals(dataSource)) {
            dataSource = url;
            state = STATE_IDLE;
        }
    }

    public String getDataSource() {
        return dataSource;
    }

    public int getState() {
        return state;
    }

    public void start() {
        if (releasing || dataSource == null || state == STATE_PLAYING) {
            return;
        }
        if (state == STATE_IDLE || state == STATE_COMPLETED) {
            report(STATE_PREPARED);
        }
        if (renderer != null) {
            renderer.running = true;
        }
        report(STATE_PLAYING);
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            report(STATE_PAUSED);
        }
    }

    public void stop() {
        if (state == STATE_PLAYING || state == STATE_PAUSED) {
            report(STATE_COMPLETED);
        }
    }

    public void setReleasing(boolean releasing) {
        this.releasing = releasing;
    }

    public void onRelease() {
        state = STATE_IDLE;
        dataSource = null;
        listener = null;
    }

    private void report(final int newState) {
        state = newState;
        final StateListener target = listener;
        if (target != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    target.onStateChanged(newState);
                }
            });
        }
    }
}
