package com.meituan.android.yoda.data;

import com.meituan.android.yoda.bean.YodaResult;

import java.util.ArrayList;
import java.util.List;

/**
 * What the caller got from the Yoda server when the verification began: the answer for the first
 * page and the process, the check types the user may go through.
 */
public class CachedResult {

    public YodaResult yodaResult;
    public VerifyProcess verifyProcess = new VerifyProcess();

    public CachedResult(YodaResult yodaResult) {
        this.yodaResult = yodaResult;
    }

    /** The check types of the process, in order. */
    public static class VerifyProcess extends ArrayList<Integer> {
        /** The place of the first of {@code types} in the process, or -1. */
        public int findIndex(List<Integer> types) {
            for (int i = 0; i < size(); i++) {
                if (types.contains(get(i))) {
                    return i;
                }
            }
            return -1;
        }
    }
}
