package com.sankuai.titans.config;

/** A debug JS that the page may have injected: its title and its id. */
public class DebugSelector {
    public String label;
    public String labelId;
}
