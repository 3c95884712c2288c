package com.meituan.android.common.mtguard.wtscore.plugin.detection;

/** The environment checks of the native guard, each with the number the native side knows it by. */
public enum Env {
    EMU(1), ROOT(2), MAL(3), ROM(4), VIR_LOC(5), REMOTE(6), SIG(7), SIG_FORCE(8), SANDBOX(9), XPOSED(10),
    DEBUG(11), PROXY(12), CAMERA(13), UI_COUNT(14), ENV_DYN(15);

    public final int which;

    Env(int which) {
        this.which = which;
    }
}
