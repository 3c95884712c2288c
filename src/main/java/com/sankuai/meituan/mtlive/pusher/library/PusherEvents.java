package com.sankuai.meituan.mtlive.pusher.library;

import android.graphics.Bitmap;

public class PusherEvents {
    public static class PusherInfo {
    }

    public interface SnapshotCallback {
        void onSnapshot(Bitmap bitmap);
    }

    public interface PusherStateCallback {
    }
}
