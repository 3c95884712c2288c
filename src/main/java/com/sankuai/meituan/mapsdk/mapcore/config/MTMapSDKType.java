/*
 * Entity for a map type setting that is read from JSON "map_type" as a string, with a check that
 * the value is an integer from 0 through 3.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import androidx.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

//地图类型配置实体
@Keep
public class MTMapSDKType {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("map_type")
    @Keep
    public String mapType = "-2";

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public boolean vaildMapType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "844234308911dc4c07be5c9650defdbc", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "844234308911dc4c07be5c9650defdbc");
        }
        if (TextUtils.isEmpty(mapType)) {
            return false;
        }

        // Any parse failure counts as invalid: "abc" throws and gives false, "4" parses but is
        // rejected, and "2" passes.
        try {
            int showType = Integer.parseInt(mapType);

            if (showType < 0 || showType > 3) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
