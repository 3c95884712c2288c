package com.sankuai.meituan.mtlive.pusher.library;

import android.os.Bundle;

public interface LivePusherListener {
    void onPushEvent(int event, Bundle bundle);

    void onNetStatus(Bundle bundle);
}
