package com.meituan.android.mrn.engine;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.devsupport.MRNDevSupportManagerImpl;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.view.ReactViewManager;
import com.meituan.android.mrn.common.AppContextProvider;
import com.meituan.android.mrn.config.ConfigCenter;
import com.meituan.android.mrn.container.MRNPage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** One React Native instance of a business (biz): its modules from the packages given, its pages and bundles. */
public class MRNEngine {
    public static final int TYPE_NEW = 1;
    public static final int TYPE_REUSED = 2;

    public final String engineId;
    public final String biz;
    public MRNBundle bundle;
    public MRNBundle mrnBaseVersion;
    public String currentBundleName;
    public String currentModuleName;
    public long latestUsedTime;
    public long startInitTime;
    public boolean useFakeApp;
    public MRNInstanceState state = MRNInstanceState.READY;
    public int retryCount;
    public boolean devSupportEnabled;
    public int engineType = TYPE_NEW;
    public final ReactInstanceManager reactInstanceManager;
    private final SparseArray<MRNPage> pages = new SparseArray<>();

    MRNEngine(String engineId, String biz, List<ReactPackage> packages) {
        this.engineId = engineId;
        this.biz = biz;
        this.startInitTime = System.currentTimeMillis();
        ReactApplicationContext context = new ReactApplicationContext(AppContextProvider.getContext());
        CatalystInstanceImpl catalystInstance = new CatalystInstanceImpl();
        context.initializeWithInstance(catalystInstance);
        List<NativeModule> modules = new ArrayList<>();
        List<ViewManager> viewManagers = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            modules.addAll(reactPackage.createNativeModules(context));
            viewManagers.addAll(reactPackage.createViewManagers(context));
        }
        viewManagers.add(new ReactViewManager());
        modules.add(new UIManagerModule(context, viewManagers));
        catalystInstance.registerModules(modules);
        reactInstanceManager = new ReactInstanceManager(context, new MRNDevSupportManagerImpl(context, biz, devSupportEnabled));
    }

    /** Runs a bundle's JS in this engine, once unless {@code force}. */
    public void loadBundle(MRNBundle mrnBundle, boolean force) throws IOException {
        List<String> loaded = reactInstanceManager.getCurrentReactContext().getCatalystInstance().getLoadedJSList();
        if (force || !loaded.contains(mrnBundle.getBundlePath())) {
            reactInstanceManager.getCurrentReactContext().getCatalystInstance().loadScriptFromFile(mrnBundle.getBundlePath(), mrnBundle.getBundlePath());
        }
        bundle = mrnBundle;
        currentBundleName = mrnBundle.name;
    }

    public void attach(int pageId, MRNPage page) {
        pages.put(pageId, page);
        state = MRNInstanceState.USED;
        latestUsedTime = System.currentTimeMillis();
    }

    /**
     * A page leaves; with no page left the engine waits in the pool to be reused, and is destroyed
     * when no page takes it within the recycle time.
     */
    public void detach(int pageId) {
        pages.remove(pageId);
        if (pages.size() == 0 && state == MRNInstanceState.USED) {
            state = MRNInstanceState.READY;
            final long idleSince = latestUsedTime = System.currentTimeMillis();
            MRNEnginePool.getInstance().getPool().offer(this);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (state == MRNInstanceState.READY && latestUsedTime == idleSince) {
                        destroy();
                    }
                }
            }, getRecycleTimeOut() * 1000L);
        }
    }

    public MRNPage getPage(int pageId) {
        return pages.get(pageId);
    }

    public int getReferenceCount() {
        return pages.size();
    }

    public void destroy() {
        state = MRNInstanceState.DESTROYED;
        reactInstanceManager.destroy();
        MRNEnginePool.getInstance().getPool().remove(this);
        MRNEngineManager.getInstance().remove(this);
    }

    /** Seconds an unused engine is kept, from the config {@link ConfigCenter#ENGINE_RECYCLE_TIMEOUT}. */
    public static int getRecycleTimeOut() {
        return ((Number) ConfigCenter.configStore.getEntry(ConfigCenter.ENGINE_RECYCLE_TIMEOUT).getValue()).intValue();
    }

    public static void setRecycleTimeOut(int seconds) {
        ConfigCenter.handlerRegistry.getCustomHandler(ConfigCenter.ENGINE_RECYCLE_TIMEOUT).setValue(seconds);
    }
}
