/*
 * Runs an image-selection captcha dialog: it fetches a challenge, rebuilds the shuffled picture,
 * lets the user pick on a PickTouchView and sends the encrypted picks for checking. loadCaptcha
 * requests challenge 130 through NetworkManager, and its success path runs applyResult and
 * splitBitmap, which give the rebuilt bitmap to the touch view. The touch view reports back
 * through onTrigger, which builds the behavior JSON, encrypts it and posts it with verify.
 * onTriggerVerify shows the passed state, while onVerifyFailure and fetch errors go to showError.
 * showError either switches to another verification, ends with a listener callback, or reloads,
 * each after a one-second delay.
 */
package com.meituan.android.yoda.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.action.ActionLauncher;
import com.meituan.android.yoda.bean.NewImgSelectionResult;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.BehaviorVerifyCallback;
import com.meituan.android.yoda.config.ErrorPolicy;
import com.meituan.android.yoda.config.launch.LaunchConfig;
import com.meituan.android.yoda.data.CachedResult;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.interfaces.ResponseCallback;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.network.NetworkManager;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.ActivityUtils;
import com.meituan.android.yoda.util.BitmapUtils;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.tool.Point;
import com.meituan.android.yoda.widget.view.BaseImageView;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.android.yoda.widget.view.NewImgSelectionVerifyStateView;
import com.meituan.android.yoda.widget.view.PickTouchView;
import com.meituan.android.yoda.xxtea.XxteaCipher;
import com.sankuai.youxuan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NewImgSelectionVerifyFragment extends BaseDialogFragment implements View.OnClickListener, PickTouchView.TriggerVerifyListener {

    /**
     * Holds the challenge type from the last applyResult, which picks the image layout there.
     */
    public int type = 0;

    public View rootView;
    public BaseTextView titleView;
    public BaseImageView refreshButton;
    public BaseImageView captionImage;
    public PickTouchView pickTouchView;
    public BaseImageView closeButton;
    /**
     * Runs the delayed dismiss, listener and reload tasks from showError on the thread that
     * created the fragment.
     */
    public Handler handler = new Handler();

    /**
     * Set once in onViewCreated; the touch view and the refresh-click points measure their times
     * from it.
     */
    public long startTime = 0;
    /**
     * Shared with the touch view through setPoint2, so refresh-button presses recorded in onClick
     * join the touch view's own point data.
     */
    public List<Point> points = new ArrayList<>();
    /**
     * Reusable buffers for getLocationOnScreen results, so taps can be expressed relative to the
     * pick area.
     */
    public int[] viewLocation = new int[2];
    public int[] pickLocation = new int[2];
    public int[] buttonLocation = new int[2];

    public NewImgSelectionVerifyStateView stateView;

    public NewImgSelectionVerifyFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.YodaAlertDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 调整对话框在屏幕上的位置
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        win.setGravity(Gravity.TOP);
        // Places the window top at half the display height, minus dp2px(139), plus dp2px(24). The
        // net shift is 115 dp above the middle.
        params.y = (int) (win.getWindowManager().getDefaultDisplay().getHeight() * 0.5 - UiUtils.dp2px(139.0F) + UiUtils.dp2px(24.0F));
        win.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_img_selection_verify, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.tv_title);
        refreshButton = view.findViewById(R.id.btn_refresh);
        closeButton = view.findViewById(R.id.btn_close);

        refreshButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        captionImage = view.findViewById(R.id.img_caption_image);
        pickTouchView = view.findViewById(R.id.img_pick_touchable_view);
        pickTouchView.setTriggerVerifyListener(this);
        // Must run before loadCaptcha so the shared point list is in place before any picks or
        // refresh clicks.
        pickTouchView.setPoint2(points);

        // Taken before the first load, so all later timestamps count from the moment the view
        // appears.
        startTime = System.currentTimeMillis();
        pickTouchView.setInitTime(startTime);

        stateView = view.findViewById(R.id.new_img_selection_catpion);

        loadCaptcha();
    }

    private void loadCaptcha() {
        // Clears old picks, shows the spinner and blocks input until the response comes back. The
        // refresh icon keeps spinning until hideState clears it.
        pickTouchView.reset();
        pickTouchView.showLoading();
        disableButtons();

        startRefreshAnimation();

        NetworkManager.getInstance()
                .fetchInfo(this.listenerKey, 130, this.action, this.requestCode, null, extraParams, null, new ResponseCallback() {
                    @Override
                    public final void onSuccess(String yodaResponseListenerKey, @NonNull Object result) {
                        YodaResult yodaResult = ((YodaResult) result);
                        // Any parse or decode failure is only printed. The loading view and
                        // buttons have already been reset, so the dialog stays usable.
                        try {
                            enableButtons();
                            // 加载成功后，隐藏错误提示
                            hideState();
                            pickTouchView.hideLoading();
                            NewImgSelectionResult verifyResult = NewImgSelectionResult.parse(yodaResult, requestCode);
                            applyResult(verifyResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public final void onError(String yodaResponseListenerKey, @NonNull Error error) {
                        enableButtons();
                        hideState();
                        pickTouchView.hideLoading();
                        // reload is false here, so a failed fetch shows its message without
                        // scheduling another fetch. This avoids an endless fetch loop.
                        showError(yodaResponseListenerKey, error, false);
                    }
                });
    }


    /**
     * Types 1 and 3 expect items[0] as the background and items[1] as a caption image. Types 2 and
     * 4 use only items[0] and drop the caption. Any other type applies no image.
     */
    private void applyResult(NewImgSelectionResult result) {

        List<String> items = result.items;

        type = result.type;
        switch (result.type) {
            case 1:
            case 3:
                String bgUrl = items.get(0);
                if (!TextUtils.isEmpty(bgUrl)) {
                    Bitmap bgBitmap = BitmapUtils.decode(bgUrl);
                    splitBitmap(bgBitmap, result.hint);
                }
                String captionUrl = items.get(1);
                if (!TextUtils.isEmpty(captionUrl)) {
                    captionImage.setVisibility(View.VISIBLE);
                    Bitmap captionBitmap = BitmapUtils.decode(captionUrl);
                    captionImage.setImageBitmap(captionBitmap);
                    // The caption image needs room above the pick area, so the pick area moves
                    // down to 52 dp. Caption-less types use 8 dp.
                    setTopMargin(52);
                }
                break;
            case 2:
            case 4:
                String bgUrl2 = items.get(0);
                if (!TextUtils.isEmpty(bgUrl2)) {
                    Bitmap bgBitmap = BitmapUtils.decode(bgUrl2);
                    splitBitmap(bgBitmap, result.hint);
                }
                captionImage.setVisibility(View.GONE);
                setTopMargin(8);
                break;
        }

        if (!TextUtils.isEmpty(result.message)) {
            titleView.setText(result.message);
        }
        // A count of zero or less keeps whatever limit the touch view already has.
        if (result.cn > 0) {
            pickTouchView.setMaxIndexCount(result.cn);
        }
    }

    // 按 hint 给出的顺序把打乱的切片重新拼成完整图片
    private void splitBitmap(Bitmap bitmap, int[] hint) {
        // hint 为空时直接显示原图
        if (hint == null) {
            if (getContext() != null) {
                pickTouchView.setBitmap(bitmap);
            }
            return;
        }

        // hint is laid out as [strategy, cellNum, destination indexes...], with 1-based
        // destinations. Strategy 1 cuts rows and 2 cuts columns. Any other strategy draws nothing,
        // which leaves a blank bitmap of the same size.
        int strategy = hint[0];
        int cellNum = hint[1];

        // trueIndexes[i] is where the i-th strip of the shuffled image belongs. The loops read
        // cellNum entries from it.
        int[] trueIndexes = Arrays.copyOfRange(hint, 2, hint.length);

        Bitmap targetBmp;
        int screenBmpWidth = bitmap.getWidth();
        int screenBmpHeight = bitmap.getHeight();
        targetBmp = Bitmap.createBitmap(screenBmpWidth, screenBmpHeight, bitmap.getConfig());
        Canvas canvas = new Canvas(targetBmp);
        Paint paint = new Paint();
        Bitmap tempBmp;
        switch (strategy) {
            case 1:
                boolean hasResidue = screenBmpHeight % cellNum != 0;
                int rowSize = screenBmpHeight / cellNum;
                int drawedRows = 0;
                for (int i = 0; i < cellNum; i++) {
                    // Strips are cut top-down in order. The one bound for the last slot also
                    // absorbs the leftover pixels. Example: height 100, cellNum 3 gives rowSize
                    // 33. With trueIndexes [3,1,2], the first strip is rows 0–33 (34 tall) drawn
                    // at y 66. The second is rows 34–66 drawn at y 0, and the third is rows 67–99
                    // drawn at y 33.
                    int realRowSize = (trueIndexes[i] == cellNum && hasResidue) ? screenBmpHeight - (cellNum - 1) * rowSize : rowSize;
                    // 每行图片
                    tempBmp = Bitmap.createBitmap(bitmap, 0, drawedRows, screenBmpWidth, realRowSize);
                    // Advancing by the real size keeps the next cut right after the previous one,
                    // even when a strip took the remainder.
                    drawedRows += realRowSize;

                    canvas.drawBitmap(tempBmp, 0, rowSize * (trueIndexes[i] - 1), paint); // 绘制到目标行
                    // Each strip is drawn into targetBmp before recycling, so freeing it here
                    // loses nothing.
                    tempBmp.recycle();
                }
                break;
            case 2:
                boolean hasResidue2 = screenBmpWidth % cellNum != 0;
                int colSize = screenBmpWidth / cellNum;
                int drawedCols = 0;
                for (int i = 0; i < cellNum; i++) {
                    // The same scheme as the row case applied to widths. Example: width 100,
                    // cellNum 4 has no residue, so every column is 25 px and index k lands at x
                    // 25·(k−1).
                    int realColSize = (trueIndexes[i] == cellNum && hasResidue2) ? screenBmpWidth - (cellNum - 1) * colSize : colSize;
                    // 每列图片
                    tempBmp = Bitmap.createBitmap(bitmap, drawedCols, 0, realColSize, screenBmpHeight);
                    drawedCols += realColSize;

                    canvas.drawBitmap(tempBmp, colSize * (trueIndexes[i] - 1), 0, paint); // 绘制到目标列
                    tempBmp.recycle();
                }
                break;
            default:
                break;
        }
        // Skipped once the fragment is detached, since the response can arrive after the dialog
        // closed.
        if (getContext() != null) {
            pickTouchView.setBitmap(targetBmp);
        }
    }

    @Override
    public final void onTriggerVerify(String yodaResponseListenerKey, String behavior) {
        // Shows state 0 with no text, which showState passes through setState instead of a
        // message.
        pickTouchView.hideLoading();
        handleTriggerVerifyLogic();
        StatisticsModel.create(getStatisticsParams("b_techportal_f7uzygn5_mv")).reportView();
    }

    private void handleTriggerVerifyLogic() {
        showState(0, "");
    }

    @Override
    public final void onVerifyFailure(String yodaResponseListenerKey, Error error) {
        pickTouchView.hideLoading();
        // reload is true, so a retryable verify error fetches a fresh challenge after a second.
        showError(yodaResponseListenerKey, error, true);
    }

    private void showError(final String yodaResponseListenerKey, final Error error, boolean reload) {

        // Reported for every error before any branch is chosen.
        StatisticsModel.create(getStatisticsParams("b_techportal_qp2craho_mv")).reportView();

        // 需要跳转到下一个验证方式
        if (error.requestCode != null) {
            // A request code on the error means a switch to another verification. After one
            // second, the current cached data is cleared. A synthetic status-1 result carrying
            // this action is stored under the new code, and the new flow is launched. The dialog
            // is dismissed even when the activity is already invalid.
            new Handler(message -> {
                if (!ActivityUtils.isInvalid(getActivity())) {
                    DataStore.clear(requestCode);
                    YodaResult result = new YodaResult();
                    result.status = 1;
                    result.data = new HashMap<>();
                    result.data.put("action", action);
                    CachedResult cachedResult = new CachedResult(result);
                    DataStore.put(error.requestCode, cachedResult);
                    ActionLauncher.get(1)
                            .launch(LaunchConfig.getInstance().getConfig(), requestCode, error.requestCode,
                                    getActivity(), -1, launchListener, launchExtras);
                }
                dismissDialog();
                return false;
            }).sendEmptyMessageDelayed(0, 1000L);
            return;
        }

        // 无法重试的错误：提示后回调给监听者
        if (ErrorPolicy.isTerminalCode(error.code)) {
            // Code 121038 gets state 1 and every other terminal code gets state 2. Both wait a
            // second so the message shows before the dialog closes and live listeners receive
            // onError with this request code.
            if (error.code == 121038) {
                showState(1, error.message);
            } else {
                showState(2, error.message);
            }
            handler.postDelayed(() -> {
                dismissDialog();
                for (WeakReference<YodaResponseListener> reference : responseListeners) {
                    // Listeners whose referent was collected are skipped.
                    if (responseListeners.size() > 0 && reference.get() != null) {
                        reference.get().onError(requestCode, error);
                    }
                }
            }, 1000);
            return;
        }

        if (ErrorPolicy.isTerminalError(error)) {
            showState(2, error.message);
            handler.postDelayed(() -> {
                dismissDialog();
                for (WeakReference<YodaResponseListener> reference : responseListeners) {
                    if (responseListeners.size() > 0 && reference.get() != null) {
                        reference.get().onError(requestCode, error);
                    }
                }
            }, 1000);
            return;
        }

        // 其它错误：稍后重新加载
        if (reload) {
            handler.postDelayed(() -> loadCaptcha(), 1000);
        }
        showState(2, error.message);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_refresh) {
            StatisticsModel.create(getStatisticsParams("b_techportal_qz12cyrg_mc")).reportClick();

            loadCaptcha();

            // Records the refresh press as a point relative to the pick area's top-left corner,
            // with 1.0F and the elapsed time since startTime passed twice. Example: button at
            // (600, 300) and pick area at (40, 200) give (560, 100).
            refreshButton.getLocationOnScreen(buttonLocation);
            pickTouchView.getLocationOnScreen(pickLocation);

            int x = buttonLocation[0] - pickLocation[0];
            int y = buttonLocation[1] - pickLocation[1];

            points.add(new Point(x, y, 1.0F, System.currentTimeMillis() - startTime, System.currentTimeMillis() - startTime));
        }

        if (v.getId() == R.id.btn_close) {
            StatisticsModel.create(getStatisticsParams("b_techportal_cn94aayl_mc")).reportClick();
            cancelVerify();
        }
    }

    private void showState(int state, String message) {
        // Moves the pick area down to 52 dp so the state view has room above it.
        setTopMargin(52);
        if (stateView != null){
            stateView.setVisibility(View.VISIBLE);
            stateView.applyState(state, message);
            if (TextUtils.isEmpty(message)) {
                stateView.setState(state);
            } else {
                stateView.applyState(state, message);
            }
        }

    }

    // 设置选图区域的上边距
    private void setTopMargin(int margin) {
        // The cast needs pickTouchView to sit directly in a ConstraintLayout, or it throws
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pickTouchView.getLayoutParams();
        layoutParams.topMargin = (int) UiUtils.dp2px((float) margin);
        pickTouchView.setLayoutParams(layoutParams);
    }

    private void hideState() {
        stateView.setVisibility(View.GONE);
        // Also stops the spin started in startRefreshAnimation, so every fetch result ends the
        // refresh animation.
        refreshButton.clearAnimation();
    }

    private void disableButtons() {
        // Blocks refreshes and picks while a fetch or verify is in flight. enableButtons undoes
        // this when the fetch returns.
        refreshButton.setClickable(false);
        pickTouchView.setClickable(false);
    }

    private void enableButtons() {
        refreshButton.setClickable(true);
        pickTouchView.setClickable(true);
    }

    private void startRefreshAnimation() {
        if (getContext() != null) {
            Animation rotation = AnimationUtils.loadAnimation(getContext(), R.anim.yoda_button_fresh_anim);
            // Spins forever until hideState clears it.
            rotation.setRepeatCount(Animation.INFINITE);
            rotation.setRepeatMode(Animation.RESTART);
            refreshButton.setAnimation(rotation);
            refreshButton.startAnimation(rotation);
        }
    }

    @Override
    public final void onTrigger(long downTime, long moveTime, long upTime, List<Point> tapPoints,
                          List<Point> dragPoints, int canTapCount) {
        // Input stays blocked during the verify; it is only re-enabled by a later loadCaptcha
        // fetch result.
        disableButtons();
        pickTouchView.showLoading();

        // Both screen positions go into setClient so the server can place the picks within the
        // dialog.
        pickTouchView.getLocationOnScreen(pickLocation);
        rootView.getLocationOnScreen(viewLocation);

        BehaviorVerifyCallback.JsonPointsBuilder builder = new BehaviorVerifyCallback.JsonPointsBuilder();
        float pickWidth = pickTouchView.getWidth();
        float pickHeight = pickTouchView.getHeight();
        // The zone carries the dialog size and pick-area size. The remaining setters add the touch
        // timings, the count, vector "h" and the raw tap and drag point lists.
        builder.setZone(rootView.getWidth(), rootView.getHeight(), pickWidth, pickHeight)
                .setClient(viewLocation, pickLocation)
                .setTimestamp(downTime, moveTime, upTime)
                .setCount(canTapCount)
                .setVector("h")
                .setTapPoints(tapPoints)
                .setDragPoints(dragPoints);

        String behavior = builder.build();
        // The request code is the encryption key, so the verify call below must use the same
        // requestCode.
        behavior = XxteaCipher.encrypt(behavior, requestCode);

        if (pickTouchView != null) {
            // Resets the touch view's first-click time so the next round starts fresh.
            pickTouchView.setFirstClickTime(0L);
        }

        new StringBuilder("behavior=").append(behavior);

        // Nothing is sent if the activity is gone or encryption produced an empty string; the
        // spinner then stays up.
        if (!ActivityUtils.isInvalid(getActivity()) && !TextUtils.isEmpty(behavior)) {
            BehaviorVerifyCallback verifyCallback = new BehaviorVerifyCallback(getActivity(), verifyListener, behavior, getAction());
            HashMap<String, String> params = new HashMap<>();
            // The request code goes into both the params map and the verify arguments.
            params.put("bv", verifyCallback.behavior);
            params.put("id", "130");
            params.put("request_code", requestCode);
            // 是否开启了无障碍触摸浏览
            boolean touchExplorationEnabled = false;
            Activity activity = verifyCallback.getActivity();
            if (activity != null) {
                // Touch exploration is reported separately; it stays false when the activity or
                // service is unavailable.
                AccessibilityManager accessibilityManager = (AccessibilityManager) activity.getSystemService("accessibility");
                if (accessibilityManager != null) {
                    touchExplorationEnabled = accessibilityManager.isTouchExplorationEnabled();
                }
            }
            NetworkManager.getInstance().verify("NewImgSelectionVerifyCaller", 130, verifyCallback.action, requestCode, "0",
                    touchExplorationEnabled, params, verifyCallback.callback);
        }
    }

    @Override
    public final void onDismissed() {

    }

    @Override
    public final int getRequestCode() {
        // The same challenge id used in fetchInfo and verify.
        return 130;
    }

    @Override
    public final String getPageName() {
        // A fixed page name string.
        return "c_techportal_8xlmqw93";
    }
}
