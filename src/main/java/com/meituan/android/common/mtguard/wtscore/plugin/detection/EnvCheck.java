/*
 * Runs environment checks through native bridge command 301, always passing the Env's which value
 * as the first argument and any extra arguments after it. Two helpers unwrap the first result
 * element as an int or a String, and return 0 or "" when the bridge returns null.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.detection;

import com.meituan.android.common.mtguard.NBridge;

public class EnvCheck {

    public static Object[] checkEnvWithParams(Env env, Object[] args) {
        Object[] ret;
        if (args == null) {
            ret = NBridge.main(301, new Object[]{env.which});
        } else {
            // Example: args {"x"} becomes {env.which, "x"}, an array of length 1 + args.length.
            Object[] dynParams = new Object[1 + args.length];
            dynParams[0] = env.which;
            System.arraycopy(args, 0, dynParams, 1, args.length);
            ret = NBridge.main(301, dynParams);
        }
        return ret;
    }

    public static int checkEnv(Env env) {
        Object[] ret = checkEnvWithParams(env, null);
        if (ret == null) return 0;
        return (int) ret[0];
    }

    public static String checkEnvDyn(Env env, String arg1) {
        Object[] ret = checkEnvWithParams(env, new Object[]{arg1});
        if (ret == null) return "";
        return (String) ret[0];
    }
}
