// Stand-in for the live-push engine (mtpusher: camera, GL renderer, RTMP): keeps the push state, pushes nothing.
package com.sankuai.meituan.mtpusher.statistic;

import com.meituan.robust.ChangeQuickRedirect;

public class PushStatHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int pauseState;

    public void liveResume() {
        pauseState = 0;
    }
}
