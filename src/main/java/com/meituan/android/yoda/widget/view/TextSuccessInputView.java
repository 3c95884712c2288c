/*
 * Draws a one-line input control made of optional prefix text, a rounded frame holding a fixed
 * number of character slots, and optional suffix text, and takes keystrokes through its own input
 * connection. Callers set it up with setPrefix, setMaxLength and setSuffix, then call refresh to
 * remeasure. setMaxLength is what allocates the slot array and the paints. Typed text arrives
 * through commitText or key events, and both end in insertText or deleteBeforeCursor, which edit
 * the shared inputChars, inputCount and cursorIndex and then invalidate. onDraw lays out the
 * groups left to right, records tap targets in keyRects for handleTouch, and keeps redrawing while
 * the cursor is shown so it blinks.
 */
package com.meituan.android.yoda.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import androidx.annotation.Nullable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.meituan.android.yoda.config.ui.UiConfig;
import com.meituan.android.yoda.interfaces.SelectionCallback;
import com.meituan.android.yoda.interfaces.SubmitListener;
import com.meituan.android.yoda.model.InputSession;
import com.meituan.android.yoda.util.ActivityUtils;
import com.meituan.android.yoda.util.BitmapUtils;
import com.meituan.android.yoda.util.StyledAttributes;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.youxuan.R;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;

/**
 * 分段输入框：前缀文字 + 若干输入格 + 后缀文字
 */
public class TextSuccessInputView extends BaseInputView {

    /**
     * Static field handed to every PatchProxy guard in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "TextSuccessInputView";
    /**
     * Thread pool used by loadStarBitmap so the star image is decoded off the calling thread.
     */
    public ExecutorService loadExecutor = Jarvis.newCachedThreadPool("yoda-loadResource");
    /**
     * Starts in dp and is converted to pixels by initView. onMeasure scales it down when the view
     * is wider than the screen, but not below minCharSpacing.
     */
    public float charSpacing = 6;
    // 缩放时字符间距的下限
    public float minCharSpacing = 3;
    /**
     * Only the three-argument constructor converts this from sp to pixels. The one-argument
     * constructor leaves it as 25 raw pixels.
     */
    public float textSize = 25; // 文字大小
    /**
     * Kept in dp. onMeasure converts it each time it uses it as the floor for a shrunken textSize.
     */
    public float minTextSize = 16;
    public Paint framePaint;
    public TextPaint textPaint;
    public Paint cursorPaint;
    /**
     * Volatile because decodeStarBitmap writes it on an executor thread while onDraw reads it on
     * the UI thread.
     */
    public volatile Bitmap starBitmap;
    /**
     * Converted to pixels in initView. onMeasure adds it twice for the slot group, plus once for
     * each text group beside the slots.
     */
    public float groupGap = 10; // 每组输入框之间的间距，即标记区与输入区之间间距
    public float boxWidth = 28;
    public float boxHeight = 41;
    public float boxRadius = 4; // 圆角矩形圆角度数
    public float strokeWidth = 1; // 画笔粗细
    /**
     * Initialised from the unconverted strokeWidth, so it starts as 2 dp. initView converts it and
     * adds the largest of the four view paddings, and wrap-content measuring adds it on each side.
     */
    public float padding = strokeWidth * 2; // 测量时四周的留白
    public float cursorWidth = 2;
    /**
     * Computed by onMeasure and used by onDraw to centre the content horizontally. It is 0 until
     * something is configured.
     */
    public float contentWidth = 0;
    public float contentHeight = 0;
    /**
     * Set to a quarter of boxWidth at the moment the star image finishes decoding.
     */
    public float starSize;
    public RectF starDstRect = new RectF();
    public Rect starBitmapBounds;
    /**
     * Stops loadStarBitmap from queuing a second decode while one is running.
     */
    public volatile boolean starLoading = false;

    /**
     * Reported to the IME in onCreateInputConnection. The OR of these two class constants equals
     * InputType.TYPE_CLASS_PHONE, so by default insertText accepts only numeric text.
     */
    public int inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_TEXT;
    /**
     * When true, isPasswordMode holds whatever inputType is, and filled slots draw the star image
     * instead of their characters.
     */
    public boolean forcePassword = false;
    /**
     * Insertion point between slots, from 0 to inputCount. Touch, the arrow keys and deletion all
     * keep it at or below inputCount.
     */
    public int cursorIndex = 0;
    /**
     * Follows focus, is set on a tap inside a slot target, and is cleared on completion when
     * closeKeyboardOnComplete is set. The cursor is drawn only while this is true.
     */
    public boolean cursorVisible = false;
    /**
     * maxLength + 1 tap targets, one per cursor position from before the first slot to after the
     * last. onDraw fills them, and the index of the hit target becomes the new cursorIndex.
     */
    public RectF[] keyRects;
    public boolean closeKeyboardOnComplete = false;
    /**
     * Set by startCursorBlink, so a later focus gain also schedules the keyboard.
     */
    public boolean blinkPending = false;

    /**
     * Taken once from ActivityUtils.getBaselineOffset when the text paint is created. It sets the
     * vertical extent of the cursor.
     */
    public float baselineOffset = 0;
    /**
     * Default display width in pixels, used by onMeasure as the width limit. It stays 0 if no
     * WindowManager is returned.
     */
    public float screenWidth = 0;
    /**
     * Pixels the cursor reaches beyond the baseline band, above and below. Because it is an int,
     * scaling truncates it, so 10 × 0.85 gives 8.
     */
    public int cursorHeight = 10;
    /**
     * One entry per slot, with null meaning empty. Insert and delete keep the filled entries
     * contiguous from index 0, and setMaxLength fixes the length.
     */
    public String[] inputChars;
    /**
     * Prefix split into one-character strings. onMeasure may replace this array with a 20-entry
     * truncated copy.
     */
    public String[] prefixChars;
    public String[] suffixChars;
    /**
     * Number of filled slots. It is always the index of the first null entry.
     */
    public int inputCount;
    /**
     * Shrink ratio from the first oversize measurement, reused on every later oversize pass
     * instead of being recomputed.
     */
    public float scaleRatio = 0;
    public String prefixText;
    public String suffixText;
    /**
     * Reused RectF for the pre-Lollipop drawRoundRect overload, created on first need.
     */
    public RectF roundRect;

    public int frameColor; // 内容框颜色
    public int cursorColor; // 游标颜色

    /**
     * BaseInputConnection with fullEditor false. Its two overrides send committed text and key
     * events into this view's slot editing rather than into an Editable.
     */
    public BaseInputConnection inputConnection = new BaseInputConnection(this, false) {

        public static ChangeQuickRedirect changeQuickRedirect;

        // newCursorPosition is ignored. The text goes in at cursorIndex, and insertText's result
        // is returned.
        @Override
        public final boolean commitText(CharSequence text, int newCursorPosition) {
            // When PatchProxy reports support for this method, the arguments go to accessDispatch
            // and its result is returned instead of running the body. The same guard opens the
            // other guarded methods here.
            if (PatchProxy.isSupport(new Object[]{text, newCursorPosition},
                    this, changeQuickRedirect, false, "e4d873d768e65baa753844235d0dfda4", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{text, newCursorPosition},
                        this, changeQuickRedirect, false, "e4d873d768e65baa753844235d0dfda4");
            } else {
                boolean result = TextSuccessInputView.this.insertText(text);
                return result;
            }
        }

        // Keys that handleKeyEvent consumes stop here. Any other key falls through to
        // BaseInputConnection's default handling.
        @Override
        public final boolean sendKeyEvent(KeyEvent event) {
            if (PatchProxy.isSupport(new Object[]{event},
                    this, changeQuickRedirect, false, "8e1e2202abfdb0c3a33fdefaf053a10a", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{event},
                        this, changeQuickRedirect, false, "8e1e2202abfdb0c3a33fdefaf053a10a");
            } else {
                return TextSuccessInputView.this.handleKeyEvent(event) || super.sendKeyEvent(event);
            }
        }
    };

    /**
     * Receives every inserted string that passes the numeric check. This happens before capacity
     * is checked, so it also fires when every slot is already filled.
     */
    public SelectionCallback<String> selectionCallback;


    /**
     * Delegates to the static handleTouch, passing this view.
     */
    public View.OnTouchListener touchListener = (v, event) -> handleTouch(this, v, event);

    // 光标闪动的起始时间
    public long blinkStartTime = -1;
    /**
     * Delegates to the static handleFocusChange, passing this view.
     */
    public View.OnFocusChangeListener focusListener = (v, hasFocus) -> handleFocusChange(this, v, hasFocus);
    /**
     * Gets true when an insert leaves every slot filled, and false on every deletion that removes
     * a character.
     */
    public SelectionCallback<Boolean> completeListener;
    /**
     * Called when Enter is pressed while every slot is filled.
     */
    public SubmitListener confirmListener;

    /**
     * This path skips colour lookup and the sp conversion, so cursorColor and frameColor stay 0
     * and textSize stays in raw pixels.
     */
    public TextSuccessInputView(Context context) {
        super(context);
        this.initView();
    }

    /**
     * Uses yodaTextInputViewStyle as the default style attribute, so themes can style the view.
     */
    public TextSuccessInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.yodaTextInputViewStyle);
    }

    public TextSuccessInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A non-default UiConfig supplies both colours directly. Otherwise they come from the
        // theme attributes below.
        if (!UiConfig.getInstance().isDefaultStyle()) {
            cursorColor = UiConfig.getInstance().getPrimaryColor();
            frameColor = UiConfig.getInstance().getFrameColor();
        } else {
            // The array order matters: getColor(6) and getColor(7) read the seventh and eighth
            // entries, yodaCursorColor and yodaFrameColor. Inserting or reordering entries would
            // shift those lookups.
            int[] ATTRS = {R.attr.yodaSnackBar, R.attr.yodaToolbarNavigationIconColor,
                    R.attr.yodaToolbarTitleStyle, R.attr.yodaToolbarBackgroundDrawable,
                    R.attr.yodaContainerBackgroundDrawable, R.attr.yodaTextInputViewStyle,
                    R.attr.yodaCursorColor, R.attr.yodaFrameColor, R.attr.yodaButtonLinkStyle,
                    R.attr.yodaVerifyButtonStyle, R.attr.yodaTextColorPrimary,
                    R.attr.yodaTextColorSecondary, R.attr.yodaTextColorThird,
                    R.attr.yodaDialogBackgroundDrawable, R.attr.yodaDialogSlideErrorBackgroundDrawable, R.attr.yodaSlideDialogTitle, R.attr.yodaSlideProgressDrawable,
                    R.attr.yodaSlideKeyDrawable, R.attr.yodaSlideSuccessDrawable,
                    R.attr.yodaSlideFailedDrawable, R.attr.yodaNineDiagramDividerDrawable, R.attr.yodaNineDiagramDividerWidth,
                    R.attr.yodaNineDiagramDividerHeight, R.attr.yodaNineDiagramCloseDrawable, R.attr.yodaNineDiagramTextColor,
                    R.attr.yodaVoiceVerifyTintColor, R.attr.yodaVoiceVerifyGradientStart, R.attr.yodaVoiceVerifyGradientEnd,
                    R.attr.yodaVerifyButtonEnableGradientStart, R.attr.yodaVerifyButtonEnableGradientEnd,
                    R.attr.yodaVerifyButtonDisableGradientStart, R.attr.yodaVerifyButtonDisableGradientEnd,
                    R.attr.yodaToolbarButtonTextColor, R.attr.yodaSlideDialogIconKeyTintColor,
                    R.attr.yodaSlideDialogIconSuccessTintColor, R.attr.yodaSlideDialogIconFailureTintColor};

            StyledAttributes attributes = StyledAttributes.obtain(context, attrs, ATTRS, defStyleAttr, R.style.YodaBase_TextInputView);

            cursorColor = attributes.getColor(6, UiUtils.getColor(R.color.yoda_colorPrimary));
            frameColor = attributes.getColor(7, UiUtils.getColor(R.color.yoda_default_frame_color));
            attributes.typedArray.recycle();
        }
        // Converted before initView so that initTextPaint creates the paint at the pixel size.
        textSize = UiUtils.sp2px(textSize);
        this.initView();
    }

    /**
     * Converts the size fields from dp to pixels in place. Each constructor calls it exactly once,
     * and a second call would scale the values again.
     */
    private void initView() {
        // Gives the blink phase a start time, so the cursor is visible for its first half-second.
        blinkStartTime = System.currentTimeMillis();
        setFocusable(true);
        setClickable(true);
        setFocusableInTouchMode(true);
        setOnTouchListener(touchListener);
        setOnFocusChangeListener(focusListener);

        charSpacing = UiUtils.dp2px(charSpacing);
        groupGap = UiUtils.dp2px(groupGap);
        boxWidth = UiUtils.dp2px(boxWidth);
        boxHeight = UiUtils.dp2px(boxHeight);
        boxRadius = UiUtils.dp2px(boxRadius);
        strokeWidth = UiUtils.dp2px(strokeWidth);
        cursorWidth = UiUtils.dp2px(cursorWidth);
        // Example: at density 2 with a largest view padding of 8 px, 2 dp becomes 4 px, plus 8,
        // giving 12 px per side.
        padding = UiUtils.dp2px(padding) + Math.max(getPaddingBottom(), Math.max(getPaddingTop(), Math.max(getPaddingLeft(), getPaddingRight())));

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // Full display width in pixels, compared with the measured view width in onMeasure.
            screenWidth = wm.getDefaultDisplay().getWidth();
        }

        initTextPaint();
    }

    /**
     * Null or empty input is ignored and keeps any earlier prefix. The text is split per UTF-16
     * char, and only refresh triggers a new layout.
     */
    public final TextSuccessInputView setPrefix(String prefix) {
        if (PatchProxy.isSupport(new Object[]{prefix},
                this, changeQuickRedirect, false, "98d380c388feed5b48f13ff71de819f4", 4611686018427387904L)) {
            return (TextSuccessInputView) PatchProxy.accessDispatch(new Object[]{prefix},
                    this, changeQuickRedirect, false, "98d380c388feed5b48f13ff71de819f4");
        } else {
            if (TextUtils.isEmpty(prefix)) {
                return this;
            }

            prefixText = prefix;
            char[] chars = prefix.toCharArray();
            prefixChars = new String[chars.length];
            for (int i = 0; i < chars.length; i++) {
                prefixChars[i] = String.valueOf(chars[i]);
            }
        }

        // Creates the text paint only if it is missing, so measuring has a paint to use.
        initTextPaint();
        return this;
    }

    /**
     * Values of zero or less are ignored. Otherwise it allocates empty slots and maxLength + 1 tap
     * targets, and creates the paints if needed. Any characters entered earlier are dropped.
     */
    public final TextSuccessInputView setMaxLength(int maxLength) {
        if (PatchProxy.isSupport(new Object[]{maxLength},
                this, changeQuickRedirect, false, "9e9d0bd4e07ac45125fa5de0784db590", 4611686018427387904L)) {
            return (TextSuccessInputView) PatchProxy.accessDispatch(new Object[]{maxLength},
                    this, changeQuickRedirect, false, "9e9d0bd4e07ac45125fa5de0784db590");
        } else {
            if (maxLength <= 0) {
                return this;
            }
            inputChars = new String[maxLength];
            keyRects = new RectF[maxLength + 1];

            // initFramePaint also creates the text and cursor paints, so after this call onDraw
            // has all three.
            if (framePaint == null) {
                initFramePaint();
            }

            return this;
        }
    }


    /**
     * Mirrors setPrefix for the text drawn after the slots.
     */
    public final TextSuccessInputView setSuffix(String suffix) {
        if (PatchProxy.isSupport(new Object[]{suffix},
                this, changeQuickRedirect, false, "46f09a62a04ea5d5ac986ba7c017143e", 4611686018427387904L)) {
            return (TextSuccessInputView) PatchProxy.accessDispatch(new Object[]{suffix},
                    this, changeQuickRedirect, false, "46f09a62a04ea5d5ac986ba7c017143e");
        } else {
            if (TextUtils.isEmpty(suffix)) {
                return this;
            }

            suffixText = suffix;
            char[] chars = suffix.toCharArray();
            suffixChars = new String[chars.length];
            for (int i = 0; i < chars.length; i++) {
                suffixChars[i] = String.valueOf(chars[i]);
            }
        }
        initTextPaint();
        return this;
    }

    /**
     * Only requests a new layout, so onMeasure runs again with the current prefix, slots and
     * suffix.
     */
    public final TextSuccessInputView refresh() {
        if (PatchProxy.isSupport(new Object[0],
                this, changeQuickRedirect, false, "6ac347ad21c2dc3b54c640d481f35cca", 4611686018427387904L)) {
            return (TextSuccessInputView) PatchProxy.accessDispatch(new Object[0],
                    this, changeQuickRedirect, false, "6ac347ad21c2dc3b54c640d481f35cca");
        } else {
            requestLayout();
            return this;
        }
    }

    /**
     * True when no slot is null, and also when setMaxLength has never allocated slots.
     */
    public final boolean isFilled() {
        if (inputChars != null) {
            for (String s : inputChars) {
                if (s == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Joins the full prefixText, the slots and suffixText. It uses prefixText rather than the
     * truncated prefixChars, and an empty slot adds the text null, as StringBuilder does for a
     * null String.
     */
    public String getFullStr() {
        StringBuilder stringBuilder = new StringBuilder();
        if (prefixText != null) {
            stringBuilder.append(prefixText);
        }

        if (inputChars != null) {
            for (String s : inputChars) {
                stringBuilder.append(s);
            }
        }

        if (suffixText != null) {
            stringBuilder.append(suffixText);
        }
        return stringBuilder.toString();
    }

    /**
     * If the view is focused now, the keyboard is scheduled at once. Otherwise the flag lets
     * handleFocusChange do it when focus arrives.
     */
    public final TextSuccessInputView startCursorBlink() {
        if (PatchProxy.isSupport(new Object[0],
                this, changeQuickRedirect, false, "876029176d4b8b457bb512ef89d75486", 4611686018427387904L)) {
            return (TextSuccessInputView) PatchProxy.accessDispatch(new Object[0],
                    this, changeQuickRedirect, false, "876029176d4b8b457bb512ef89d75486");
        } else {
            blinkPending = true;
            if (isFocused()) {
                this.scheduleCursorBlink();
            }
            return this;
        }
    }

    /**
     * Empties every slot and resets the count and cursor to 0. The keyRects tap targets are kept.
     */
    public final TextSuccessInputView clear() {
        if (PatchProxy.isSupport(new Object[0],
                this, changeQuickRedirect, false, "45af8c19b5465614c21c4d01dd9f9983", 4611686018427387904L)) {
            return (TextSuccessInputView) PatchProxy.accessDispatch(new Object[0],
                    this, changeQuickRedirect, false, "45af8c19b5465614c21c4d01dd9f9983");
        } else {
            if (inputChars != null) {
                // 不能置null，因为后面也要用到长度
                for (int i = 0; i < inputChars.length; i++) {
                    inputChars[i] = null;
                }
                inputCount = 0;
                cursorIndex = 0;
                invalidate();
            }
            return this;
        }
    }

    /**
     * Hides the IME and ends any composing text on this view's connection.
     */
    public final void hideKeyboard() {
        ActivityUtils.hideKeyboard(this);
        inputConnection.finishComposingText();
    }

    /**
     * Adds up the prefix width, the slot group and the suffix width, plus gaps, then chooses the
     * size. If the result is wider than the screen, it shrinks the drawing sizes by a ratio.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With nothing configured, it hands raw pixel values to the superclass as the measure
        // specs.
        if (prefixChars == null && inputChars == null && suffixChars == null) {
            super.onMeasure((int) (contentWidth + 0.5), (int) (boxHeight + 0.5));
            return;
        }

        contentWidth = 0;
        if (prefixChars != null) {
            // Example: a 25-character prefix keeps its first 17 characters followed by three dots.
            // A prefix of exactly 20 also has its last three replaced. The field itself is
            // overwritten, so drawing uses the truncated form.
            if (prefixChars.length >= 20) {
                prefixChars = Arrays.copyOf(prefixChars, 20);
                prefixChars[17] = ".";
                prefixChars[18] = ".";
                prefixChars[19] = ".";
            }
            for (String prefixChar : prefixChars) {
                contentWidth += textPaint.measureText(prefixChar, 0, 1);
            }
            // A text group of n characters has n − 1 gaps between them.
            contentWidth += charSpacing * (prefixChars.length - 1);
        }

        if (inputChars != null) {
            // Each slot adds boxWidth, and the group adds groupGap on both sides.
            contentWidth += inputChars.length * boxWidth + groupGap * 2;
        }

        if (suffixChars != null) {
            if (suffixChars.length >= 20) {
                suffixChars = Arrays.copyOf(suffixChars, 20);
                suffixChars[17] = ".";
                suffixChars[18] = ".";
                suffixChars[19] = ".";
            }
            for (String cha : suffixChars) {
                contentWidth += textPaint.measureText(cha, 0, 1);
            }
            contentWidth += charSpacing * (suffixChars.length - 1);
        }

        // Separates the prefix from the slot group.
        if (inputChars != null && prefixChars != null) {
            contentWidth += groupGap;
        }

        if (inputChars != null && suffixChars != null) {
            contentWidth += groupGap;
        }
        contentWidth += getPaddingLeft() + getPaddingRight();
        contentHeight = boxHeight + getPaddingBottom() + getPaddingTop();

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For wrap-content or unconstrained parents, the width is the content plus padding on each
        // side. EXACTLY keeps the parent's size.
        if (MeasureSpec.AT_MOST == widthSpecMode || MeasureSpec.UNSPECIFIED == widthSpecMode) {
            width = (int) (contentWidth + 0.5 + padding * 2);
        }

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.AT_MOST == heightSpecMode || MeasureSpec.UNSPECIFIED == heightSpecMode) {
            height = (int) (contentHeight + 0.5 + padding * 2);
        }

        // Example: a width of 1200 on a 1080 screen gives ratio 0.9, so a textSize of 50 becomes
        // 45, with dp(16) as the floor. The measured width is not reduced. The scaled sizes apply
        // from the next draw, and each later oversize pass multiplies them by the saved ratio
        // again.
        if (width > screenWidth) {
            float ratio;
            if (scaleRatio == 0) {
                ratio = screenWidth / width;
                scaleRatio = ratio;
            } else {
                ratio = scaleRatio;
            }

            textSize *= ratio;
            if (textSize < UiUtils.dp2px(minTextSize)) {
                textSize = UiUtils.dp2px(minTextSize);
            }
            textPaint.setTextSize(textSize);

            charSpacing *= ratio;
            if (charSpacing < UiUtils.dp2px(minCharSpacing)) {
                charSpacing = UiUtils.dp2px(minCharSpacing);
            }

            boxWidth *= ratio;
            // Keeps a slot at least as wide as the text size.
            if (boxWidth < textSize) {
                boxWidth = textSize;
            }

            boxHeight *= ratio;
            // If the box gets shorter than the text band, its height is reset to the band plus one
            // cursorHeight.
            if (boxHeight < baselineOffset) {
                boxHeight = baselineOffset + cursorHeight;
            }

            groupGap *= ratio;
            contentHeight *= ratio;
            cursorWidth *= ratio;
            cursorHeight *= ratio;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Draws from left to right: prefix, the frame with its slots and cursor, then the suffix. It
     * also fills keyRects along the way.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the measured content horizontally. The text paint's CENTER alignment means each
        // x passed to drawText is the middle of a character.
        float offsetX = (getWidth() - contentWidth) / 2;
        // Provisional baseline, replaced below whenever the text paint exists.
        float offsetY = (getHeight() + baselineOffset) / 2;
        Rect drawingRect = new Rect();
        this.getDrawingRect(drawingRect);
        if (textPaint != null) {
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            //这里是计算文字的基线，baseline
            offsetY = (drawingRect.bottom + drawingRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        }
        // Top edge of the frame, centring contentHeight vertically.
        float top = (getHeight() - contentHeight) / 2;

        // draw prefix chars
        if (prefixChars != null) {
            for (int i = 0; i < prefixChars.length; i++) {
                if (i != 0) {
                    offsetX += charSpacing;
                }
                // Half the glyph width, so the centred text starts exactly at offsetX.
                float centerOfChar = textPaint.measureText(prefixChars[i]) / 2;
                canvas.drawText(prefixChars[i], offsetX + centerOfChar, offsetY, textPaint);
                offsetX += centerOfChar * 2;
            }
        }

        // Gap between the prefix and the frame.
        if (prefixChars != null && inputChars != null) {
            offsetX += groupGap;
        }

        // draw boxes of inputChars
        if (inputChars != null) {
            float left = offsetX;
            // Width of the frame, not its right edge: the slots plus one charSpacing on each side.
            float righter = inputChars.length * boxWidth + charSpacing * 2;
            // The float overload of drawRoundRect exists from Lollipop. Older releases need the
            // RectF form below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(left, top, left + righter, top + boxHeight, boxRadius, boxRadius, framePaint);
            } else {
                if (roundRect == null) {
                    roundRect = new RectF();
                }
                roundRect.set(left, top, left + righter, top + boxHeight);
                canvas.drawRoundRect(roundRect, boxRadius, boxRadius, framePaint);
            }

            // draw cursor
            keyRects[0] = new RectF(left, top, left + charSpacing + boxWidth / 2, top + boxHeight);
            // keyRects[0] is rebuilt on every draw and spans from the frame's left edge to the
            // middle of the first slot.
            if (cursorVisible) {
                if (cursorIndex == 0) {
                    // The exponent is elapsed / 500 in integer division, so the sign alternates
                    // every half-second. At 1200 ms the value is 2 and the cursor is drawn; at 700
                    // ms the value is 1 and it is hidden.
                    boolean drawCursor = ((int) Math.pow(-1, (System.currentTimeMillis() - blinkStartTime) / 500)) > 0;
                    if (drawCursor) {
                        canvas.drawRect(left + charSpacing / 2 - cursorWidth / 2, (getHeight() - baselineOffset) / 2 - cursorHeight, left + charSpacing / 2 + cursorWidth / 2, (getHeight() + baselineOffset) / 2 + cursorHeight, cursorPaint);
                    }
                    // Invalidating from inside onDraw requests the next frame, so the blink keeps
                    // advancing while the cursor sits here.
                    invalidate();
                }
            }

            // indexH is the slot index. Both x trackers skip the frame's leading charSpacing, so
            // slot i starts at the frame's left edge + charSpacing + i × boxWidth.
            int indexH = 0;
            offsetX += charSpacing;
            left += charSpacing;
            for (String inputChar : inputChars) {
                if (inputChar != null) {
                    // In password mode a filled slot draws nothing until decodeStarBitmap has
                    // produced the image.
                    if (isPasswordMode()) {
                        if (starBitmap != null) {
                            // Centres a starSize square in the slot horizontally and in the view
                            // height vertically.
                            starDstRect.set((boxWidth - starSize) / 2 + offsetX, (getHeight() - starSize) / 2, (boxWidth + starSize) / 2 + offsetX, (getHeight() + starSize) / 2);
                            canvas.drawBitmap(starBitmap, starBitmapBounds, starDstRect, null);
                        }
                    } else {
                        canvas.drawText(inputChar, offsetX + boxWidth / 2, offsetY, textPaint);
                    }
                }

                // draw cursor
                if (cursorVisible) {
                    // Handles the inner cursor positions 1 to length − 1. Positions 0 and length
                    // are drawn outside this loop.
                    if (indexH != 0 && cursorIndex == indexH) {
                        boolean drawCursor = ((int) Math.pow(-1, (System.currentTimeMillis() - blinkStartTime) / 500)) > 0;
                        if (drawCursor) {
                            canvas.drawRect(left + charSpacing / 2 - cursorWidth / 2, (getHeight() - baselineOffset) / 2 - cursorHeight, left + charSpacing / 2 + cursorWidth / 2, (getHeight() + baselineOffset) / 2 + cursorHeight, cursorPaint);
                        }
                        invalidate();
                    }
                }
                // Inner targets span half a slot on each side of the position. They are created
                // only on the first draw, and later draws keep them.
                if (indexH != 0 && keyRects[indexH] == null) {
                    keyRects[indexH] = new RectF(left - boxWidth / 2, top, left + boxWidth / 2, top + boxHeight);
                }
                indexH++;
                offsetX += boxWidth;
                left += boxWidth;
            }

            // The final target runs from the middle of the last slot to groupGap past the last
            // slot's edge.
            if (keyRects[inputChars.length] == null) {
                keyRects[inputChars.length] = new RectF(left - boxWidth / 2, top, left + groupGap, top + boxHeight);
            }
            if (cursorVisible) {
                if (cursorIndex == inputChars.length) {
                    boolean drawCursor = ((int) Math.pow(-1, (System.currentTimeMillis() - blinkStartTime) / 500)) > 0;
                    if (drawCursor) {
                        canvas.drawRect(left + charSpacing / 2 - cursorWidth / 2, (getHeight() - baselineOffset) / 2 - cursorHeight, left + charSpacing / 2 + cursorWidth / 2, (getHeight() + baselineOffset) / 2 + cursorHeight, cursorPaint);
                    }
                    invalidate();
                }
            }
            // Steps over the frame's trailing charSpacing before the suffix.
            offsetX += charSpacing;
        }

        if (suffixChars != null && inputChars != null) {
            offsetX += groupGap;
        }

        if (suffixChars != null) {
            for (int i = 0; i < suffixChars.length; i++) {
                if (i != 0) {
                    offsetX += charSpacing;
                }
                float centerOfChar = textPaint.measureText(suffixChars[i]) / 2;
                canvas.drawText(suffixChars[i], offsetX + centerOfChar, offsetY, textPaint);
                offsetX += centerOfChar * 2;
            }
        }
    }


    /**
     * Hardware keys use the same handling as the IME's sendKeyEvent.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return this.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // No extract UI means no fullscreen IME editor in landscape. The IME is told inputType.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        outAttrs.inputType = inputType;
        return inputConnection;
    }

    /**
     * Acts only on ACTION_DOWN. Digits insert one character each, DEL deletes, the arrows move the
     * cursor, and Enter submits. Anything else returns false so the caller's fallback runs.
     */
    private boolean handleKeyEvent(KeyEvent event) {
        if (KeyEvent.ACTION_DOWN == event.getAction()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_0) {
                return insertText("0");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_1) {
                return insertText("1");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_2) {
                return insertText("2");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_3) {
                return insertText("3");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_4) {
                return insertText("4");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_5) {
                return insertText("5");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_6) {
                return insertText("6");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_7) {
                return insertText("7");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_8) {
                return insertText("8");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_9) {
                return insertText("9");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                return deleteBeforeCursor();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) { // 键盘方向键左右可移动光标位置
                // The right arrow stops at inputCount, so the cursor never moves past the filled
                // slots.
                if (cursorIndex < inputCount) {
                    cursorIndex++;
                    invalidate();
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (cursorIndex != 0) {
                    cursorIndex--;
                    invalidate();
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) { // 键盘上的完成按钮，触发本页面确定按钮事件
                // Enter is always consumed, but the submit listener runs only when every slot is
                // filled.
                if (isFilled()) {
                    if (confirmListener != null) {
                        confirmListener.onSubmit();
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Writes up to the free slot count of characters at cursorIndex, shifting later characters
     * right. Then it advances inputCount and cursorIndex by the number written.
     */
    private boolean insertText(CharSequence source) {
        if (inputChars == null) {
            return false;
        }
        // The numeric filter applies only when inputType is exactly phone or number.
        if (inputType == InputType.TYPE_CLASS_PHONE || inputType == InputType.TYPE_CLASS_NUMBER) {
            if (!UiUtils.isNumeric(source)) {
                return false;
            }
        }
        String sourceStr = source.toString();
        if (selectionCallback != null) {
            selectionCallback.onResult(sourceStr);
        }

        int length = 0;
        try {
            // When every slot is full, the input is consumed but nothing is written.
            if (inputChars.length == inputCount) {
                return true;
            }

            // Clamps to the free slots. With 6 slots and 4 filled, pasting "123" writes only "12".
            if (inputChars.length - inputCount < source.length()) {
                length = inputChars.length - inputCount;
            } else {
                length = source.length();
            }

            // Shifts from the end, so no entry is overwritten. Example: "1234" with the cursor at
            // 1 and inserting "9" moves entries 3→4, 2→3, 1→2, then sets slot 1, giving "19234".
            for (int i = inputCount - 1; i >= cursorIndex; i--) {
                inputChars[i + length] = inputChars[i];
            }
            for (int i = 0; i < length; i++) {
                inputChars[cursorIndex + i] = String.valueOf(source.charAt(i));
            }
        } catch (Exception e) {
            // The exception is printed, and the method goes on to invalidate and update the
            // counters below.
            e.printStackTrace();
        }
        invalidate();

        // isFilled reads only the slots, which already hold the new text, so the check is correct
        // even though the counters are updated afterwards.
        if (completeListener != null && isFilled()) {
            if (closeKeyboardOnComplete) {
                ActivityUtils.hideKeyboard(this);
                cursorVisible = false;
            }
            completeListener.onResult(true);
        }
        inputCount += length;
        cursorIndex += length;
        return true;
    }

    /**
     * Removes the character left of the cursor and shifts the later ones left. Example: "12345"
     * with the cursor at 2 becomes "1345" with the cursor at 1. It always returns true, so DEL is
     * consumed even at position 0.
     */
    private boolean deleteBeforeCursor() {
        if (cursorIndex == 0) {
            return true;
        } else {
            // Keeps the cursor within the filled run before indexing slot cursorIndex − 1.
            if (cursorIndex > inputCount) {
                cursorIndex = inputCount;
            }

            if (inputChars[cursorIndex - 1] != null) {
                for (int i = cursorIndex - 1; i < inputCount - 1; i++) {
                    inputChars[i] = inputChars[i + 1];
                }
                if (completeListener != null) {
                    completeListener.onResult(false);
                }
                // Clears the now-duplicated last entry and decrements the count in one step.
                inputChars[--inputCount] = null;
                cursorIndex--;
                invalidate();
            }
            return true;
        }
    }

    /**
     * On ACTION_DOWN it takes focus and checks keyRects in order. The first target containing the
     * point sets the cursor, clamped to inputCount, shows the keyboard and restarts the blink so
     * the cursor shows at once. A miss returns false so normal click handling still runs.
     */
    public static boolean handleTouch(TextSuccessInputView pwdInputView, View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{pwdInputView, view, motionEvent},
                null, changeQuickRedirect, true, "e240219a629d75ba4d76e2545c601f03", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{pwdInputView, view, motionEvent}, null, changeQuickRedirect, true, "e240219a629d75ba4d76e2545c601f03");
        }

        if (MotionEvent.ACTION_DOWN == motionEvent.getAction()) {
            pwdInputView.requestFocus();
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // keyRects stays null until setMaxLength, and its entries stay null until onDraw fills
            // them.
            if (pwdInputView.keyRects != null) {
                for (int i = 0; i < pwdInputView.keyRects.length; i++) {
                    if (pwdInputView.keyRects[i] != null) {
                        RectF rectF = pwdInputView.keyRects[i];
                        if (x >= rectF.left) {
                            if (x <= rectF.right) {
                                if (y >= rectF.top) {
                                    if (y <= rectF.bottom) {
                                        // A tap past the filled run puts the cursor at the end of
                                        // the entered text.
                                        pwdInputView.cursorIndex = (i >= pwdInputView.inputCount) ? pwdInputView.inputCount : i;
                                        pwdInputView.invalidate();

                                        // 弹出软键盘并获取焦点
                                        ActivityUtils.showKeyboard(pwdInputView);
                                        pwdInputView.cursorVisible = true;
                                        pwdInputView.blinkStartTime = System.currentTimeMillis();
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Cursor visibility follows focus. Gaining focus with a pending blink restarts the blink clock
     * and schedules the keyboard, and losing focus hides the keyboard. hasFocus is passed as a
     * Byte of 1 or 0 in the dispatch arguments.
     */
    public static void handleFocusChange(TextSuccessInputView pwdInputView, View view, boolean hasFocus) {
        if (PatchProxy.isSupport(new Object[]{pwdInputView, view, Byte.valueOf((byte) (hasFocus ? 1 : 0))},
                null, changeQuickRedirect, true, "45f6fd8da8d23648a5828c83cfe43748", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pwdInputView, view, Byte.valueOf((byte) (hasFocus ? 1 : 0))}, null, changeQuickRedirect, true, "45f6fd8da8d23648a5828c83cfe43748");
            return;
        }
        pwdInputView.cursorVisible = hasFocus;
        if (pwdInputView.cursorVisible && pwdInputView.blinkPending) {
            pwdInputView.blinkStartTime = System.currentTimeMillis();
            pwdInputView.scheduleCursorBlink();
        } else if (!pwdInputView.cursorVisible) {
            ActivityUtils.hideKeyboard(pwdInputView);
        }
        if (hasFocus) {
            // Runs only on focus gain, through InputSession for this view.
            InputSession.from(pwdInputView).activate();
        }
        pwdInputView.invalidate();
    }

    /**
     * Builds the text paint only once. baselineOffset is taken from the size at creation and is
     * not recomputed when onMeasure later changes the text size.
     */
    private void initTextPaint() {
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setColor(Color.BLACK);
            textPaint.setDither(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(textSize);
            baselineOffset = ActivityUtils.getBaselineOffset(textPaint);
        }
    }

    /**
     * Outline-only stroke in frameColor for the slot frame. It also makes sure the text and cursor
     * paints exist.
     */
    private void initFramePaint() {
        if (framePaint == null) {
            framePaint = new Paint();
            framePaint.setColor(frameColor);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(strokeWidth);
            framePaint.setDither(true);
            framePaint.setAntiAlias(true);
        }
        initTextPaint();
        initCursorPaint();
    }

    /**
     * Solid fill in cursorColor for the cursor bar.
     */
    private void initCursorPaint() {
        if (cursorPaint == null) {
            cursorPaint = new Paint();
            cursorPaint.setColor(cursorColor);
            cursorPaint.setStyle(Paint.Style.FILL);
            cursorPaint.setDither(true);
            cursorPaint.setStrokeCap(Paint.Cap.SQUARE);
            cursorPaint.setAntiAlias(true);
        }
    }

    /**
     * Double-checked under the view's lock with volatile flags, so at most one decode is queued at
     * a time. onDraw shows the star only after this has been called and the decode has finished.
     */
    public void loadStarBitmap() {
        if (starBitmap == null && !starLoading) {
            synchronized (this) {
                if (starBitmap == null && !starLoading) {
                    starLoading = true;
                    loadExecutor.execute(() -> decodeStarBitmap(this));
                }
            }
        }
    }

    /**
     * Runs on the executor thread. It decodes the star drawable, tints it with UiConfig's primary
     * colour, and records its source bounds and size. It does not invalidate, so the star shows on
     * the next draw. Clearing starLoading lets a later call retry if no bitmap was set.
     */
    public static void decodeStarBitmap(TextSuccessInputView textSuccessInputView) {
        if (PatchProxy.isSupport(new Object[]{textSuccessInputView},
                null, changeQuickRedirect, true, "a1cbc7be92da55ae8a942ac9467d852c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textSuccessInputView}, null, changeQuickRedirect, true, "a1cbc7be92da55ae8a942ac9467d852c");
            return;
        }
        textSuccessInputView.starBitmap = BitmapUtils.tint(BitmapFactory.decodeResource(textSuccessInputView.getResources(), R.drawable.yoda_pwd_star), UiConfig.getInstance().getPrimaryColor());
        if (textSuccessInputView.starBitmap != null) {
            textSuccessInputView.starBitmapBounds = new Rect(0, 0, textSuccessInputView.starBitmap.getWidth(), textSuccessInputView.starBitmap.getHeight());
        }
        textSuccessInputView.starSize = textSuccessInputView.boxWidth / 4;
        textSuccessInputView.starLoading = false;
    }

    /**
     * Compares inputType exactly against the two password variations, so a value that combines a
     * variation with its class does not match.
     */
    public boolean isPasswordMode() {
        return forcePassword || inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD || inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD;
    }

    /**
     * Static wrapper so the posted lambda in scheduleCursorBlink can open the keyboard for this
     * view.
     */
    public static void showKeyboard(TextSuccessInputView textSuccessInputView) {
        if (PatchProxy.isSupport(new Object[]{textSuccessInputView},
                null, changeQuickRedirect, true, "54e703d7e221d5f11f2ad4ea6e4596d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textSuccessInputView}, null, changeQuickRedirect, true, "54e703d7e221d5f11f2ad4ea6e4596d9");
            return;
        }
        ActivityUtils.showKeyboard(textSuccessInputView);
    }

    /**
     * Only posts a keyboard request 200 ms later on this view's message queue. The blink itself
     * comes from onDraw and blinkStartTime.
     */
    private void scheduleCursorBlink() {
        this.postDelayed(() -> showKeyboard(this), 200);
    }


}
