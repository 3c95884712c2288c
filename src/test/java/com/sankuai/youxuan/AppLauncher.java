package com.sankuai.youxuan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.webkit.WebView;
import android.widget.TextView;

import com.meituan.grocery.homepage.core.MainActivity;

import com.meituan.passport.UserCenter;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android would, with Robolectric as the host: the Application from the
 * manifest, then MainActivity (or the activity that answers the URI given: a route, or an {@code intent:}
 * URI with its component and extras), with the backend
 * answering from a folder of JSON files on 127.0.0.1; prints the visible screen as text.
 * Usage: AppLauncher <json-folder> [intent-uri]
 */
public class AppLauncher {

    public static void main(String[] args) throws Exception {
        ApiServer api = new ApiServer(new File(args.length > 0 ? args[0] : "examples/api")).start();
        // the sandbox loads its own copy of this class: the URI goes over as a system property
        System.setProperty("launcher.uri", args.length > 1 ? args[1] : "");
        Result result = new JUnitCore().run(Run.class);
        api.stop();
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            Intent intent = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
            String uri = System.getProperty("launcher.uri", "");
            if (!uri.isEmpty()) {
                intent = uri.startsWith("intent:") ? Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
                        : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
            }
            if (intent.getComponent() == null) {
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            if (Boolean.parseBoolean(System.getenv("START_LOGIN"))) {
                // the run's user signs in first, as a user would by logging in (START_LOGIN=true)
                UserCenter.getInstance(RuntimeEnvironment.getApplication()).startLoginActivity(RuntimeEnvironment.getApplication());
            }
            Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            settle(activity);
            // a screen that hands on to the app's next screen (an entry, a sign-in) is followed to it
            Intent next;
            for (int i = 0; i < 5 && (next = shadowOf(activity).getNextStartedActivity()) != null; i++) {
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                if (info == null) {
                    break;
                }
                System.out.println("-> " + info.activityInfo.name);
                activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), next).setup().get();
                settle(activity);
            }
            print(activity.getWindow().getDecorView(), "");
        }
    }

    /**
     * Does the display's and the window manager's part for {@code activity} (a frame every 16 ms, and
     * its window told that the app is visible), then runs the main looper a frame at a time until the
     * app's network answers have arrived and been handled.
     */
    public static void settle(Activity activity) throws InterruptedException {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        if (root != null) {
            root.dispatchAppVisibility(true);
        }
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof WebView) {
            line.append(" ").append(((WebView) view).getUrl());
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
