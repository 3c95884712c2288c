// Stand-in for the live-push engine (mtpusher: camera, GL renderer, RTMP): keeps the push state, pushes nothing.
package com.sankuai.meituan.mtpusher.module;

public class AudioModule {
    public boolean muted;

    public void setMute(boolean mute) {
        muted = mute;
    }
}
