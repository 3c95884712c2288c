// Stand-in for the live-push engine (mtpusher: camera, GL renderer, RTMP): keeps the push state, pushes nothing.
package com.sankuai.meituan.mtpusher.module;

import java.util.TimerTask;

/** The timer task of {@link StreamModule}: pushes the still image again, until the run time is over. */
public class StreamModule$2 extends TimerTask {
    private final StreamModule module;

    public StreamModule$2(StreamModule module) {
        this.module = module;
    }

    @Override
    public void run() {
        if (module.canRunTime > 0 && System.currentTimeMillis() - module.startTime > module.canRunTime) {
            module.stopPush();
        } else {
            module.framesPushed++;
        }
    }
}
