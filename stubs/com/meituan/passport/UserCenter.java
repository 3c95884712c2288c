// Stand-in for the Meituan passport sign-in SDK (UserCenter): signs in locally, no passport server.
package com.meituan.passport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meituan.passport.pojo.User;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Signed out at start. {@link #startLoginActivity} signs a local user in and emits the login event,
 * {@link #logout} signs out and emits the logout event.
 */
public class UserCenter {

    public enum LoginEventType {
        login, logout, cancel
    }

    public static class LoginEvent {
        public final LoginEventType type;

        public LoginEvent(LoginEventType type) {
            this.type = type;
        }
    }

    /** How long the login screen takes before the login event. */
    public static final long LOGIN_SCREEN_MILLIS = 100;

    private static final UserCenter INSTANCE = new UserCenter();

    private final PublishSubject<LoginEvent> loginEvents = PublishSubject.create();
    private volatile User user;

    public static UserCenter getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isLogin() {
        return user != null;
    }

    public User getUser() {
        return user;
    }

    public String getToken() {
        User current = user;
        return current != null ? current.token : "";
    }

    public long getUserId() {
        User current = user;
        return current != null ? current.id : -1L;
    }

    public Observable<LoginEvent> loginEventObservable() {
        return loginEvents.asObservable();
    }

    /**
     * Signs the local user in at once (no login screen); the login event follows on the main thread a
     * moment later, as when the login screen closes.
     */
    public void startLoginActivity(Context context) {
        User local = new User();
        local.id = 1L;
        local.token = "local-token";
        user = local;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loginEvents.onNext(new LoginEvent(LoginEventType.login));
            }
        }, LOGIN_SCREEN_MILLIS);
    }

    public void logout() {
        user = null;
        loginEvents.onNext(new LoginEvent(LoginEventType.logout));
    }
}
