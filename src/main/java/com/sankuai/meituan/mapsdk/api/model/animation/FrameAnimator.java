/*
 * Cycles a marker's icon through a list of bitmaps on a Handler. start posts the first message.
 * Each handled message shows the frame at index and posts the next one after frameTime
 * milliseconds, until the marker is removed or cancel clears the queue.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.annotations.MarkerHandle;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;

import java.util.List;

public class FrameAnimator {

    public static ChangeQuickRedirect changeQuickRedirect;

    public Handler mHandler;

    public MarkerHandle iMarker;

    public List<BitmapDescriptor> bitmapDescriptors;

    public int index;

    /**
     * 帧率
     */
    public static final int frameRate = 30;
    /**
     * 一帧的时间
     */
    public int frameTime;

    public int capacity;

    public FrameAnimator(MarkerHandle marker, List<BitmapDescriptor> frames) {
        Object[] objArr = {marker, frames};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d26523af81891d75683e5c44b3735af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d26523af81891d75683e5c44b3735af");
            return;
        }
        index = 0;
        // Handler(Callback) binds to the looper of the constructing thread, so the constructor
        // must run on a thread with a Looper, and the icons are set on that thread.
        this.mHandler = new Handler(new Handler.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean handleMessage(Message msg) {
                if (!iMarker.isRemoved()) {
                    // Wraps after the last frame. With 3 frames, icons 0, 1 and 2 are shown; then
                    // index 3 equals capacity and resets to 0.
                    index = (index == capacity) ? 0 : index % capacity;
                    if (bitmapDescriptors != null && bitmapDescriptors.size() > index) {
                        iMarker.setIcon(bitmapDescriptors.get(index));
                        // Rescheduled only when a frame could be set, so a null list or one with
                        // no entry at index ends the cycle.
                        mHandler.sendEmptyMessageDelayed(0, frameTime);
                    }
                    index = index + 1;
                }
                return false;
            }
        });
        this.iMarker = marker;
        capacity = frames.size();
        this.bitmapDescriptors = frames;

        // Integer arithmetic: with a period of 2 this gives 2 * 1000 / 30 = 66 ms per frame.
        frameTime = iMarker.period * 1000 / frameRate;

    }

    public void start() {
        mHandler.sendEmptyMessage(0);
    }

    public void cancel() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
