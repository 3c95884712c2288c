/*
 * Names the window event strings for the node container: a per-frame animation notice, and the
 * available and destroyed notices for both a surface texture window and a surface window.
 */
package com.meituan.android.mgc.container.node.comm;

import com.meituan.android.paladin.PaladinResources;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class MGCNodeConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each value is the constant's name in camel case after "notify", so ANIMATION_FRAME becomes
     * "notifyAnimationFrame".
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotifyWindowEvent {

        String ANIMATION_FRAME = "notifyAnimationFrame";

        String SURFACE_TEXTURE_WINDOW_AVAILABLE = "notifySurfaceTextureWindowAvailable";

        String SURFACE_TEXTURE_WINDOW_DESTROYED = "notifySurfaceTextureWindowDestroyed";

        String SURFACE_WINDOW_AVAILABLE = "notifySurfaceWindowAvailable";

        String SURFACE_WINDOW_DESTROYED = "notifySurfaceWindowDestroyed";
    }

    static {
        PaladinResources.record(-7832786631003928682L);
    }
}
