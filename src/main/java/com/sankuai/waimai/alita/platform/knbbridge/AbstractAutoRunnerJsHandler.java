/*
 * Keeps a registry of observers keyed by an identifier, where each entry holds the event name, a
 * second registration tag and the observer. Subclasses register with addObserver, check with
 * containKeys and drop entries with removeObserver. The static getObserver lets code that has no
 * handler instance look an observer up. Every method ignores a null or empty identifier, returning
 * false or null where a result is expected.
 */
package com.sankuai.waimai.alita.platform.knbbridge;

import android.text.TextUtils;

import com.sankuai.waimai.alita.core.event.autorunner.AlitaAutoRunManager;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractAutoRunnerJsHandler extends AbstractAlitaJsHandler {
    /**
     * Static, so one registry spans all subclasses and instances; an identifier registered through
     * one handler can be read or removed through another.
     */
    private static ConcurrentHashMap<String, ObserverEntry> mObserverMap = new ConcurrentHashMap<>();

    /**
     * 注册监听器observer
     *
     * @param eventName  事件name
     * @param mrnUrl     注册者注册的mrnURL
     * @param identifier 标示，也用来当做map的key
     * @param observer   监听器
     */
    public void addObserver(String eventName, String mrnUrl, String identifier, AlitaAutoRunManager.b observer) {
        if (mObserverMap != null && !TextUtils.isEmpty(identifier)) {
            // An existing entry under the same identifier is replaced, so the latest registration
            // wins.
            mObserverMap.put(identifier, new ObserverEntry(eventName, mrnUrl, observer));
        }
    }

    /**
     * 移除注册的监听器
     *
     * @param identifier 标示
     */
    public void removeObserver(String identifier) {
        if (mObserverMap != null && !TextUtils.isEmpty(identifier)) {
            mObserverMap.remove(identifier);
        }
    }

    /**
     * 是否存在identifier对应的监听器
     *
     * @param identifier 标示
     * @return 是否存在，true 存在
     */
    public boolean containKeys(String identifier) {
        if (mObserverMap != null && !TextUtils.isEmpty(identifier)) {
            return mObserverMap.containsKey(identifier);
        }
        return false;
    }

    /**
     * 获取identifier标识对应的监听器
     *
     * @param identifier 标示
     * @return 对应的监听器
     */
    public static AlitaAutoRunManager.b getObserver(String identifier) {
        if (mObserverMap != null && !TextUtils.isEmpty(identifier)) {
            ObserverEntry entry = mObserverMap.get(identifier);
            if (entry != null) {
                // Only the observer is returned; the event name and tag stored with it are not
                // exposed here.
                return entry.observer;
            }
        }
        return null;
    }

    /**
     * Event注册者信息
     */
    public static final class ObserverEntry {
        public AlitaAutoRunManager.b observer;//注册的监听器
        public String eventName; // 注册的事件名
        /**
         * Holds the mrnUrl argument passed to addObserver.
         */
        public String callbackName;// 注册时传入的第二个标识

        public ObserverEntry(String eventName, String callbackName, AlitaAutoRunManager.b observer) {
            this.eventName = eventName;
            this.callbackName = callbackName;
            this.observer = observer;
        }
    }
}
