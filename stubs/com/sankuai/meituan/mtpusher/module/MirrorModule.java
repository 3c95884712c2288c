// Stand-in for the live-push engine (mtpusher: camera, GL renderer, RTMP): keeps the push state, pushes nothing.
package com.sankuai.meituan.mtpusher.module;

public class MirrorModule {
    public boolean mirror;

    public void setMirror(boolean enable) {
        mirror = enable;
    }
}
