// Stand-in for the live-push engine (mtpusher: camera, GL renderer, RTMP): keeps the push state, pushes nothing.
package com.sankuai.meituan.mtpusher.module;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mtpusher.utils.PusherLog;
import com.sankuai.meituan.mtpusher.view.RenderView;

public class PauseModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RenderView renderView;

    public void log(String message) {
        PusherLog.info("PauseModule", message);
    }
}
