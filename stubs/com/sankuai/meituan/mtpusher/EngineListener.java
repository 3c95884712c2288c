// Stand-in for the live-push engine (mtpusher: camera, GL renderer, RTMP): keeps the push state, pushes nothing.
package com.sankuai.meituan.mtpusher;

import android.os.Bundle;

public interface EngineListener {
    void onPushEvent(int event, Bundle bundle);

    void onNetStatus(Bundle bundle);
}
