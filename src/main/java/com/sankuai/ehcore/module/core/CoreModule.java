package com.sankuai.ehcore.module.core;

import android.app.Activity;
import android.view.View;

import com.sankuai.ehcore.tools.ConfigStore;
import com.sankuai.ehcore.util.JsonUtils;

/**
 * EH on one page: its state and the page transition of a single-page app, where moving between the
 * app's pages changes only the URL's history, not the web view's page.
 */
public class CoreModule {

    public Activity host;

    private final View view;
    private final ConfigStore store;

    public CoreModule(View view, ConfigStore store) {
        this.view = view;
        this.store = store;
    }

    public ConfigStore getStore() {
        return store;
    }

    /**
     * Slides the page in, from the right for a step forward (1), from the left for a step back (-1),
     * over the {@code spa.duration} of the page's rule.
     */
    public void go(int direction) {
        if (view == null) {
            return;
        }
        int duration = JsonUtils.getInt(JsonUtils.getChild(store.getData().get("spa"), "duration"), 100);
        view.animate().cancel();
        view.setTranslationX(direction * view.getWidth() / 3f);
        view.animate().translationX(0).setDuration(duration).start();
    }

    /** Ends the transition of {@link #go}: the page stands in place. */
    public void onGoFinished(int direction, boolean success) {
        if (view != null) {
            view.animate().cancel();
            view.setTranslationX(0);
        }
    }
}
