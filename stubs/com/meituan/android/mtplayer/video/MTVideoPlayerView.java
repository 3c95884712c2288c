// Stand-in for the Meituan player SDK's view (com.meituan.android.mtplayer.video.MTVideoPlayerView): a plain view
// over the MTBasePlayer stand-in; it shows no frames.
package com.meituan.android.mtplayer.video;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A video view: its player, the display the frames would go to (chosen by {@link DisplayType}) and
 * the single thread that releases them.
 */
public class MTVideoPlayerView extends FrameLayout {

    public enum DisplayType {
        TYPE_SURFACE, SAME_LAYER_RENDERING, TYPE_TEXTURE
    }

    /** Where frames go: a surface, a texture or the page's own layer. */
    public static class Display {
        public final String kind;
        public boolean released;

        Display(String kind) {
            this.kind = kind;
        }

        public void release() {
            released = true;
        }
    }

    /** The thread the player is released on. */
    public static class PlayerExecutor {
        public final ExecutorService executor = Executors.newSingleThreadExecutor();
    }

    private final MTBasePlayer player = new MTBasePlayer();
    private final PlayerExecutor executor = new PlayerExecutor();
    private Display display;

    public MTVideoPlayerView(Context context) {
        super(context);
        setDisplayType(DisplayType.TYPE_TEXTURE);
    }

    public void setDisplayType(DisplayType type) {
        switch (DisplayTypeMapping.$SwitchMap$com$meituan$android$mtplayer$video$MTVideoPlayerView$DisplayType[type.ordinal()]) {
            case 1:
                display = new Display("surface");
                break;
            case 2:
                display = new Display("same-layer");
                break;
            default:
                display = new Display("texture");
                break;
        }
    }

    public void setPlayStateListener(MTBasePlayer.StateListener listener) {
        player.setStateListener(listener);
    }

    public void setDataSource(String url) {
        player.setDataSource(url);
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    /** Releases the player and its display on the player's thread. */
    public void release() {
        if (!executor.executor.isShutdown()) {
            executor.executor.execute(new MTVideoPlayerViewClosure3(this));
        }
    }

    public static MTBasePlayer getPlayer(MTVideoPlayerView view) {
        return view.player;
    }

    public static Display getDisplay(MTVideoPlayerView view) {
        return view.display;
    }

    public static void setDisplay(MTVideoPlayerView view, Display display) {
        view.display = display;
    }

    public static PlayerExecutor getExecutor(MTVideoPlayerView view) {
        return view.executor;
    }
}
