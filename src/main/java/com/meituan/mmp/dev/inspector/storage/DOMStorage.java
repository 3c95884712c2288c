/*
 * Serves storage inspection calls from a DevTools-style JSON-RPC peer, backed by Android
 * SharedPreferences. enable and disable add or drop the peer in the shared StoragePeerManager.
 * Reads, writes and clears go to the preferences file named by the storage name for the current
 * AppConfig. A removal deletes the key from the user file (when a user ID is set) and from the
 * default file, then notifies the manager. Results are returned as small objects whose
 * JsonProperty fields are serialized as the reply.
 */
package com.meituan.mmp.dev.inspector.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.mmp.dev.inspector.jsonrpc.JsonRpcException;
import com.meituan.mmp.dev.inspector.protocol.ChromeDevtoolsDomain;
import com.meituan.mmp.dev.inspector.protocol.ChromeDevtoolsMethod;
import com.meituan.mmp.dev.json.annotation.JsonProperty;
import com.meituan.mmp.lib.api.storage.StorageUtil;
import com.meituan.mmp.lib.config.AppConfig;
import com.meituan.mmp.main.MMPEnvHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DOMStorage implements ChromeDevtoolsDomain {
    /**
     * Used to open every preferences file that the handlers touch.
     */
    private final Context context;
    /**
     * Chooses which storage name, and so which preferences file, each call works on.
     */
    private AppConfig appConfig;

    /**
     * Keeps the set of listening peers and sends notifications for removed items.
     */
    public final StoragePeerManager delegate;

    /**
     * Only used to turn the storageId JSON of a remove request into a StorageId.
     */
    private com.meituan.mmp.dev.json.ObjectMapper jsonMapper;

    public DOMStorage(Context context, AppConfig appConfig, StoragePeerManager delegate) {
        this.context = context;
        this.delegate = delegate;
        this.appConfig = appConfig;
        jsonMapper = new com.meituan.mmp.dev.json.ObjectMapper();
    }

    /**
     * Registers the peer so that later item-removal notifications reach it; params are ignored.
     */
    @ChromeDevtoolsMethod
    public void enable(com.meituan.mmp.dev.inspector.jsonrpc.JsonRpcPeer peer, JSONObject params) {
        delegate.addPeer(peer);
    }

    @ChromeDevtoolsMethod
    public void disable(com.meituan.mmp.dev.inspector.jsonrpc.JsonRpcPeer peer, JSONObject params) {
        delegate.removePeer(peer);
    }

    /**
     * Wipes only the file for the current storage name, whatever the params hold; apply() writes
     * to disk in the background.
     */
    @ChromeDevtoolsMethod
    public void clear(com.meituan.mmp.dev.inspector.jsonrpc.JsonRpcPeer peer, JSONObject params) {
        SharedPreferences sp = MMPEnvHelper.getSharedPreferences(context,
                StorageUtil.getPreferencesName(StorageUtil.getCurrentStorageName(appConfig)));
        sp.edit().clear().apply();
    }

    /**
     * Returns every entry that StorageUtil reports for this AppConfig, each as a list; params are
     * ignored.
     */
    @ChromeDevtoolsMethod
    public com.meituan.mmp.dev.inspector.jsonrpc.JsonRpcResult getDOMStorageItems(com.meituan.mmp.dev.inspector.jsonrpc.JsonRpcPeer peer, JSONObject params)
            throws JSONException {
        GetItemsResult result = new GetItemsResult();
        result.entries = StorageUtil.getAllEntries(context, appConfig);

        return result;
    }

    /**
     * getString throws JSONException if "key" is missing, but opt leaves value null when "value"
     * is absent. The value goes through toStorageValue and is stored as its string form. No peer
     * notification is sent.
     */
    @ChromeDevtoolsMethod
    public void setDOMStorageItem(com.meituan.mmp.dev.inspector.jsonrpc.JsonRpcPeer peer, JSONObject params) throws JSONException,
            JsonRpcException {
        String key = params.getString("key");
        Object value = params.opt("value");
        SharedPreferences sp = MMPEnvHelper.getSharedPreferences(context,
                StorageUtil.getPreferencesName(StorageUtil.getCurrentStorageName(appConfig)));
        sp.edit().putString(key, StorageUtil.toStorageValue(value).toString()).apply();
    }

    /**
     * The key is removed from both the user file and the default file, so it is gone whichever one
     * held it. storageId is parsed only after both edits, so a request without a storageId object
     * still removes the key and then throws before any notification goes out.
     */
    @ChromeDevtoolsMethod
    public RemoveItemResult removeDOMStorageItem(com.meituan.mmp.dev.inspector.jsonrpc.JsonRpcPeer peer, JSONObject params)
            throws JSONException {
        String key = params.getString("key");
        if (!TextUtils.isEmpty(MMPEnvHelper.getEnvInfo().getUserID())) {
            MMPEnvHelper.getSharedPreferences(context,
                    StorageUtil.getPreferencesName(StorageUtil.getUserStorageName(appConfig))).edit().remove(key).apply();
        }
        MMPEnvHelper.getSharedPreferences(context,
                StorageUtil.getPreferencesName(StorageUtil.getDefaultStorageName(appConfig))).edit().remove(key).apply();
        RemoveItemResult result = new RemoveItemResult();
        result.key = key;
        result.storageId = jsonMapper.convertValue(params.getJSONObject("storageId"), StorageId.class);

        delegate.notifyItemRemoved(key);
        return result;
    }

    /**
     * Echoes the removed key and the storage it was removed from back to the caller.
     */
    public static final class RemoveItemResult implements com.meituan.mmp.dev.inspector.jsonrpc.JsonRpcResult {
        @JsonProperty(required = true)
        public String key;
        @JsonProperty(required = true)
        public StorageId storageId;
    }

    /**
     * Request shape carrying only the identity of the storage to clear.
     */
    public static final class ClearStorageRequest {
        @JsonProperty(required = true)
        public StorageId storageId;
    }

    /**
     * The private constructor means only DOMStorage can build this result.
     */
    static final class GetItemsResult implements com.meituan.mmp.dev.inspector.jsonrpc.JsonRpcResult {
        @JsonProperty(required = true)
        public List<List<Object>> entries;

        private GetItemsResult() {}
    }

    /**
     * Identifies a storage area by its origin and whether it is local storage.
     */
    public static class StorageId {
        @JsonProperty(required = true)
        public boolean isLocalStorage;
        @JsonProperty(required = true)
        public String securityOrigin;
    }

    /**
     * Describes one change to a stored item, with its old and new values and a type string.
     */
    public static final class StorageItemChange {
        @JsonProperty(required = true)
        public String    key;
        @JsonProperty(required = true)
        public Object    newValue;
        @JsonProperty(required = true)
        public Object    oldValue;
        @JsonProperty(required = true)
        public StorageId storageId;
        @JsonProperty(required = true)
        public String    type;
    }
}
