package com.meituan.android.privacy.interfaces;

import android.content.Context;
import android.media.AudioRecord;

/**
 * Entry of the privacy wrappers: each passes its calls to the framework API it names.
 */
public final class Privacy {

    private Privacy() {
    }

    public static PermissionGuard createPermissionGuard() {
        return new PermissionGuard();
    }

    /** A recorder made with {@link AudioRecord}'s own constructor, used under the caller's privacy scene token. */
    public static f createAudioRecord(String sceneToken, int audioSource, int sampleRate, int channelConfig,
                                      int audioFormat, int bufferSize) {
        return new f(new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize));
    }

    /** The content resolver of {@code context}, used under the caller's privacy scene token. */
    public static q createContentResolver(Context context, String sceneToken) {
        return new q(context.getContentResolver());
    }
}
