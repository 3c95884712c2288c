/*
 * Collects the constant sets used when loading a game bundle: integer error codes for each failure
 * point, the scene a bundle is loaded in, and the suffixes that name a game config type.
 */
package com.meituan.android.mgc.container.comm.unit.loader.gamebundle.comm;

import com.meituan.android.paladin.PaladinResources;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class GameBundleLoaderConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Codes are plain ints grouped by range: 2 to 22 cover fetching, game.json, engine start,
     * subpackages and ICU data; 122 to 130 cover the web core bundle; 10019 to 10024 cover assets.
     * No code 0 or 1 is declared, and every value must stay unique so that a reported code points
     * to one failure.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameErrorType {

        // 加载游戏文件失败
        int FETCH_BUNDLE_FAILED = 2;
        int FETCH_BUNDLE_NULL = 3;
        int FETCH_BUNDLE_NOT_EXIST = 4;
        int LOAD_BUNDLE_FAILED = 5;
        int LOAD_BUNDLE_NULL = 6;
        int BUNDLE_PATH_NOT_EXIST = 7;
        // preview版本获取失败
        int PREVIEW_VERSION_EMPTY = 8;
        int PREVIEW_VERSION_FETCH_FAILED = 9;

        // game.json不存在
        int GAME_JSON_NOT_EXIST = 10;
        // game.json解析
        int GAME_JSON_EMPTY = 11;
        int GAME_JSON_PARSE_NULL = 12;
        int GAME_JSON_DEVICE_ORIENTATION_EMPTY = 13;
        int GAME_JSON_PARSE_FAILED = 14;
        // 启动引擎失败
        int START_ENGINE_FAILED = 15;
        int BUNDLE_ORIENTATION_INVALID = 16;
        int GAME_RUN_FAILED = 17;

        // 基础包加载异常
        int BASE_BUNDLE_LOAD_FAILED = 18;

        // 加载游戏文件失败
        int PLUGIN_LOAD_FAILED = 19;
        int SUBPACKAGE_LOAD_FAILED = 20;
        int SUBPACKAGE_NOT_EXIST = 21;

        // 拷贝ICU数据文件失败
        int ICUDAT_COPY_FAILED = 22;

        // 从assets中加载游戏文件相关错误
        int ASSET_BUNDLE_LOAD_FAILED = 10019;
        int ASSET_BUNDLE_GAME_JSON_PARSE_FAILED = 10020;
        int ASSET_NODE_GAME_BUNDLE_LOAD_FAILED = 10021;
        int ASSET_NODE_GAME_BUNDLE_JSON_PARSE_FAILED = 10022;
        int ASSET_WEB_CORE_BUNDLE_JS_LOAD_FAILED = 10023;
        int ASSET_WEB_CORE_BUNDLE_JS_PATH_NOT_EXIST = 10024;

        int WEB_CORE_BUNDLE_LOAD_FAILED = 122;

        int WEB_CORE_BUNDLE_DATA_INVALID = 123;

        int WEB_CORE_BUNDLE_PATH_NOT_EXIST = 124;

        int WEB_GAME_VERSION_EMPTY = 125;

        int WEB_GAME_INDEX_PATH_EMPTY = 126;

        int WEB_CORE_PRESET_BUNDLE_NAME_INVALID = 127;

        int WEB_CORE_PRESET_BUNDLE_VERSION_INVALID = 128;

        int WEB_CORE_PRESET_BUNDLE_LOAD_FAILED = 129;

        int WEB_CORE_PRESET_BUNDLE_INSTALL_FAILED = 130;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BundleLoadScene {

        String ONLINE = "online";

        String DEV = "dev";

        String PREVIEW = "preview";

        String LOCAL = "local";
    }

    /**
     * Each value starts with a dot, as a file suffix would; the three mark a package config, a dio
     * config and an empty config.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameConfigType {

        String PKG_GAME_CONFIG = ".mgcpkg";

        String DIO_GAME_CONFIG = ".dio";

        String EMPTY_GAME_CONFIG = ".empty";
    }

    static {
        PaladinResources.record(-600300355276442784L);
    }
}
