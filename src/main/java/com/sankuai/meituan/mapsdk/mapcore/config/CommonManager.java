/*
 * Builds the identity values that go with SDK requests. preInject fills a map owned by the caller
 * in place with the client key, the device uuid, the stored signature and a millisecond timestamp.
 * addHeaders returns a new header map whose client value comes from that map's "key" entry when
 * one is present. Signature, user and device keys are all read from the shared AppPreferences
 * instance.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.UuidUtils;
import com.sankuai.meituan.mapsdk.mapcore.preference.AppPreferences;
import com.sankuai.meituan.mapsdk.mapcore.utils.ClientKeyUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * preInject writes the client key under this name, and addHeaders reads it back from the same
     * name to pick the client identity.
     */
    public static final String KEY = "key";
    public static final String UUID = "uuid";
    public static final String TIMESTAMP = "timestamp";

    public static final String SIG = "sig";
    public static final String IDENTITY_CLIENT = "X-Identity-Client";
    public static final String IDENTITY_USER = "X-Identity-User";
    public static final String IDENTITY_DEVICE = "X-Identity-Device";
    public static final String IDENTITY_REQUEST = "X-Identity-Request";

    /**
     * 预注入到header中的key
     */
    public static void preInject(@NonNull Context context, @NonNull Map<String, String> map) {
        // A registered patch replaces the whole method body.
        if (PatchProxy.isSupport(new Object[]{context, map}, null, changeQuickRedirect, true, "0ef0fdc3b4f782f4c00600ec29087471", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, map}, null, changeQuickRedirect, true, "0ef0fdc3b4f782f4c00600ec29087471");
            return;
        }
        AppPreferences appPreferences = AppPreferences.getInstance();

        // A key already in the map is kept, so a caller can supply its own client key; uuid, sig
        // and timestamp are overwritten on every call.
        if (!map.containsKey(KEY)) {
            map.put(KEY, ClientKeyUtils.getKey(context));
        }

        //上传uuid
        map.put(UUID, UuidUtils.getUuid());

        //上传密钥
        String sig = appPreferences.getSig();
        map.put(SIG, sig);

        //添加时间戳
        map.put(TIMESTAMP, String.valueOf(System.currentTimeMillis()));

    }

    /**
     * 预注入到header
     */
    public static Map addHeaders(@NonNull Context context, Map<String, String> header) {
        if (PatchProxy.isSupport(new Object[]{context, header}, null, changeQuickRedirect, true, "357c683d2c66eb2bddf9cbdc53ce8311", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{context, header}, null, changeQuickRedirect, true, "357c683d2c66eb2bddf9cbdc53ce8311");
        }
        String user = null;
        if (header != null && header.containsKey(KEY)) {
            user = header.get(KEY);
        }
        Map headers = new HashMap();

        AppPreferences appPreferences = AppPreferences.getInstance();

        // A null header map, a missing entry or an empty key all fall back to the key from
        // ClientKeyUtils.
        if (TextUtils.isEmpty(user)) {
            headers.put(IDENTITY_CLIENT, ClientKeyUtils.getKey(context));
        } else {
            headers.put(IDENTITY_CLIENT, user);
        }

        headers.put(IDENTITY_USER, appPreferences.getIdentityUserKey());
        headers.put(IDENTITY_DEVICE, appPreferences.getIdentityDeviceKey());

        // The request id is the current time in hex, e.g. 1000 ms gives "3e8", so two calls in the
        // same millisecond get the same id.
        headers.put(IDENTITY_REQUEST, Long.toHexString(System.currentTimeMillis()));
        return headers;
    }
}
