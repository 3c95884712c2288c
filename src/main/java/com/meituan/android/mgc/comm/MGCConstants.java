/*
 * Defines shared constants as groups of named values inside annotation types, one group per
 * concern: engine and game lifecycle states, core and view kinds, run scenes, HTTP verbs and
 * bundle sources.
 */
package com.meituan.android.mgc.comm;

import com.meituan.android.paladin.b_2;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class MGCConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Runs once when MGCConstants itself is initialized; reading the nested constants does not
        // trigger it, because they are compile-time constants copied into the code that uses them.
        b_2.a(-4269808060162113804L);
    }

    /**
     * 引擎状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EngineState {
        int CREATED = 0;
        int READY = 1;
        int ERROR = 2;
        int USED = 3;
        int CLOSED = 4;
        int DESTROY = 5;
        int UNKNOWN = -1;
    }

    /**
     * With SOURCE retention the annotations leave no trace in class files; only their constant
     * values survive, at each place of use.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MgcCoreType {
        // native渲染能力
        String NODE_CORE = "native_core";
        // native渲染降级到H5渲染的统一catch core类型
        String WEB_CORE = "web_core";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GameCoreScene {
        /**
         * Each scene is the game kind, a slash, then the core it runs on; an H5 game has only a
         * web pairing.
         */
        String MINI_GAME_RUN_ON_NODE = "mini_game/node";
        String H5_GAME_RUN_ON_WEB = "h5_game/web";

        String MINI_GAME_RUN_ON_WEB = "mini_game/web";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GameViewType {
        String SURFACE_VIEW = "SurfaceView";
        String TEXTURE_VIEW = "TextureView";
        String WEB_VIEW = "WebView";
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface GameState {
        /**
         * These numbers differ from EngineState's (DESTROY is 4 here, 5 there), so values from the
         * two groups must not be compared.
         */
        int ENV_CREATED = 0;
        int ENGINE_PENDING = 1;
        int FOREGROUND = 2;
        int BACKGROUND = 3;
        int DESTROY = 4;
        int UNKNOWN = -1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface HttpMethodType {
        String GET = "GET";
        String POST = "POST";
        String DELETE = "DELETE";
        String PUT = "PUT";
        String HEAD = "HEAD";
        String OPTIONS = "OPTIONS";
        String TRACE = "TRACE";
        String CONNECT = "CONNECT";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GameBundleBox {
        /**
         * Numbering starts at 1, so 0 matches no bundle box.
         */
        int BUNDLE_BOX_ONLINE = 1;
        int BUNDLE_BOX_PREVIEW = 2;
        int BUNDLE_BOX_DEV = 3;
    }
}
