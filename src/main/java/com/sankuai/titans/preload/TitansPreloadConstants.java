/*
 * Status codes used by the download steps: 1 success, 0 unknown, -1 failure.
 */
package com.sankuai.titans.preload;

public class TitansPreloadConstants {
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_UNKNOWN = 0;
    public static final int CODE_FAIL = -1;
}
