package com.dianping.titans.js;

import com.dianping.titansmodel.apimodel.a;
import com.dianping.titansmodel.apimodel.e;
import com.dianping.titansmodel.g;
import com.dianping.titansmodel.i;

import org.json.JSONObject;

/**
 * Holds the app's {@link JSBPerformer}: the bridges that need the app's own services (sign-in,
 * payment, media, sharing) hand their calls to it.
 */
public class BridgeManager {

    /** Carries out the app-service bridges; each answers through the handler it is given. */
    public interface JSBPerformer {

        void bind(a args, DelegatedJsHandler<a, Object> handler);

        void logout(DelegatedJsHandler<JSONObject, g> handler);

        void pay(e args, DelegatedJsHandler<e, Object> handler);

        void uploadPhoto(com.dianping.titansmodel.apimodel.g args, DelegatedJsHandler<com.dianping.titansmodel.apimodel.g, i> handler);

        /** The bridges given by id in {@link CommonJSBPerformerJsHandler#getPerformerId()}. */
        void perform(int performerId, JSONObject args, DelegatedJsHandler<JSONObject, JSONObject> handler);

        /** Whether the performer carries out the common bridge with this id. */
        boolean isCommonSupported(int id);
    }

    private static volatile JSBPerformer jsbPerformer;

    public static JSBPerformer getJSBPerformer() {
        return jsbPerformer;
    }

    public static void setJSBPerformer(JSBPerformer performer) {
        jsbPerformer = performer;
    }
}
