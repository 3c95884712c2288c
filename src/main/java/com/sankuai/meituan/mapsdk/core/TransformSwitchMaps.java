/*
 * Builds four lookup tables that turn enum constants into small case numbers. The enums covered
 * are camera update types, transition modes, feature types and gesture types. Each table is an int
 * array indexed by a constant's ordinal, with numbers counting from 1 in the order the constants
 * are listed below. All four tables are filled once, in the static initializer, when the class is
 * first loaded. A constant that is not listed, or that is absent at run time, keeps the array
 * default 0, so code switching on these numbers sees 0 for it.
 */
package com.sankuai.meituan.mapsdk.core;

import com.sankuai.meituan.mapsdk.core.render.model.FeatureType;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateMessage;
import com.sankuai.meituan.mapsdk.maps.model.TransitionMode;

public final class TransformSwitchMaps {
    /**
     * Sized from values().length, so every constant of the enum has a slot even when it gets no
     * number; this table is allocated in its declaration, the other three in the static block.
     */
    public static final int[] $SwitchMap$com$sankuai$meituan$mapsdk$maps$CameraUpdateMessage$CameraUpdateType = new int[CameraUpdateMessage.CameraUpdateType.values().length];
    /**
     * Left blank here and assigned exactly once in the static block, just before its entries are
     * written.
     */
    public static final int[] $SwitchMap$com$sankuai$meituan$mapsdk$maps$model$TransitionMode;
    public static final int[] $SwitchMap$com$sankuai$meituan$mapsdk$core$render$model$FeatureType;
    public static final int[] $SwitchMap$com$sankuai$meituan$mapsdk$core$Transform$GestureType;

    static {
        // Each write sits in its own try, so a NoSuchFieldError for one missing constant leaves
        // only that slot at 0 while the other entries still get their numbers.
        try {
            // Example: if NEW_CAMERA_POSITION has ordinal 0, slot 0 becomes 1; the numbers follow
            // the order of these blocks, not the ordinals themselves.
            $SwitchMap$com$sankuai$meituan$mapsdk$maps$CameraUpdateMessage$CameraUpdateType[CameraUpdateMessage.CameraUpdateType.NEW_CAMERA_POSITION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$maps$CameraUpdateMessage$CameraUpdateType[CameraUpdateMessage.CameraUpdateType.NEW_CAMERA_POSITION_WITH_PADDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$maps$CameraUpdateMessage$CameraUpdateType[CameraUpdateMessage.CameraUpdateType.NEW_LATLNG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$maps$CameraUpdateMessage$CameraUpdateType[CameraUpdateMessage.CameraUpdateType.NEW_LATLNG_ZOOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$maps$CameraUpdateMessage$CameraUpdateType[CameraUpdateMessage.CameraUpdateType.NEW_LATLNG_BOUNDS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$maps$CameraUpdateMessage$CameraUpdateType[CameraUpdateMessage.CameraUpdateType.NEW_LATLNG_BOUNDS_RECT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$maps$CameraUpdateMessage$CameraUpdateType[CameraUpdateMessage.CameraUpdateType.NEW_LATLNG_BOUNDS_WITH_PIXEL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$maps$CameraUpdateMessage$CameraUpdateType[CameraUpdateMessage.CameraUpdateType.SCROLL_BY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$maps$CameraUpdateMessage$CameraUpdateType[CameraUpdateMessage.CameraUpdateType.ZOOM_BY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$maps$CameraUpdateMessage$CameraUpdateType[CameraUpdateMessage.CameraUpdateType.ZOOM_IN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$maps$CameraUpdateMessage$CameraUpdateType[CameraUpdateMessage.CameraUpdateType.ZOOM_OUT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$maps$CameraUpdateMessage$CameraUpdateType[CameraUpdateMessage.CameraUpdateType.ZOOM_TO.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // CHANGE_TILT gets 13, the highest number here, so any further constant of
            // CameraUpdateType keeps 0.
            $SwitchMap$com$sankuai$meituan$mapsdk$maps$CameraUpdateMessage$CameraUpdateType[CameraUpdateMessage.CameraUpdateType.CHANGE_TILT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // The array must exist before its slots are written: a write into a null array throws
        // NullPointerException, which the NoSuchFieldError handlers do not catch, and class
        // initialization would fail.
        $SwitchMap$com$sankuai$meituan$mapsdk$maps$model$TransitionMode = new int[TransitionMode.values().length];
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$maps$model$TransitionMode[TransitionMode.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$maps$model$TransitionMode[TransitionMode.ZOOM_OUT_IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Point, Line, Polygon and MultiPolygon get 1 to 4; any other FeatureType constant maps to
        // 0.
        $SwitchMap$com$sankuai$meituan$mapsdk$core$render$model$FeatureType = new int[FeatureType.values().length];
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$core$render$model$FeatureType[FeatureType.Point.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$core$render$model$FeatureType[FeatureType.Line.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$core$render$model$FeatureType[FeatureType.Polygon.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$core$render$model$FeatureType[FeatureType.MultiPolygon.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Calling values() on the GestureType nested in Transform initializes that enum here; only
        // OnDrag (1) and OnClick (2) get numbers.
        $SwitchMap$com$sankuai$meituan$mapsdk$core$Transform$GestureType = new int[Transform.GestureType.values().length];
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$core$Transform$GestureType[Transform.GestureType.OnDrag.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$core$Transform$GestureType[Transform.GestureType.OnClick.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
