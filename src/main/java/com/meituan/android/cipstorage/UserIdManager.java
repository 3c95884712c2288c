package com.meituan.android.cipstorage;

/** The signed-in user whose scope the user-related CIPS values belong to. */
public final class UserIdManager {
    private static volatile String userId = "";

    private UserIdManager() {
    }

    public static void updateUserId(String id) {
        userId = id == null ? "" : id;
    }

    public static String getUserId() {
        return userId;
    }
}
