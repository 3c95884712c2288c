/*
 * Runs an image verification dialog in which the user draws a trace over a puzzle image that was
 * fetched from the network and reassembled from strips. loadNineDiagram fetches the puzzle, and
 * drawPieces reorders its strips following the parsed hint before placing it in the TouchView.
 * TouchView then reports down, move and up actions to onTouchAction, which tracks timing and the
 * outOfBounds flag; on an up event with that flag set, submitTrajectory packs the recorded points,
 * view geometry and timestamps into JSON, encrypts it and sends it for verification. Outcomes
 * return through onTriggerVerify, onVerifyFailure and handleError. The fields submitted,
 * outOfBounds, startTime and moveCount are shared across these steps, and the shared handler
 * schedules resets and the re-enabling of touch.
 */
package com.meituan.android.yoda.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.action.ActionLauncher;
import com.meituan.android.yoda.bean.NineDiagramResult;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.TrajectoryCallback;
import com.meituan.android.yoda.config.ErrorPolicy;
import com.meituan.android.yoda.config.launch.LaunchConfig;
import com.meituan.android.yoda.config.ui.UiConfig;
import com.meituan.android.yoda.data.CachedResult;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.interfaces.ResponseCallback;
import com.meituan.android.yoda.network.NetworkManager;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.ActivityUtils;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.tool.Point;
import com.meituan.android.yoda.widget.view.ImageTextView;
import com.meituan.android.yoda.widget.view.TouchView;
import com.meituan.android.yoda.xxtea.XxteaCipher;
import com.sankuai.youxuan.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Fragment that owns one puzzle round at a time; it is reused across retries by resetting the
 * TouchView and reloading a puzzle rather than being recreated.
 */
public final class NineDiagramDialogFragment extends BaseDialogFragment {
    private static final int TWO = 2;

    /**
     * Longest allowed gap in milliseconds between the gesture's first down and an up event;
     * onTouchAction compares against it on ACTION_UP.
     */
    public final int timeoutMillis = 3000;
    public final int maxDegree = 90;
    /**
     * min trajectory point count
     */
    public final int minPointCount = 10;

    /**
     * Touch-up event count
     */
    public int moveCount = 0;
    public TextView captionPrefix;
    public TextView captionPostfix;
    public ImageView tipText;
    public TouchView touchView;
    /**
     * Set once when the view is ready; it is passed to TouchView and sent as the first element of
     * the "Timestamp" entry.
     */
    public long initTime;
    public View rootView;
    /**
     * Reused buffer that getLocationOnScreen fills with the touch view's screen position at submit
     * time.
     */
    public int location[] = new int[2];
    /**
     * Copied from TouchView on every down, so the overtime check is measured per gesture.
     */
    public long firstDownTime;
    public View closeView;
    public View dividerView;
    public View titleView;

    public ImageTextView successImageText;
    /**
     * Created without an explicit Looper, so it posts to the thread that constructed the fragment;
     * every delayed reset and touch re-enable in this class goes through it.
     */
    public Handler handler = new Handler();

    /**
     * -1 means no touch-down has happened yet; it is set on the first down only and is sent as the
     * second "Timestamp" element.
     */
    public long startTime = -1;
    /**
     * Raw list from the parsed result; index 0 holds the Base64 puzzle image and index 1 the
     * Base64 tip image.
     */
    public List items = null;
    /**
     * Blocks touch handling and resubmission once a trace has been sent; handleError clears it 1 s
     * after a non-redirect, non-fatal error.
     */
    public boolean submitted = false;
    /**
     * When true, the next up event submits the trace; the timeout and the 200-point cap both clear
     * it.
     */
    public boolean outOfBounds = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dialog theme before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.YodaAlertDialogStyle);
    }

    @Override
    public final void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float density = displayMetrics.density;
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The window is sized 300 by 400 density-independent units converted to pixels, for
            // example density 2.0 gives 600 by 800 px.
            int width = (int) (density * 300.0);
            lp.width = width;
            int height = (int) (density * 400.0);
            lp.height = height;
            // Clears the window's decor background so only the inflated layout is drawn.
            dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            dialog.getWindow().setAttributes(lp);
        }
        // The attributes are set before super.onStart, because DialogFragment shows the dialog
        // there.
        super.onStart();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_ninediagram, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;
        touchView = (TouchView) view.findViewById(R.id.yoda_ninediagram_image);
        dividerView = view.findViewById(R.id.divider);
        titleView = view.findViewById(R.id.yoda_ninediagram_title);

        // Starts fetching the puzzle; its success callback writes to the caption and tip views
        // that are assigned further down this method.
        loadNineDiagram();
        successImageText = (ImageTextView) view.findViewById(R.id.verify_success_image_tv);
        BitmapDrawable bpd = null;
        if (getContext() != null) {
            // Cast assumes the success resource decodes as a BitmapDrawable; its bitmap is needed
            // for setIconText below.
            bpd = (BitmapDrawable) getContext().getResources().getDrawable(
                    R.drawable.ninediagram_verify_success);
        }

        // Drawable.setTint exists only from API 21, so older devices show the icon untinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && bpd != null) {
            int tintTmp =
                    UiUtils.getColor(R.color.yoda_img_tint_color);
            bpd.setTint(tintTmp);
        }
        Drawable backgroundDivider = UiConfig.getInstance().getDividerDrawable();
        if (backgroundDivider != null) {
            dividerView.setBackground(backgroundDivider);
        }
        if (getContext() != null && bpd != null) {
            successImageText.setIconText(UiUtils.getString(
                    R.string.yoda_ninediagram_verify_success), bpd.getBitmap(), 0, 14);
        }
        // Every motion action code reported by TouchView is routed to onTouchAction.
        touchView.setListener(state -> onTouchAction(state));

        captionPrefix = (TextView) view.findViewById(R.id.yoda_ninediagram_caption_prefix);
        captionPostfix = (TextView) view.findViewById(R.id.yoda_ninediagram_caption_postfix);
        tipText = (ImageView) view.findViewById(R.id.yoda_ninediagram_tip_text);

        closeView = view.findViewById(R.id.yoda_ninediagram_close);
        Drawable backClose = UiConfig.getInstance().getCloseDrawable();
        if (backClose != null) {
            closeView.setBackground(backClose);
        }

        closeView.setOnClickListener(v -> onCloseClick(v));
        initTime = System.currentTimeMillis();
        touchView.setInitTime(initTime);
        int captionTextColor = UiConfig.getInstance().getCaptionTextColor();
        // -1 from UiConfig is treated as "no colour configured", which falls back to black.
        if (captionTextColor == -1) {
            captionTextColor = UiUtils.getColor(android.R.color.black);
        }
        // One colour is shared by both caption halves and the success text.
        captionPrefix.setTextColor(captionTextColor);
        captionPostfix.setTextColor(captionTextColor);
        successImageText.setTextColor(captionTextColor);
    }

    @Override
    public final void onTriggerVerify(String yodaVersion, String action) {
        // On success the title is swapped for the success text, and the touch view is cleared and
        // made touchable again after 1.5 s.
        if (titleView != null && successImageText != null) {
            titleView.setVisibility(View.INVISIBLE);
            successImageText.setVisibility(View.VISIBLE);
        }
        touchView.reset();
        handler.postDelayed(() -> touchView.setTouchable(true), 1500);
    }

    @Override
    public final void onVerifyFailure(String action, Error error) {
        // Errors share handleError with fetch failures; touch is re-enabled 1.5 s later whatever
        // branch handleError takes.
        handleError(action, error);
        handler.postDelayed(() -> touchView.setTouchable(true), 1500);
    }

    @Override
    public final void onDismissed() {
        // Releases TouchView's point lists and listener and marks it destroyed, so the dismissed
        // view no longer holds gesture data or calls back into this fragment.
        if (this.touchView != null) {
            TouchView touchView = this.touchView;
            if (touchView.pointList != null) {
                touchView.pointList.clear();
                touchView.pointList = null;
            }
            if (touchView.motionPoints != null) {
                touchView.motionPoints.clear();
                touchView.motionPoints = null;
            }
            if (touchView.pathBitmap != null) {
                touchView.motionPoints = null;
            }
            if (touchView.stateListener != null) {
                touchView.stateListener = null;
            }
            touchView.destroyed = true;
        }
    }

    private void onTouchAction(int action) {
        // Once a trace is submitted, every touch action is ignored until handleError resets the
        // flag.
        if (submitted) {
            return;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The per-gesture down time comes from TouchView, while startTime keeps only the
                // very first down of the fragment's life.
                firstDownTime = touchView.getmFirstDownTime();

                if (startTime == -1) {
                    startTime = System.currentTimeMillis();
                }
                break;
            case MotionEvent.ACTION_UP:
                moveCount++;
                // Example: a down at 1000 ms and an up at 4500 ms give 3500, which is more than
                // 3000, so the overtime message shows, the view resets after 1.5 s, and clearing
                // outOfBounds stops the submit check below.
                if (System.currentTimeMillis() - firstDownTime > timeoutMillis) {
                    UiUtils.showMessage(captionPrefix,
                            R.string.yoda_ninediagram_verify_overtime);
                    outOfBounds = false;
                    touchView.showFailure();
                    handler.postDelayed(() -> touchView.reset(), 1500);
                }
                // Submission happens only on an up event that follows at least one move which
                // passed the 200-point check.
                if (outOfBounds) {
                    submitTrajectory();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                List<Point> motionList = touchView.getMotionList();

                // The check fires only when the list holds exactly 200 points; the message is
                // shown, submission is disarmed and the outside test is skipped.
                if (motionList.size() == 200) {
                    UiUtils.showMessage(captionPrefix,
                            R.string.yoda_ninediagram_please_movefast);
                    outOfBounds = false;
                    return;
                }
                // Reads the newest recorded point, which assumes the motion list is non-empty on a
                // move event.
                Point lastMove = motionList.get(motionList.size() - 1);
                // A point counts as outside when x or y falls outside 0 to the view's width or
                // height in pixels.
                boolean outside =
                        !(lastMove.getX() >= 0 && lastMove.getX() <= touchView.getWidth() &&
                                lastMove.getY() >= 0 &&
                                lastMove.getY() <= touchView.getHeight());
                // After these two assignments the flag is true for every move that passes the cap
                // check, whatever outside holds.
                this.outOfBounds = outside;
                this.outOfBounds = true;
                return;
            }
            default:
                break;
        }
    }

    private void onCloseClick(View v) {
        // Cancellation is delegated to the base dialog class.
        cancelVerify();
    }

    private void submitTrajectory() {
        // Input is disabled before any other check, so it stays off while a request is pending;
        // onTriggerVerify, onVerifyFailure or the short-trace path turn it back on.
        touchView.setTouchable(false);
        if (submitted) {
            return;
        }
        List<Point> motionList = touchView.getMotionList();
        int size = motionList.size();
        // A trace under 10 points is rejected locally: a message and the failure state show, and
        // the view resets and becomes touchable after 1.5 s; submitted stays false so the next
        // attempt can submit.
        if (size < 10) {
            UiUtils.showMessage(captionPrefix,
                    R.string.yoda_ninediagram_pease_moveslow);
            touchView.showFailure();
            handler.postDelayed(() -> touchView.reset(), 1500);
            handler.postDelayed(() -> touchView.setTouchable(true), 1500);
            return;
        }

        // Set before building the payload so further up events cannot send a second request.
        submitted = true;
        // Each row holds x, y, t and p at indexes 1 to 4; index 0 keeps its default 0.0.
        float[][] arr = new float[motionList.size()][5];
        for (int i = 0; i < motionList.size(); i++) {
            Point point = motionList.get(i);
            arr[i][1] = point.getX();
            arr[i][2] = point.getY();
            arr[i][3] = point.getT();
            arr[i][4] = point.getP();
        }

        TrajectoryCallback.TrajectoryBuilder trajectoryBuilder = new TrajectoryCallback.TrajectoryBuilder();
        // The number of up events seen so far, including earlier failed attempts, is sent as
        // "count".
        trajectoryBuilder.envMap.put("count", moveCount);

        trajectoryBuilder.pointMap.put("point", arr);
        // The trajectory array holds one JSON object whose "point" key maps to the point matrix.
        trajectoryBuilder.trajectoryArray.put(new JSONObject(trajectoryBuilder.pointMap));

        // Receives the dialog root's screen position, while location receives the touch view's.
        final int[] ints = new int[2];
        touchView.getLocationOnScreen(location);
        rootView.getLocationOnScreen(ints);
        // Screen positions are sent as float pairs, and the view sizes that follow are in pixels.
        trajectoryBuilder.envMap.put("client", new float[]{location[0], location[1]});
        trajectoryBuilder.envMap.put("dialogClient", new float[]{ints[0], ints[1]});

        trajectoryBuilder.envMap.put("zone", new float[]{touchView.getWidth(), touchView.getHeight()});
        trajectoryBuilder.envMap.put("dialogZone", new float[]{rootView.getWidth(), rootView.getHeight()});
        // Sends the view-ready time and the first-touch time together.
        trajectoryBuilder.envMap.put("Timestamp", new long[]{initTime, startTime});
        trajectoryBuilder.rootMap.put("env", trajectoryBuilder.envMap);
        trajectoryBuilder.rootMap.put("trajectory", trajectoryBuilder.trajectoryArray);

        String trajectoryJsonString = new JSONObject(trajectoryBuilder.rootMap).toString();
        // Encrypt the trajectory
        String passwordTemp = XxteaCipher.encrypt(trajectoryJsonString,
                requestCode);

        // Nothing is sent when the activity is gone or encryption returns an empty string.
        if (!ActivityUtils.isInvalid(getActivity()) && !TextUtils.isEmpty(passwordTemp)) {
            TrajectoryCallback cb = new TrajectoryCallback(getActivity(), verifyListener,
                    passwordTemp,
                    getAction());
            // Local copy of the field, used for both the params map and the verify call.
            String requestCode = this.requestCode;
            HashMap<String, String> params = new HashMap<>();
            params.put("behavior", cb.behavior);
            // The "103" here and the 103 passed to verify match getRequestCode.
            params.put("id", "103");
            params.put("request_code", requestCode);
            Activity activity = cb.getActivity();
            AccessibilityManager accessibilityManager;
            boolean touchExplorationEnabled;
            // The touch-exploration state is reported to the verify call; it is false when the
            // activity or the accessibility service is unavailable.
            if (activity != null
                    && (accessibilityManager = (AccessibilityManager) activity.getSystemService("accessibility")) != null) {
                touchExplorationEnabled = accessibilityManager.isTouchExplorationEnabled();
            } else {
                touchExplorationEnabled = false;
            }
            NetworkManager.getInstance().verify("NineDiagramVerifyCaller", 103, cb.action, requestCode, "0",
                    touchExplorationEnabled, params, cb.callback);
        }
    }

    public final void loadNineDiagram() {
        // Requests puzzle data for this page's code; the response arrives in the callback below.
        NetworkManager.getInstance().fetchInfo(listenerKey,
                getRequestCode(), action, requestCode, null,
                extraParams, null,
                new ResponseCallback() {
                    @Override
                    public final void onSuccess(String requstCode, @NonNull Object response) {
                        // The response is cast to YodaResult and parsed with the current request
                        // code.
                        YodaResult verifyResult = (YodaResult) response;
                        NineDiagramResult nineDiagramResult =
                                NineDiagramResult
                                        .parse(verifyResult, requestCode);

                        if (nineDiagramResult != null) {
                            // items is replaced only on a successful parse, so a null parse leaves
                            // the previous list, and only the tip image is redrawn from it.
                            items = nineDiagramResult.items;
                            // Assumes message holds at least two entries, one for each caption
                            // half.
                            captionPrefix.setText(nineDiagramResult.message[0]);
                            captionPostfix.setText(nineDiagramResult.message[1]);
                        }
                        if (items != null) {
                            String puzzleImg = (String) items.get(0);
                            String tipImg = (String) items.get(1);
                            // Both images must be non-empty before either is decoded, so a partial
                            // response leaves the old images in place.
                            if (!TextUtils.isEmpty(puzzleImg) && !TextUtils.isEmpty(tipImg)) {
                                if (nineDiagramResult != null) {
                                    drawPieces(decodeBase64Image(puzzleImg),
                                            nineDiagramResult.hint);
                                }
                                Bitmap tipBitmap = decodeBase64Image(tipImg);
                                tipText.setImageBitmap(tipBitmap);
                            }
                        }
                    }

                    @Override
                    public final void onError(String requestCode, @NonNull Error error) {
                        // Fetch failures go through the same handling as verify failures.
                        handleError(requestCode, error);
                    }
                });
    }

    private void handleError(String code, final Error error) {
        // An error that carries a new request code redirects: after 300 ms the current cache is
        // cleared, a status-1 result holding the action is stored under the new code, the next
        // verification is launched and this dialog is dismissed.
        if (error.requestCode != null) {
            // Redirect to the next verification page
            new Handler(msg -> {
                if (!ActivityUtils.isInvalid(getActivity())) {
                    DataStore.clear(requestCode);
                    YodaResult yodaResult = new YodaResult();
                    yodaResult.status = 1;
                    yodaResult.data = new HashMap<>();
                    yodaResult.data.put("action", action);
                    CachedResult cachedResult = new CachedResult(yodaResult);
                    DataStore.put(error.requestCode, cachedResult);
                    ActionLauncher.get(1)
                            .launch(LaunchConfig.getInstance().getConfig(), requestCode,
                                    error.requestCode,
                                    getActivity(),
                                    -1, launchListener, launchExtras);
                }
                // Dismissal runs even when the activity is invalid and no launch happened.
                dismissDialog();
                return false;
            }).sendEmptyMessageDelayed(0, 300);
        } else if (ErrorPolicy.isFatalCode(error.code)) {
            // Fatal codes close the dialog after 200 ms, show the error text as a toast and pass
            // the error to every listener that is still alive.
            handler.postDelayed(() -> {
                dismissDialog();
                UiUtils.showToast(getActivity(), error.message);
                for (WeakReference<YodaResponseListener> reference : responseListeners) {
                    if (responseListeners.size() > 0 && reference.get() != null) {
                        reference.get().onError(requestCode, error);
                    }
                }
            }, 200);
        } else if (error.requestCode != null) {
            new Handler(msg -> {
                if (!ActivityUtils.isInvalid(getActivity())) {
                    YodaResult yodaResult = new YodaResult();
                    yodaResult.status = 1;
                    yodaResult.data = new HashMap<>();
                    yodaResult.data.put("action", action);
                    CachedResult cachedResult = new CachedResult(yodaResult);
                    DataStore.put(error.requestCode, cachedResult);
                    ActionLauncher.get(1)
                            .launch(LaunchConfig.getInstance().getConfig(), requestCode,
                                    error.requestCode,
                                    getActivity(),
                                    -1, launchListener, launchExtras);
                }
                dismissDialog();
                return false;
            }).sendEmptyMessageDelayed(0, 300);
        } else {
            // A network error only shows a message; any other error also shows the failure state
            // and clears the trace after 1 s.
            if (ErrorPolicy.isNetworkError(error)) {
                UiUtils.showMessage(touchView, R.string.yoda_error_net);
            } else {
                touchView.showFailure();
                handler.postDelayed(() -> touchView.reset(), 1000);
                UiUtils.showMessage(touchView, error.message);
            }
            // A new puzzle is fetched only when a trace was sent; submitted is cleared at 1000 ms,
            // before this reload at 1500 ms.
            if (submitted) {
                // Load a new puzzle
                handler.postDelayed(this::loadNineDiagram, 1500);
            }
            handler.postDelayed(() -> submitted = false, 1000);
        }
    }

    private void drawPieces(Bitmap puzzle, int[] hint) {
        // hint is laid out as direction, strip count, then one 1-based target position per strip.
        int xy = hint[0];
        int count = hint[1];
        // Strip i of the source is drawn at slot indexes[i] - 1.
        int[] indexes = Arrays.copyOfRange(hint, 2, hint.length);

        int width = puzzle.getWidth();
        int height = puzzle.getHeight();
        // The blank canvas has the same size and config as the puzzle; a direction other than 1 or
        // 2 leaves it blank.
        Bitmap iDest = Bitmap
                .createBitmap(width, puzzle.getHeight(), puzzle.getConfig());
        Canvas canvas = new Canvas(iDest);
        Paint paint = new Paint();
        switch (xy) {
            // Direction 1 cuts horizontal strips; for example height 300, count 3 and indexes [3,
            // 1, 2] move rows starting at y 0, 100 and 200 to y 200, 0 and 100.
            case 1:
                for (int i = 0; i < count; i++) {
                    Bitmap temp = Bitmap.createBitmap(puzzle, 0, i * height / count,
                            width,
                            height / count);
                    // Integer division means pixels left over when the height is not a multiple of
                    // count are never drawn.
                    canvas.drawBitmap(temp, 0, (indexes[i] - 1) * height / count, paint);
                    // Each strip bitmap is recycled right after drawing, so only iDest is kept.
                    temp.recycle();
                }
                break;
            // Direction 2 does the same with vertical strips, offsetting along x by width / count.
            case TWO:
                for (int i = 0; i < count; i++) {
                    Bitmap temp = Bitmap.createBitmap(puzzle, i * width / count, 0,
                            width / count,
                            height);
                    canvas.drawBitmap(temp, (indexes[i] - 1) * width / count, 0, paint);
                    temp.recycle();
                }
                break;
            default:
                break;
        }

        if (getContext() != null) {
            // The reassembled image replaces the touch view's content only while the fragment is
            // attached to a context.
            touchView.setImageDrawable(new BitmapDrawable(getContext().getResources(), iDest));
        }
    }

    private Bitmap decodeBase64Image(String base64Image) {
        // Standard Base64 decoding is followed by BitmapFactory, which returns null when the bytes
        // are not a decodable image.
        byte[] imageAsBytes = Base64.decode(base64Image, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    @Override
    public final int getRequestCode() {
        // Fixed code that identifies this verification type; it is also sent as id 103 on submit.
        return 103;
    }

    @Override
    public final String getPageName() {
        return "c_o5uz5nfk";
    }
}
