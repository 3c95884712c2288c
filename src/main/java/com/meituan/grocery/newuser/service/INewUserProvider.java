package com.meituan.grocery.newuser.service;

/** The new-user offer, found in the ServiceLoader under "new_user_provider". */
public interface INewUserProvider {
    /** Milliseconds until the new-user offer ends. */
    long getRemainingTime();
}
