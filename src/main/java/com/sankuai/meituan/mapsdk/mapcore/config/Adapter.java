/*
 * Holds the JSON "uuid" list of UUID entries and a "command" block, and works out which map type
 * applies to a given uuid. The lookup walks the list in order and returns the type of the first
 * entry that includes the uuid. Integer.MIN_VALUE means no match.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import androidx.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("uuid")
    @Keep
    public List<UUID> uuids;

    @SerializedName("command")
    @Keep
    public Command mCommand;

    @Keep
    public List<UUID> getUuids() {
        return uuids;
    }

    @Keep
    public void setUuids(List<UUID> uuids) {
        this.uuids = uuids;
    }

    @Keep
    public Command getCommand() {
        return mCommand;
    }

    @Keep
    public void setCommand(Command mCommand) {
        this.mCommand = mCommand;
    }

    @Keep
    public int getRealMapType(String uuid) {

        // When a patch is registered for this method, the call goes to the patch and its result is
        // returned instead.
        if (PatchProxy.isSupport(new Object[]{uuid}, this, changeQuickRedirect, false, "29b0d89febecabb3c84b832bca7ea577", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{uuid}, this, changeQuickRedirect, false, "29b0d89febecabb3c84b832bca7ea577");
        }
        // An empty uuid, or a list that was never filled, gives Integer.MIN_VALUE without
        // scanning.
        if (TextUtils.isEmpty(uuid) || uuids == null) return Integer.MIN_VALUE;
        for (UUID id : uuids) {
            if (id.isInclude(uuid)) {
                return id.getType();
            }
        }
        return Integer.MIN_VALUE;
    }
}
