/*
 * Supplies selection and removal behaviour shared by marker implementations, keeping the selected
 * flag inside a MarkerOptions and reporting changes to a MarkerSelectHelper. setSelect and remove
 * first notify the helper and then write the flag into the options, while updateSelect writes only
 * the options and never calls the helper. isSelect reads the flag back from the options, so it
 * returns false whenever no options object was supplied.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

public abstract class BaseMarker implements Marker{

    /**
     * When PatchProxy.isSupport reports a redirect through this field, PatchProxy.accessDispatch
     * runs in place of the method body and the rest of that body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MarkerSelectHelper markerSelectHelper;
    public MarkerOptions markerOptions;

    public BaseMarker(final MarkerSelectHelper markerSelectHelper, final MarkerOptions markerOptions) {
        Object[] objects = {markerSelectHelper, markerOptions};
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "afbb442c8c50a426bee12d29c3ad864a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "afbb442c8c50a426bee12d29c3ad864a");
            return;
        }
        // Either argument may be null; each method below checks its field before use.
        this.markerSelectHelper = markerSelectHelper;
        this.markerOptions = markerOptions;
    }

    @Override
    public void setSelect(boolean isSelect) {
        if (markerSelectHelper != null) {
            markerSelectHelper.setMarkerSelect(this, isSelect);
        }

        if (this.markerOptions != null) {
            this.markerOptions.select(isSelect);
        }
    }

    @Override
    public boolean isSelect() {
        if (markerOptions != null) {
            return markerOptions.isSelect();
        }
        return false;
    }

    public void updateSelect(boolean isSelect) {
        // The flag reaches the redirect check boxed as a Byte, 1 for true and 0 for false.
        Object[] objects = {new Byte(isSelect ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "f7ac8eae61bf951cf02d18e23b8b98bc",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "f7ac8eae61bf951cf02d18e23b8b98bc");
            return;
        }
        if (this.markerOptions != null) {
            this.markerOptions.select(isSelect);
        }
    }

    @Override
    public void remove() {
        if (markerSelectHelper != null) {
            markerSelectHelper.removeMarker(this);
        }

        // Removal writes false into the options after the helper has been told, regardless of the
        // flag's previous value.
        if (markerOptions != null) {
            markerOptions.select(false);
        }
    }

}
