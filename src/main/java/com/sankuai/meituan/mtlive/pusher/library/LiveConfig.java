package com.sankuai.meituan.mtlive.pusher.library;

/** Base of the live pushers' configurations. */
public class LiveConfig {
}
