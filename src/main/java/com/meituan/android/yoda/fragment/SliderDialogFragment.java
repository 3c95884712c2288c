/*
 * Shows a slider verification dialog. The user drags a key block along a track while a colored
 * fill behind it stretches to match. The inner touch listener records each drag as timestamped
 * points. Once a drag covers slipLength pixels, the block locks and a spinner rotates. The newest
 * three trajectories, along with the zone, start position, timing and swipe and timeout counts,
 * are then encrypted with the request code and sent through SliderVerifyCallback. onTriggerVerify
 * and onVerifyFailure show the outcome. A failure either launches a follow-up action, closes the
 * dialog, or shows an error and resets the slider. The dragging flag, dimensions and start
 * position are shared between the fragment and its listener.
 */
package com.meituan.android.yoda.fragment;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.yoda.action.ActionLauncher;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.SliderVerifyCallback;
import com.meituan.android.yoda.config.ErrorPolicy;
import com.meituan.android.yoda.config.launch.LaunchConfig;
import com.meituan.android.yoda.config.ui.UiConfig;
import com.meituan.android.yoda.data.CachedResult;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.ActivityUtils;
import com.meituan.android.yoda.util.BitmapUtils;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.xxtea.XxteaCipher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.json.JSONObject;

public final class SliderDialogFragment extends BaseDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The draggable key. Its image switches between key, success, failure, and no image while the
     * spinner runs.
     */
    private ImageView blockView;
    /**
     * Fill behind the key. moveBlock sets its width to follow the finger, and resetSlider returns
     * it to 40dp. When the title has two lines, it also shows the result text.
     */
    private TextView greenBlockView;
    /**
     * Title text. On non-terminal failures it also receives the error message.
     */
    private TextView windowText;
    /**
     * Spinner shown while a submission is pending. It is rotated by the listener's rotateAnimator.
     */
    private ImageView loadingView;

    //标记是否已触发校验
    private boolean dragging = false;
    //标记是否需要处理滑动
    private boolean touchEnabled = false;
    //标题是否分两行显示
    private boolean hasSecondLine = false;

    //滑块起始位置
    private float touchStartX, touchStartY;
    /**
     * touchDownTime and touchStartX/Y are captured only on the first ACTION_DOWN of the dialog's
     * life, not on later drags.
     */
    private long touchDownTime;
    //滑动长度
    private float slipLength;
    //滑块规格
    private float sliderHeight, sliderLength;
    /**
     * Set in onViewCreated. Each trajectory point's time is measured in milliseconds from this
     * moment.
     */
    private long pageStartTime;
    //验证滑块的触摸监听器
    private SliderTouchListener touchListener;

    /**
     * setStyle must run here, before the dialog is created, for the style to apply to it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.YodaAlertDialogStyle);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching, since the dialog attaches the returned view itself.
        return inflater.inflate(R.layout.yoda_fragment_slider, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        blockView = (ImageView) view.findViewById(R.id.yoda_slider_block);
        // Runs right after blockView is found, because setupBlockDrawable writes into it through
        // applyImage.
        setupBlockDrawable();
        windowText = (TextView) view.findViewById(R.id.yoda_slider_window_text);
        // 设置标题、文案
        if (UiConfig.getInstance().getSliderText() != null) {
            // Splitting on "-" decides the layout. "Title-Sub" gives two pieces and turns on the
            // second line. "Title" gives one piece. "A-B-C" gives three pieces, so only "A" is
            // shown and the second line stays hidden.
            String[] texts = UiConfig.getInstance().getSliderText().split("-");
            windowText.setText(texts[0]);
            if (texts.length == 2) {
                TextView window1LineText = (TextView) view.findViewById(R.id.yoda_slider_window_text1);
                window1LineText.setVisibility(View.VISIBLE);
                window1LineText.setText(texts[1]);
                //隐藏箭头和锁图标
                view.findViewById(R.id.yoda_slider_window_arrow).setVisibility(View.GONE);
                view.findViewById(R.id.yoda_slider_window_lock).setVisibility(View.GONE);
                // Later makes onTriggerVerify and onVerifyFailure write the result into the fill
                // text.
                hasSecondLine = true;
            }
        }
        greenBlockView = (TextView) view.findViewById(R.id.yoda_slider_window_green_block);
        // The fill keeps its layout background unless a theme background is configured.
        Drawable greenBlockBg = UiConfig.getInstance().getThemeBackground();
        if (greenBlockBg != null)
            greenBlockView.setBackground(greenBlockBg);
        loadingView = (ImageView) view.findViewById(R.id.yoda_slider_loading);

        // The close button cancels verification through the base class.
        view.findViewById(R.id.yoda_slider_window_close).setOnClickListener(closeView -> handleCloseClick(this, closeView));

        //以下处理滑动校验
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb039b33e64fd467e43742de26d9a441", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb039b33e64fd467e43742de26d9a441");
            return;
        }

        // Taken before any touch, so all trajectory times are non-negative offsets from page
        // display.
        pageStartTime = System.currentTimeMillis();
        //滑动的长度
        slipLength = UiUtils.getDimension(R.dimen.yoda_slip_length);
        //滑块的高度
        sliderHeight = UiUtils.getDimension(R.dimen.yoda_slider_height);
        //滑块的长度
        sliderLength = UiUtils.getDimension(R.dimen.yoda_slider_length);

        //滑块的touch监听器
        touchListener = new SliderTouchListener();
        // The listener goes on the block only. A completed drag detaches it, and resetSlider
        // attaches the same instance again, so counts and queued trajectories survive retries.
        blockView.setOnTouchListener(touchListener);

    }


    @Override
    public final int getRequestCode() {
        return 71;
    }

    @Override
    public final String getPageName() {
        return "c_o5uz5nfk";
    }

    /**
     * Tears down everything that could still touch views after dismissal.
     */
    @Override
    public final void onDismissed() {
        if (blockView != null) {
            blockView.clearAnimation();
        }
        if (greenBlockView != null) {
            greenBlockView.clearAnimation();
            blockView = null;
        }
        if (loadingView != null) {
            loadingView.clearAnimation();
        }
        if (touchListener != null) {
            // The spinner animator repeats forever, so it is cancelled and dropped explicitly.
            if (touchListener.rotateAnimator != null) {
                touchListener.rotateAnimator.cancel();
                touchListener.rotateAnimator.removeAllUpdateListeners();
                touchListener.rotateAnimator = null;
            }
            touchListener = null;
        }
        // Drops every pending runnable, including the delayed reset, dismiss and follow-up posted
        // by onVerifyFailure and any not-yet-run submission.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 校验成功的回调
     *
     * @param requestCode 请求码
     * @param reqData     data
     */
    @Override
    public final void onTriggerVerify(String requestCode, String reqData) {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5159191dcfb6f9da8cad0cbec3f534eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5159191dcfb6f9da8cad0cbec3f534eb");
            return;
        }

        // Success path. The spinner is hidden, and with a two-line title the fill shows the pass
        // text.
        loadingView.setVisibility(View.GONE);
        if (hasSecondLine) {
            greenBlockView.setText(UiUtils.getString(R.string.yoda_verify_pass));
        }
        // Image choice, in order: a configured success drawable; otherwise the default success
        // image tinted by a solid theme color or by the theme gradient; otherwise the untinted
        // default.
        Drawable correctDrawable = UiConfig.getInstance().getSliderSuccessDrawable();
        if (correctDrawable != null) {
            applyImage(blockView, correctDrawable);
        } else {
            Drawable defaultDrawable = UiUtils.getDrawable(R.drawable.yoda_slider_success);
            Drawable colorDrawable = null;
            if (UiConfig.getInstance().hasCustomTheme()) {
                // 自定义主题色
                colorDrawable = UiConfig.getInstance().getThemeBackground();
                // A solid ColorDrawable is checked before the gradient flag. A custom theme
                // background that is neither is applied unchanged as the block image.
                if (colorDrawable instanceof ColorDrawable) {
                    //主题色是单色的
                    colorDrawable = new BitmapDrawable(getResources(), BitmapUtils.tint(BitmapUtils.toBitmap(defaultDrawable), ((ColorDrawable) colorDrawable).getColor()));
                } else if (UiConfig.getInstance().hasThemeGradient()) {
                    // 主题色是渐变的
                    colorDrawable = new BitmapDrawable(getResources(), BitmapUtils.tint(BitmapUtils.toBitmap(defaultDrawable), UiConfig.getInstance().getThemeGradient()));
                }
            }
            if (colorDrawable != null) {
                // 更换默认颜色
                applyImage(blockView, colorDrawable);
            } else {
                applyImage(blockView, defaultDrawable);
            }
        }
    }


    /**
     * 处理校验失败的回调
     * @param requestCode 请求码
     * @param error  错误
     */
    @Override
    public final void onVerifyFailure(String requestCode, Error error) {
        // Hidden first on every failure, including the follow-up branch that returns early.
        loadingView.setVisibility(View.GONE);

        //被拦截了, 延迟处理
        if (error.requestCode != null) {
            // A non-null error.requestCode skips all failure visuals. After 300 ms,
            // reportResultAndDismiss launches a follow-up action under that code.
            handler.postDelayed(() -> reportResultAndDismiss(this, error), 300);
            return;
        }

        // The block shows the configured failure drawable, or the built-in failure image when none
        // is set.
        Drawable failedDrawable = UiConfig.getInstance().getSliderFailedDrawable();
        if (failedDrawable != null) {
            applyImage(blockView, failedDrawable);
        } else {
            if (blockView != null) {
                blockView.setImageResource(R.drawable.yoda_slider_failed);
            }
        }
        if (hasSecondLine) {
            greenBlockView.setText(R.string.yoda_slider_failed);
        }

        // Replaces the fill background only when a failure background is configured.
        Drawable failedBackground = UiConfig.getInstance().getSliderFailedBackground();
        if (failedBackground != null) {
            greenBlockView.setBackground(failedBackground);
        }

        // Terminal errors close the dialog after 200 ms with a toast. Other errors show text and
        // re-enable the slider after 300 ms.
        if (ErrorPolicy.isTerminalError(error)) {
            // 校验失败或者要求退出
            handler.postDelayed(() -> dismissWithToast(this, error), 200);

            // Installed synchronously, before the 200 ms dismissal runs, so the dismissal itself
            // triggers dispatchError and the error reaches verifyListener.
            DialogInterface.OnDismissListener onDismissListener = dialog -> dispatchError(this, requestCode,
                    error, dialog);
            if (getDialog() != null) {
                getDialog().setOnDismissListener(onDismissListener);
            }
        } else {
            // Network errors get a fixed string instead of the server message.
            if (ErrorPolicy.isNetworkError(error)) {
                UiUtils.showErrorText(windowText, R.string.yoda_error_net);
            } else {
                UiUtils.showErrorText(windowText, error.message);
            }
            // resetSlider clears dragging and reattaches the listener, so the user can try again.
            handler.postDelayed(() -> resetSlider(this), 300);

        }

    }

    /**
     * 处理被拦截的情况
     *
     * @param error 错误
     */
    private static void reportResultAndDismiss(SliderDialogFragment sliderDialogFragment, Error error) {
        if (PatchProxy.isSupport(new Object[]{sliderDialogFragment, error}, null, changeQuickRedirect, true, "ee987b0bf199ebf6e577e875d54a05ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sliderDialogFragment, error}, null, changeQuickRedirect, true, "ee987b0bf199ebf6e577e875d54a05ad");
            return;
        }

        // With a live activity, this clears the data cached under the current request code. It
        // stores a status 1 result carrying this dialog's action under the new code, then launches
        // the follow-up from the launcher for key 1.
        if (!ActivityUtils.isInvalid(sliderDialogFragment.getActivity())) {
            DataStore.clear(sliderDialogFragment.requestCode);
            YodaResult yodaResult = new YodaResult();
            yodaResult.status = 1;
            yodaResult.data = new HashMap<>();
            yodaResult.data.put("action", sliderDialogFragment.action);
            CachedResult cachedResult = new CachedResult(yodaResult);
            DataStore.put(error.requestCode, cachedResult);
            // The follow-up is launched against originalRequestCode when one is set, otherwise
            // against this dialog's requestCode.
            if (TextUtils.isEmpty(sliderDialogFragment.originalRequestCode)) {
                ActionLauncher.get(1).launch(
                        LaunchConfig.getInstance().getConfig(),
                        sliderDialogFragment.requestCode,
                        error.requestCode,
                        sliderDialogFragment.getActivity(),
                        -1,
                        sliderDialogFragment.launchListener,
                        sliderDialogFragment.launchExtras);
            } else {
                ActionLauncher
                        .get(1)
                        .launch(LaunchConfig.getInstance().getConfig(),
                                sliderDialogFragment.originalRequestCode,
                                error.requestCode,
                                sliderDialogFragment.getActivity(),
                                -1,
                                sliderDialogFragment.launchListener,
                                sliderDialogFragment.launchExtras);
            }
        }
        // Runs even when the activity is invalid, so the dialog always closes on this path.
        sliderDialogFragment.dismissDialog();
    }

    /**
     * 关闭窗口的弹框提醒
     *
     * @param error
     */
    private static void dismissWithToast(SliderDialogFragment sliderDialogFragment, Error error) {
        if (PatchProxy.isSupport(new Object[]{sliderDialogFragment, error}, null, changeQuickRedirect, true, "b4b5a2be19404800779a6e6313453803", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sliderDialogFragment, error}, null, changeQuickRedirect, true, "b4b5a2be19404800779a6e6313453803");
            return;
        }

        // The dialog is dismissed first, which fires the dismiss listener set in onVerifyFailure.
        // The toast then shows the server message.
        sliderDialogFragment.dismissDialog();
        UiUtils.showToast(sliderDialogFragment.getActivity(), error.message);
    }


    /**
     * 没有被拦截,分发校验失败的回调
     *
     * @param requestCode
     * @param error
     * @param dialog
     */
    private static void dispatchError(SliderDialogFragment sliderDialogFragment, String requestCode, Error error, DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{sliderDialogFragment, requestCode, error, dialog}, null, changeQuickRedirect, true, "9482dad99b4918e67813c522d41ab1dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sliderDialogFragment, requestCode, error, dialog}, null, changeQuickRedirect, true, "9482dad99b4918e67813c522d41ab1dc");
            return;
        }

        // Forwards the failure to the caller's listener, if there is one.
        if (sliderDialogFragment.verifyListener != null) {
            sliderDialogFragment.verifyListener.onError(requestCode, error);
        }
        if (sliderDialogFragment.getDialog() != null) {
            // Clears the listener so a later dismissal does not report the same error again.
            sliderDialogFragment.getDialog().setOnDismissListener(null);
        }
    }

    // 重置滑块UI以及标志位
    private static void resetSlider(SliderDialogFragment sliderDialogFragment) {
        if (PatchProxy.isSupport(new Object[]{sliderDialogFragment}, null, changeQuickRedirect, true, "a361522d54e0cfc9b4173afd69081cbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sliderDialogFragment}, null, changeQuickRedirect, true, "a361522d54e0cfc9b4173afd69081cbf");
            return;
        }

        // A second, instance-level redirect check. If it is taken, the UI reset is skipped but
        // dragging is still cleared below.
        if (PatchProxy.isSupport(new Object[0], sliderDialogFragment, changeQuickRedirect, false, "076b8b29b6084a7a8e769f18d15ddf2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], sliderDialogFragment, changeQuickRedirect, false, "076b8b29b6084a7a8e769f18d15ddf2c");
        } else if (sliderDialogFragment.blockView != null && sliderDialogFragment.greenBlockView != null) {
            // Moves the block back to X 0 and reattaches the listener that was detached when the
            // drag reached slipLength.
            sliderDialogFragment.blockView.setX(0);
            sliderDialogFragment.blockView.setOnTouchListener(sliderDialogFragment.touchListener);

            ViewGroup.LayoutParams layoutParams = sliderDialogFragment.greenBlockView.getLayoutParams();
            // Restores the fill to its 40dp starting width.
            layoutParams.width = (int) UiUtils.dp2px(40.0f);
            sliderDialogFragment.greenBlockView.setLayoutParams(layoutParams);

            sliderDialogFragment.blockView.setBackgroundResource(R.drawable.yoda_slider_bg_white);
            // Puts back the white background and the key image. The image was cleared while the
            // spinner showed and then replaced by the failure image.
            sliderDialogFragment.setupBlockDrawable();
            sliderDialogFragment.greenBlockView.setText("");
        }
        // Cleared last. While dragging is true, onTouch swallows every event.
        sliderDialogFragment.dragging = false;
    }

    // 点击关闭按钮
    private static void handleCloseClick(SliderDialogFragment sliderDialogFragment, View view) {
        if (PatchProxy.isSupport(new Object[]{sliderDialogFragment, view}, null, changeQuickRedirect, true, "25023b1ebe153c62ca8460b683e0c910", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sliderDialogFragment, view}, null, changeQuickRedirect, true, "25023b1ebe153c62ca8460b683e0c910");
            return;
        }

        // Verification is cancelled through the base class.
        sliderDialogFragment.cancelVerify();
    }

    // 设置默认或者自定义drawable
    private void setupBlockDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba131844eba99d29543d5db8f38e3e9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba131844eba99d29543d5db8f38e3e9d");
            return;
        }

        Drawable keyImage = UiConfig.getInstance().getSliderKeyDrawable();
        if (keyImage != null) {
            applyImage(blockView, keyImage);
        } else {
            Drawable defaultDrawable = UiUtils.getDrawable(R.drawable.yoda_slider_key);
            Drawable colorDrawable = null;
            if (UiConfig.getInstance().hasCustomTheme()) {
                // 自定义主题色
                colorDrawable = UiConfig.getInstance().getThemeBackground();
                // As in onTriggerVerify, a custom theme background that is neither a solid color
                // nor a gradient is used unchanged.
                if (colorDrawable instanceof ColorDrawable) {
                    //主题色是单色的
                    colorDrawable = new BitmapDrawable(getResources(), BitmapUtils.tint(BitmapUtils.toBitmap(defaultDrawable), ((ColorDrawable) colorDrawable).getColor()));
                } else if (UiConfig.getInstance().hasThemeGradient()) {
                    // 主题色是渐变的
                    colorDrawable = new BitmapDrawable(getResources(), BitmapUtils.tint(BitmapUtils.toBitmap(defaultDrawable), UiConfig.getInstance().getThemeGradient()));
                }
            }
            if (colorDrawable != null) {
                // 更换默认颜色
                applyImage(blockView, colorDrawable);
            } else {
                applyImage(blockView, defaultDrawable);
            }
        }
    }

    private void applyImage(ImageView imageView, Drawable backgroundDrawable) {
        if (PatchProxy.isSupport(new Object[]{imageView, backgroundDrawable}, this, changeQuickRedirect, false, "62a1aa6f1c54af94ee91daff6d0bde85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageView, backgroundDrawable}, this, changeQuickRedirect, false, "62a1aa6f1c54af94ee91daff6d0bde85");
            return;
        }

        // Tolerates a null view. A null drawable clears the image, which onTouch uses while the
        // spinner is visible.
        if (imageView == null) {
            return;
        }
        imageView.setImageDrawable(backgroundDrawable);
    }

    /**
     * Tracks one drag at a time. ACTION_DOWN fixes the offsets, and ACTION_MOVE moves the block
     * and records points. Reaching slipLength submits. An ACTION_UP before that, or more than 3 s
     * of dragging, records the drag and snaps the block back.
     */
    final class SliderTouchListener implements View.OnTouchListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        //最近三次滑动的轨迹
        private Queue<List<float[]>> trajectoryQueue;
        /**
         * Points of the current drag. Each entry is {0, rawX, rawY, ms since pageStartTime}, and a
         * new list is made on every ACTION_DOWN.
         */
        private List<float[]> trajectory;

        /**
         * Raw screen X of the finger at the latest ACTION_DOWN. It is the reference point for both
         * the distance check and the snap-back.
         */
        private float touchRawStartX;

        //滑块的偏移
        private float offsetX;
        /**
         * Fill width minus raw X at down. moveBlock adds it to the finger X, so the fill grows by
         * exactly the distance moved.
         */
        private int widthOffset;
        //旋转的动画
        private ValueAnimator rotateAnimator;
        //本次按下的时间
        private long touchTimestamp;
        //是否是第一次按下
        private boolean firstTouch;
        //滑动次数
        private int swipeCount;
        //超时次数
        private int timeoutCount;
        //本次滑动是否已超过3s
        private boolean timedOut;
        //标记是否有移动
        private boolean moved;

        /**
         * Under the redirect check, none of the initial state below is set.
         */
        private SliderTouchListener() {
            if (PatchProxy.isSupport(new Object[]{SliderDialogFragment.this}, this, changeQuickRedirect, false, "8a51299b4adfa9e4ccaecebee99435c7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{SliderDialogFragment.this}, this, changeQuickRedirect, false, "8a51299b4adfa9e4ccaecebee99435c7");
                return;
            }

            trajectoryQueue = new LinkedList<>();
            firstTouch = true;
            swipeCount = 0;
            timeoutCount = 0;
            timedOut = false;
            moved = false;
        }

        /**
         * Returns true for every event, so the block consumes the whole gesture.
         */
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            //忽略来源或工具类型未知的事件
            if (event.getSource() == InputDevice.SOURCE_UNKNOWN || (event.getPointerCount() > 0 && event.getToolType(0) == MotionEvent.TOOL_TYPE_UNKNOWN)) {
                return true;
            }

            // While a submission is pending, all touches are swallowed until resetSlider clears
            // dragging.
            if (dragging) {
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Only the first press of the dialog records the block's screen position and the
                // press time.
                if (firstTouch) {
                    touchDownTime = System.currentTimeMillis();
                    int[] viewPosition = new int[2];
                    blockView.getLocationOnScreen(viewPosition);
                    touchStartY = viewPosition[1];
                    touchStartX = viewPosition[0];
                    firstTouch = false;
                }

                // Per-press reset. This drag may move again, is not yet timed out, and starts a
                // fresh trajectory.
                touchEnabled = true;
                moved = false;
                timedOut = false;
                touchTimestamp = System.currentTimeMillis();
                trajectory = new ArrayList<>();
                touchRawStartX = event.getRawX();
                // Example: block X 20 with finger at raw 300 gives offsetX -280. Later, finger 450
                // puts the block at 170, keeping the grab point under the finger.
                offsetX = blockView.getX() - touchRawStartX;
                widthOffset = greenBlockView.getLayoutParams().width - (int) touchRawStartX;
                return true;
            }

            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                moved = true;
                // More than 3000 ms after this press, the first move counts one timeout, records
                // the drag and snaps back. Because timedOut stays set, further moves are ignored
                // until the next press.
                if (System.currentTimeMillis() - touchTimestamp > 3000L && !dragging && !timedOut) {
                    //记录timeout计数
                    ++timeoutCount;
                    //标记本次滑动已超时
                    timedOut = true;
                    recordTrajectory();
                    return true;
                }
                if (!timedOut) {
                    // False once this drag has reached slipLength.
                    if (!touchEnabled) {
                        return true;
                    }

                    float latestX = event.getRawX();

                    //记录一下坐标
                    TrajectoryPoint point = new TrajectoryPoint();
                    point.x = latestX;
                    point.y = event.getRawY();
                    // The long time is stored in the float array next to the coordinates.
                    point.time = System.currentTimeMillis() - pageStartTime;
                    trajectory.add(new float[]{0, point.x, point.y, point.time});

                    //滑动足够距离后会自动触发校验
                    if (latestX - touchRawStartX >= slipLength) {
                        // Detaching the listener blocks further events from this gesture.
                        // resetSlider attaches it again.
                        blockView.setOnTouchListener(null);
                        touchEnabled = false;
                        dragging = true;
                        moveBlock(touchRawStartX + slipLength);
                        //将记录的路径放入队列
                        trajectoryQueue.add(trajectory);
                        //增加滑动次数
                        ++swipeCount;
                        //大于三次就开始淘汰
                        if (trajectoryQueue.size() > 3) {
                            trajectoryQueue.poll();
                        }
                        // The key image is cleared so the spinner shows in its place.
                        applyImage(blockView, null);
                        loadingView.setVisibility(View.VISIBLE);

                        // Posted rather than run inline, so the submission happens after this
                        // touch event returns.
                        handler.post(() -> submitTrajectory(this));
                        return true;
                    }

                    moveBlock(latestX);

                }

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // The click statistic is reported only when the press included at least one move.
                if (moved) {
                    StatisticsModel.create(getStatisticsParams("b_4qonqfpf")).reportClick();
                }
                // A drag released short of slipLength, and not already recorded by the timeout, is
                // queued and snapped back.
                if (!dragging && !timedOut) {
                    recordTrajectory();
                }
            }

            return true;
        }


        /**
         * Both the block and the fill are positioned from the same raw finger X. Example: fill 120
         * px and press at raw 300 give widthOffset -180, so finger 450 makes the width 270.
         */
        private void moveBlock(float latestX) {
            if (PatchProxy.isSupport(new Object[]{latestX}, this, changeQuickRedirect, false, "8cb2f1d366d4d81b729b9e698cfaf7cd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{latestX}, this, changeQuickRedirect, false, "8cb2f1d366d4d81b729b9e698cfaf7cd");
                return;
            }

            if (blockView == null || greenBlockView == null) {
                return;
            }

            blockView.setX(latestX + offsetX);

            ViewGroup.LayoutParams layoutParams = greenBlockView.getLayoutParams();
            layoutParams.width = (int) latestX + widthOffset;
            greenBlockView.setLayoutParams(layoutParams);

        }

        // 记录本次轨迹, 并将滑块移回起点
        private void recordTrajectory() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d028cb17f9f9f86ff83247459bf65da8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d028cb17f9f9f86ff83247459bf65da8");
                return;
            }

            // The same three-entry limit as a completed drag. swipeCount grows on every recorded
            // drag.
            trajectoryQueue.add(trajectory);
            ++swipeCount;
            if (trajectoryQueue.size() > 3) {
                trajectoryQueue.poll();
            }
            // Passing the press X restores both views to where they were at ACTION_DOWN.
            moveBlock(touchRawStartX);
        }

        //提交校验
        private static void submitTrajectory(SliderDialogFragment.SliderTouchListener listener) {
            if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, "c2fb7311c893965daaea81cc0091f56c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, "c2fb7311c893965daaea81cc0091f56c");
                return;
            }

            // Any earlier spinner animator is stopped first, so two animators never rotate the
            // view at once.
            if (listener.rotateAnimator != null) {
                listener.rotateAnimator.cancel();
                listener.rotateAnimator.removeAllUpdateListeners();
            }
            // Repeats a 0 to 360 degree turn every 600 ms. It stops only when cancelled by
            // onDismissed or a later submission.
            listener.rotateAnimator = ValueAnimator.ofInt(0, 360).setDuration(600);
            listener.rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            listener.rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (listener.getFragment().loadingView != null) {
                        listener.getFragment().loadingView.setRotation(((Integer) valueAnimator.getAnimatedValue()));
                    }
                }
            });
            listener.rotateAnimator.start();

            StatisticsModel.create(listener.getFragment().getStatisticsParams("b_d3agi34e")).reportClick();

            //发起校验
            //参数
            SliderVerifyCallback.ParamsBuilder builder = new SliderVerifyCallback.ParamsBuilder();
            // Collects zone size, first-press position, page and first-press times, the swipe and
            // timeout counts, and the queued trajectories.
            builder = builder.setZone(listener.getFragment().sliderLength, listener.getFragment().sliderHeight);
            builder = builder.setClient(listener.getFragment().touchStartX, listener.getFragment().touchStartY);
            builder = builder.setTimestamp(listener.getFragment().pageStartTime, listener.getFragment().touchDownTime);
            builder = builder.setCount(listener.swipeCount);
            builder = builder.setTimeout(listener.timeoutCount);
            builder = builder.setTrajectory(listener.trajectoryQueue);
            // The "env" and "trajectory" parts are copied into the data map that becomes the JSON
            // body.
            builder.data.put("env", builder.env);
            builder.data.put("trajectory", builder.trajectory);

            // The JSON text is encrypted with XxteaCipher, keyed by this dialog's requestCode.
            String params = XxteaCipher.encrypt(new JSONObject(builder.data).toString(), listener.getFragment().requestCode);
            SliderDialogFragment fragment = listener.getFragment();
            // The request is sent only with a live activity and non-empty encrypted text.
            // Otherwise no verification is made.
            if (!ActivityUtils.isInvalid(fragment.getActivity()) && !TextUtils.isEmpty(params)) {
                SliderVerifyCallback sliderApiCallback = new SliderVerifyCallback(fragment.getActivity(), fragment.verifyListener, params, fragment.action);
                sliderApiCallback.verify(fragment.requestCode);
            }
        }

        /**
         * Lets the static submitTrajectory reach the outer fragment's fields.
         */
        private SliderDialogFragment getFragment() {
            return SliderDialogFragment.this;
        }

    }

    /**
     * A short-lived holder whose values are copied straight into the float array kept in the
     * trajectory.
     */
    private static class TrajectoryPoint {
        public static ChangeQuickRedirect changeQuickRedirect;
        float x;
        float y;
        long time;
    }

}
