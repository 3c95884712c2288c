package com.meituan.android.cashier.util;

/**
 * Holds the statistics of one cashier's payment.
 */
public class CashierStatHelper {
}
