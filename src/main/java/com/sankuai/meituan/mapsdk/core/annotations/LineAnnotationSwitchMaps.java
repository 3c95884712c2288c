/*
 * Holds two ordinal-indexed tables: one numbers the line join types Round, Bevel and Miter 1 to 3,
 * the other numbers the cap types Square, Round and Butt 1 to 3. Both are filled once when the
 * class loads, and slots for unlisted or absent constants stay 0.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

public final class LineAnnotationSwitchMaps {
    public static final int[] $SwitchMap$com$sankuai$meituan$mapsdk$core$annotations$LineAnnotation$LineJoinType = new int[LineAnnotation.LineJoinType.values().length];
    public static final int[] $SwitchMap$com$sankuai$meituan$mapsdk$core$annotations$LineAnnotation$LineCapType;

    static {
        // A NoSuchFieldError for one constant is swallowed, so only that slot stays 0.
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$core$annotations$LineAnnotation$LineJoinType[LineAnnotation.LineJoinType.Round.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$core$annotations$LineAnnotation$LineJoinType[LineAnnotation.LineJoinType.Bevel.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$core$annotations$LineAnnotation$LineJoinType[LineAnnotation.LineJoinType.Miter.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Round exists in both enums but is numbered per table: 1 as a join type, 2 as a cap type.
        $SwitchMap$com$sankuai$meituan$mapsdk$core$annotations$LineAnnotation$LineCapType = new int[LineAnnotation.LineCapType.values().length];
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$core$annotations$LineAnnotation$LineCapType[LineAnnotation.LineCapType.Square.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$core$annotations$LineAnnotation$LineCapType[LineAnnotation.LineCapType.Round.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$meituan$mapsdk$core$annotations$LineAnnotation$LineCapType[LineAnnotation.LineCapType.Butt.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
