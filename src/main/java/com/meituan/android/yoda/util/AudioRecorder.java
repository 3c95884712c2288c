package com.meituan.android.yoda.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.f;

import java.io.ByteArrayOutputStream;

/**
 * Records the microphone (16 kHz mono 16-bit PCM) on a thread of its own through the privacy SDK,
 * telling the listener the loudness of each chunk in dB; {@link #stop} gives the recording back.
 */
public class AudioRecorder {

    public static final int SAMPLE_RATE = 16000;

    public interface OnVolumeChangeListener {
        void onVolumeChanged(double db);
    }

    private final OnVolumeChangeListener listener;
    private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
    private volatile boolean recording;
    private Thread thread;

    public AudioRecorder(OnVolumeChangeListener listener) {
        this.listener = listener;
    }

    public void start() {
        int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 1600);
        f record = Privacy.createAudioRecord("jcyf-0268d593bb3f5183", MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        recording = true;
        record.a();
        thread = new Thread(() -> {
            short[] buffer = new short[size / 2];
            while (recording) {
                int read = record.a(buffer, 0, buffer.length);
                if (read <= 0) {
                    continue;
                }
                long sum = 0;
                synchronized (pcm) {
                    for (int i = 0; i < read; i++) {
                        sum += (long) buffer[i] * buffer[i];
                        pcm.write(buffer[i] & 0xff);
                        pcm.write((buffer[i] >> 8) & 0xff);
                    }
                }
                listener.onVolumeChanged(decibels(sum, read));
            }
            record.b();
            record.c();
        }, "yoda-audio");
        thread.start();
    }

    /** The loudness of {@code count} samples whose squares sum to {@code sumOfSquares}, in dB (0 for silence). */
    public static double decibels(long sumOfSquares, int count) {
        double mean = (double) sumOfSquares / count;
        return mean < 1 ? 0 : 10 * Math.log10(mean);
    }

    /** Stops recording and gives the PCM recorded. */
    public byte[] stop() throws InterruptedException {
        recording = false;
        if (thread != null) {
            thread.join(1000);
        }
        synchronized (pcm) {
            return pcm.toByteArray();
        }
    }
}
