/*
 * Puts the LivePusher interface on top of one of two back ends: a delegate LivePusher held in
 * pusher, or a PusherEngine built by the constructor. Every method first asks PatchProxy whether
 * changeQuickRedirect redirects it, and if so hands the call to accessDispatch and skips the body.
 * Otherwise a non-null pusher takes each call. With no pusher, the engine is driven directly, and
 * the steps for pause, resume, camera switch, flash and beauty are written out here. The
 * constructor installs an EngineListener that filters engine events and passes them to whatever
 * listener is stored when each event arrives.
 */
package com.sankuai.meituan.mtlive.pusher.riverrun;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtlive.core.LiveSettings;
import com.sankuai.meituan.mtlive.pusher.library.LivePusher;
import com.sankuai.meituan.mtlive.pusher.library.LivePusherListener;
import com.sankuai.meituan.mtlive.pusher.library.LiveConfig;
import com.sankuai.meituan.mtlive.pusher.library.PreviewContainer;
import com.sankuai.meituan.mtlive.pusher.library.PusherEvents;
import com.sankuai.meituan.mtpusher.BitmapCallback;
import com.sankuai.meituan.mtpusher.EngineConfig;
import com.sankuai.meituan.mtpusher.EngineListener;
import com.sankuai.meituan.mtpusher.camera.CameraManager;
import com.sankuai.meituan.mtpusher.PusherEngine;
import com.sankuai.meituan.mtpusher.module.StreamModule$2;
import com.sankuai.meituan.mtpusher.module.FilterModule;
import com.sankuai.meituan.mtpusher.utils.PusherLog;
import com.sankuai.meituan.mtpusher.view.RenderView$5;
import com.sankuai.meituan.mtpusher.view.PreviewView;
import com.sankuai.meituan.mtpusher.beauty.BeautyManager;
import com.sankuai.meituan.mtpusher.beauty.effect.BeautyEffect;
import com.sankuai.meituan.mtpusher.capture.CaptureController;
import com.sankuai.meituan.mtpusher.module.StreamModule;
import com.sankuai.meituan.mtpusher.module.PauseModule;
import com.sankuai.meituan.mtpusher.statistic.PushStatHandler;
import com.sankuai.meituan.mtpusher.view.RenderView;

import java.util.Timer;

/**
 * Nearly every method follows the same order: PatchProxy redirect first, then the delegate pusher,
 * then the engine. Methods with no engine branch do nothing, or return false, when only the engine
 * exists.
 */
public class MTRiverRunPusher implements LivePusher {
    /**
     * Each PatchProxy.isSupport call below receives this static field. When that call reports a
     * redirect, the method's own body does not run and any result comes from accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only on the engine path of setConfig. It keeps the whole config whose engineConfig was
     * passed to the engine.
     */
    public MTRiverRunPusherConfig config;
    /**
     * When non-null, this delegate takes priority over the engine in every method that checks it,
     * so the engine is left untouched.
     */
    public LivePusher pusher;
    /**
     * Created in the constructor. It is the fallback back end whenever pusher is null.
     * startPusher, isPushing, setMirror, turnOnFlashLight, isUsingFrontCamera and sendMessage use
     * it without a null check.
     */
    public PusherEngine engine;
    /**
     * The EngineListener reads this through getListener on every event, not once at install time.
     * A listener set or replaced after construction therefore receives later events, and null
     * silences them.
     */
    public LivePusherListener listener;
    /**
     * Created by setPreviewContainer on the engine path and read later by showDebugLog. Until a
     * container has been set it stays null, and debug-log toggling has no effect.
     */
    public PreviewView previewView;
    /**
     * Static accessor that the anonymous EngineListener uses to read the listener field of its
     * enclosing pusher.
     */
    public static LivePusherListener getListener(MTRiverRunPusher mTRiverRunPusher) {
        return mTRiverRunPusher.listener;
    }
    /**
     * The delegate receives the full config object. The engine only ever receives its engineConfig
     * part.
     */
    @Override
    public final void setConfig(LiveConfig liveConfig) {
        // The cast happens before the patch check, so a LiveConfig that is not an
        // MTRiverRunPusherConfig throws ClassCastException here. A null argument passes the cast.
        MTRiverRunPusherConfig mTRiverRunPusherConfig = (MTRiverRunPusherConfig) liveConfig;
        Object[] objArr = {mTRiverRunPusherConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1c10a6398358ade34f9e11de48959fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1c10a6398358ade34f9e11de48959fd");
            return;
        }
        // With a delegate present, the config field is not updated.
        if (this.pusher != null) {
            this.pusher.setConfig(mTRiverRunPusherConfig);
        } else if (this.engine != null) {
            // instanceof is false only for null here, since the value was already cast. A null
            // config therefore skips storing config and hands null to engine.setConfig.
            if (mTRiverRunPusherConfig instanceof LiveConfig) {
                this.config = mTRiverRunPusherConfig;
                this.engine.setConfig(mTRiverRunPusherConfig.engineConfig);
                return;
            }
            this.engine.setConfig((EngineConfig) null);
        }
    }

    /**
     * Builds the engine first, so engine is non-null even if the later listener setup is
     * redirected. The int argument goes to the PusherEngine constructor unchanged.
     */
    public MTRiverRunPusher(Context context, int i) {
        Object[] objArr = {context, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "74303ef9a1e9f1fd78c55bb99c5642e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "74303ef9a1e9f1fd78c55bb99c5642e0");
            return;
        }
        this.engine = new PusherEngine(context, i);
        // A failure while initialising LiveSettings only prints a stack trace, and construction
        // carries on with the listener setup.
        try {
            LiveSettings.getInstance().init();
            LiveSettings.getInstance();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // A second redirect check guards the listener wiring alone. If it redirects, the
        // constructor returns with the engine created but no EngineListener installed by this
        // code.
        Object[] objArr2 = {context};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "d8be57c26fb7eb6bcf0b98edc29ebca6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "d8be57c26fb7eb6bcf0b98edc29ebca6");
            return;
        }
        PusherEngine pusherEngine = this.engine;
        // Bridges engine callbacks to the LivePusherListener field. Because it goes through
        // getListener on each call, it needs no reinstalling when setPushListener runs later.
        EngineListener engineListener = new EngineListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPushEvent(int i, Bundle bundle) {
                // Events -1000 and 1080..1099 are not forwarded.
                if (i != -1000) {
                    // Together with the outer test, this forwards any code outside 1080..1099
                    // other than -1000. For example, 1085 and -1000 are dropped, 1079 and 1100 are
                    // forwarded, and -19999 is first recorded and then forwarded.
                    if (i > 1099 || i < 1080) {
                        if (i == -19999) {
                            // Remember the failure in the settings preferences.
                            LiveSettings liveSettings = LiveSettings.getInstance();
                            Object[] objArr = {Byte.valueOf((byte) 1)};
                            ChangeQuickRedirect changeQuickRedirect2 = LiveSettings.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, liveSettings, changeQuickRedirect2, false, "745c49168d40743c3518ba1fac53cf4b", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, liveSettings, changeQuickRedirect2, false, "745c49168d40743c3518ba1fac53cf4b");
                            } else {
                                // The flag is written to the settings' named preferences file in
                                // private mode. apply() commits to memory at once and writes to
                                // disk in the background, so the event is not delayed by file I/O.
                                SharedPreferences.Editor editor = liveSettings.context.getSharedPreferences(liveSettings.prefsName, 0).edit();
                                editor.putBoolean(liveSettings.errorFlagKey, true);
                                editor.apply();
                            }
                        }
                        // Checked on every event because the listener may still be unset, or may
                        // have been cleared to null since construction.
                        if (MTRiverRunPusher.getListener(MTRiverRunPusher.this) != null) {
                            MTRiverRunPusher.getListener(MTRiverRunPusher.this).onPushEvent(i, bundle);
                        }
                    }
                }
            }

            // Network status bundles are forwarded without any filtering, whenever a listener is
            // present.
            @Override
            public final void onNetStatus(Bundle bundle) {
                if (MTRiverRunPusher.getListener(MTRiverRunPusher.this) != null) {
                    MTRiverRunPusher.getListener(MTRiverRunPusher.this).onNetStatus(bundle);
                }
            }
        };
        // Inlined engine-side listener setter. Unless redirected, it logs the listener and stores
        // it as the engine's pushListener, replacing any earlier one.
        Object[] objArr3 = {engineListener};
        ChangeQuickRedirect changeQuickRedirect4 = PusherEngine.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, pusherEngine, changeQuickRedirect4, false, "2d8a46da90ac4df03d0d5fb66cda762f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, pusherEngine, changeQuickRedirect4, false, "2d8a46da90ac4df03d0d5fb66cda762f");
            return;
        }
        pusherEngine.log("setPushListener", "" + engineListener);
        pusherEngine.pushListener = engineListener;
    }

    /**
     * Stores the listener for the engine bridge whichever back end is active. It also hands the
     * listener to the delegate, which reports its own events.
     */
    @Override
    public final void setPushListener(LivePusherListener livePusherListener) {
        Object[] objArr = {livePusherListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a0a118e61a20692fc308dba87559094d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a0a118e61a20692fc308dba87559094d");
            return;
        }
        this.listener = livePusherListener;
        if (this.pusher != null) {
            this.pusher.setPushListener(this.listener);
        }
    }

    /**
     * A null container detaches the preview from whichever back end is active. A non-null one gets
     * a fresh PreviewView on the engine path. That view is remembered in previewView, so
     * showDebugLog acts on the most recently created view.
     */
    @Override
    public final void setPreviewContainer(PreviewContainer previewContainer) {
        Object[] objArr = {previewContainer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cdf7ec8c44f88c9874dc265e83adff8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cdf7ec8c44f88c9874dc265e83adff8f");
        } else if (previewContainer == null) {
            if (this.pusher != null) {
                this.pusher.setPreviewContainer((PreviewContainer) null);
            } else if (this.engine != null) {
                this.engine.setPreviewView((PreviewView) null);
            }
        } else {
            if (this.pusher != null) {
                this.pusher.setPreviewContainer(previewContainer);
            } else if (this.engine != null) {
                PusherEngine pusherEngine = this.engine;
                PreviewView previewView = new PreviewView(previewContainer.getContext());
                // -1 in both directions is MATCH_PARENT, so the preview fills the container.
                previewView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                this.previewView = previewView;
                // The view is added to the container before the engine receives it, so the engine
                // gets a view that is already attached to the hierarchy.
                previewContainer.addView(previewView);
                // Debug builds of the settings add a small label overlay above the preview. It is
                // added after the preview view, so it draws on top.
                if (LiveSettings.getInstance().isDebugEnabled()) {
                    TextView textView = new TextView(previewContainer.getContext());
                    textView.setText("自研SDK");
                    // Alpha 64 of 255 gives a green background at about 25% opacity, so the
                    // preview stays visible behind the label.
                    textView.setBackgroundColor(Color.argb(64, 0, 255, 0));
                    textView.setTextSize(14.0f);
                    textView.setPadding(8, 8, 8, 8);
                    // -2 is WRAP_CONTENT, so the label is only as large as its text and 8 px
                    // padding. It sits 40 px from the container's top-left corner.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                    layoutParams.topMargin = 40;
                    layoutParams.leftMargin = 40;
                    // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white text.
                    textView.setTextColor(-1);
                    previewContainer.addView(textView, layoutParams);
                }
                pusherEngine.setPreviewView(previewView);
            }
        }
    }

    /**
     * The flag is boxed as a byte (1 or 0) for the patch arguments. Otherwise it is passed through
     * unchanged to whichever back end is active.
     */
    @Override
    public final void stopCameraPreview(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "12cd986035a24ffbe60e6ec26452abab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "12cd986035a24ffbe60e6ec26452abab");
        } else if (this.pusher != null) {
            this.pusher.stopCameraPreview(z);
        } else if (this.engine != null) {
            this.engine.stopCameraPreview(z);
        }
    }

    /**
     * Returns the back end's own result code unchanged. With no delegate, the engine is used
     * without a null check.
     */
    @Override
    public final int startPusher(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fbbd8a5df5f757704c806834972b05b5", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fbbd8a5df5f757704c806834972b05b5")).intValue();
        } else if (this.pusher != null) {
            return this.pusher.startPusher(str);
        } else {
            return this.engine.startPusher(str);
        }
    }

    /**
     * Forwards to the delegate or the engine. Nothing happens if neither exists.
     */
    @Override
    public final void stopPusher() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3a235da28c7fb752a53b421dacec3b3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3a235da28c7fb752a53b421dacec3b3e");
        } else if (this.pusher != null) {
            this.pusher.stopPusher();
        } else if (this.engine != null) {
            this.engine.stopPusher();
        }
    }

    /**
     * The engine path pauses in a fixed order: log the pause settings, mark the stats handler
     * paused, pause the engine internally, then apply the pause flag. With bit 1 set, rendering
     * and capture stop and a still image is streamed. Bit 2 decides whether audio is muted.
     */
    @Override
    public final void pausePusher() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c0dcdee926f532f2343a275cf84b5f46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c0dcdee926f532f2343a275cf84b5f46");
        } else if (this.pusher != null) {
            this.pusher.pausePusher();
        } else if (this.engine != null) {
            PusherEngine pusherEngine = this.engine;
            pusherEngine.log("pausePusher", "pauseFlag:" + pusherEngine.getConfig().pauseFlag + " fps:" + pusherEngine.getConfig().fps + " pauseImg:" + pusherEngine.getConfig().pauseImage);
            // Sets pauseState to 1 on the stats handler, when one exists, before any media is
            // paused.
            if (pusherEngine.statHandler != null) {
                PushStatHandler statHandler = pusherEngine.statHandler;
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = PushStatHandler.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, statHandler, changeQuickRedirect3, false, "1aa55ae9d16d7ef083fa788589fc2826", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, statHandler, changeQuickRedirect3, false, "1aa55ae9d16d7ef083fa788589fc2826");
                } else {
                    PusherLog.info("RTMPPushStatHandler", "livePause: ");
                    statHandler.pauseState = 1;
                }
            }
            pusherEngine.pauseInternal();
            // Every branch below assigns true, so the mute decision at the end depends only on bit
            // 2 of pauseFlag.
            boolean muteAudio;
            // Bit 1 of the pause flag: keep pushing a still image while paused.
            if ((pusherEngine.getConfig().pauseFlag & 1) != 0) {
                PauseModule pauseModule = pusherEngine.pauseModule;
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect4 = PauseModule.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, pauseModule, changeQuickRedirect4, false, "af1f6ee543a16571bd3a4962dee239a4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, pauseModule, changeQuickRedirect4, false, "af1f6ee543a16571bd3a4962dee239a4");
                } else {
                    pauseModule.log("onPause");
                    // Marks the render state 2 (paused) before queueing the RenderView$5 task and
                    // pausing the surface. resumePusher checks for exactly this value to reset the
                    // state to 0.
                    if (pauseModule.renderView != null) {
                        RenderView renderView = pauseModule.renderView;
                        if (renderView.surfaceView != null) {
                            renderView.renderState.set(2);
                            renderView.surfaceView.queueEvent(new RenderView$5(renderView));
                            renderView.surfaceView.onPause();
                        }
                    }
                }
                // Camera capture is paused only when the still-image mode is chosen. With bit 1
                // clear, capture keeps running during the pause.
                pusherEngine.captureController.pause();
                if (pusherEngine.streamModule != null) {
                    int fps = pusherEngine.getConfig().fps;
                    // Clamps the configured frame rate to 3..8 for the repeated pause image. For
                    // example, fps 15 becomes 8, fps 1 becomes 3 and fps 5 stays 5.
                    if (fps > 8) {
                        fps = 8;
                    } else if (fps < 3) {
                        fps = 3;
                    }
                    StreamModule streamModule = pusherEngine.streamModule;
                    float repeatFps = fps;
                    Object[] objArr4 = {Float.valueOf(repeatFps)};
                    ChangeQuickRedirect changeQuickRedirect5 = StreamModule.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr4, streamModule, changeQuickRedirect5, false, "b68ad75965a19ec6191419b8dacdab6f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr4, streamModule, changeQuickRedirect5, false, "b68ad75965a19ec6191419b8dacdab6f");
                    } else {
                        streamModule.repeatFps = repeatFps;
                        streamModule.log("setRepeatFps", "fps:" + repeatFps);
                    }
                    StreamModule streamModule2 = pusherEngine.streamModule;
                    long runTime = pusherEngine.getConfig().pauseTime;
                    Object[] objArr5 = {Long.valueOf(runTime)};
                    ChangeQuickRedirect changeQuickRedirect6 = StreamModule.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr5, streamModule2, changeQuickRedirect6, false, "26be36c396753260ccd7781841f139bc", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr5, streamModule2, changeQuickRedirect6, false, "26be36c396753260ccd7781841f139bc");
                    } else {
                        // pauseTime is scaled by 1000 into canRunTime. For example, a pauseTime of
                        // 30 is stored as 30000.
                        streamModule2.canRunTime = 1000L * runTime;
                        streamModule2.log("setCanRunTime", "runTime:" + runTime);
                    }
                    StreamModule streamModule3 = pusherEngine.streamModule;
                    Bitmap bitmap = pusherEngine.getConfig().pauseImage;
                    Object[] objArr6 = {bitmap};
                    ChangeQuickRedirect changeQuickRedirect7 = StreamModule.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr6, streamModule3, changeQuickRedirect7, false, "28dd46807b051e8ce383d8319d985638", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr6, streamModule3, changeQuickRedirect7, false, "28dd46807b051e8ce383d8319d985638");
                        muteAudio = true;
                    } else if (!streamModule3.pushing) {
                        muteAudio = true;
                        streamModule3.pushing = true;
                        streamModule3.stopped = false;
                        streamModule3.log("startPush", "bitmap:" + bitmap);
                        streamModule3.setBitmap(bitmap);
                        // The timer period is 1000 divided by repeatFps, truncated to a long. For
                        // example, 8 fps gives 125 ms and 3 fps gives 333 ms. A zero or negative
                        // rate schedules nothing, and an existing timer is never replaced.
                        if (streamModule3.repeatFps > 0.0f) {
                            long period = (long) (1000.0f / streamModule3.repeatFps);
                            if (streamModule3.timer == null) {
                                streamModule3.startTime = System.currentTimeMillis();
                                streamModule3.timer = new Timer();
                                // The first frame is repeated only after one full period.
                                // startTime is recorded just before the timer is created.
                                streamModule3.timer.schedule(new StreamModule$2(streamModule3), period, period);
                            }
                        }
                    } else {
                        muteAudio = true;
                    }
                } else {
                    muteAudio = true;
                }
            } else {
                muteAudio = true;
            }
            // Bit 2 of the pause flag: mute audio while paused.
            pusherEngine.audioModule.setMute((pusherEngine.getConfig().pauseFlag & 2) == 0 ? false : muteAudio);
        }
    }

    /**
     * The engine path undoes the pause steps whatever pause flag was used. It resumes the engine,
     * reports resume to stats, resumes capture and the render surface, stops still-image pushing
     * and restores the caller's mute state.
     */
    @Override
    public final void resumePusher() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bfa8f93431d1a65911437ce3319f5cd5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bfa8f93431d1a65911437ce3319f5cd5");
        } else if (this.pusher != null) {
            this.pusher.resumePusher();
        } else if (this.engine != null) {
            PusherEngine pusherEngine = this.engine;
            pusherEngine.resumeInternal();
            pusherEngine.log("resumePusher", "");
            if (pusherEngine.statHandler != null) {
                pusherEngine.statHandler.liveResume();
            }
            // Capture is resumed unconditionally, even if pausePusher left capture running because
            // bit 1 was clear.
            pusherEngine.captureController.resume();
            PauseModule pauseModule = pusherEngine.pauseModule;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = PauseModule.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, pauseModule, changeQuickRedirect3, false, "04f8aeaedaeaa29b8666906a8632b43b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, pauseModule, changeQuickRedirect3, false, "04f8aeaedaeaa29b8666906a8632b43b");
            } else {
                pauseModule.log("onResume");
                if (pauseModule.renderView != null) {
                    RenderView renderView = pauseModule.renderView;
                    // Only a state of 2, the value pausePusher sets, is reset to 0. Any other
                    // render state is left as it is.
                    if (renderView.renderState.get() == 2) {
                        renderView.renderState.set(0);
                    }
                    if (renderView.surfaceView != null) {
                        renderView.surfaceView.onResume();
                    }
                }
            }
            // Ends the timer-driven still-image stream started by pausePusher, so live frames take
            // over again.
            if (pusherEngine.streamModule != null) {
                pusherEngine.streamModule.stopPush();
            }
            // Restores the mute value last passed to setMute instead of simply unmuting. A caller
            // who muted before pausing stays muted after resume.
            pusherEngine.audioModule.setMute(pusherEngine.muted);
        }
    }

    /**
     * Returns the delegate's or the engine's pushing state. As in startPusher, the engine is used
     * without a null check.
     */
    @Override
    public final boolean isPushing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8eb63aef7b21cb31c3c887b44eb2fb67", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8eb63aef7b21cb31c3c887b44eb2fb67")).booleanValue();
        } else if (this.pusher != null) {
            return this.pusher.isPushing();
        } else {
            return this.engine.isPushing();
        }
    }

    /**
     * Video quality reaches only the delegate. On the engine path the arguments are ignored.
     */
    @Override
    public final void setVideoQuality(int i, boolean z, boolean z2) {
        Object[] objArr = {Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : 0), Byte.valueOf(z2 ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cee1b4674664bfc88450513c89ddfe4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cee1b4674664bfc88450513c89ddfe4c");
        } else if (this.pusher != null) {
            this.pusher.setVideoQuality(i, z, z2);
        }
    }

    /**
     * The engine path switches cameras by clearing the preview callback, posting message code 4 to
     * CameraManager's handler and then reinstating the capture controller's callback. It then
     * flips frontCamera.
     */
    @Override
    public final void switchCamera() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d8d3e385883d1ce721443373b8702941", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d8d3e385883d1ce721443373b8702941");
        } else if (this.pusher != null) {
            this.pusher.switchCamera();
        } else if (this.engine != null) {
            PusherEngine pusherEngine = this.engine;
            CaptureController captureController = pusherEngine.captureController;
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect4 = CaptureController.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, captureController, changeQuickRedirect4, false, "7578bca8aa2fd78df5a35e9391e93bb2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, captureController, changeQuickRedirect4, false, "7578bca8aa2fd78df5a35e9391e93bb2");
            } else {
                captureController.log("clearPreviewCallback");
                // The preview callback is cleared before the switch message is posted.
                CameraManager.getInstance().setPreviewCallback((Camera.PreviewCallback) null);
            }
            CameraManager.getInstance().handler.sendEmptyMessage(4);
            CaptureController captureController2 = pusherEngine.captureController;
            Object[] objArr4 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect5 = CaptureController.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr4, captureController2, changeQuickRedirect5, false, "ea5d86cee41275daf04675b0628b9c0d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, captureController2, changeQuickRedirect5, false, "ea5d86cee41275daf04675b0628b9c0d");
            } else {
                captureController2.log("resetPreviewCallback");
                // Reinstates the capture controller's own previewCallback. Without this step,
                // frames would stop reaching capture after the switch.
                CameraManager.getInstance().setPreviewCallback(captureController2.previewCallback);
            }
            // This flag is the fallback that isUsingFrontCamera returns when no camera is open. It
            // is toggled here on every switch.
            pusherEngine.frontCamera = !pusherEngine.frontCamera;
            pusherEngine.log("switchCamera", "isFrontCamera:" + CameraManager.getInstance().isFrontCamera());
        }
    }

    /**
     * Mirroring on the engine path goes to the engine's mirror module, and the method reports true
     * without checking whether it took effect.
     */
    @Override
    public final boolean setMirror(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2668bd06c4ff5027e28961fabaca0a76", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2668bd06c4ff5027e28961fabaca0a76")).booleanValue();
        } else if (this.pusher != null) {
            return this.pusher.setMirror(z);
        } else {
            PusherEngine pusherEngine = this.engine;
            pusherEngine.log("setMirror", "enable:" + z);
            pusherEngine.mirrorModule.setMirror(z);
            return true;
        }
    }

    /**
     * Render rotation reaches only the delegate. The engine path ignores it.
     */
    @Override
    public final void setRenderRotation(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "82cefeb3c3b10da1f38c32d005818d09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "82cefeb3c3b10da1f38c32d005818d09");
        } else if (this.pusher != null) {
            this.pusher.setRenderRotation(i);
        }
    }

    /**
     * On the engine path the request is logged and posted to CameraManager's handler as message
     * code 9 with the Boolean. The method then returns true without waiting for the handler to
     * act.
     */
    @Override
    public final boolean turnOnFlashLight(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bcaf898761aab92c22eb9731a58bd643", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bcaf898761aab92c22eb9731a58bd643")).booleanValue();
        } else if (this.pusher != null) {
            return this.pusher.turnOnFlashLight(z);
        } else {
            this.engine.log("turnOnFlashLight", "enable:" + z);
            CameraManager cameraManager = CameraManager.getInstance();
            Object[] objArr2 = {Byte.valueOf(z ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect3 = CameraManager.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, cameraManager, changeQuickRedirect3, false, "0f5e8f66f5513586cfbc83c22d506b76", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, cameraManager, changeQuickRedirect3, false, "0f5e8f66f5513586cfbc83c22d506b76");
            } else {
                cameraManager.handler.obtainMessage(9, Boolean.valueOf(z)).sendToTarget();
            }
            return true;
        }
    }

    /**
     * On the engine path, the second value is turned into a grind ratio and the third into a
     * whiten ratio through BeautyManager.toRatio. The fourth is also turned into a ratio, and the
     * first is only logged. The method returns false only when neither a delegate nor an engine
     * exists.
     */
    @Override
    public final boolean setBeautyFilter(int i, int i2, int i3, int i4) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "105889ba5f67d9d23b655815e26317a8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "105889ba5f67d9d23b655815e26317a8")).booleanValue();
        } else if (this.pusher != null) {
            return this.pusher.setBeautyFilter(i, i2, i3, i4);
        } else {
            if (this.engine != null) {
                PusherEngine pusherEngine = this.engine;
                BeautyManager beautyManager = pusherEngine.getBeautyManager();
                Object[] objArr2 = {Integer.valueOf(i2)};
                ChangeQuickRedirect changeQuickRedirect3 = BeautyManager.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, beautyManager, changeQuickRedirect3, false, "a42429b16f222c72aa744a9681b88dee", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, beautyManager, changeQuickRedirect3, false, "a42429b16f222c72aa744a9681b88dee");
                } else {
                    float grindRatio = beautyManager.toRatio(i2);
                    Object[] objArr3 = {Float.valueOf(grindRatio)};
                    ChangeQuickRedirect changeQuickRedirect4 = BeautyManager.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, beautyManager, changeQuickRedirect4, false, "71d2ec3b817e2987a979f9cb12c79cfd", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, beautyManager, changeQuickRedirect4, false, "71d2ec3b817e2987a979f9cb12c79cfd");
                    } else if (beautyManager.filterModule != null) {
                        FilterModule filterModule = beautyManager.filterModule;
                        Object[] objArr4 = {Float.valueOf(grindRatio)};
                        ChangeQuickRedirect changeQuickRedirect5 = FilterModule.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr4, filterModule, changeQuickRedirect5, false, "ab0d0bc40c29dd1cbda6c785b1a0f623", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr4, filterModule, changeQuickRedirect5, false, "ab0d0bc40c29dd1cbda6c785b1a0f623");
                        } else if (filterModule.beautyEffect != null) {
                            // The module's beautyStyle is reapplied to the effect before each
                            // ratio is stored, both here and for whitening below.
                            filterModule.beautyEffect.setBeautyStyle(filterModule.beautyStyle);
                            BeautyEffect beautyEffect = filterModule.beautyEffect;
                            Object[] objArr5 = {Float.valueOf(grindRatio)};
                            ChangeQuickRedirect changeQuickRedirect6 = BeautyEffect.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr5, beautyEffect, changeQuickRedirect6, false, "2a48d9053a2257ae5aabc99e09f0d7cc", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr5, beautyEffect, changeQuickRedirect6, false, "2a48d9053a2257ae5aabc99e09f0d7cc");
                            } else {
                                beautyEffect.grindRatio = grindRatio;
                                beautyEffect.log("setGrindRatio", "ratio:" + grindRatio);
                            }
                        }
                    }
                }
                // Whitening repeats the grind steps with the third value: convert, check
                // filterModule and beautyEffect, reapply the style, store whitenRatio.
                BeautyManager beautyManager2 = pusherEngine.getBeautyManager();
                Object[] objArr6 = {Integer.valueOf(i3)};
                ChangeQuickRedirect changeQuickRedirect7 = BeautyManager.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr6, beautyManager2, changeQuickRedirect7, false, "b8e33812cf3c37236f56447863ab0be7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr6, beautyManager2, changeQuickRedirect7, false, "b8e33812cf3c37236f56447863ab0be7");
                } else {
                    float whitenRatio = beautyManager2.toRatio(i3);
                    Object[] objArr7 = {Float.valueOf(whitenRatio)};
                    ChangeQuickRedirect changeQuickRedirect8 = BeautyManager.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr7, beautyManager2, changeQuickRedirect8, false, "b756cd8857f0606c297d23776a7ca9e9", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr7, beautyManager2, changeQuickRedirect8, false, "b756cd8857f0606c297d23776a7ca9e9");
                    } else if (beautyManager2.filterModule != null) {
                        FilterModule filterModule2 = beautyManager2.filterModule;
                        Object[] objArr8 = {Float.valueOf(whitenRatio)};
                        ChangeQuickRedirect changeQuickRedirect9 = FilterModule.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr8, filterModule2, changeQuickRedirect9, false, "7294354438e5ce059f75fc279ff4bc52", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr8, filterModule2, changeQuickRedirect9, false, "7294354438e5ce059f75fc279ff4bc52");
                        } else if (filterModule2.beautyEffect != null) {
                            filterModule2.beautyEffect.setBeautyStyle(filterModule2.beautyStyle);
                            BeautyEffect beautyEffect2 = filterModule2.beautyEffect;
                            Object[] objArr9 = {Float.valueOf(whitenRatio)};
                            ChangeQuickRedirect changeQuickRedirect10 = BeautyEffect.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr9, beautyEffect2, changeQuickRedirect10, false, "4e780b28d8a78793d20b69d885a70ec5", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr9, beautyEffect2, changeQuickRedirect10, false, "4e780b28d8a78793d20b69d885a70ec5");
                            } else {
                                beautyEffect2.whitenRatio = whitenRatio;
                                beautyEffect2.log("setWhitenRatio", "whitenRatio:" + whitenRatio);
                            }
                        }
                    }
                }
                // The fourth value is converted with toRatio and offered to a second redirect
                // check. Only a redirect acts on it.
                BeautyManager beautyManager3 = pusherEngine.getBeautyManager();
                Object[] objArr10 = {Integer.valueOf(i4)};
                ChangeQuickRedirect changeQuickRedirect11 = BeautyManager.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr10, beautyManager3, changeQuickRedirect11, false, "2da0271df26e9089c666f8fc28078f05", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr10, beautyManager3, changeQuickRedirect11, false, "2da0271df26e9089c666f8fc28078f05");
                } else {
                    Object[] objArr11 = {Float.valueOf(beautyManager3.toRatio(i4))};
                    ChangeQuickRedirect changeQuickRedirect12 = BeautyManager.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr11, beautyManager3, changeQuickRedirect12, false, "7115c4fbe4b7f14a2f0543775ec07af9", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr11, beautyManager3, changeQuickRedirect12, false, "7115c4fbe4b7f14a2f0543775ec07af9");
                    }
                }
                // The log line records all four raw inputs, including the first, which the engine
                // path does not otherwise use.
                pusherEngine.log("setBeautyFilter", i + " " + i2 + " " + i3 + " " + i4);
                return true;
            }
            return false;
        }
    }

    /**
     * On the engine path the muted field is set as well as the audio module. resumePusher reads
     * that field to restore mute after a pause.
     */
    @Override
    public final void setMute(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "efb8b03dc2a13484db75c1dba9d2efcc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "efb8b03dc2a13484db75c1dba9d2efcc");
        } else if (this.pusher != null) {
            this.pusher.setMute(z);
        } else if (this.engine != null) {
            PusherEngine pusherEngine = this.engine;
            pusherEngine.log("setMute", "" + z);
            pusherEngine.audioModule.setMute(z);
            pusherEngine.muted = z;
        }
    }

    /**
     * Pusher info reaches only the delegate. On the engine path it is dropped.
     */
    @Override
    public final void setPusherInfo(PusherEvents.PusherInfo pusherInfo) {
        Object[] objArr = {pusherInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3e22edf63b38cdd5b9b7706de6f8524d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3e22edf63b38cdd5b9b7706de6f8524d");
        } else if (this.pusher != null) {
            this.pusher.setPusherInfo(pusherInfo);
        }
    }

    /**
     * Music playback exists only on the delegate. On the engine path this and the other music and
     * volume methods return false.
     */
    @Override
    public final boolean playMusic(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "76b37adb414ee3480dec11a089be6d48", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "76b37adb414ee3480dec11a089be6d48")).booleanValue();
        } else if (this.pusher != null) {
            return this.pusher.playMusic(str);
        } else {
            return false;
        }
    }

    /**
     * No redirect check or delegation: the string reaches neither back end.
     */
    @Override
    public final void setExtraInfo(String str) {
    }

    @Override
    public final boolean stopMusic() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0fd05e17dca85d59418e54ae817e1215", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0fd05e17dca85d59418e54ae817e1215")).booleanValue();
        } else if (this.pusher != null) {
            return this.pusher.stopMusic();
        } else {
            return false;
        }
    }

    @Override
    public final boolean pauseMusic() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0b6cb584c77058506f74205decf7e06f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0b6cb584c77058506f74205decf7e06f")).booleanValue();
        } else if (this.pusher != null) {
            return this.pusher.pauseMusic();
        } else {
            return false;
        }
    }

    @Override
    public final boolean resumeMusic() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "07d47e64e740fc5819b8ab44d778811f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "07d47e64e740fc5819b8ab44d778811f")).booleanValue();
        } else if (this.pusher != null) {
            return this.pusher.resumeMusic();
        } else {
            return false;
        }
    }

    /**
     * The mic volume goes only to the delegate. With the engine alone, the result is false.
     */
    @Override
    public final boolean setMicVolume(float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e7a274c0f31f479a5da05c5a630abd10", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e7a274c0f31f479a5da05c5a630abd10")).booleanValue();
        } else if (this.pusher != null) {
            return this.pusher.setMicVolume(f);
        } else {
            return false;
        }
    }

    @Override
    public final boolean setMusicVolume(float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c2b9f253af445a07bc6983d49aac277e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c2b9f253af445a07bc6983d49aac277e")).booleanValue();
        } else if (this.pusher != null) {
            return this.pusher.setMusicVolume(f);
        } else {
            return false;
        }
    }

    /**
     * Zoom reaches only the delegate. On the engine path the value is ignored.
     */
    @Override
    public final void setZoom(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "516e7e20c2394dc8e37dc801092f249e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "516e7e20c2394dc8e37dc801092f249e");
        } else if (this.pusher != null) {
            this.pusher.setZoom(i);
        }
    }

    /**
     * On the engine path, a non-null callback is wrapped in a BitmapCallback that passes each
     * bitmap on to onSnapshot. A null callback clears the engine's snapshot callback.
     */
    @Override
    public final void snapshot(PusherEvents.SnapshotCallback snapshotCallback) {
        Object[] objArr = {snapshotCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "610a3c80623abb3304303c7d65bdd752", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "610a3c80623abb3304303c7d65bdd752");
        } else if (this.pusher != null) {
            this.pusher.snapshot(snapshotCallback);
        } else if (this.engine != null) {
            if (snapshotCallback != null) {
                // The engine stores the wrapper as its snapshot callback. The call to onSnapshot
                // happens whenever the engine later delivers a bitmap, not during this method.
                this.engine.setSnapshotCallback(new BitmapCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onBitmap(Bitmap bitmap) {
                        if (snapshotCallback != null) {
                            snapshotCallback.onSnapshot(bitmap);
                        }
                    }
                });
            } else {
                this.engine.setSnapshotCallback((BitmapCallback) null);
            }
        }
    }

    /**
     * The engine path passes true as the second argument of engine.sendMessage and returns the
     * engine's result unchanged.
     */
    @Override
    public final boolean sendMessage(byte[] bArr) {
        Object[] objArr = {bArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a8f0f17348f7d7204ba6b82d659cf86f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a8f0f17348f7d7204ba6b82d659cf86f")).booleanValue();
        } else if (this.pusher != null) {
            return this.pusher.sendMessage(bArr);
        } else {
            return this.engine.sendMessage(bArr, true);
        }
    }

    /**
     * The state callback reaches only the delegate. The engine path ignores it.
     */
    @Override
    public final void setStateCallback(PusherEvents.PusherStateCallback pusherStateCallback) {
        Object[] objArr = {pusherStateCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9ed2dfc4114612235de53ba194e6d9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9ed2dfc4114612235de53ba194e6d9e");
        } else if (this.pusher != null) {
            this.pusher.setStateCallback(pusherStateCallback);
        }
    }

    /**
     * The exposure level reaches only the delegate. On the engine path it is ignored.
     */
    @Override
    public final void setExposureLevel(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f4b33be5e3104dbb77f7767f17ad4c5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f4b33be5e3104dbb77f7767f17ad4c5c");
        } else if (this.pusher != null) {
            this.pusher.setExposureLevel(i);
        }
    }

    /**
     * On the engine path, the live camera's state is reported while a camera is open. Otherwise
     * the frontCamera flag kept by switchCamera is returned.
     */
    @Override
    public final boolean isUsingFrontCamera() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4ca85adce139416d951a0511087577fa", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4ca85adce139416d951a0511087577fa")).booleanValue();
        } else if (this.pusher != null) {
            return this.pusher.isUsingFrontCamera();
        } else {
            PusherEngine pusherEngine = this.engine;
            pusherEngine.log("isUsingFrontCamera", "" + CameraManager.getInstance().isFrontCamera());
            if (CameraManager.getInstance().isCameraOpened()) {
                return CameraManager.getInstance().isFrontCamera();
            }
            return pusherEngine.frontCamera;
        }
    }

    /**
     * On the engine path this needs a previewView created by an earlier setPreviewContainer. It
     * sets the preview's info view to level 2 when enabled and to 0 when disabled.
     */
    @Override
    public final void showDebugLog(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Holds the level used when debug logging is turned off, so false gives level 0.
        int i = 0;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cc8c0de0c2fe11071139f2c9d379d37d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cc8c0de0c2fe11071139f2c9d379d37d");
        } else if (this.pusher != null) {
            this.pusher.showDebugLog(z);
        } else if (this.engine != null && this.previewView != null) {
            PreviewView previewView = this.previewView;
            if (previewView.infoView != null) {
                previewView.infoView.setShowLevel(z ? 2 : i);
            }
        }
    }
}
