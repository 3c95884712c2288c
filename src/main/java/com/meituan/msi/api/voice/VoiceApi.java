/*
 * Holds a MediaPlayer and its source URL for voice playback, along with a main-thread Handler
 * whose stopRunnable tears playback down.
 */
package com.meituan.msi.api.voice;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.paladin.Paladin;
import com.meituan.msi.api.IMsiApi;
import com.meituan.robust.ChangeQuickRedirect;

public class VoiceApi implements IMsiApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MediaPlayer player;
    public String sourceUrl;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            VoiceApi.this.stopPlayback();
        }
    };

    static {
        Paladin.record(-1689170469388723895L);
    }

    /**
     * Synchronized so that concurrent stops run one at a time: a second call finds player null and
     * skips release. It also removes any queued stopRunnable and clears both fields, leaving the
     * object ready for a new source.
     */
    private synchronized void stopPlayback() {
        if (player != null) {
            player.stop();
            player.release();
        }
        handler.removeCallbacks(stopRunnable);
        player = null;
        sourceUrl = null;
    }
}
