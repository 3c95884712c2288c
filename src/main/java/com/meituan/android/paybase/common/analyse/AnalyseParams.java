package com.meituan.android.paybase.common.analyse;

/**
 * The fields every pay event of a payment carries: its trans id and the common value.
 */
public class AnalyseParams {
    public static String transId;
    public static String commonValue;
}
