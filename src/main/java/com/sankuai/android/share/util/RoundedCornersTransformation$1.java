/*
 * Builds, once at class load, a table from each CornerType ordinal to a fixed case number from 1
 * to 15, so a switch can branch on stable numbers instead of on ordinals. Each entry is filled in
 * its own try block. If a constant is missing from the CornerType loaded at run time, reading it
 * throws NoSuchFieldError. That error is caught, so the remaining entries are still written and
 * the missing slot stays 0.
 */
package com.sankuai.android.share.util;

import com.meituan.robust.ChangeQuickRedirect;

// Ordinal lookup table used by switches over CornerType
public final class RoundedCornersTransformation$1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sized by CornerType.values().length, so every ordinal has a slot. A constant that is not
     * assigned below, or whose lookup failed, keeps the default 0, which matches none of the case
     * numbers.
     */
    public static final int[] $SwitchMap$com$sankuai$android$share$util$RoundedCornersTransformation$CornerType = new int[RoundedCornersTransformation.CornerType.values().length];

    static {
        // Case numbers follow the order of these assignments, not the enum's declaration order, so
        // ALL always maps to 1 whatever its ordinal; for example, if TOP_LEFT had ordinal 0, slot
        // 0 would hold 2.
        try {
            $SwitchMap$com$sankuai$android$share$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$android$share$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.TOP_LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$android$share$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.TOP_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$android$share$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.BOTTOM_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$android$share$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.BOTTOM_RIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$android$share$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.TOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$android$share$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.BOTTOM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$android$share$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.LEFT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$android$share$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.RIGHT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // The OTHER_ and DIAGONAL_ constants take 10 to 15. Any enum constant beyond these fifteen
        // would keep 0 in its entry.
        try {
            $SwitchMap$com$sankuai$android$share$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.OTHER_TOP_LEFT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$android$share$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.OTHER_TOP_RIGHT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$android$share$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.OTHER_BOTTOM_LEFT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$android$share$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.OTHER_BOTTOM_RIGHT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sankuai$android$share$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_LEFT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        // This is the highest case number, so every value in the table lies between 0 and 15.
        try {
            $SwitchMap$com$sankuai$android$share$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_RIGHT.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
    }
}
