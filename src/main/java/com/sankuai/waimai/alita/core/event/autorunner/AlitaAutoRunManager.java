package com.sankuai.waimai.alita.core.event.autorunner;

/** Alita's auto-run of models on events: a page's observer hears each run's result. */
public class AlitaAutoRunManager {

    /** Hears the result of a model run on an event. */
    public interface b {
    }
}
