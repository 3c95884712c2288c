/*
 * Tears down the playback side of an MTVideoPlayerView when run. It marks the view's player as
 * releasing, stops and drops the player's renderer, and lets the player do its own release. It
 * then releases and clears the view's display and shuts down the view's executor last.
 */
package com.meituan.android.mtplayer.video;

import com.meituan.android.mtplayer.video.utils.PlayerLog;
import com.meituan.robust.ChangeQuickRedirect;

// Releases the player, its renderer and display of the given view, then shuts down its executor.
public final class MTVideoPlayerViewClosure3 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MTVideoPlayerView view;
    public MTVideoPlayerViewClosure3(MTVideoPlayerView view){
        this.view = view;
    }
    @Override
    public final void run() {
        // The view must already have a player, because this log line dereferences it before any
        // cleanup starts.
        PlayerLog.info("MTVideoPlayerView", "release() " + view.hashCode() + " " + MTVideoPlayerView.getPlayer(view).hashCode());
        MTBasePlayer player = MTVideoPlayerView.getPlayer(view);
        PlayerLog.debug("MTBasePlayer", "release() " + player.hashCode());
        player.setReleasing(true);

        // The null check and the reset to null mean a second run skips stopping the renderer.
        if (player.renderer != null) {
            player.renderer.stop();
            player.renderer = null;
        }

        player.onRelease();

        if (MTVideoPlayerView.getDisplay(view) != null){
            MTVideoPlayerView.getDisplay(view).release();
            MTVideoPlayerView.setDisplay(view, null);
        }
        MTVideoPlayerView.getExecutor(view).executor.shutdown();
    }
}
