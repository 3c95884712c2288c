/*
 * Keeps the string keys for the web container: two bridge namespaces and two filter types.
 */
package com.meituan.android.mgc.container.web.comm;

import com.meituan.android.paladin.PaladinResources;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class MGCWebConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Retention(RetentionPolicy.SOURCE)
    public @interface WebNameSpace {
        String NAME_SPACE_WX = "wx";
        String NAME_SPACE_EXPAND = "mgc_js_expand_bridge";
    }

    /**
     * Filter values are slash-separated, with the game kind before the slash, one for mini games
     * and one for web games.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WebFilterType {
        String MINI_GAME_FILTER = "mini_game/filter";
        String WEB_GAME_FILTER = "web_game/filter";
    }

    static {
        PaladinResources.record(6921180911617737735L);
    }
}
