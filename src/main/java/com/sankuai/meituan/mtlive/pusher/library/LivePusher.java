package com.sankuai.meituan.mtlive.pusher.library;

/** A live pusher: camera preview, push to an RTMP URL, and the controls of the push. */
public interface LivePusher {
    void setConfig(LiveConfig liveConfig);

    void setPushListener(LivePusherListener livePusherListener);

    void setPreviewContainer(PreviewContainer previewContainer);

    void stopCameraPreview(boolean z);

    int startPusher(String url);

    void stopPusher();

    void pausePusher();

    void resumePusher();

    boolean isPushing();

    void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution);

    void switchCamera();

    boolean setMirror(boolean enable);

    void setRenderRotation(int rotation);

    boolean turnOnFlashLight(boolean enable);

    boolean setBeautyFilter(int style, int beauty, int whiteness, int ruddiness);

    void setMute(boolean mute);

    void setPusherInfo(PusherEvents.PusherInfo pusherInfo);

    boolean playMusic(String path);

    void setExtraInfo(String info);

    boolean stopMusic();

    boolean pauseMusic();

    boolean resumeMusic();

    boolean setMicVolume(float volume);

    boolean setMusicVolume(float volume);

    void setZoom(int zoom);

    void snapshot(PusherEvents.SnapshotCallback snapshotCallback);

    boolean sendMessage(byte[] message);

    void setStateCallback(PusherEvents.PusherStateCallback pusherStateCallback);

    void setExposureLevel(int level);

    boolean isUsingFrontCamera();

    void showDebugLog(boolean show);
}
