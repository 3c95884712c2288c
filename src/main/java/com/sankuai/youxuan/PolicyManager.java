package com.sankuai.youxuan;

import android.content.Context;

/**
 * The privacy-policy consent gate. The app revokes the consent at attach when the user has not
 * taken the policy dialog, and records the rejection when the app is created.
 */
public class PolicyManager {

    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_REVOKED = 1;
    public static final int STATE_REJECTED = 2;

    private static final PolicyManager INSTANCE = new PolicyManager();

    private int state = STATE_UNKNOWN;

    public static PolicyManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.state = STATE_UNKNOWN;
    }

    public int getState() {
        return state;
    }

    public void revoke() {
        state = STATE_REVOKED;
    }

    public void reject() {
        state = STATE_REJECTED;
    }
}
