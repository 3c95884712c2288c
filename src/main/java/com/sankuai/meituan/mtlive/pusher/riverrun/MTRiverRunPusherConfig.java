package com.sankuai.meituan.mtlive.pusher.riverrun;

import com.sankuai.meituan.mtlive.pusher.library.LiveConfig;
import com.sankuai.meituan.mtpusher.EngineConfig;

/** The RiverRun pusher's configuration: the engine's settings. */
public class MTRiverRunPusherConfig extends LiveConfig {
    public EngineConfig engineConfig = new EngineConfig();
}
