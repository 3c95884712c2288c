package com.meituan.android.privacy.interfaces;

import android.media.AudioRecord;

/**
 * Privacy wrapper of an {@link AudioRecord}.
 */
public class f {

    private final AudioRecord record;

    f(AudioRecord record) {
        this.record = record;
    }

    /** {@link AudioRecord#startRecording()}. */
    public void a() {
        record.startRecording();
    }

    /** {@link AudioRecord#read(short[], int, int)}. */
    public int a(short[] buffer, int offset, int size) {
        return record.read(buffer, offset, size);
    }

    /** {@link AudioRecord#stop()}. */
    public void b() {
        record.stop();
    }

    /** {@link AudioRecord#release()}. */
    public void c() {
        record.release();
    }
}
