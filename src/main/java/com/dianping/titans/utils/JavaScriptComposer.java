package com.dianping.titans.utils;

/**
 * Builds scripts that the container runs in the page.
 */
public class JavaScriptComposer {

    /** A script that dispatches the DOM event {@code name} on the page's document, with {@code data} (JSON) as its detail. */
    public static String makeCustomeEvent(String name, String data) {
        return "(function(){var e=document.createEvent('Events');e.initEvent('" + name + "',false,false);"
                + "e.data=" + data + ";document.dispatchEvent(e);})();";
    }
}
