package com.sankuai.youxuan;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.inputmethod.EditorInfo;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dianping.titans.js.JsBridge;
import com.google.gson.JsonObject;
import com.meituan.grocery.homepage.core.MainActivity;
import com.meituan.mmp.lib.HeraActivity;
import com.meituan.mmp.lib.engine.JsEngine;
import com.meituan.msi.engine.MsiJsEngine;

import com.meituan.passport.UserCenter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android would, with Robolectric as the host: the Application from the
 * manifest, then MainActivity (or the activity that answers the URI given: a route, or an {@code intent:}
 * URI with its component and extras), with the backend
 * answering from a folder of JSON files on 127.0.0.1; prints the visible screen as text.
 * A screen is drawn before its answers come, the screens it opens are followed, what it asks permission for is
 * allowed, and one that closes says how it ended; a web view's page loads from the API host, its client hearing
 * the load start and finish.
 * An {@code intent:} URI whose component is a broadcast receiver sends it that broadcast instead (an app
 * widget gets a widget id, whose views are printed). An {@code msi:} URI calls MSI APIs on the started
 * screen as a mini-program page does, {@code msi:[scope/]api json|[scope/]api json...}, and prints each answer
 * and the events sent. An {@code mmp:} URI starts the home as a mini program (MainMPActivity) and calls its MMP APIs
 * the same way, {@code mmp:api json|api json...}, printing each answer and the activities that they start.
 * A {@code knb:} URI starts the screen of the URI after it and calls the KNB bridge of its web page as the page's
 * script does, {@code knb:uri|method json|url...} (a URL is a link tapped in the page).
 * With START_CLICK="text|text..." in the environment it then taps the shown views of those texts in turn, and with
 * START_BROADCAST=intent-uri the system sends that broadcast last; START_LOCATION=lat,lng gives the phone its GPS fix.
 * Usage: AppLauncher <json-folder> [intent-uri | msi:calls | mmp:calls | knb:uri|calls]
 */
public class AppLauncher {

    /** While this system property is set, the API host holds its answers: the screen that asked is not drawn yet. */
    static final String HOLD = "launcher.hold";

    /** The screens opened for a result, with the screen that opened them and its request code. */
    static final Map<Activity, Map.Entry<Activity, Integer>> FOR_RESULT = new HashMap<>();

    /** The screens that the run started, each with its controller. */
    static final Map<Activity, ActivityController<? extends Activity>> SCREENS = new HashMap<>();

    /** The permission requests already allowed. */
    static final Set<Object> ALLOWED = Collections.newSetFromMap(new IdentityHashMap<>());

    static int callbacks;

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
    @Config(shadows = {ShadowAppWidgetService.class, BrowserWebView.class})
    public static class Run {
        @Test
        public void run() throws Exception {
            Intent intent = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
            String uri = System.getProperty("launcher.uri", "");
            String msi = uri.startsWith("msi:") ? uri.substring(4) : null;
            String mmp = uri.startsWith("mmp:") ? uri.substring(4) : null;
            String knb = uri.startsWith("knb:") ? uri.substring(4) : null;
            if (knb != null) {
                uri = knb.split("\\|", 2)[0];
                knb = knb.substring(Math.min(knb.length(), uri.length() + 1));
            }
            if (mmp != null) {
                intent = new Intent(RuntimeEnvironment.getApplication(), MainMPActivity.class);
            } else if (!uri.isEmpty() && msi == null) {
                intent = uri.startsWith("intent:") ? Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
                        : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
            }
            if (intent.getComponent() == null) {
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            if (Boolean.parseBoolean(System.getenv("START_LOGIN"))) {
                // the run's user signs in first, as a user would by logging in (START_LOGIN=true), and the login
                // screen has closed, its event handled, before the first screen starts
                UserCenter.getInstance(RuntimeEnvironment.getApplication()).startLoginActivity(RuntimeEnvironment.getApplication());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UserCenter.LOGIN_SCREEN_MILLIS));
            }
            String fix = System.getenv("START_LOCATION");
            if (fix != null && !fix.isEmpty()) {
                // the phone's GPS has a fix there (START_LOCATION=lat,lng); without it the phone has none
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(Double.parseDouble(fix.split(",")[0]));
                location.setLongitude(Double.parseDouble(fix.split(",")[1]));
                location.setTime(System.currentTimeMillis());
                shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
            }
            Class<?> component = Class.forName(intent.getComponent().getClassName());
            if (BroadcastReceiver.class.isAssignableFrom(component)) {
                broadcast(intent, component);
                return;
            }
            // a screen that hands on to the app's next screen (an entry, a sign-in) is followed to it
            List<Activity> chain = new ArrayList<>();
            Activity activity = follow(show(component, intent, chain), chain);
            if (activity == null) {
                return;
            }
            // the user sees the screen a second after it opens, as after each step (what it asks by then is allowed)
            moment(30);
            if ((activity = follow(activity, chain)) == null) {
                return;
            }
            print(activity.getWindow().getDecorView(), "");
            if (topWindow(activity) != activity.getWindow().getDecorView()) {
                System.out.println("dialog:");
                print(topWindow(activity), "");
            }
            String clicks = System.getenv("START_CLICK");
            if (clicks != null && !clicks.isEmpty() && (activity = click(activity, chain, clicks.split("\\|"))) == null) {
                return;
            }
            if (msi != null) {
                callMsi(activity, chain, msi);
            }
            if (mmp != null) {
                callMmp((HeraActivity) activity, mmp);
            }
            if (knb != null && !knb.isEmpty()) {
                callKnb(activity, chain, knb);
            }
            // the system then sends its broadcast (START_BROADCAST=intent URI), such as a widget update from the home screen
            String broadcast = System.getenv("START_BROADCAST");
            if (broadcast != null && !broadcast.isEmpty()) {
                intent = Intent.parseUri(broadcast, Intent.URI_INTENT_SCHEME).setPackage(RuntimeEnvironment.getApplication().getPackageName());
                broadcast(intent, Class.forName(intent.getComponent().getClassName()));
            }
        }
    }

    /**
     * The phone has Bluetooth LE, on, and one device in range (AA:BB:CC:DD:EE:01, "Scale") that advertises the
     * heart-rate service 180D; when asked to connect it serves that service with its measurement 2A37
     * (read, write, notify).
     */
    static BluetoothDevice bluetoothInRange(Application app) throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        byte[] advertisement = {2, 1, 6, 3, 3, 0x0D, 0x18, 6, 9, 'S', 'c', 'a', 'l', 'e'};
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) advertisement);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, record, -60, 0));
        return device;
    }

    static BluetoothGattService heartRateService() {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000180D-0000-1000-8000-00805F9B34FB"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(UUID.fromString("00002A37-0000-1000-8000-00805F9B34FB"),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        measurement.setValue(new byte[]{0, 72});
        service.addCharacteristic(measurement);
        return service;
    }

    /** Sends {@code intent} to {@code receiver} as Android does; an app widget first gets a widget id. */
    static void broadcast(Intent intent, Class<?> receiver) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int widgetId = 1;
        boolean widget = AppWidgetProvider.class.isAssignableFrom(receiver);
        if (widget) {
            shadowOf(widgets).bindAppWidgetId(widgetId, intent.getComponent());
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}).putExtra("appWidgetIds", new int[]{widgetId});
        }
        app.sendBroadcast(intent);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        if (widget && shadowOf(widgets).getViewFor(widgetId) != null) {
            print(shadowOf(widgets).getViewFor(widgetId), "");
        }
    }

    /**
     * Calls each API of {@code calls} from a container on {@code activity} and prints its answer, waiting with the
     * clock moving, and the screen or dialog that it opens; an activity that an API starts for a result is run and
     * its result handed back to the container.
     */
    static void callMsi(Activity activity, List<Activity> chain, String calls) throws Exception {
        MsiJsEngine engine = new MsiJsEngine(activity, "launcher");
        BluetoothDevice device = bluetoothInRange(activity.getApplication());
        Set<BluetoothGatt> connected = new HashSet<>();
        for (String call : calls.split("\\|")) {
            View shown = topWindow(activity);
            String[] parts = call.trim().split(" ", 2);
            String[] name = parts[0].split("/", 2);
            MsiJsEngine.Call answered = name.length == 2 ? engine.call(name[0], name[1], parts.length > 1 ? parts[1] : "{}")
                    : engine.call("", name[0], parts.length > 1 ? parts[1] : "{}");
            System.out.println("MSI " + call.trim());
            for (int i = 0; i < 100 && answered.answer == null; i++) {
                for (BluetoothGatt gatt : shadowOf(device).getBluetoothGatts()) {
                    if (connected.add(gatt)) {
                        BluetoothGattService service = heartRateService();
                        shadowOf(gatt).addDiscoverableService(service);
                        shadowOf(gatt).allowCharacteristicNotification(service.getCharacteristics().get(0));
                        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
                    }
                }
                ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
                if (started != null) {
                    shadowOf(activity).getNextStartedActivity();
                    ResolveInfo info = activity.getPackageManager().resolveActivity(started.intent, 0);
                    System.out.println("-> " + info.activityInfo.name);
                    Activity forResult = show(Class.forName(info.activityInfo.name), started.intent, chain);
                    engine.onActivityResult(started.requestCode, shadowOf(forResult).getResultCode(), shadowOf(forResult).getResultIntent());
                }
                moment(i);
            }
            System.out.println("  -> " + answered.answer);
            if ((activity = opened(activity, chain, shown)) == null) {
                return;
            }
        }
        for (JsonObject event : engine.events) {
            System.out.println("MSI event " + event);
        }
    }

    /** Calls each MMP API of {@code calls} as the page of {@code activity}'s mini program does, and prints its answer. */
    static void callMmp(HeraActivity activity, String calls) throws Exception {
        for (String call : calls.split("\\|")) {
            String[] parts = call.trim().split(" ", 2);
            JsEngine.Call answered = activity.containerController.runtime.jsEngine.call(parts[0], parts.length > 1 ? parts[1] : "{}");
            for (int i = 0; i < 40 && answered.answer() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            System.out.println("MMP " + call.trim() + "\n  -> " + answered.answer());
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("  started " + started.toUri(0));
            }
        }
    }

    /**
     * Calls the KNB bridge of the web page shown on {@code activity} as the page's script does
     * ({@code KNBJsBridge.postMessage(method, json, callbackId)}), each of {@code calls} in turn ({@code method json},
     * or a URL: a link tapped in the page), and prints the screen or dialog that it opens, its answer and what else
     * the page was sent. The user goes back from the screens opened for a result, which hand their results back.
     */
    static void callKnb(Activity activity, List<Activity> chain, String calls) throws Exception {
        for (String call : calls.split("\\|")) {
            WebView view = page(topWindow(activity));
            System.out.println("KNB " + call.trim() + (view == null ? ": no web page shown" : ""));
            if (view == null) {
                return;
            }
            View shown = topWindow(activity);
            BrowserWebView page = Shadow.extract(view);
            page.scripts.clear();
            String url = view.getUrl();
            String[] parts = call.trim().split(" ", 2);
            String id = JSONObject.quote("launcher" + ++callbacks);
            if (parts[0].contains("://")) {
                page.navigate(parts[0]);
            } else {
                ((JsBridge) page.getJavascriptInterface(JsBridge.NAME)).postMessage(parts[0], parts.length > 1 ? parts[1] : "{}", id.substring(1, id.length() - 1));
            }
            settle(activity);
            Activity top = opened(activity, chain, shown);
            for (int i = 0; i < 3 && top != null && top != activity && FOR_RESULT.containsKey(top); i++) {
                System.out.println("back");
                top.onBackPressed();
                settle(top);
                top = opened(top, chain, topWindow(top));
            }
            for (int i = 0; i < 100 && !parts[0].contains("://") && page.answer(id) == null; i++) {
                moment(i);
            }
            if (!String.valueOf(url).equals(view.getUrl())) {
                System.out.println("  page at " + view.getUrl());
            }
            for (String script : page.scripts) {
                System.out.println(script.contains(id) ? "  -> " + script.substring(script.indexOf(id) + id.length() + 1, script.lastIndexOf(')'))
                        : "  page <- " + script);
            }
            if ((activity = top) == null) {
                return;
            }
        }
        print(topWindow(activity), "");
    }

    /**
     * The run's user, in turn, taps the shown view of each text or id name (START_CLICK="text|text...", in the open
     * dialog first; a list row is clicked as its item, a disabled view does nothing), types "type:words" into the
     * field that takes input (the one a tap focused, else the first empty one), drags "drag:text" to the end of what
     * holds it, or taps "tap:x,y" at a point of the window; follows the screen each step opens, and sees the screen
     * (or the dialog over it) a second after each. Returns the screen shown last, null once none is open.
     */
    static Activity click(Activity activity, List<Activity> chain, String[] labels) throws Exception {
        View focused = null;
        for (String label : labels) {
            View window = topWindow(activity);
            if (label.startsWith("type:")) {
                View field = focused != null && focused.getRootView() == window ? focused : firstField(window);
                System.out.println("type \"" + label.substring(5) + "\"" + (field == null ? ": no text field" : ""));
                if (field == null) {
                    return activity;
                }
                field.onCreateInputConnection(new EditorInfo()).commitText(label.substring(5), 1);
            } else if (label.startsWith("tap:")) {
                String[] at = label.substring(4).split(",");
                System.out.println("tap " + label.substring(4));
                long down = SystemClock.uptimeMillis();
                touch(window, MotionEvent.ACTION_DOWN, Float.parseFloat(at[0]), Float.parseFloat(at[1]), down);
                touch(window, MotionEvent.ACTION_UP, Float.parseFloat(at[0]), Float.parseFloat(at[1]), down);
            } else {
                boolean drag = label.startsWith("drag:");
                View view = find(window, drag ? label.substring(5) : label);
                // a tap reaches the view that takes it: one with a click listener, a text field, a check box or switch, a row, a disabled button
                while (!drag && view != null && (view.isEnabled() || !view.isClickable()) && !view.hasOnClickListeners() && !view.onCheckIsTextEditor()
                        && !(view instanceof CompoundButton) && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                    view = (View) view.getParent();
                }
                System.out.println((drag ? "drag \"" + label.substring(5) : "click \"" + label) + "\""
                        + (view == null ? ": not shown" : view.isEnabled() ? "" : ": disabled"));
                if (view == null) {
                    return activity;
                }
                if (drag) {
                    drag(window, view);
                } else if (view.isEnabled() && view.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else if (view.isEnabled()) {
                    if (view.onCheckIsTextEditor()) {
                        view.requestFocus();
                        focused = view;
                    }
                    view.performClick();
                }
            }
            settle(activity);
            moment(30);
            if ((activity = follow(activity, chain)) == null) {
                return null;
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            }
            print(topWindow(activity), "");
        }
        return activity;
    }

    /**
     * Starts the screen of {@code intent} as Android does, as the next screen of the run; it is drawn (by
     * {@link #settle}) before the answers to what it asks come.
     */
    static Activity show(Class<?> component, Intent intent, List<Activity> chain) throws InterruptedException {
        System.setProperty(HOLD, "true");
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(component.asSubclass(Activity.class), intent).setup();
        Activity activity = screen.get();
        SCREENS.put(activity, screen);
        chain.add(activity);
        settle(activity);
        return activity;
    }

    /**
     * After a step on {@code activity}: allows what a screen asks permission for, as the user's tap on "allow"
     * does; shows the screens that it opened in turn; once the top screen closes, prints how each screen of the
     * run ended and the last toast, a screen opened for a result hands that back, and the screen under it shows
     * again. Returns the screen on top, null once none is open.
     */
    static Activity follow(Activity activity, List<Activity> chain) throws Exception {
        allow(activity);
        Intent next;
        for (int i = 0; i < 5 && (next = shadowOf(activity).getNextStartedActivity()) != null; i++) {
            ShadowActivity.IntentForResult forResult = shadowOf(activity).peekNextStartedActivityForResult();
            if (forResult != null && forResult.intent == next) {
                shadowOf(activity).getNextStartedActivityForResult();
            }
            // past what no app screen answers, such as the system's permission request
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            if (info == null) {
                continue;
            }
            System.out.println("-> " + info.activityInfo.name);
            Activity opener = activity;
            activity = show(Class.forName(info.activityInfo.name), next, chain);
            if (forResult != null && forResult.intent == next) {
                FOR_RESULT.put(activity, new AbstractMap.SimpleEntry<>(opener, forResult.requestCode));
            }
            allow(activity);
        }
        if (!activity.isFinishing()) {
            return activity;
        }
        for (Activity screen : chain) {
            Intent result = shadowOf(screen).getResultIntent();
            System.out.println(screen.getClass().getSimpleName() + (screen.isFinishing() ? " closed, result " : " open, result ")
                    + shadowOf(screen).getResultCode() + (result == null || result.getExtras() == null ? "" : " " + result.getExtras()));
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        for (int i = chain.size() - 1; i >= 0; i--) {
            Activity screen = chain.get(i);
            if (!screen.isFinishing()) {
                System.out.println("back to " + screen.getClass().getSimpleName());
                settle(screen);
                return follow(screen, chain);
            }
            Map.Entry<Activity, Integer> opened = FOR_RESULT.remove(screen);
            if (opened != null) {
                shadowOf(opened.getKey()).callOnActivityResult(opened.getValue(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            }
        }
        return null;
    }

    /** Follows a call's step on {@code activity} and prints the screen or dialog it opened over {@code shown}. */
    static Activity opened(Activity activity, List<Activity> chain, View shown) throws Exception {
        Activity top = follow(activity, chain);
        if (top != null && topWindow(top) != shown) {
            print(topWindow(top), "");
        }
        return top;
    }

    /**
     * What {@code activity} asks permission for is granted and handed to it, as the user's tap on "allow" in the
     * system's dialog over the screen does (the screen pauses under the dialog and resumes with the result).
     */
    static void allow(Activity activity) throws InterruptedException {
        for (ShadowActivity.PermissionsRequest asked; (asked = shadowOf(activity).getLastRequestedPermission()) != null && ALLOWED.add(asked); ) {
            System.out.println("allow " + String.join(", ", asked.requestedPermissions));
            shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
            SCREENS.get(activity).pause();
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            SCREENS.get(activity).resume();
            settle(activity);
        }
    }

    /**
     * Does the display's and the window manager's part for {@code activity} (a frame every 16 ms, and
     * its window told that the app is visible); once its first frame is drawn the API host answers, and the
     * main looper runs a frame at a time until the app's network answers and pages have arrived and been handled.
     */
    public static void settle(Activity activity) throws InterruptedException {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        if (root != null) {
            root.dispatchAppVisibility(true);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        System.clearProperty(HOLD);
        for (int i = 0; i < 30; i++) {
            moment(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A moment of the run, the clock moving: a frame (16 ms) in the first 30, then a second (a timeout's wait). */
    static void moment(int i) throws InterruptedException {
        BrowserWebView.loadPages();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i < 30 ? 16 : 1000));
        Thread.sleep(i < 30 ? 50 : 10);
    }

    /** A finger's {@code action} at (x, y) of {@code window}. */
    static void touch(View window, int action, float x, float y, long down) {
        MotionEvent.PointerProperties finger = new MotionEvent.PointerProperties();
        finger.toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords at = new MotionEvent.PointerCoords();
        at.x = x;
        at.y = y;
        at.pressure = 1;
        at.size = 1;
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 1, new MotionEvent.PointerProperties[]{finger},
                new MotionEvent.PointerCoords[]{at}, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger drags {@code view} from its middle to the end of the view that holds it (a slider's block along its track). */
    static void drag(View window, View view) {
        int[] from = new int[2];
        int[] track = new int[2];
        View holder = (View) view.getParent();
        view.getLocationInWindow(from);
        holder.getLocationInWindow(track);
        float x = from[0] + view.getWidth() / 2f;
        float y = from[1] + view.getHeight() / 2f;
        float end = track[0] + holder.getWidth();
        long down = SystemClock.uptimeMillis();
        touch(window, MotionEvent.ACTION_DOWN, x, y, down);
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            touch(window, MotionEvent.ACTION_MOVE, x + (end - x) * i / 10, y, down);
        }
        touch(window, MotionEvent.ACTION_UP, end, y, down);
    }

    /** The open dialog's window, else the activity's. */
    static View topWindow(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** The first visible field under {@code view} that takes input: enabled, editable and empty. */
    static View firstField(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.onCheckIsTextEditor() && view.isEnabled() && !(view instanceof TextView && ((TextView) view).length() > 0)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstField(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown web view under {@code view} whose page has the KNB bridge. */
    static WebView page(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof WebView && shadowOf((WebView) view).getJavascriptInterface(JsBridge.NAME) != null) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = page(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view whose text, or whose id's name, is {@code text}. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) || text.equals(idName(view))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(idName(view));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof CompoundButton && ((CompoundButton) view).isChecked()) {
            line.append(" checked");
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

    /**
     * The browser engine's part for a web view (Robolectric's keeps the URL and runs nothing): the page it loads comes
     * from the API host and its client hears the load start and finish; a link tapped in the page goes to the client's
     * {@code shouldOverrideUrlLoading} first. The scripts the app runs in the page (the bridge's answers) are kept.
     */
    @Implements(WebView.class)
    public static class BrowserWebView extends ShadowWebView {
        static final List<BrowserWebView> LOADING = new ArrayList<>();
        final List<String> scripts = new ArrayList<>();
        @RealObject
        WebView view;

        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            if (url.startsWith("javascript:")) {
                scripts.add(url.substring(11));
            } else {
                super.loadUrl(url, headers);
                LOADING.add(this);
            }
        }

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            super.evaluateJavascript(script, callback);
            scripts.add(script);
        }

        /** Loads each page asked for since the last time, from the API host. */
        static void loadPages() {
            List<BrowserWebView> pages = new ArrayList<>(LOADING);
            LOADING.clear();
            for (BrowserWebView page : pages) {
                String url = page.getLastLoadedUrl();
                try {
                    URL host = new URL(System.getProperty("youxuan.api.host") + new URL(url).getFile());
                    HttpURLConnection connection = (HttpURLConnection) host.openConnection();
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (IOException e) {
                    // no http page: nothing to load
                }
                if (page.getWebViewClient() != null) {
                    page.getWebViewClient().onPageStarted(page.view, url, null);
                    page.getWebViewClient().onPageFinished(page.view, url);
                }
            }
        }

        /** A link tapped in the page: its client may take it, else the page goes there. */
        void navigate(String url) {
            WebViewClient client = getWebViewClient();
            WebResourceRequest request = new WebResourceRequest() {
                public Uri getUrl() {
                    return Uri.parse(url);
                }

                public boolean isForMainFrame() {
                    return true;
                }

                public boolean isRedirect() {
                    return false;
                }

                public boolean hasGesture() {
                    return true;
                }

                public String getMethod() {
                    return "GET";
                }

                public Map<String, String> getRequestHeaders() {
                    return Collections.emptyMap();
                }
            };
            if (client == null || !client.shouldOverrideUrlLoading(view, request)) {
                view.loadUrl(url);
            }
        }

        /** The answer that the page got for the call {@code id}. */
        String answer(String id) {
            for (String script : scripts) {
                if (script.contains(id)) {
                    return script;
                }
            }
            return null;
        }
    }
}
