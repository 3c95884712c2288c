/*
 * Passes changes in the image media store on to any number of registered listeners through one
 * shared pair of content observers. A shared listener (gListener) is built lazily and wrapped by
 * one observer for external images and one for internal images. Registering a listener passes
 * those observers to that listener's resolver. Removing the last listener hands them back through
 * its resolver and clears the observers and gListener, so the next registration rebuilds them.
 * Each observer skips a repeat of the same path within two seconds, then on a thread pool trims
 * image URIs and hands them to the shared listener, which calls every registered listener in turn.
 * All access goes through the static registerObserver and unregisterObserver on one instance.
 */
package com.sankuai.meituan.android.knb.util;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meituan.android.privacy.interfaces.q;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBRuntime;

import java.util.ArrayList;
import java.util.Iterator;

public class MediaObserverHandler {
    public static final String TAG = "MediaObserverHandler";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Observer for the external image collection. It is null until the first registration and set
     * back to null when the last listener is removed.
     */
    public ContentObserver externalObserver;
    public ContentObserver internalObserver;
    /**
     * Registered listeners in registration order, with no duplicates. It is changed only inside
     * the synchronized register and unregister, and the fan-out copies it under the same lock.
     */
    public ArrayList<IMediaContentObserver> observers;
    /**
     * Listener shared by both observers. It forwards each URI to every entry in observers.
     */
    public IMediaContentObserver gListener;

    /**
     * The JVM creates instance the first time Holder is used, which happens through
     * registerObserver or unregisterObserver.
     */
    static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static MediaObserverHandler instance = new MediaObserverHandler();

        public Holder() {
        }
    }

    /**
     * register and unregister pass the shared observers to methods of the object returned by
     * getResolver. onReceiver receives each accepted image URI.
     */
    public interface IMediaContentObserver {
        q getResolver();

        void onReceiver(Uri uri);
    }

    static class MediaContentObserver extends ContentObserver {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Path and time in milliseconds of the last accepted change. onChange uses them to skip
         * repeats.
         */
        public long changeTime;
        public IMediaContentObserver listener;
        public String path;

        /**
         * checkInit passes a null handler here, which leaves ContentObserver to call onChange on
         * the thread that delivers the notification.
         */
        public MediaContentObserver(Handler handler, IMediaContentObserver iMediaContentObserver) {
            super(handler);
            Object[] objArr = {handler, iMediaContentObserver};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bb542a9bff94bac22305c43cf89fba68", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bb542a9bff94bac22305c43cf89fba68");
            } else {
                this.listener = iMediaContentObserver;
            }
        }

        @Override
        public void onChange(boolean z, Uri uri) {
            new StringBuilder("触发了onChange::::::selfChange:").append(z).append("/uri:").append(uri).append("/contentObserver:").append(super.toString());
            // A null URI or a URI with an empty path is ignored, and path and changeTime stay
            // unchanged.
            if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                // Ignore repeated changes of the same path within two seconds
                if (TextUtils.equals(this.path, uri.getPath()) && System.currentTimeMillis() - this.changeTime < 2000) {
                    return;
                }
                // Only accepted changes update path and time, so the window is measured from the
                // last accepted change. For example, changes to one path at 1000, 2500 and 3100
                // ms: the second is dropped (1500 < 2000) and the third passes (2100).
                this.path = uri.getPath();
                this.changeTime = System.currentTimeMillis();
                // Filtering and delivery run on the runtime's thread pool rather than on the
                // thread that called onChange.
                KNBRuntime.getRuntime().executeOnThreadPool(new java.lang.Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        MediaContentObserver.this.observerOnChange(uri);
                    }
                });
            }
        }

        private void observerOnChange(Uri uri) {
            Object[] objArr = {uri};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "96809674a99c3cabe30126ecdfb5ca3e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "96809674a99c3cabe30126ecdfb5ca3e");
                return;
            }
            try {
                if (this.listener == null) {
                    return;
                }
                // Only paths under the external or internal image collection reach the listener;
                // other URIs are dropped.
                if (uri != null && !TextUtils.isEmpty(uri.getPath()) && (uri.getPath().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPath()) || uri.getPath().startsWith(MediaStore.Images.Media.INTERNAL_CONTENT_URI.getPath()))) {
                    String uri2 = uri.toString();
                    int indexOf = uri2.indexOf("?");
                    if (indexOf > 0) {
                        uri = Uri.parse(uri2.substring(0, indexOf));
                    }
                    this.listener.onReceiver(uri);
                }
            } catch (Exception e) {
                new StringBuilder("onChange msg=").append(e.getMessage());
            }
        }
    }

    /**
     * Builds the shared listener and both observers on first use, or after the last listener was
     * removed. It does nothing while gListener is set. It is called only from register, which
     * holds the instance lock.
     */
    private void checkInit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "40bf82cc691e6751d1ff70e728bdc1a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "40bf82cc691e6751d1ff70e728bdc1a4");
        } else if (this.gListener == null) {
            this.gListener = new IMediaContentObserver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReceiver(Uri uri) {
                    Object[] objArr2 = {uri};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "bff9c7e1453557135b745d7ff3f8a773", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "bff9c7e1453557135b745d7ff3f8a773");
                        return;
                    }
                    Iterator it;
                    // The list is copied under the lock and iterated outside it. A listener can
                    // therefore register or unregister from its callback without a
                    // ConcurrentModificationException, and register and unregister are not blocked
                    // during delivery.
                    synchronized (MediaObserverHandler.this) {
                        it = new ArrayList<IMediaContentObserver>(MediaObserverHandler.this.observers).iterator();
                    }
                    while (it.hasNext()) {
                        // Each listener gets its own try, so one failing listener does not stop
                        // delivery to the rest.
                        try {
                            ((IMediaContentObserver) it.next()).onReceiver(uri);
                        } catch (Exception e) {
                            new StringBuilder("checkInit onReceiver uri=").append(uri).append(";msg=").append(e.getMessage());
                        }
                    }
                }

                @Override
                public q getResolver() {
                    // In this class the shared listener is passed only to the two observers. They
                    // call its onReceiver and never its getResolver.
                    return null;
                }
            };
            // Both observers wrap the same listener, so a change seen in either collection reaches
            // every registered listener.
            this.externalObserver = new MediaContentObserver(null, this.gListener);
            this.internalObserver = new MediaContentObserver(null, this.gListener);
            new StringBuilder("externalObserver:").append(this.externalObserver.toString()).append("/internalObserver").append(this.internalObserver.toString());
        }
    }

    /**
     * Private, so Holder.instance is the only instance.
     */
    private MediaObserverHandler() {
        this.externalObserver = null;
        this.internalObserver = null;
        this.observers = new ArrayList<>();
        this.gListener = null;
    }

    /**
     * Null and already registered listeners are ignored. The observers are handed to the new
     * listener's resolver before the listener is added. If either call throws, the exception is
     * caught and the listener is not added.
     */
    private synchronized void register(IMediaContentObserver iMediaContentObserver) {
        Object[] objArr = {iMediaContentObserver};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4f096ebb98bb34e72c40da7ec56be95a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4f096ebb98bb34e72c40da7ec56be95a");
        } else if (iMediaContentObserver != null && !this.observers.contains(iMediaContentObserver)) {
            checkInit();
            try {
                if (this.externalObserver != null) {
                    // Both calls pass true as the boolean on API level 29 and above, and false
                    // below it.
                    iMediaContentObserver.getResolver().a(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= 29, this.externalObserver);
                }
                if (this.internalObserver != null) {
                    iMediaContentObserver.getResolver().a(MediaStore.Images.Media.INTERNAL_CONTENT_URI, Build.VERSION.SDK_INT < 29 ? false : true, this.internalObserver);
                }
                this.observers.add(iMediaContentObserver);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Removing the last listener passes both observers to that listener's resolver and clears them
     * and gListener. The next register then rebuilds everything through checkInit.
     */
    private synchronized void unregister(IMediaContentObserver iMediaContentObserver) {
        Object[] objArr = {iMediaContentObserver};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3de666c04f272db64856cd7660828bdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3de666c04f272db64856cd7660828bdf");
        } else if (iMediaContentObserver != null) {
            this.observers.remove(iMediaContentObserver);
            if (this.observers.isEmpty()) {
                if (this.externalObserver != null) {
                    iMediaContentObserver.getResolver().a(this.externalObserver);
                    this.externalObserver = null;
                }
                if (this.internalObserver != null) {
                    iMediaContentObserver.getResolver().a(this.internalObserver);
                    this.internalObserver = null;
                }
                this.gListener = null;
            }
        }
    }

    /**
     * The argument must be non-null. toString is called on it before register, whose own null
     * check is never reached.
     */
    public static void registerObserver(IMediaContentObserver iMediaContentObserver) {
        Object[] objArr = {iMediaContentObserver};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0f72843d14e67f1159cf37f27a749ce9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0f72843d14e67f1159cf37f27a749ce9");
            return;
        }
        new StringBuilder("注册了Observer:").append(iMediaContentObserver.toString());
        Holder.instance.register(iMediaContentObserver);
    }

    /**
     * Unlike registerObserver, a null argument is passed through and ignored by unregister.
     */
    public static void unregisterObserver(IMediaContentObserver iMediaContentObserver) {
        Object[] objArr = {iMediaContentObserver};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "86e7addbd4b176e8cff0add9986d86f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "86e7addbd4b176e8cff0add9986d86f0");
        } else {
            Holder.instance.unregister(iMediaContentObserver);
        }
    }
}
