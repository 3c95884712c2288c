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
import android.content.pm.PackageManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meituan.grocery.homepage.core.MainActivity;
import com.meituan.mmp.lib.HeraActivity;
import com.meituan.mmp.lib.engine.JsEngine;
import com.meituan.msi.engine.MsiJsEngine;

import com.meituan.passport.UserCenter;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android would, with Robolectric as the host: the Application from the
 * manifest, then MainActivity (or the activity that answers the URI given: a route, or an {@code intent:}
 * URI with its component and extras), with the backend
 * answering from a folder of JSON files on 127.0.0.1; prints the visible screen as text.
 * An {@code intent:} URI whose component is a broadcast receiver sends it that broadcast instead (an app
 * widget gets a widget id, whose views are printed). An {@code msi:} URI calls MSI APIs on the started
 * screen as a mini-program page does, {@code msi:[scope/]api json|[scope/]api json...}, and prints each answer
 * and the events sent. An {@code mmp:} URI starts the home as a mini program (MainMPActivity) and calls its MMP APIs
 * the same way, {@code mmp:api json|api json...}, printing each answer and the activities that they start.
 * With START_CLICK="text|text..." in the environment it then taps the shown views of those texts in turn.
 * Usage: AppLauncher <json-folder> [intent-uri | msi-calls]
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
    @Config(shadows = ShadowAppWidgetService.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            Intent intent = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
            String uri = System.getProperty("launcher.uri", "");
            String msi = uri.startsWith("msi:") ? uri.substring(4) : null;
            String mmp = uri.startsWith("mmp:") ? uri.substring(4) : null;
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
                // the run's user signs in first, as a user would by logging in (START_LOGIN=true)
                UserCenter.getInstance(RuntimeEnvironment.getApplication()).startLoginActivity(RuntimeEnvironment.getApplication());
            }
            Class<?> component = Class.forName(intent.getComponent().getClassName());
            if (BroadcastReceiver.class.isAssignableFrom(component)) {
                broadcast(intent, component);
                return;
            }
            Activity activity = Robolectric.buildActivity(component.asSubclass(Activity.class), intent).setup().get();
            settle(activity);
            // a screen that hands on to the app's next screen (an entry, a sign-in) is followed to it
            Intent next;
            List<Activity> chain = new ArrayList<>();
            chain.add(activity);
            for (int i = 0; i < 5 && (next = shadowOf(activity).getNextStartedActivity()) != null; i++) {
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                if (info == null) {
                    break;
                }
                System.out.println("-> " + info.activityInfo.name);
                activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), next).setup().get();
                chain.add(activity);
                settle(activity);
            }
            print(activity.getWindow().getDecorView(), "");
            if (topWindow(activity) != activity.getWindow().getDecorView()) {
                System.out.println("dialog:");
                print(topWindow(activity), "");
            }
            String clicks = System.getenv("START_CLICK");
            if (clicks != null && !clicks.isEmpty()) {
                activity = click(activity, chain, clicks.split("\\|"));
            }
            if (msi != null) {
                callMsi(activity, msi);
            }
            if (mmp != null) {
                callMmp((HeraActivity) activity, mmp);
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
        if (AppWidgetProvider.class.isAssignableFrom(receiver)) {
            shadowOf(widgets).bindAppWidgetId(widgetId, intent.getComponent());
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}).putExtra("appWidgetIds", new int[]{widgetId});
        }
        app.sendBroadcast(intent);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        if (shadowOf(widgets).getViewFor(widgetId) != null) {
            print(shadowOf(widgets).getViewFor(widgetId), "");
        }
    }

    /**
     * Calls each API of {@code calls} from a container on {@code activity} and prints its answer; an activity
     * that an API starts for a result is run and its result handed back to the container.
     */
    static void callMsi(Activity activity, String calls) throws Exception {
        MsiJsEngine engine = new MsiJsEngine(activity, "launcher");
        BluetoothDevice device = bluetoothInRange(activity.getApplication());
        Set<BluetoothGatt> connected = new HashSet<>();
        for (String call : calls.split("\\|")) {
            String[] parts = call.trim().split(" ", 2);
            String[] name = parts[0].split("/", 2);
            MsiJsEngine.Call answered = name.length == 2 ? engine.call(name[0], name[1], parts.length > 1 ? parts[1] : "{}")
                    : engine.call("", name[0], parts.length > 1 ? parts[1] : "{}");
            for (int i = 0; i < 40 && answered.answer == null; i++) {
                for (BluetoothGatt gatt : shadowOf(device).getBluetoothGatts()) {
                    if (connected.add(gatt)) {
                        BluetoothGattService service = heartRateService();
                        shadowOf(gatt).addDiscoverableService(service);
                        shadowOf(gatt).allowCharacteristicNotification(service.getCharacteristics().get(0));
                        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
                    }
                }
                ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
                if (started != null && started.intent.getComponent() == null) {
                    ResolveInfo info = activity.getPackageManager().resolveActivity(started.intent, 0);
                    started.intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                }
                if (started != null) {
                    Activity forResult = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
                            .asSubclass(Activity.class), started.intent).setup().get();
                    engine.onActivityResult(started.requestCode, shadowOf(forResult).getResultCode(), shadowOf(forResult).getResultIntent());
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            System.out.println("MSI " + call.trim() + "\n  -> " + answered.answer);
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
     * The run's user, in turn, taps the shown view of each text (START_CLICK="text|text...", in the open dialog
     * first; a list row is clicked as its item) or types "type:words" into the screen's first text field,
     * follows the screen each tap opens, and sees the screen (or the dialog over it) after each; once the
     * screen closes, prints how each screen of the run ended. Returns the screen shown last.
     */
    static Activity click(Activity activity, List<Activity> chain, String[] labels) throws Exception {
        for (String label : labels) {
            if (label.startsWith("type:")) {
                EditText field = firstField(topWindow(activity));
                System.out.println("type \"" + label.substring(5) + "\"" + (field == null ? ": no text field" : ""));
                if (field == null) {
                    return activity;
                }
                field.setText(label.substring(5));
                settle(activity);
            } else {
                View view = find(topWindow(activity), label);
                System.out.println("click \"" + label + "\"" + (view == null ? ": not shown" : ""));
                if (view == null) {
                    return activity;
                }
                while (!view.hasOnClickListeners() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                    view = (View) view.getParent();
                }
                if (view.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else {
                    view.performClick();
                }
                settle(activity);
                // the screen the tap opens (past what no app screen answers, such as the system's permission request)
                Intent next;
                for (int i = 0; i < 5 && (next = shadowOf(activity).getNextStartedActivity()) != null; i++) {
                    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                    if (info == null) {
                        continue;
                    }
                    System.out.println("-> " + info.activityInfo.name);
                    activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), next).setup().get();
                    chain.add(activity);
                    settle(activity);
                }
            }
            if (activity.isFinishing()) {
                for (Activity screen : chain) {
                    Intent result = shadowOf(screen).getResultIntent();
                    System.out.println(screen.getClass().getSimpleName() + (screen.isFinishing() ? " closed, result " : " open, result ")
                            + shadowOf(screen).getResultCode() + (result == null || result.getExtras() == null ? "" : " " + result.getExtras()));
                }
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                return activity;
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

    /** The open dialog's window, else the activity's. */
    static View topWindow(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** The first visible text field under {@code view}. */
    static EditText firstField(View view) {
        if (view.getVisibility() != View.VISIBLE || view instanceof EditText) {
            return view instanceof EditText && view.getVisibility() == View.VISIBLE ? (EditText) view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstField(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The clickable view (or its clickable ancestor) that shows {@code text}. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v;
                }
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
