/*
 * Model bundling the optional guide entries (landmark, nearby, favorite, check-bus and
 * change-address), each a public nullable field with a getter and setter. The is...Show methods
 * turn an entry into a display decision that is true only when the entry exists and its show value
 * equals 1; isCheckBus also requires non-empty text. The text getters read an entry's text and
 * fall back to "", so callers never get null from them. Every derived method first asks PatchProxy
 * whether a replacement body exists and returns that result if so.
 */
package com.meituan.sankuai.map.unity.lib.models.base;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

@Keep
public final class Guide extends BaseModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final LandMark getLandmark() {
        return landmark;
    }

    public final void setLandmark(LandMark landmark) {
        this.landmark = landmark;
    }


    public final Nearby getNearby() {
        return nearby;
    }

    public final void setNearby(Nearby nearby) {
        this.nearby = nearby;
    }


    public final Favorite getFav() {
        return fav;
    }

    public final void setFav(Favorite fav) {
        this.fav = fav;
    }


    public final CheckBus getCheckbus() {
        return checkbus;
    }

    public final void setCheckbus(CheckBus checkbus) {
        this.checkbus = checkbus;
    }


    public final GuessChangeAddress getChangeAddress() {
        return changeAddress;
    }

    public final void setChangeAddress(GuessChangeAddress changeAddress) {
        this.changeAddress = changeAddress;
    }

    public final boolean isLandMarkShow() {
        // Each derived method starts this way: when PatchProxy.isSupport reports a replacement,
        // accessDispatch runs it and its boxed Boolean is unwrapped instead of evaluating the
        // fields.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d2be011b67f517a21c850f550a85f994", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d2be011b67f517a21c850f550a85f994")).booleanValue();
        } else {
            // Only the value 1 counts as shown; a missing landmark, 0 or any other value yields
            // false.
            return landmark != null && 1 == landmark.getShow();
        }
    }

    public final boolean isNearbyShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0df208a044725fdb75a0f4aca691a037", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0df208a044725fdb75a0f4aca691a037")).booleanValue();
        } else {
            // Same rule as the landmark: a null entry or a show value other than 1 gives false.
            return nearby != null && 1 == nearby.getShow();
        }
    }

    public final boolean isFavShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bbdab9e53613fd6d9d31e582b15907f9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bbdab9e53613fd6d9d31e582b15907f9")).booleanValue();
        } else {
            return fav != null && 1 == fav.getShow();
        }
    }

    public final boolean isCheckBus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "996cc0e08fafe04c8627bf00737fd6c3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "996cc0e08fafe04c8627bf00737fd6c3")).booleanValue();
        } else if (checkbus == null || 1 != checkbus.getShow()) {
            return false;
        } else {
            final CheckBus checkBus = checkbus;
            // The text is read as an Object and cast to CharSequence, so a null value and a
            // zero-length value both count as empty.
            Object text = checkBus != null ? checkBus.getText() : null;
            return text != null && ((CharSequence) text).length() != 0;
        }
    }

    public final String getLandMarkText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f37f21535097b6979981732ff6f5538f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f37f21535097b6979981732ff6f5538f");
        } else {
            LandMark landmark = this.landmark;
            String text;
            // Copying the field to a local reads it once, so the null check and the getText call
            // see the same object.
            if (landmark != null) {
                text = landmark.getText();
            } else {
                text = null;
            }

            String result = text;
            // A missing landmark and a landmark whose text is null both end up as "", never null.
            if (text == null) {
                result = "";
            }

            return result;
        }
    }

    /**
     * Same null-to-"" fallback as getLandMarkText, using the nearby entry.
     */
    public final String getNearbyText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62dc03c1ed82df76927ddf45b3afcf6b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62dc03c1ed82df76927ddf45b3afcf6b");
        } else {
            Nearby nearby = this.nearby;
            String text;
            if (nearby != null) {
                text = nearby.getText();
            } else {
                text = null;
            }

            String result = text;
            if (text == null) {
                result = "";
            }

            return result;
        }
    }

    /**
     * Same null-to-"" fallback, using the favorite entry.
     */
    public final String getFavoriteText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb7ed98acd781592f698448df8e84058", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb7ed98acd781592f698448df8e84058");
        } else {
            Favorite fav = this.fav;
            String text;
            if (fav != null) {
                text = fav.getText();
            } else {
                text = null;
            }

            String result = text;
            if (text == null) {
                result = "";
            }

            return result;
        }
    }

    /**
     * These fields are public and can be assigned directly, bypassing the setters. The derived
     * methods above read them at call time, so a change shows on the next call.
     */
    public LandMark landmark;
    public Nearby nearby;
    public Favorite fav;
    public CheckBus checkbus;
    public GuessChangeAddress changeAddress;
}
