/*
 * Runs one camera-based face verification inside a host activity. Each attempt runs in order:
 * onResume opens the camera through the shared CameraManager, which is registered with this
 * fragment as its IDetection callback. startFaceDetection then arms a 30-second timeout and
 * fetches the info prompt, and the prompt sets up the camera's liveness parameters and the upload
 * settings. Captured frames reach onFaceImageReady, which uploads them in parallel, encrypts the
 * file names and image metadata, and hands them to verify. Results and failures are shown in one
 * reused CommonDialog. The dialogShowing flag and the timeoutRunnable field are the state that
 * decides whether detection restarts on its own or waits for a button press.
 */
package com.meituan.android.yoda.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.facedetection.algo.FaceLivenessConfig;
import com.meituan.android.facedetection.algo.FaceLivenessDet;
import com.meituan.android.paladin.PaladinRegistry;
import com.meituan.android.privacy.interfaces.PermissionCallback;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.yoda.YodaFaceDetectionResponseListener;
import com.meituan.android.yoda.bean.AESKeys;
import com.meituan.android.yoda.bean.FeLiveType;
import com.meituan.android.yoda.bean.S3Parameter;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.FragmentHost;
import com.meituan.android.yoda.config.ErrorCodeConfig;
import com.meituan.android.yoda.config.ui.UiConfig;
import com.meituan.android.yoda.data.CachedResult;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.fragment.face.FaceDetectionSubFragment2;
import com.meituan.android.yoda.fragment.face.FaceDetectorHolder;
import com.meituan.android.yoda.interfaces.ResponseCallback;
import com.meituan.android.yoda.interfaces.VerifyPageListener;
import com.meituan.android.yoda.model.FaceImageInfo;
import com.meituan.android.yoda.model.YodaLogger;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.FaceDetUtils;
import com.meituan.android.yoda.util.MetricsUtils;
import com.meituan.android.yoda.util.OpenDetailPageUtil;
import com.meituan.android.yoda.util.PageUtils;
import com.meituan.android.yoda.util.RouterUtils;
import com.meituan.android.yoda.util.TimeUtils;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.util.WindowUtils;
import com.meituan.android.yoda.widget.tool.CameraManager;
import com.meituan.android.yoda.widget.view.CommonDialog;
import com.meituan.android.yoda.xxtea.Decryptor;
import com.meituan.android.yoda.xxtea.Encryptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.android.ui.widget.SnackbarView;
import com.sankuai.youxuan.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceDetectionLoginFragment extends BaseFragment implements VerifyPageListener, CameraManager.IDetection {
    /**
     * Request code that handleActivityResult looks for before it forwards a result to the embedded
     * web view page.
     */
    private static final int REQUEST_CODE_CHOOSE_FILE = 100;
    public static ChangeQuickRedirect changeQuickRedirect;
    public final long timeoutMillis = 10000L;
    public final int maxRetry = 1;
    /**
     * Set only when the user confirms leaving in the stay dialog, so that the back press re-sent
     * by onExitConfirmed passes through handleBackPressed instead of opening the dialog again;
     * onViewCreated, onStayConfirmed and onDestroy clear it.
     */
    public boolean exitRequested;
    /**
     * Integer part of the prompt's returnImage value from the info response, for example 1.0
     * becomes 1.
     */
    public int picReturn;
    /**
     * Wall-clock start of the current detection, stamped 200 ms after a successful info response;
     * onSuccess and TimeoutRunnable subtract it to report how long detection ran.
     */
    public long startTime;
    /**
     * Statistics parameters for page events; onCreate stores customParams in it under the key
     * "custom", by reference, so later puts into customParams show through here as well.
     */
    public Map<String, Object> statsParams = new HashMap<>();
    /**
     * Shared report fields (requestCode, action, yodaVersion, method); reports copy this map
     * before adding a duration so the shared copy keeps only these keys.
     */
    public Map<String, Object> customParams = new HashMap<>();
    /**
     * Count of successful image uploads, increased from the upload threads and therefore atomic;
     * reported as "statues" in the upload metric and reset to 0 just before verify.
     */
    public AtomicInteger successCount = new AtomicInteger(0);
    public CameraManager cameraManager;
    /**
     * Upload endpoint and form fields, decrypted from the info response; onFaceImageReady starts
     * uploads only when this is set.
     */
    public S3Parameter s3Parameter;
    /**
     * The prompt's "specified" value; the camera is configured and startTime is stamped only when
     * it is greater than 0.
     */
    public int which;
    public FeLiveType feLiveType;
    /**
     * Recreated for every image batch with a count of 3; each ImageUploadTask counts it down once
     * when it finishes.
     */
    public CountDownLatch uploadLatch;
    /**
     * Main-looper handler created in onViewCreated; it carries the timeout, the delayed startTime
     * stamp and every dialog action that is posted back to the UI thread.
     */
    public Handler handler;
    public ViewGroup container;
    public int screenWidth;
    public int screenHeight;
    public FragmentHost listener;
    /**
     * Four-thread pool created in onCreate and shut down in onDestroy; image uploads and the
     * recorded-video upload both run on it.
     */
    public ExecutorService uploadExecutor;
    /**
     * Empty full-size view that showLoading puts on top of the content root and hideLoading
     * removes.
     */
    public View blockerView = null;
    public SnackbarView loadingDialog = null;
    public int[] livenessActions;
    /**
     * True between a successful openCamera in onResume and closeCamera; it lets closeCamera run
     * only once and lets onResume close the camera before reopening it.
     */
    public boolean cameraOpened = false;
    /**
     * Window brightness that setScreenBrightness read just before its last change; onPause passes
     * it back in.
     */
    public float originalBrightness = 0;
    /**
     * Null when no timeout is pending; startFaceDetection creates it, and cancelTimeout and
     * closeCamera clear it.
     */
    public TimeoutRunnable timeoutRunnable = null;
    /**
     * Face page UI config read in onViewCreated; it may be null, so each read checks for null and
     * for the key first.
     */
    public JSONObject yodaConfig = null;
    /**
     * The four dialog texts and jump targets below stay "" when their config key is missing or
     * unreadable, and openUrl does nothing for an empty target.
     */
    public String cancelActionTitle = "";
    public String cancelActionJumpUrl = "";
    public String errorActionTitle = "";
    public String errorActionJumpUrl = "";
    /**
     * One builder reused for every dialog this fragment shows; each caller dismisses what is
     * showing before setting new text and buttons.
     */
    public CommonDialog.Builder dialog;
    public String pageInfoKey;
    /**
     * True while a dialog waits for a button press; onResume then reopens the camera but does not
     * start detection again, so the dialog's own buttons decide what happens next.
     */
    public boolean dialogShowing = false;
    /**
     * True while openWebPage has a SimpleWebViewFragment on the back stack; handleBackPressed pops
     * it first.
     */
    public boolean webViewShowing = false;
    /**
     * When true, the configured cancel title and cancelActionJumpUrl replace the help button and
     * FAQ page in the network-error dialog.
     */
    public boolean useCancelActionTitle;
    /**
     * When true, errorActionTitle and errorActionJumpUrl replace the default help and exit texts
     * in the error dialogs.
     */
    public boolean useErrorActionTitle;
    /**
     * Value of fileListLimit from the info prompt, 0 when absent; it is passed to
     * CameraManager.setFileLimit.
     */
    public int fileListLimit = 0;
    public TextView faqView;
    public boolean faqEntryEnabled = false;
    /**
     * Image keys decrypted from the prompt's imageSecretKey; they are passed with each image
     * upload, and their edk reconfigures the detector.
     */
    public AESKeys aesKeys;

    static {
        PaladinRegistry.register(2690522714088168167L);
    }

    /**
     * Static accessors that let outside code reach this fragment's dialog builder and UI handler.
     */
    public static CommonDialog.Builder getDialog(FaceDetectionLoginFragment fragment) {
        return fragment.dialog;
    }

    public static Handler getUiHandler(FaceDetectionLoginFragment fragment) {
        return fragment.handler;
    }

    /** Starts the detection again, after the frames could not be uploaded. */
    public static void resend(FaceDetectionLoginFragment fragment) {
        fragment.startFaceDetection();
    }

    /**
     * Creates the executor and the dialog builder here so both exist before onResume can start
     * detection. When the camera check reports no grant, it asks for the permission, and the
     * answer goes to permissionCallback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A check result of 0 or below counts as not granted; any positive value counts as
        // granted.
        if (Privacy.createPermissionGuard().checkPermission(this.getContext(), "Camera", "") <= 0) {
            Privacy.createPermissionGuard().requestPermission(this.getActivity(), "Camera", "", permissionCallback);
        }

        // Fills the shared report fields from the request data held by the base class.
        customParams.put("requestCode", this.requestCode);
        customParams.put("action", this.action);
        customParams.put("yodaVersion", UiUtils.getVersion());
        customParams.put("method", this.verifyMethod);
        statsParams.put("custom", customParams);

        uploadExecutor = Jarvis.newFixedThreadPool("det_upload_thread", 4);
        dialog = new CommonDialog.Builder(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(PaladinRegistry.wrap(R.layout.fragment_face_detection_sub_fragment2), container, false);
    }

    /**
     * Reads the face UI config, applies the background color and button texts, and wires the
     * shared liveness detector into CameraManager. Runs before onResume, which relies on handler
     * and container being set here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        handler = new Handler(Looper.getMainLooper());

        container = (ViewGroup) view.findViewById(R.id.container);
        yodaConfig = UiConfig.getInstance().getFaceConfig();
        exitRequested = false;
        // A color without a leading "#" gets one, so "FFFFFF" becomes "#FFFFFF"; an unreadable
        // value falls back to white.
        if (yodaConfig != null && yodaConfig.has("backgroundColor")) {
            try {
                String colorStr = yodaConfig.getString("backgroundColor");
                if (!colorStr.startsWith("#")) {
                    colorStr = "#" + colorStr;
                }
                int intColor = Color.parseColor(colorStr);
                container.setBackgroundColor(intColor);
            } catch (JSONException e) {
                e.printStackTrace();
                container.setBackgroundColor(Color.WHITE);
            }
        }

        if (yodaConfig != null && yodaConfig.has("cancelActionTitle")) {
            try {
                cancelActionTitle = yodaConfig.getString("cancelActionTitle");
            } catch (Exception e) {
                cancelActionTitle = "";
            }
        } else {
            cancelActionTitle = "";
        }

        // With no errorActionJumpURL key the field keeps its current value, which is "" on first
        // creation.
        if (yodaConfig != null && yodaConfig.has("errorActionJumpURL")) {
            try {
                errorActionJumpUrl = yodaConfig.getString("errorActionJumpURL");
            } catch (Exception e) {
                errorActionJumpUrl = "";
            }
        }

        if (yodaConfig != null && yodaConfig.has("cancelActionJumpURL")) {
            try {
                cancelActionJumpUrl = yodaConfig.getString("cancelActionJumpURL");
            } catch (Exception e) {
                cancelActionJumpUrl = "";
            }
        } else {
            cancelActionJumpUrl = "";
        }

        if (yodaConfig != null && yodaConfig.has("errorActionTitle")) {
            try {
                errorActionTitle = yodaConfig.getString("errorActionTitle");
            } catch (Exception e) {
                errorActionTitle = "";
            }
        } else {
            errorActionTitle = "";
        }

        cameraManager = CameraManager.getInstance();
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Height is derived as 16:9 of the width, for example a width of 1080 gives 16 * 1080 / 9
        // = 1920.
        screenHeight = (int) (16.0f * screenWidth / 9);
        // The detector comes from the FaceDetectorHolder singleton; it is initialised here and
        // released in onDestroy, and CameraManager receives it even when it is null.
        FaceLivenessDet faceLivenessDet = FaceDetectorHolder.getInstance().detector;
        if (faceLivenessDet != null) {
            faceLivenessDet.initDetector(getContext());
        }
        cameraManager.setFaceLivenessDet(faceLivenessDet);

    }

    /**
     * Logs the page view, brings the screen to full brightness, and opens the camera when the
     * permission is held. It starts detection unless a dialog is waiting for the user.
     */
    @Override
    public void onResume() {
        String pageInfoKey = AppUtil.generatePageInfoKey(this);
        Statistics.getChannel("techportal").writePageView(pageInfoKey, "", statsParams);

        super.onResume();
        onPageResumed();

        setScreenBrightness(1);
        // Registers this fragment for CameraManager's detection callbacks before the camera opens,
        // so early results reach it.
        cameraManager.setIDetection(this);

        // Without the permission it stops here; permissionCallback handles the outcome of the
        // request made in onCreate.
        if (Privacy.createPermissionGuard().checkPermission(this.getContext(), "Camera", "") <= 0) {
            return;
        }

        try {
            // Closes the camera first, because a second onResume, as from onConfigurationChanged,
            // would otherwise open it while it is still open.
            if (cameraOpened) {
                closeCamera();
            }
            cameraManager.openCamera(this.getContext(), container, screenWidth, screenHeight);
            // Posted so that addFaqEntry runs on a later main-thread pass, after openCamera has
            // filled the container.
            container.post(this::addFaqEntry);
            cameraOpened = true;
        } catch (Exception e) {
            e.printStackTrace();
            // onCameraError sets dialogShowing, so the check below then skips startFaceDetection.
            onCameraError();
        }

        if (dialogShowing) {
            return;
        }
        startFaceDetection();

    }

    /**
     * Page id used by the page listener: the class's simple name, which is
     * FaceDetectionLoginFragment.
     */
    @Override
    public final String getPageCid() {
        return getClass().getSimpleName();
    }

    /**
     * Decides by isVisible() rather than the passed flag; when the fragment is hidden, the pending
     * timeout is cancelled so it cannot show a dialog off screen.
     */
    @Override
    public final void onVisibilityChanged(boolean z) {

        if (isVisible()) {
            return;
        }
        cancelTimeout();
    }

    /**
     * Clears the content root's background and adds blockerView as its last child, so it draws
     * above everything. Then it shows a rounded snackbar holding a 40 dp spinner on a
     * semi-transparent dark background. Any exception is swallowed, so loading simply does not
     * appear.
     */
    @Override
    public final void showLoading() {
        try {
            ViewGroup rootView = (ViewGroup) container.getRootView().findViewById(android.R.id.content);
            rootView.setBackground(null);

            blockerView = new View(getActivity());
            ViewGroup.LayoutParams blockerParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.addView(blockerView, rootView.getChildCount(), blockerParams);
            ImageView loadingImg = new ImageView(getActivity());
            loadingImg.setImageDrawable(UiUtils.getDrawable(PaladinRegistry.wrap(R.drawable.yoda_dialog_ios_anim_rotation)));

            ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams((int) UiUtils.dp2px(40.0f), (int) UiUtils.dp2px(40.0f));
            loadingImg.setLayoutParams(imgParams);
            loadingDialog = new SnackbarView(container, "", -2);
            loadingDialog.setRadius(20.0f).setIcon(loadingImg).setBackgroundColor(Color.parseColor("#B3000000")).show();
        } catch (Exception e) {
        }
    }

    /**
     * When the host activity implements FragmentHost, it is kept as listener and told to bind this
     * fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentHost) {
            this.listener = (FragmentHost) context;
            this.listener.bindFragment(this);
        }
    }

    /**
     * Reopens the camera by running the pause and resume steps again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onPause();
        onResume();
    }

    /**
     * Handles a passed detection: it stops the timeout and reports the detection time with the
     * camera's collected parameters. It then shows loading while the images are uploaded and
     * verified, and empties paraList for the next attempt.
     */
    @Override
    public void onSuccess() {
        cancelTimeout();

        long duration = System.currentTimeMillis() - startTime;
        Map<String, Object> customMap = new HashMap<>(customParams);
        try {
            // The parameter map is turned into a JSONObject; if that fails, the report goes out
            // without it.
            customMap.put("paralist", new JSONObject(cameraManager.paraList));
        } catch (Exception e) {
            // ignored
        }

        Map<String, Object> statsMap = new HashMap<String, Object>(statsParams);
        customMap.put("duration", duration);
        statsMap.put("custom", customMap);
        String pageInfoKey = AppUtil.generatePageInfoKey(this);
        Statistics.getChannel("techportal").writeModelView(pageInfoKey, "", customMap, "");

        showLoading();
        // Clearing paraList keeps parameters from this attempt out of the next attempt's report.
        if (cameraManager != null && cameraManager.paraList != null) {
            cameraManager.paraList.clear();
        }
    }

    /**
     * Uploads every captured image, waits for the uploads, and reports upload metrics. When at
     * least one upload succeeds, it sends the encrypted file names, image metadata, action
     * sequence and optional file-list data to verify. Null infos reports the default error to
     * responseListener; with no s3Parameter the method ends without uploading or verifying.
     */
    @Override
    public void onFaceImageReady(FaceImageInfo[] infos, String str, HashMap<String, String> hashMap) {
        if (infos != null) {
            int paraLength = infos.length;
            YodaLogger.log(logTag, "onFaceImageReady, requestCode = " + requestCode + ", infos.length = " + paraLength, true);

            pageInfoKey = AppUtil.generatePageInfoKey(this);
            // The latch counts 3 regardless of how many images arrived, so the wait below ends
            // after the third finished task or at the timeout.
            uploadLatch = new CountDownLatch(3);

            String pageInfo = AppUtil.generatePageInfoKey(this);

            String[] fileNames = new String[paraLength];
            if (s3Parameter != null) {
                try {
                    Statistics.getChannel("techportal")
                            .writeModelClick(pageInfo, "", statsParams, "");

                    JsonArray jsonArray = new JsonArray();
                    long beginTime = System.currentTimeMillis();
                    // upload every image on the upload thread pool
                    for (int i = 0; i < paraLength; i++) {
                        // Names take the form "<millis>-<index>.jpeg"; the index keeps them
                        // distinct when two are made in the same millisecond.
                        fileNames[i] = "" + System.currentTimeMillis() + "-" + i + ".jpeg";
                        // Each task gets its own index and writes {index, status, duration} into
                        // the shared jsonArray, under a lock on the array.
                        uploadExecutor.submit(new ImageUploadTask(fileNames[i], i, infos[i].imageData, s3Parameter, aesKeys, uploadLatch, jsonArray));
                    }
                    // Blocks this thread for at most 10000 ms; the result of await is not checked,
                    // so the code below runs with whatever results have arrived by then.
                    uploadLatch.await(10000, TimeUnit.MILLISECONDS);
                    synchronized (jsonArray) {
                        // uploads still running after the wait go on adding to the array: read a copy
                        jsonArray = jsonArray.deepCopy();
                    }

                    // Maps each entry with status 1 back to its file name by index, for example
                    // entries for indexes 0 and 2 with status 1 give two names.
                    List<String> fileNameSet = new ArrayList<String>();
                    for (JsonElement element: jsonArray) {
                        int index = element.getAsJsonObject().get("index").getAsInt();
                        int status = element.getAsJsonObject().get("status").getAsInt();
                        if (status == 1) {
                            fileNameSet.add(fileNames[index]);
                        }
                    }
                    // Metric status comes from FaceDetectionSubFragment2.getUploadStatus, applied
                    // to the number of successful files.
                    int status = FaceDetectionSubFragment2.getUploadStatus(fileNameSet.size());
                    long duration = System.currentTimeMillis() - beginTime;
                    JsonObject customJson = new JsonObject();
                    customJson.addProperty("duration", duration);
                    customJson.addProperty("statues", successCount.get());
                    // An empty result array is reported as the text "none success" instead of an
                    // empty list.
                    if (jsonArray.size() == 0) {
                        customJson.addProperty("details", "none success");
                    } else {
                        customJson.add("details", jsonArray);
                    }
                    customJson.addProperty("action", action);
                    customJson.addProperty("type", verifyMethod);
                    MetricsUtils.report("yoda_image_upload", status, (int) duration, customJson);
                    MetricsUtils.report("yoda_face_image_upload", status, (int) duration, customJson);

                    // With no successful upload, verify is not called;
                    // FaceDetectionLoginFragmentClosure3 is posted to the main thread and a view
                    // event is written.
                    if (fileNameSet.size() <= 0) {
                        YodaLogger.log(logTag, "onFaceImageReady, requestCode = " + requestCode + ", image upload fail. successCount = " + fileNameSet.size(), true);
                        handler.post(new FaceDetectionLoginFragmentClosure3(this));
                        Statistics.getChannel("techportal").writeModelView(pageInfo, "", buildStatsParams(), "");
                        return;
                    }

                    Statistics.getChannel("techportal").writeModelView(pageInfo, "b_techportal_9n7q22a4_mv", buildStatsParams(), "");
                    Gson gson = new Gson();
                    HashMap<String, String> yodaParams = new HashMap<>();

                    // "face" carries every generated name, including names whose upload failed, as
                    // a JSON array encrypted with the request code.
                    yodaParams.put("face", Encryptor.encrypt(gson.toJson(fileNames), getRequestCode()));
                    JsonArray jsonFaceFaceArray = new JsonArray();
                    // Per-image metadata sent to verify: file name, the detector's anchor and
                    // check values, and a fixed version of 2.
                    for (int i = 0; i < paraLength; i++) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("name", fileNames[i]);
                        jsonObject.addProperty("anchor", infos[i].anchor);
                        jsonObject.addProperty("check", infos[i].check);
                        jsonObject.addProperty("version", 2);
                        jsonFaceFaceArray.add(jsonObject);
                    }
                    String extraInfoString = gson.toJson(jsonFaceFaceArray);
                    YodaLogger.log(logTag, extraInfoString, true);
                    String extraInfo = Encryptor.encrypt(extraInfoString, getRequestCode());

                    yodaParams.put("extraInfo", extraInfo);
                    YodaLogger.log(logTag, "origin actionSequence:" + str, true);
                    String actionSequence = str;
                    // An empty or null sequence is sent as ""; any other sequence is encrypted
                    // with the request code.
                    if (TextUtils.isEmpty(actionSequence)) {
                        actionSequence = "";
                    } else {
                        actionSequence = Encryptor.encrypt(actionSequence, getRequestCode());
                    }
                    YodaLogger.log(logTag, "enc actionSequence:" + actionSequence, true);
                    yodaParams.put("actionSequence", actionSequence);

                    // Optional file-list values from the detector: the count is sent as is and the
                    // content is encrypted.
                    if (hashMap != null) {
                        if (hashMap.containsKey("open_file_count")) {
                            yodaParams.put("fileListCount", hashMap.get("open_file_count"));
                        }
                        if (hashMap.containsKey("open_file_content")) {
                            yodaParams.put("fileList", Encryptor.encrypt(hashMap.get("open_file_content"), getRequestCode()));
                        }
                    }
                    // Resets the counter so the next batch's metric starts from zero.
                    successCount.set(0);
                    YodaLogger.log(logTag, "image upload success, start_verify. requestCode = " + requestCode + " extraInfo = " + extraInfo, true);
                    // The verify outcome comes back through verifyListener.
                    verify(yodaParams, verifyListener);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new FaceDetectionLoginFragmentClosure3(this));
                }
                return;
            }
        } else {
            YodaLogger.log(logTag, "onFaceImageReady, face detection return param error. requestCode = " + requestCode, true);
            if (responseListener != null) {
                responseListener.onError(getRequestCode(), UiUtils.getDefaultError());
            }
            return;
        }

    }

    /**
     * Shows the camera-error dialog, whose exit button posts onCameraErrorExit and whose help
     * button opens the FAQ. It also removes the pending timeout so the timeout cannot replace this
     * dialog.
     */
    @Override
    public void onCameraError() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            // setTitleVisibility(8) passes View.GONE, which hides the title; every dialog in this
            // class does the same.
            dialog.setMessage(UiUtils.getString(R.string.yoda_face_verify_camera_error), 17.0f).setTitleVisibility(8)
                    .setConfirmButton(UiUtils.getString(R.string.yoda_face_verify_exit), 17, v -> handler.post(this::onCameraErrorExit))
                    .setCancelButton(UiUtils.getString(R.string.yoda_face_verify_help), 17, v -> onHelpClicked())
                    .setIcons(null).show();

            dialogShowing = true;

            if (handler != null && timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
            }
        }
    }

    /**
     * Nothing but hiding loading happens here and in onSwitchType; this fragment does not act on
     * the next-verify or switch-type data itself.
     */
    @Override
    public final void onNextVerify(String str, int feverCheck, @Nullable Bundle bundle) {
        hideLoading();

    }

    @Override
    public final void onSwitchType(String str, int i, @Nullable Bundle bundle) {
        hideLoading();

    }

    /**
     * Writes two view events, removes the loading overlay, and shows a success icon in a snackbar
     * when the activity is still present.
     */
    @Override
    public final void onVerifySuccess(String str, String str2) {
        Statistics.getChannel("techportal").writeModelView(pageInfoKey, "", statsParams, "");
        Statistics.getChannel("techportal").writeModelView(pageInfoKey, "", buildStatsParams(), "");

        hideLoading();

        if (getActivity() != null) {
            ImageView loadingImg = new ImageView(getActivity());
            loadingImg.setImageDrawable(UiUtils.getDrawable(PaladinRegistry.wrap(R.drawable.yoda_face_login_verify_success)));
            ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams((int) UiUtils.dp2px(40.0f), (int) UiUtils.dp2px(40.0f));
            loadingImg.setLayoutParams(imgParams);
            new SnackbarView(container, "", -2).setRadius(20.0f).setIcon(loadingImg).setBackgroundColor(Color.parseColor("#B3000000")).show();
        }
    }

    /**
     * Reports the failure with the elapsed time, then picks one dialog. A retryable code offers
     * retry or cancel; handleError may take the error itself; otherwise a retry button is paired
     * with a help or error action that forwards the error to responseListener.
     */
    @Override
    public final void onVerifyError(String str, Error error) {
        long time = TimeUtils.getElapsedTime();
        Map<String, Object> customMap = new HashMap<>(statsParams);
        Map<String, Object> mapParams = new HashMap<>(customParams);
        mapParams.put("duration", time);
        mapParams.put("requestCode", requestCode);
        mapParams.put("action", action);
        mapParams.put("yodaVersion", UiUtils.getVersion());
        mapParams.put("method", verifyMethod);
        customMap.put("custom", mapParams);

        Statistics.getChannel("techportal").writeSystemCheck(pageInfoKey, "", customMap, "");
        Statistics.getChannel("techportal").writeModelView(pageInfoKey, "", buildStatsParams(), "");
        hideLoading();

        List<String> icons = null;
        // Icons appear only when ErrorCodeConfig allows them for this code: the error's own list
        // if it has any, otherwise the four defaults.
        if (ErrorCodeConfig.showIcons(error.code)) {
            if (error.icons != null && !error.icons.isEmpty()) {
                icons = error.icons;
            } else {
                icons = defaultIcons();
            }
        }

        if (isRetryError(str, error)) {
            dialogShowing = true;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Retry posts onRetryClicked, which also stops the preview before detection
                // restarts.
                dialog.setMessage(error.message, 17.0f).setTitleVisibility(8)
                        .setConfirmButton(UiUtils.getString(R.string.yoda_face_verify_retry), 17, v -> handler.post(this::onRetryClicked))
                        .setCancelButton(cancelActionTitle, 17, v -> onCancelClicked(str))
                        .setIcons(icons).show();
            }

        } else if (handleError(str, error, true)) {
            // already handled by handleError
        } else {
            dialogShowing = true;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Sets YODErrorUserInteractionKey to 1 on the same error object that the button
                // later forwards to responseListener.
                error.YODErrorUserInteractionKey = 1;

                String actionTitle;
                if (useErrorActionTitle) {
                    actionTitle = errorActionTitle;
                } else {
                    actionTitle = UiUtils.getString(R.string.yoda_face_verify_help);
                }
                dialog.setMessage(error.message, 17.0f).setTitleVisibility(8)
                        .setCancelButton(actionTitle, 17, v -> onErrorActionClicked(str, error))
                        .setConfirmButton(UiUtils.getString(R.string.yoda_face_verify_retry), 17, v -> onRestartClicked())
                        .setIcons(icons).show();
            }

        }
    }

    /**
     * Returns true when this method dealt with the error. A fatal code shows a dialog whose
     * buttons open the FAQ or the error jump URL and then forward the error. A non-fatal error
     * outside verify goes to onCommonError. It returns false when error or responseListener is
     * null, and for a non-fatal error during verify.
     */
    @Override
    public final boolean handleError(String str, Error error, boolean isVerify) {
        if (error != null && responseListener != null) {
            if (ErrorCodeConfig.isFatalError(error.code, requestCode)) {
                error.YODErrorUserInteractionKey = 1;
                dialogShowing = true;
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    String actionTitle = useErrorActionTitle ? errorActionTitle
                            : UiUtils.getString(R.string.yoda_face_verify_exit);
                    List<String> icons = ErrorCodeConfig.showIcons(error.code)
                            ? error.icons != null && !error.icons.isEmpty() ? error.icons : defaultIcons() : null;
                    dialog.setMessage(error.message, 17.0f).setTitleVisibility(8)
                            .setCancelButton(UiUtils.getString(R.string.yoda_face_verify_help), 17, v -> onHelpThenError(str, error))
                            .setConfirmButton(actionTitle, 17, v -> onErrorJump(str, error))
                            .setIcons(icons).show();
                }
                return true;
            }
            if (!isVerify) {
                onCommonError();
                return true;
            }
        }
        return false;
    }

    /**
     * Retryability depends only on the error code as judged by ErrorCodeConfig; a null error is
     * never retryable.
     */
    @Override
    public final boolean isRetryError(String str, Error error) {
        return error != null && ErrorCodeConfig.isRetryable(error.code);
    }

    /**
     * In external mode it opens the configured faceFaqActionRef through RouterUtils instead of
     * str, using "" when the key is missing. Otherwise, and only when responseListener is set, it
     * pushes a SimpleWebViewFragment for str onto the activity's back stack and marks
     * webViewShowing.
     */
    @Override
    public final void openWebPage(String str) {
        if (PageUtils.isExternalMode()) {
            String url = "";
            JSONObject yodaConfig = UiConfig.getInstance().getFaceConfig();

            if (yodaConfig != null && yodaConfig.has("faceFaqActionRef")) {
                try {
                    url = yodaConfig.getString("faceFaqActionRef");
                } catch (JSONException e) {

                }
            }

            RouterUtils.openPage(getActivity(), url);
        } else if (responseListener != null) {
            Bundle bundle = new Bundle();
            // The page reads its URL from the "wenview_url" argument key, spelled as shown.
            bundle.putString("wenview_url", str);
            Fragment fragment = new SimpleWebViewFragment();
            fragment.setArguments(bundle);
            webViewShowing = true;

            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.yoda_activity_rootView, fragment)
                    .addToBackStack((String) null)
                    .commit();
        }
    }

    @Override
    public final int getMode() {
        return 0;
    }

    @Override
    public final void refresh() {

    }

    /**
     * Verification has ended, so only the loading overlay is removed.
     */
    @Override
    public final void onVerifyEnd(String s) {
        hideLoading();

    }

    /**
     * Returns true when the back press is consumed. An open web page is popped first. When the
     * fragment is not resumed, exit is already confirmed, or no dialog exists, it returns false so
     * the activity handles the press. Otherwise it shows the stay-or-leave dialog and pauses
     * detection.
     */
    @Override
    public final boolean handleBackPressed() {
        // Sets the soft input mode to 32, which is SOFT_INPUT_ADJUST_PAN.
        WindowUtils.setSoftInputMode(getActivity().getWindow(), 32);

        if (webViewShowing) {
            getActivity().getSupportFragmentManager().popBackStack();
            webViewShowing = false;
            return true;
        }

        if (!isResumed()) {
            return false;
        }
        if (exitRequested || dialog == null) {
            return false;
        }

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.setMessage(UiUtils.getString(R.string.yoda_face_stay_dialog_title), 17.0f).setTitleVisibility(8)
                .setConfirmButton(UiUtils.getString(R.string.yoda_dialog_confirm), 17, v -> handler.post(this::onExitConfirmed))
                .setCancelButton(UiUtils.getString(R.string.yoda_dialog_cancel), 17, v -> onStayConfirmed())
                .setIcons(null).show();
        dialogShowing = true;

        // Stops the preview and removes the timeout while the stay dialog is up, so detection
        // cannot finish or time out behind it.
        if (cameraManager != null) {
            cameraManager.stopPreview();
        }
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        return true;
    }

    /**
     * Only the file-chooser request code is forwarded, and only when the fragment found is a
     * SimpleWebViewFragment.
     */
    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // forward the result to the web view page
        if (requestCode == REQUEST_CODE_CHOOSE_FILE) {
            Fragment f = getActivity().getSupportFragmentManager().findFragmentByTag("");
            if (f instanceof SimpleWebViewFragment) {
                ((SimpleWebViewFragment) f).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Sets exitRequested before calling onBackPressed, so that handleBackPressed returns false on
     * the re-sent press and the activity goes back.
     */
    private void onExitConfirmed() {
        dialog.dismiss();
        dialogShowing = false;
        exitRequested = true;
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Continues after the stay dialog by starting a fresh detection round, which fetches info
     * again.
     */
    private void onStayConfirmed() {
        exitRequested = false;
        dialog.dismiss();
        dialogShowing = false;
        startFaceDetection();
    }

    /**
     * Reports camera failure with error code 121234 and an empty message under the request code.
     */
    private void onCameraErrorExit() {
        dialog.dismiss();
        dialogShowing = false;
        Error error = new Error(121234);
        error.message = "";
        if (responseListener != null) {
            responseListener.onError(requestCode, error);
        }
    }

    private void onHelpClicked() {
        dialog.dismiss();
        dialogShowing = false;
        openFaqPage();
    }

    /**
     * Differs from onRestartClicked only in stopping the preview before detection starts again.
     */
    private void onRetryClicked() {
        YodaLogger.log(logTag, "verify.onError, click retry button.", true);
        dialog.dismiss();
        dialogShowing = false;
        cameraManager.stopPreview();
        startFaceDetection();
    }

    private void onRestartClicked() {
        dialog.dismiss();
        dialogShowing = false;
        startFaceDetection();
    }

    /**
     * Opens the configured cancel target (nothing if it is empty), then reports a cancel to
     * responseListener.
     */
    private void onCancelClicked(String str) {
        dialog.dismiss();
        dialogShowing = false;
        openUrl(cancelActionJumpUrl);
        if (responseListener != null) {
            responseListener.onCancel(str);
        }
    }

    /**
     * The error action opens errorActionJumpUrl when the custom title is in use and the FAQ page
     * otherwise; either way the error then goes to responseListener.
     */
    private void onErrorActionClicked(String str, Error error) {
        dialog.dismiss();
        dialogShowing = false;
        if (useErrorActionTitle) {
            openUrl(errorActionJumpUrl);
        } else {
            openFaqPage();
        }
        if (responseListener != null) {
            responseListener.onError(str, error);
        }
    }

    private void onHelpThenError(String str, Error error) {
        dialog.dismiss();
        dialogShowing = false;
        openFaqPage();
        if (responseListener != null) {
            responseListener.onError(str, error);
        }
    }

    private void onErrorJump(String str, Error error) {
        dialog.dismiss();
        dialogShowing = false;
        openUrl(errorActionJumpUrl);
        if (responseListener != null) {
            responseListener.onError(str, error);
        }
    }

    /**
     * Starts one detection round. It arms a fresh 30-second timeout, shows loading, and asks the
     * server for info, sending the legal-provision flag and encryption version. The success
     * callback configures CameraManager from the returned prompt; the error callback shows one of
     * the error dialogs.
     */
    private void startFaceDetection() {
        // Removes any earlier timeout first, so only one TimeoutRunnable is ever pending.
        cancelTimeout();
        if (timeoutRunnable == null) {
            timeoutRunnable = new TimeoutRunnable();
        }

        // If onSuccess, a dialog or a pause does not cancel it within 30000 ms, TimeoutRunnable
        // shows the over-time dialog.
        handler.postDelayed(timeoutRunnable, 30 * 1000);
        showLoading();

        // Any missing piece (no cached result, no data, or a value that is not a Boolean) falls
        // into the catch and leaves the flag false.
        CachedResult dataNode = DataStore.get(requestCode);
        boolean needReadLegalProvision = false;

        try {
            if (dataNode.yodaResult.data.containsKey("needReadLegalProvision")) {
                needReadLegalProvision = (Boolean) dataNode.yodaResult.data.get("needReadLegalProvision");
            }
        } catch (Exception e) {
            // ignored
        }

        HashMap<String, String> param = new HashMap<>();
        JSONObject yodaConfig = UiConfig.getInstance().getFaceConfig();
        // readLegalProvision is sent, as "1" or "0", only when the config does not set
        // ignoreFaceGuide to true.
        boolean showFaceIntro = true;
        if (yodaConfig != null && yodaConfig.has("ignoreFaceGuide")) {
            try {
                showFaceIntro = !yodaConfig.getBoolean("ignoreFaceGuide");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (showFaceIntro) {
            param.put("readLegalProvision", needReadLegalProvision ? "1" : "0");
        }
        param.put("encryptionVersion", "2");

        fetchInfo(param, new ResponseCallback() {
            @Override
            public final void onSuccess(String str, @NonNull Object obj) {

                // The info result has arrived; each known key in its "prompt" map updates the
                // fields and CameraManager settings below.
                YodaResult result = (YodaResult) obj;
                YodaLogger.log(logTag, "info, requestCode = " + requestCode, true);
                hideLoading();

                if (result.data != null) {
                    Map<String, Object> ext = (Map<String, Object>) (result.data).get("prompt");
                    JSONObject json = new JSONObject(ext);
                    try {
                        if (json.has("specified")) {
                            which = json.getInt("specified");
                        }
                        if (json.has("faceAction")) {
                            json.getInt("faceAction");
                        }
                        if (json.has("s3Parameter")) {
                            String s3ParamEnc = json.getString("s3Parameter");

                            if (s3ParamEnc != null) {
                                // The upload parameters are decrypted with the callback's str as
                                // key, then parsed into S3Parameter.
                                String s3ParamJson = Decryptor.decrypt(s3ParamEnc, str);
                                s3Parameter = new Gson().fromJson(s3ParamJson, S3Parameter.class);
                            }
                        }

                        // A value such as "1,3,2" becomes {1, 3, 2} for setActionSeq; if any item
                        // fails to parse, setActionSeq is skipped.
                        if (json.has("livenessAction")) {
                            try {
                                String livenessAction = json.getString("livenessAction");
                                String[] livenessActionStringArray = livenessAction.split(",");
                                livenessActions = new int[livenessActionStringArray.length];

                                for (int i = 0; i < livenessActionStringArray.length; i++) {
                                    livenessActions[i] = Integer.parseInt(livenessActionStringArray[i]);
                                }
                                cameraManager.setActionSeq(livenessActions);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (json.has("returnImage")) {
                            // Read as a double and truncated, so 1.0 and 1.9 both give 1.
                            picReturn = Double.valueOf(json.getDouble("returnImage")).intValue();
                        }
                        if (json.has("videoRecord")) {
                            int videoRecord = 0;
                            try {
                                videoRecord = json.getInt("videoRecord");
                            } catch (Exception e) {
                                //ignored
                            }
                            // Video recording turns on only for a positive value; a value that
                            // cannot be read counts as 0, which is off.
                            cameraManager.videoRecord = videoRecord > 0;
                        }

                        try {
                            if (json.has("imageSecretKey")) {
                                String imageSecreyKey = json.getString("imageSecretKey");
                                // The image key JSON is decrypted with the same str key, and keys
                                // are parsed only when the result is non-empty.
                                String imageSecreyKeyStr = Decryptor.decrypt(imageSecreyKey, str);
                                if (!TextUtils.isEmpty(imageSecreyKeyStr)) {
                                    aesKeys = new Gson().fromJson(imageSecreyKeyStr, AESKeys.class);
                                    FaceLivenessDet faceLivenessDet = FaceDetectorHolder.getInstance().detector;
                                    // The detector is reconfigured only when it exists and the
                                    // keys carry an edk. brushFaceWillingness comes from the
                                    // faceDetConfig JSON string and stays 0 when that is absent or
                                    // unreadable.
                                    if (faceLivenessDet != null && aesKeys.getEdk() != null) {
                                        YodaLogger.log(logTag, "info, face detection set kms edk.", true);

                                        int brushFaceWillingness = 0;
                                        try {
                                            if (json.has("faceDetConfig")) {
                                                String faceDetConfig = json.getString("faceDetConfig");

                                                JSONObject faceConfigJson = new JSONObject(faceDetConfig);
                                                brushFaceWillingness = faceConfigJson.optInt("brushFaceWillingness");
                                            }
                                        } catch (Exception e) {
                                            // ignored
                                        }
                                        faceLivenessDet.wrapFaceLivenessDetConfigure(new FaceLivenessConfig(-1, brushFaceWillingness, aesKeys.getEdk().getBytes()));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            //ignored
                        }

                        if (json.has("feLiveType")) {
                            String type = json.getString("feLiveType");
                            feLiveType = new FeLiveType(type);
                            cameraManager.setFeLiveType(feLiveType);
                        }

                        // A missing fileListLimit resets CameraManager's limit to 0, so no limit
                        // from an earlier round stays in place.
                        if (json.has("fileListLimit")) {
                            fileListLimit = json.optInt("fileListLimit", 0);
                            cameraManager.setFileLimit(fileListLimit);
                        } else {
                            cameraManager.setFileLimit(0);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // setWhich(which) runs first and is then replaced by the first liveness action
                // when there is one; for example which = 2 with livenessActions {5, 1} leaves 5.
                if (which > 0) {
                    cameraManager.setWhich(which);
                    if (livenessActions != null && livenessActions.length > 0) {
                        cameraManager.setWhich(livenessActions[0]);
                    } else {
                        cameraManager.setWhich(which);
                    }
                    // record the detection start time once the camera is configured
                    handler.postDelayed(() -> startTime = System.currentTimeMillis(), 200);
                }
            }

            // Shows a dialog that depends on the error. A retryable code gets cancel or restart.
            // When handleError takes the error, a non-fatal one also gets the network-check
            // dialog. The remaining case, where handleError returns false, here only when
            // responseListener is null, gets help or error-jump buttons.
            @Override
            public final void onError(String str, @NonNull Error error) {
                hideLoading();

                List<String> icons = null;
                if (ErrorCodeConfig.showIcons(error.code)) {
                    if (error.icons != null && !error.icons.isEmpty()) {
                        icons = error.icons;
                    } else {
                        icons = defaultIcons();
                    }
                }

                if (isRetryError(str, error)) {
                    dialogShowing = true;

                    dialog.setMessage(error.message, 17.0f).setTitleVisibility(8)
                            .setCancelButton(cancelActionTitle, 17, v -> onCancelClicked(str))
                            .setConfirmButton(UiUtils.getString(R.string.yoda_face_verify_retry), 17, v -> onRestartClicked())
                            .setIcons(icons).show();
                } else if (handleError(str, error, false)) {
                    // The timeout is removed but timeoutRunnable is not cleared; the next
                    // startFaceDetection cancels and replaces it.
                    handler.removeCallbacks(timeoutRunnable);
                    // a fatal error's own dialog, shown by handleError, stays
                    if (dialog != null && !ErrorCodeConfig.isFatalError(error.code, requestCode)) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // With the custom cancel title, the second button cancels the
                        // verification; otherwise it opens the FAQ.
                        String title = useCancelActionTitle ? cancelActionTitle : UiUtils.getString(R.string.yoda_face_verify_help);
                        dialog.setMessage(UiUtils.getString(R.string.yoda_net_check_error_tips2), 17.0f).setTitleVisibility(8)
                                .setConfirmButton(UiUtils.getString(R.string.yoda_face_verify_retry), 17, v -> onRestartClicked())
                                .setCancelButton(title, 17, v -> {
                                    if (useCancelActionTitle) {
                                        onCancelClicked(str);
                                    } else {
                                        onHelpClicked();
                                    }
                                })
                                .setIcons(icons).show();
                    }
                } else {
                    error.YODErrorUserInteractionKey = 1;
                    dialogShowing = true;
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        dialog.setMessage(error.message, 17.0f).setTitleVisibility(8)
                                .setCancelButton(UiUtils.getString(R.string.yoda_face_verify_help), 17, v -> onHelpThenError(str, error))
                                .setConfirmButton(errorActionTitle, 17, v -> onErrorJump(str, error))
                                .setIcons(icons).show();
                    }
                }
            }
        });
    }

    /**
     * Closes the camera at most once per opening, thanks to cameraOpened, and drops the pending
     * timeout with it; errors from closing are only printed.
     */
    private void closeCamera() {
        if (!cameraOpened) {
            return;
        }
        cameraOpened = false;
        try {
            handler.removeCallbacks(timeoutRunnable);
            timeoutRunnable = null;
            cameraManager.closeCamera(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the page leaving, closes the camera, and passes the saved brightness back.
     * onConfigurationChanged relies on this pairing with onResume.
     */
    @Override
    public void onPause() {
        String pageInfoKey = AppUtil.generatePageInfoKey(this);
        Statistics.getChannel("techportal").writePageDisappear(pageInfoKey, "", statsParams);

        closeCamera();
        super.onPause();

        setScreenBrightness(originalBrightness);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Releases the shared detector, stops the pool from taking new work, drops the timeout, and
     * dismisses the loading snackbar and the dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FaceLivenessDet faceLivenessDet = FaceDetectorHolder.getInstance().detector;
        if (faceLivenessDet != null) {
            faceLivenessDet.wrapFaceLivenessDetModelUnInit();
        }
        uploadExecutor.shutdown();
        handler.removeCallbacks(timeoutRunnable);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        dialog.dismiss();
        exitRequested = false;
    }

    /**
     * Runs on the main thread when detection has not finished in 30 s. It reports the failure,
     * stops the preview, and notifies each plugin listener with the camera's error code and the
     * live type. Unless a dialog is already up, it then shows the over-time dialog and writes a
     * report.
     */
    final class TimeoutRunnable implements Runnable {

        @Override
        public void run() {
            YodaLogger.log(logTag, "FaceDetectTimeoutDialogRunnable.run.", true);

            if (cameraManager != null) {
                cameraManager.reportFaceDetectResult(false);
                cameraManager.stopPreview();
            }

            // Null entries in the plugin list are skipped; without a camera manager the code
            // passed is 0.
            List<YodaFaceDetectionResponseListener> listenerList = YodaPlugins.getInstance().faceDetectionListeners;
            for (YodaFaceDetectionResponseListener listener : listenerList) {
                if (listener != null) {
                    if (cameraManager != null) {
                        listener.onFaceDeFail(cameraManager.getErrorCode(), feLiveType != null ? feLiveType.feLiveType : null);
                    } else {
                        listener.onFaceDeFail(0, feLiveType != null ? feLiveType.feLiveType : null);
                    }
                }
            }

            // A dialog already on screen is left alone and only the timeout state is cleared.
            if (dialog != null && dialog.commonDialog != null && dialog.isShowing()) {
                cancelTimeout();
                return;
            }
            if (getActivity() != null) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Retry posts onRestartClicked; cancel opens the cancel target and reports a
                    // cancel for the request code.
                    dialog.setMessage(UiUtils.getString(R.string.yoda_face_verify_over_time_title), 17.0f).setTitleVisibility(8)
                            .setConfirmButton(UiUtils.getString(R.string.yoda_face_verify_retry), 17, v -> handler.post(() -> onRestartClicked()))
                            .setCancelButton(cancelActionTitle, 17, v -> {
                                dialog.dismiss();
                                dialogShowing = false;
                                openUrl(cancelActionJumpUrl);
                                if (responseListener != null) {
                                    responseListener.onCancel(requestCode);
                                }
                            })
                            .setIcons(defaultIcons()).show();
                }
                dialogShowing = true;
                long duration = System.currentTimeMillis() - startTime;
                Map<String, Object> customMap = new HashMap<>(customParams);
                Map<String, Object> statsMap = new HashMap<>(statsParams);
                // customMap is put into statsMap before paraList and duration are added, and
                // because it is the same object, both still appear in the report.
                statsMap.put("custom", customMap);
                try {
                    customMap.put("paraList", new JSONObject(cameraManager.paraList));
                } catch (Exception e) {

                }
                customMap.put("duration", duration);
                Statistics.getChannel("techportal").writeModelView(AppUtil.generatePageInfoKey(FaceDetectionLoginFragment.this), "", statsMap, "");
                cameraManager.paraList.clear();

            }
        }
    }

    /**
     * Uploads one image as a form post to s3Parameter.url, making at most two attempts. Whatever
     * happens, including an exception or a null s3Parameter, its finally block records {index,
     * status, duration} and counts the latch down once, so the waiting thread is released by this
     * task.
     */
    final class ImageUploadTask implements Runnable {
        public String fileName;
        public byte[] imageBytes = null;
        public S3Parameter s3Parameter;
        public AESKeys aesKeys;
        public ByteArrayOutputStream buffer = null;
        public CountDownLatch latch;
        public int index = 0;
        public JsonArray results;

        public ImageUploadTask(String fileName, int index, byte[] imageBytes,
                        S3Parameter s3Parameter, AESKeys aesKeys, CountDownLatch latch, JsonArray results) {
            this.fileName = fileName;
            this.imageBytes = imageBytes;
            this.latch = latch;
            this.buffer = new ByteArrayOutputStream();
            this.s3Parameter = s3Parameter;
            this.aesKeys = aesKeys;
            this.results = results;
            this.index = index;
        }

        @Override
        public void run() {
            boolean result = false;
            int duration = 0;

            try {
                if (s3Parameter != null) {
                    HashMap<String, String> params = new HashMap<>();
                    if (!TextUtils.isEmpty(s3Parameter.dir)) {
                        // Each form field is sent only when its value is non-empty; the object key
                        // is dir plus file name, for example dir "faces/" and "123-0.jpeg" give
                        // "faces/123-0.jpeg".
                        params.put("key", s3Parameter.dir + fileName);
                    }
                    if (!TextUtils.isEmpty(s3Parameter.accessid)) {
                        params.put("AWSAccessKeyId", s3Parameter.accessid);
                    }
                    if (!TextUtils.isEmpty(s3Parameter.policy)) {
                        params.put("policy", s3Parameter.policy);

                    }
                    if (!TextUtils.isEmpty(s3Parameter.signature)) {
                        params.put("signature", s3Parameter.signature);
                    }

                    long timeBegin = System.currentTimeMillis();
                    // The image bytes are sent together with aesKeys.
                    result = FaceDetUtils.post(s3Parameter.url, null, params, fileName, imageBytes, aesKeys);
                    if (!result) {
                        // retry the upload once
                        result = FaceDetUtils.post(s3Parameter.url, null, params, fileName, imageBytes, aesKeys);
                    }

                    if (result) {
                        successCount.incrementAndGet();
                    }
                    long timeEnd = System.currentTimeMillis();
                    // The duration spans both attempts; it stays 0 when s3Parameter is null or an
                    // exception occurred.
                    duration = (int) (timeEnd - timeBegin);
                }
            } catch (Exception e) {
                // A failed upload writes a view event; result stays false, so the entry gets
                // status 0.
                Statistics.getChannel("techportal")
                        .writeModelView(AppUtil.generatePageInfoKey(FaceDetectionLoginFragment.this), "b_techportal_sftain21_mv", statsParams, "");
            } finally {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("index", index);
                if (result) {
                    jsonObject.addProperty("status", 1);
                } else {
                    jsonObject.addProperty("status", 0);
                }
                jsonObject.addProperty("duration", duration);
                // Locks the same array that onFaceImageReady locks while copying it, because tasks
                // can still be adding entries after the wait ends.
                synchronized (results) {
                    results.add(jsonObject);
                }
                latch.countDown();
            }

        }
    }

    /**
     * When video recording is on and the file exists, uploads it on the pool under dir +
     * "videorecord/" with key "<requestCode>_<which>_<millis>". The local file is deleted after
     * the post, whatever the result, and only the success flag is logged.
     */
    @Override
    public void onFileReady(final File mediaFile) {
        if (cameraManager.videoRecord && mediaFile != null && mediaFile.exists()) {
            String key = requestCode + "_" + which + "_" + System.currentTimeMillis() + "";
            final HashMap<String, String> params = new HashMap<>();

            if (!TextUtils.isEmpty(s3Parameter.dir)) {
                params.put("key", s3Parameter.dir + "videorecord/" + key);
            }
            if (!TextUtils.isEmpty(s3Parameter.accessid)) {
                params.put("AWSAccessKeyId", s3Parameter.accessid);
            }
            if (!TextUtils.isEmpty(s3Parameter.policy)) {
                params.put("policy", s3Parameter.policy);
            }

            if (!TextUtils.isEmpty(s3Parameter.signature)) {
                params.put("signature", s3Parameter.signature);
            }

            // Runs off the main thread so the video post does not block the UI; an exception
            // leaves the file in place and is only printed.
            uploadExecutor.submit(() -> {
                try {
                    boolean isSuccess = FaceDetUtils.post(s3Parameter.url, null, params, key, mediaFile);
                    mediaFile.delete();
                    YodaLogger.log(logTag, "isSuccess :" + isSuccess, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

    }

    /**
     * Shows the camera permission guide when the permission request was denied.
     */
    public PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onResult(String permissionName, int permissionstate) {
            // A state of 0 or below means denied; an error with code 1211111 and a fixed message
            // is built for the dialog's negative button.
            if (permissionstate <= 0) {
                Error error = new Error(1211111);
                error.message = "\u9700\u8981\u76f8\u673a\u6743\u9650";

                // Both branches, for a check result of -7 and for any other, show the same detail
                // dialog. The positive button does nothing here, and the negative one sends the
                // error through handleError as a non-verify error.
                if (Privacy.createPermissionGuard().checkPermission(getContext(), "Camera", "") == -7) {
                    try {
                        String title = UiUtils.getString(R.string.yoda_face_verify_permission_request_title);
                        String message = UiUtils.getString(R.string.yoda_face_verify_permission_request_message);
                        String btnTitle = UiUtils.getString(R.string.yoda_face_verify_permission_request_positive_text);
                        String btnNegativeTitle = UiUtils.getString(R.string.yoda_face_verify_permission_request_negative_text);
                        OpenDetailPageUtil.showDetailDialog(new WeakReference<Activity>(getActivity()), title, message, btnTitle, btnNegativeTitle, new WeakReference<>(new OpenDetailPageUtil.DetailDialogCallback() {
                            @Override
                            public void positivecallback() {
                            }

                            @Override
                            public void negativecallback() {
                                handleError(requestCode, error, false);
                            }
                        }));
                    } catch (Exception e) {
                        // If the dialog cannot be shown, a toast with the permission message is
                        // shown instead.
                        Context context = getActivity();
                        UiUtils.showToast(getActivity(), getActivity().getString(R.string.yoda_face_verify_permission_request_message));
                    }
                } else {
                    try {
                        String title = UiUtils.getString(R.string.yoda_face_verify_permission_request_title);
                        String message = UiUtils.getString(R.string.yoda_face_verify_permission_request_message);
                        String btnTitle = UiUtils.getString(R.string.yoda_face_verify_permission_request_positive_text);
                        String btnNegativeTitle = UiUtils.getString(R.string.yoda_face_verify_permission_request_negative_text);
                        OpenDetailPageUtil.showDetailDialog(new WeakReference<Activity>(getActivity()), title, message, btnTitle, btnNegativeTitle, new WeakReference<>(new OpenDetailPageUtil.DetailDialogCallback() {
                            @Override
                            public void positivecallback() {
                            }

                            @Override
                            public void negativecallback() {
                                handleError(requestCode, error, false);
                            }
                        }));
                    } catch (Exception e) {
                        Context context = getActivity();
                        UiUtils.showToast(getActivity(), getActivity().getString(R.string.yoda_face_verify_permission_request_message));
                    }
                }
            }
        }
    };

    /**
     * Reads the window's current brightness into originalBrightness before applying the new value;
     * onResume passes 1 (full) and onPause passes originalBrightness. Does nothing without an
     * activity.
     */
    private void setScreenBrightness(float brightness) {
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            originalBrightness = lp.screenBrightness;
            lp.screenBrightness = brightness;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Adds the FAQ entry text view at the bottom of the container.
     */
    private void addFaqEntry() {
        try {
            // Returns early when detached, because the TextView needs a context.
            if (getContext() == null) {
                return;
            }
            faqView = new TextView(getContext());
            // The entry is shown unless faceFaqShowFaqEntry is false; when the key is missing, it
            // counts as enabled.
            if (yodaConfig != null && yodaConfig.has("faceFaqShowFaqEntry")) {
                faqEntryEnabled = yodaConfig.getBoolean("faceFaqShowFaqEntry");
                if (faqEntryEnabled) {
                    faqView.setVisibility(View.VISIBLE);
                } else {
                    faqView.setVisibility(View.GONE);
                }
            } else {
                faqEntryEnabled = true;
            }
            if (faqEntryEnabled) {
                if (yodaConfig != null && yodaConfig.has("faceFaqActionTitle")) {
                    String title;
                    try {
                        title = yodaConfig.getString("faceFaqActionTitle");
                    } catch (JSONException e) {
                        title = "";
                    }
                    faqView.setText(title);
                } else {
                    faqView.setText("\u4eba\u8138\u9a8c\u8bc1\u9047\u5230\u95ee\u9898\uff1f\u53ef\u4ee5\u70b9\u8fd9\u91cc\u8bd5\u8bd5");
                }
                if (yodaConfig != null && yodaConfig.has("faceFaqActionTitleColor")) {
                    String colorStr;
                    try {
                        colorStr = yodaConfig.getString("faceFaqActionTitleColor");
                    } catch (JSONException e) {
                        colorStr = "";
                    }
                    // The color gets a "#" prefix when missing. Without the key, a theme color is
                    // used unless it is -1, and with no theme color the text is "#999999".
                    String color = !colorStr.startsWith("#") ? "#" + colorStr : colorStr;
                    faqView.setTextColor(Color.parseColor(color));
                } else if (UiConfig.getInstance().hasThemeColor()) {
                    int themeColor = UiConfig.getInstance().getThemeColor();
                    if (themeColor != -1) {
                        faqView.setTextColor(themeColor);
                    }
                } else {
                    faqView.setTextColor(Color.parseColor("#999999"));
                }
                if (yodaConfig != null && yodaConfig.has("faceFaqActionTitleFontSize")) {
                    int fontSize;
                    try {
                        // An unreadable size falls back to 14 sp.
                        fontSize = yodaConfig.getInt("faceFaqActionTitleFontSize");
                    } catch (Exception e) {
                        fontSize = 14;
                    }
                    faqView.setTextSize(fontSize);
                } else {
                    faqView.setTextSize(14.0f);
                }
            }
        } catch (Exception e) {
            // Any config failure, such as a non-boolean flag or a bad color string, lands here and
            // resets the text, size and color to fixed fallbacks.
            if (faqView == null) {
                return;
            }
            faqView.setText("\u4eba\u8138\u9a8c\u8bc1\u9047\u5230\u95ee\u9898");
            faqView.setTextSize(14.0f);
            faqView.setTextColor(Color.parseColor("#999999"));
        }
        // WRAP_CONTENT (-2) in both directions; gravity 81 is BOTTOM | CENTER_HORIZONTAL, which
        // replaces the 80 (BOTTOM) given to the constructor, and the entry sits 60 dp above the
        // bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, 80);
        params.bottomMargin = (int) UiUtils.dp2px(60.0f);
        params.gravity = 81;
        faqView.setLayoutParams(params);
        faqView.setOnClickListener(this::onFaqClick);
        container.addView(faqView);
    }

    /**
     * Stops the timeout so it cannot fire while the user reads help. An empty or missing
     * faceFaqActionRef opens the built-in FAQ page; any other value goes through openWebPage.
     */
    private void onFaqClick(View v) {
        cancelTimeout();
        String ref = "";
        if (yodaConfig != null && yodaConfig.has("faceFaqActionRef")) {
            try {
                ref = yodaConfig.getString("faceFaqActionRef");
            } catch (JSONException e) {

            }
        }
        if (TextUtils.isEmpty(ref)) {
            openFaqPage();
            return;
        }
        cancelTimeout();
        openWebPage(ref);
    }

    private void openUrl(String cancelActionJumpUrl) {
        if (!TextUtils.isEmpty(cancelActionJumpUrl)) {
            if (cancelActionJumpUrl.startsWith("https") || cancelActionJumpUrl.startsWith("http")) {
                Intent webViewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
                webViewIntent.putExtra("url", cancelActionJumpUrl);
                startActivity(webViewIntent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(cancelActionJumpUrl));
                if (cancelActionJumpUrl.contains("openinapp")) {
                    Uri parseUri = Uri.parse(cancelActionJumpUrl);
                    String param = parseUri.getQueryParameter("openinapp");
                    // A missing or non-numeric openinapp value stays -1, so the intent is not
                    // limited to a package.
                    int openInApp = -1;
                    try {
                        openInApp = Integer.parseInt(param);
                    } catch (Exception e) {

                    }
                    if (openInApp == 1) {
                        try {
                            intent.setPackage(getActivity().getPackageName());
                        } catch (Exception e) {

                        }
                    }
                }

                startActivity(intent);
            }

        }
    }

    /**
     * Builds a new list of four tip image addresses on each call; dialogs use it when an error
     * allows icons but brings none.
     */
    private List<String> defaultIcons() {
        List<String> icons = new ArrayList<>();
        icons.add("https://assets.example/v1/bucket/yoda-resources/face/faceTip_steady.png");
        icons.add("https://assets.example/v1/bucket/yoda-resources/face/faceTip_bright.png");
        icons.add("https://assets.example/v1/bucket/yoda-resources/face/faceTip_horizontal.png");
        icons.add("https://assets.example/v1/bucket/yoda-resources/face/faceTip_clear.png");
        return icons;
    }

    /**
     * Builds a fresh report map whose "custom" entry copies customParams and adds the time since
     * the camera preview started, as a string; for example a preview started 2500 ms ago gives
     * "2500".
     */
    private Map<String, Object> buildStatsParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> handleMap = new HashMap<>();
        long duration = System.currentTimeMillis() - cameraManager.getPreviewStartTime();
        handleMap.putAll(customParams);
        handleMap.put("duration", String.valueOf(duration));
        params.put("custom", handleMap);
        return params;
    }

    /**
     * Cancels the pending face detection timeout.
     */
    private void cancelTimeout() {
        Object[] args = new Object[]{};
        // When PatchProxy reports support for this method's id through changeQuickRedirect, the
        // call goes to accessDispatch and the body below is skipped.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, -8804947084895037031L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, -8804947084895037031L);
            return;
        }
        // Nulling the field tells startFaceDetection to build a new runnable before it posts the
        // next timeout.
        handler.removeCallbacks(timeoutRunnable);
        timeoutRunnable = null;
    }

    /**
     * Undoes showLoading: it removes the blocker from the content root and dismisses the snackbar,
     * ignoring errors from the dismiss.
     */
    @Override
    public final void hideLoading() {
        if (container != null && container.getRootView() != null) {
            ViewGroup rootView = (ViewGroup) container.getRootView().findViewById(android.R.id.content);
            if (rootView != null) {
                rootView.removeView(blockerView);
            }
        }
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {

            }
        }
    }

}
