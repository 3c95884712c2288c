package com.meituan.android.pay.desk.component.analyse;

import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;

/**
 * The pay desk's reports of one payment: its steps, pay type, error and status codes, and success,
 * with the time since the payment started.
 */
public class DeskAnalyse {

    public static final String COMMAND = "paybiz_pay_desk";

    private static long startTime;

    public static void markStart() {
        startTime = System.currentTimeMillis();
    }

    public static void logStep(String step, String scene) {
        CatAnalyse.report(COMMAND, step + " " + scene);
    }

    public static void logPayType(String payType) {
        CatAnalyse.report(COMMAND, "pay_type " + payType);
    }

    public static void reportErrorCode(int code) {
        CatAnalyse.report(COMMAND + "_error", code);
    }

    public static void reportStatusCode(int code) {
        CatAnalyse.report(COMMAND + "_status", code);
    }

    public static void reportSuccess() {
        CatAnalyse.report(COMMAND + "_success", String.valueOf(System.currentTimeMillis() - startTime));
    }

    private static String payType;

    /** A half-page desk was shown. */
    public static void trackInit() {
        markStart();
        logStep("init", "halfpage");
    }

    /** The pay type the user pays with. */
    public static void trackPayType(String type) {
        payType = type;
        logPayType(type);
    }

    public static String getPayType() {
        return payType;
    }

    public static void trackClose() {
        logStep("close", "halfpage");
    }
}
