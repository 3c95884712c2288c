package com.meituan.mmp.dev.inspector.storage;

import com.meituan.mmp.dev.inspector.jsonrpc.JsonRpcPeer;
import com.meituan.mmp.lib.config.AppConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The debuggers that watch a mini program's storage; each is told of the items removed from it. */
public class StoragePeerManager {
    private final AppConfig appConfig;
    private final List<JsonRpcPeer> peers = new CopyOnWriteArrayList<>();

    public StoragePeerManager(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public void addPeer(JsonRpcPeer peer) {
        peers.add(peer);
    }

    public void removePeer(JsonRpcPeer peer) {
        peers.remove(peer);
    }

    public void notifyItemRemoved(String key) {
        DOMStorage.StorageItemChange change = new DOMStorage.StorageItemChange();
        change.key = key;
        change.type = "removed";
        change.storageId = new DOMStorage.StorageId();
        change.storageId.isLocalStorage = true;
        change.storageId.securityOrigin = appConfig.appId;
        for (JsonRpcPeer peer : peers) {
            peer.invokeMethod("DOMStorage.domStorageItemRemoved", change);
        }
    }
}
