/*
 * Shows a row of fixed-width input slots between optional fixed left and right text, and fills the
 * slots one character at a time from hardware keys or an input method. The chained setters create
 * the character arrays and paints, onMeasure adds up their widths, and onDraw lays out every slot,
 * storing each slot's rectangle for onSlotTouch to hit-test. Input reaches handleKeyEvent through
 * dispatchKeyEvent or inputConnection.sendKeyEvent, and committed text goes through
 * commitCommittedText; both end in inputChar or deleteChar, which change slotChars and cursorIndex
 * and notify completionCallback. Password mode draws a dot for each filled slot once a tinted
 * image has been decoded on a background thread. setSlotCount must be called before any input is
 * accepted, and touches only hit slots after the first draw.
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
import com.meituan.android.yoda.util.TextDrawer;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.youxuan.R;

import java.util.concurrent.ExecutorService;

/**
 * 分格输入框View
 */
public class TextInputView extends BaseInputView {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "TextInputView";

    /**
     * Raw string kept for getFullStr; leftChars holds the same text split per char for measuring
     * and drawing.
     */
    public String leftText;
    public String rightText;

    /**
     * Each entry is one char, drawn centred with charSpacing between entries. In slotChars a null
     * entry is an empty slot, and the array length is the slot count from setSlotCount.
     */
    public String[] leftChars;
    public String[] rightChars;
    public String[] slotChars;
    /**
     * Filled by onDraw on every pass and read by onSlotTouch for hit-testing.
     */
    public RectF[] slotRects;

    /**
     * Sent to the input method in onCreateInputConnection, checked by commitCommittedText, and
     * decides isPasswordMode.
     */
    public int inputType;
    // 0: 圆角方框, 1: 底部横线
    public int slotStyle;

    /**
     * Copied into fillPaint only when that paint is first created, so changing it later has no
     * effect on the cursor.
     */
    public int cursorColor;
    /**
     * Used for the stroke paint's initial colour and, in underline style, for the line under an
     * empty slot.
     */
    public int frameColor;
    /**
     * Underline colour for a filled slot in style 1.
     */
    public int filledColor;
    /**
     * Stays within 0 to slotChars.length - 1; input never moves it past the last slot, so typing
     * while on a filled last slot overwrites it.
     */
    public int cursorIndex;

    /**
     * Makes isPasswordMode true whatever inputType is.
     */
    public boolean forcePassword;
    /**
     * Mirrors focus as set by onFocusChange; the cursor bar is drawn only while this is true.
     */
    public boolean focused;
    public boolean hideKeyboardOnComplete;
    /**
     * Set by showCursor so that a later focus gain schedules the keyboard.
     */
    public boolean pendingShowCursor;

    /**
     * These sizes start in dp (textSize in sp) and are converted to pixels once, in the
     * constructors and in initView.
     */
    public float charSpacing;
    public float textSize;
    /**
     * Set from the text paint when it is created; onDraw adds half of it to the vertical centre to
     * place the text baseline.
     */
    public float baselineOffset;
    public float slotSpacing;
    public float slotWidth;
    public float slotHeight;
    public float cornerRadius;
    public float strokeWidth;

    public float cursorWidth;
    /**
     * Extra margin added on each side when the view wraps its content.
     */
    public float padding;

    // 包含padding在内的总宽度
    public float contentWidth;
    /**
     * Slot height plus vertical view padding; onDraw uses it to centre the boxes vertically.
     */
    public float contentHeight;

    public TextPaint textPaint;
    public Paint fillPaint;
    public Paint strokePaint;
    /**
     * Optional fill drawn under each rounded box, only when non-null.
     */
    public Paint slotBackgroundPaint;

    /**
     * Created on the first draw, using the text paint and half the view height at that moment.
     */
    public TextDrawer textDrawer;

    /**
     * Written by the decode task on a worker thread; volatile so the UI thread sees the finished
     * bitmap.
     */
    public volatile Bitmap starBitmap;
    public Rect starBounds;
    public RectF starRect;
    /**
     * Set to a quarter of slotWidth once decoding finishes; it sizes the dot area in onDraw.
     */
    public float starRadius;

    // 密码星星图片是否在加载
    public volatile boolean starLoading;
    /**
     * Each view instance creates its own cached thread pool for the star decode.
     */
    public ExecutorService bitmapExecutor;

    public View.OnTouchListener touchListener;
    /**
     * Both listeners forward to static handlers with this view as the first argument.
     */
    public View.OnFocusChangeListener focusListener;

    /**
     * Receives true whenever an input leaves every slot filled, and false when deleteChar clears a
     * filled slot.
     */
    public SelectionCallback<Boolean> completionCallback;
    /**
     * Receives the raw committed text, before trimming and before the letter check in text mode.
     */
    public SelectionCallback<String> valueCallback;
    /**
     * Called on the Enter key only when every slot is filled.
     */
    public SubmitListener submitListener;

    // >=21时直接使用Canvas中的
    public RectF roundRectBounds;

    /**
     * Programmatic constructor: sets dp and sp defaults, picks colours from resources or the UI
     * config, and converts textSize from sp before initView converts the rest.
     */
    public TextInputView(Context context) {
        super(context);
        charSpacing = 5;
        textSize = 21;
        baselineOffset = 0;
        strokeWidth = 1;
        slotSpacing = 10;
        slotWidth = 31;
        slotHeight = 43;
        cornerRadius = 4;

        cursorWidth = 2;
        // Computed from the dp stroke width, so it is itself in dp until initView converts it.
        padding = strokeWidth * 2;

        starRect = new RectF();

        inputType = InputType.TYPE_CLASS_PHONE;
        slotStyle = 0;
        forcePassword = false;
        cursorIndex = 0;
        // The default style reads colour resources; otherwise the colours come from the global UI
        // config.
        if (UiConfig.getInstance().isDefaultStyle()) {
            cursorColor = UiUtils.getColor(R.color.yoda_colorPrimary);
            frameColor = UiUtils.getColor(R.color.yoda_default_frame_color);
        } else {
            cursorColor = UiConfig.getInstance().getPrimaryColor();
            frameColor = UiConfig.getInstance().getFrameColor();
        }
        textSize = UiUtils.sp2px(textSize);
        focused = false;
        hideKeyboardOnComplete = false;
        pendingShowCursor = false;
        starLoading = false;

        touchListener = (v, event) -> onSlotTouch(this, v, event);
        focusListener = (v, hasFocus) -> onFocusChange(this, v, hasFocus);

        // Creates the pool eagerly even when password mode is never used.
        bitmapExecutor = Jarvis.newCachedThreadPool("yoda-loadResource");

        initView();
    }

    /**
     * Uses yodaTextInputViewStyle as the default style attribute, so themes can style this view.
     */
    public TextInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.yodaTextInputViewStyle);
    }

    /**
     * XML constructor: same defaults as above, but colours and text size can come from theme and
     * layout attributes.
     */
    public TextInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        charSpacing = 5;
        textSize = 21;
        baselineOffset = 0;
        strokeWidth = 1;
        slotSpacing = 10;
        slotWidth = 31;
        slotHeight = 43;
        cornerRadius = 4;

        cursorWidth = 2;
        padding = strokeWidth * 2;

        contentWidth = 0;
        contentHeight = 0;

        starRect = new RectF();

        inputType = InputType.TYPE_CLASS_PHONE;
        slotStyle = 0;
        forcePassword = false;

        cursorIndex = 0;
        focused = false;
        hideKeyboardOnComplete = false;
        pendingShowCursor = false;
        starLoading = false;

        touchListener = (v, event) -> onSlotTouch(this, v, event);
        focusListener = (v, hasFocus) -> onFocusChange(this, v, hasFocus);

        bitmapExecutor = Jarvis.newCachedThreadPool("yoda-loadResource");

        if (UiConfig.getInstance().isDefaultStyle()) {
            int[] attrsId = {R.attr.yodaSnackBar, R.attr.yodaToolbarNavigationIconColor, R.attr.yodaToolbarTitleStyle, R.attr.yodaToolbarBackgroundDrawable, R.attr.yodaContainerBackgroundDrawable, R.attr.yodaTextInputViewStyle, R.attr.yodaCursorColor, R.attr.yodaFrameColor, R.attr.yodaButtonLinkStyle, R.attr.yodaVerifyButtonStyle, R.attr.yodaTextColorPrimary, R.attr.yodaTextColorSecondary, R.attr.yodaTextColorThird, R.attr.yodaDialogBackgroundDrawable, R.attr.yodaDialogSlideErrorBackgroundDrawable, R.attr.yodaSlideDialogTitle, R.attr.yodaSlideProgressDrawable, R.attr.yodaSlideKeyDrawable, R.attr.yodaSlideSuccessDrawable, R.attr.yodaSlideFailedDrawable, R.attr.yodaNineDiagramDividerDrawable, R.attr.yodaNineDiagramDividerWidth, R.attr.yodaNineDiagramDividerHeight, R.attr.yodaNineDiagramCloseDrawable, R.attr.yodaNineDiagramTextColor, R.attr.yodaVoiceVerifyTintColor, R.attr.yodaVoiceVerifyGradientStart, R.attr.yodaVoiceVerifyGradientEnd, R.attr.yodaVerifyButtonEnableGradientStart, R.attr.yodaVerifyButtonEnableGradientEnd, R.attr.yodaVerifyButtonDisableGradientStart, R.attr.yodaVerifyButtonDisableGradientEnd, R.attr.yodaToolbarButtonTextColor, R.attr.yodaSlideDialogIconKeyTintColor, R.attr.yodaSlideDialogIconSuccessTintColor, R.attr.yodaSlideDialogIconFailureTintColor};
            // Styled with the given default style attribute and falling back to the
            // YodaBase_TextInputView style resource.
            StyledAttributes themeAttrs = StyledAttributes.obtain(context, attrs, attrsId, defStyleAttr, R.style.YodaBase_TextInputView);
            // Index 6 and 7 of attrsId are yodaCursorColor and yodaFrameColor; each falls back to
            // its colour resource.
            cursorColor = themeAttrs.getColor(6, UiUtils.getColor(R.color.yoda_colorPrimary));
            frameColor = themeAttrs.getColor(7, UiUtils.getColor(R.color.yoda_default_frame_color));
            // Recycled right away because only the two colours are needed.
            themeAttrs.typedArray.recycle();
        } else {
            cursorColor = UiConfig.getInstance().getPrimaryColor();
            frameColor = UiConfig.getInstance().getFrameColor();
        }
        int[] textAppearanceAttr = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, R.attr.textAllCaps, R.attr.fontFamily};
        StyledAttributes styledAttrs2 = StyledAttributes.obtain(context, attrs, textAppearanceAttr, defStyleAttr, R.style.YodaBase_TextInputView);
        // Index 0 is android:textSize; getDimension returns pixels, and the fallback converts the
        // 21sp default.
        textSize = styledAttrs2.getDimension(0, UiUtils.sp2px(textSize));
        styledAttrs2.typedArray.recycle();

        initView();
    }

    /**
     * Makes the view focusable in touch mode so it can take focus and host an input method, and
     * converts the dp fields to pixels in place; running it twice would convert them twice.
     */
    private void initView() {
        setFocusable(true);
        setClickable(true);
        setFocusableInTouchMode(true);

        setOnTouchListener(touchListener);
        setOnFocusChangeListener(focusListener);

        charSpacing = UiUtils.dp2px(charSpacing);
        slotSpacing = UiUtils.dp2px(slotSpacing);
        slotWidth = UiUtils.dp2px(slotWidth);
        slotHeight = UiUtils.dp2px(slotHeight);
        cornerRadius = UiUtils.dp2px(cornerRadius);
        strokeWidth = UiUtils.dp2px(strokeWidth);
        cursorWidth = UiUtils.dp2px(cursorWidth);
        // Example: strokeWidth 1dp gives padding 2dp, which is 6px at density 3; with view
        // paddings of 0, 8, 0 and 4 the largest is 8, so padding becomes 14px.
        padding = UiUtils.dp2px(padding)
                + Math.max(getPaddingBottom(), Math.max(getPaddingTop(),
                Math.max(getPaddingLeft(), getPaddingRight())));
    }

    /**
     * 设置左侧固定的已经输入的文本,如果是多个字符将会被平分拆开
     */
    public final TextInputView setLeftText(String leftText) {
        // Null or empty text is ignored and leaves any earlier left text in place.
        if (TextUtils.isEmpty(leftText)) {
            return this;
        }
        this.leftText = leftText;
        char[] ca = leftText.toCharArray();
        leftChars = new String[ca.length];
        for (int i = 0; i < ca.length; i++) {
            leftChars[i] = String.valueOf(ca[i]);
        }
        // The text paint must exist before onMeasure measures these chars.
        initTextPaint();
        return this;
    }

    /**
     * 设置输入框的个数
     */
    public final TextInputView setSlotCount(int count) {
        // A count of zero or less is ignored; any other count replaces both arrays, so earlier
        // slot contents are dropped.
        if (count <= 0) {
            return this;
        }
        slotChars = new String[count];
        slotRects = new RectF[count];
        // Also creates the text and fill paints that onDraw needs for slot content and the cursor.
        initStrokePaint();
        return this;
    }

    /**
     * 设置右侧固定的待输入的文本,如果是多个字符将会被平分拆开
     */
    public final TextInputView setRightText(String rightText) {
        // Same splitting as setLeftText: null or empty text is ignored.
        if (TextUtils.isEmpty(rightText)) {
            return this;
        }
        this.rightText = rightText;
        char[] ca = rightText.toCharArray();
        rightChars = new String[ca.length];
        for (int i = 0; i < ca.length; i++) {
            rightChars[i] = String.valueOf(ca[i]);
        }
        initTextPaint();
        return this;
    }

    /**
     * 设置当前键盘的InputType
     */
    public final TextInputView setInputType(int inputType) {
        // Only sent to the input method the next time it asks for a connection.
        this.inputType = inputType;
        // 可能转型到密码输入，密码框
        if (isPasswordMode()) {
            // 异步载入但是有可能在画到View 的时候还没有载入完成，在Draw中捕捉
            loadStarBitmap();
        }
        return this;
    }

    /**
     * 设置SlotView线宽
     */
    public final TextInputView setStrokeWidth(float strokeWidth) {
        // Takes pixels, not dp, and resets padding to twice this width without the view-padding
        // part added in initView.
        this.strokeWidth = strokeWidth;
        padding = this.strokeWidth * 2;
        // Ensures the paint exists before its width is set.
        initStrokePaint();
        strokePaint.setStrokeWidth(strokeWidth);
        return this;
    }

    /**
     * Overrides frameColor on the paint, but underline style resets the colour per slot on each
     * draw, so this lasts only in box style.
     */
    public final TextInputView setStrokeColor(int strokeColor) {
        initStrokePaint();
        strokePaint.setColor(strokeColor);
        return this;
    }

    /**
     * Takes pixels; baselineOffset keeps the value computed when the paint was created.
     */
    public final TextInputView setCharTextSize(float textSize) {
        initTextPaint();
        textPaint.setTextSize(textSize);
        return this;
    }

    /**
     * 重新测量布局
     */
    public final TextInputView refreshLayout() {
        // Needed after setters change counts or sizes, because onMeasure is what recomputes
        // contentWidth.
        requestLayout();
        return this;
    }

    /**
     * 是否全部填写
     */
    public final boolean isAllFilled() {
        // True when no slots exist or no slot is null; for example slots [1, 2, null] give false.
        boolean isAllFilled = true;
        if (slotChars != null) {
            for (String slotChar : slotChars) {
                if (slotChar == null) {
                    isAllFilled = false;
                    break;
                }
            }
        }
        return isAllFilled;
    }

    /**
     * 获取整个输入框组合之后的文本
     * left、slot、right
     */
    public String getFullStr() {
        // Joins left text, each slot in order, then right text; for example left "1", slots "2"
        // and "3" and right "4" give "1234".
        StringBuilder sb = new StringBuilder();
        if (leftText != null) {
            sb.append(leftText);
        }
        if (slotChars != null) {
            for (String s : slotChars) {
                sb.append(s);
            }
        }
        if (rightText != null) {
            sb.append(rightText);
        }
        return sb.toString();
    }

    /**
     * 显示光标，即开始可输入
     */
    public final TextInputView showCursor() {
        // The flag stays set, so even if focus arrives later onFocusChange will still show the
        // keyboard.
        pendingShowCursor = true;
        if (isFocused()) {
            scheduleCursorShow();
        }
        return this;
    }

    /**
     * 清空所有的内容，重新输入
     */
    public final TextInputView clearInput() {
        // Does nothing when there are no slots; otherwise empties every slot and returns the
        // cursor to the first one.
        if (slotChars != null) {
            for (int i = 0; i < slotChars.length; i++) {
                slotChars[i] = null;
            }
            cursorIndex = 0;
            invalidate();
        }
        return this;
    }

    /**
     * 隐藏键盘
     */
    public final void hideInput() {
        ActivityUtils.hideKeyboard(this);
        // Ends any pending composition on this view's own connection after the keyboard is hidden.
        inputConnection.finishComposingText();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 格式 <left>[-][slot][-]<right>
        if (leftChars == null && slotChars == null && rightChars == null) {
            super.onMeasure((int) (contentWidth + 0.5), (int) (slotHeight + 0.5));
        } else {
            // Adds the left char widths with charSpacing between them, the slots with slotSpacing
            // between them, the right chars likewise, and one slotSpacing gap on each side of the
            // slots that has text next to it. Example: 4 slots of 31dp with 10dp spacing and no
            // text give 124 + 30 = 154dp, plus view padding.
            contentWidth = 0f;
            if (leftChars != null) {
                for (String leftChar : leftChars) {
                    contentWidth += textPaint.measureText(leftChar, 0, 1);
                }
                contentWidth += charSpacing * (leftChars.length - 1);
            }

            if (slotChars != null) {
                contentWidth += slotWidth * slotChars.length + slotSpacing * (slotChars.length - 1);
            }
            if (rightChars != null) {
                for (String rightChar : rightChars) {
                    contentWidth += textPaint.measureText(rightChar, 0, 1);
                }
                contentWidth += charSpacing * (rightChars.length - 1);
            }

            if (leftChars != null && slotChars != null) {
                contentWidth += slotSpacing;
            }
            if (slotChars != null && rightChars != null) {
                contentWidth += slotSpacing;
            }
            contentWidth += getPaddingLeft() + getPaddingRight();
            contentHeight = slotHeight + getPaddingBottom() + getPaddingTop();
            int w, h;
            int specModeW = MeasureSpec.getMode(widthMeasureSpec);
            int specSizeW = MeasureSpec.getSize(widthMeasureSpec);
            // When wrapping or unconstrained, the size is the content plus padding on both sides,
            // rounded to the nearest pixel; an exact spec is used as given.
            if (MeasureSpec.AT_MOST == specModeW || specModeW == MeasureSpec.UNSPECIFIED) {
                w = (int) (contentWidth + 0.5 + padding * 2);
            } else {
                w = specSizeW;
            }
            int specModeH = MeasureSpec.getMode(heightMeasureSpec);
            int specSizeH = MeasureSpec.getSize(heightMeasureSpec);
            if (MeasureSpec.AT_MOST == specModeH || specModeH == MeasureSpec.UNSPECIFIED) {
                h = (int) (contentHeight + 0.5 + padding * 2);
            } else {
                h = specSizeH;
            }
            setMeasuredDimension(w, h);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 逐个绘制
        float xOffset = (getWidth() - contentWidth) / 2f;
        // Text baseline sits at the vertical centre shifted by half of baselineOffset.
        float yOffset = (getHeight() + baselineOffset) / 2f;
        // Top of each slot box, centring contentHeight in the view.
        float boxYOffset = (getHeight() - contentHeight) / 2f;
        // 1. 左侧
        if (leftChars != null) {
            for (int i = 0; i < leftChars.length; i++) {
                if (i != 0) {
                    xOffset += charSpacing;
                }
                float strWidth = textPaint.measureText(leftChars[i]);
                // The text paint is centre-aligned, so the x passed to drawText is the centre of
                // the char.
                float cX = xOffset + strWidth / 2;
                canvas.drawText(leftChars[i], cX, yOffset, textPaint);
                xOffset += strWidth;
            }
        }
        // One slotSpacing gap between the left text and the first slot, matching onMeasure.
        if (leftChars != null && slotChars != null) {
            xOffset += slotSpacing;
        }
        // 2. 中间slotChars
        if (textDrawer == null && textPaint != null) {
            // 仅在需要绘制的时候才新建
            textDrawer = new TextDrawer(textPaint, getHeight() / 2, true);
        }
        if (slotChars != null) {
            for (int i = 0; i < slotChars.length; i++) {
                if (i != 0) {
                    xOffset += slotSpacing;
                }
                // Rectangles are refreshed on every draw so that touch hit-testing follows size
                // changes.
                if (slotRects[i] == null) {
                    slotRects[i] = new RectF(xOffset, boxYOffset, xOffset + slotWidth,
                            boxYOffset + slotHeight);
                } else {
                    slotRects[i].set(xOffset, boxYOffset, xOffset + slotWidth,
                            boxYOffset + slotHeight);
                }
                if (slotStyle == 0) {
                    // The float overload of drawRoundRect needs API 21; older devices use the
                    // reused RectF.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (slotBackgroundPaint != null) {
                            canvas.drawRoundRect(xOffset, boxYOffset, xOffset + slotWidth, boxYOffset + slotHeight, cornerRadius, cornerRadius, slotBackgroundPaint);
                        }
                        canvas.drawRoundRect(xOffset, boxYOffset, xOffset + slotWidth, boxYOffset + slotHeight, cornerRadius, cornerRadius, strokePaint);
                    } else {
                        if (roundRectBounds == null) {
                            roundRectBounds = new RectF();
                        }
                        roundRectBounds.set(xOffset, boxYOffset, xOffset + slotWidth, boxYOffset + slotHeight);
                        if (slotBackgroundPaint != null) {
                            canvas.drawRoundRect(roundRectBounds, cornerRadius, cornerRadius, slotBackgroundPaint);
                        }
                        canvas.drawRoundRect(roundRectBounds, cornerRadius, cornerRadius, strokePaint);
                    }
                } else if (slotStyle == 1
                        && strokePaint != null) {
                    // The underline colour shows whether the slot is filled.
                    if (slotChars[i] == null) {
                        strokePaint.setColor(frameColor);
                    } else {
                        strokePaint.setColor(filledColor);
                    }
                    canvas.drawLine(xOffset, boxYOffset + slotHeight, xOffset
                            + slotWidth, boxYOffset + slotHeight, strokePaint);
                }
                if (slotChars[i] != null) {
                    // Draws a filled circle of radius 12px at the slot centre with the text paint,
                    // but only after the star bitmap has loaded; until then a filled slot shows
                    // nothing.
                    if (isPasswordMode()) {
                        if (starBitmap != null) {
                            float left = xOffset + (slotWidth - starRadius) / 2f;
                            float top = (getHeight() - starRadius) / 2;
                            float right = xOffset + (slotWidth + starRadius) / 2f;
                            float bottom = (getHeight() + starRadius) / 2f;
                            starRect.set(left, top, right, bottom);
                            float starRectWidth = starRect.right - starRect.left;
                            float starRectHeight = starRect.bottom - starRect.top;
                            canvas.drawCircle(starRect.left + starRectWidth / 2, starRect.top + starRectHeight / 2, 12, textPaint);
                        }
                    } else {
                        // Centres the char horizontally on the slot's midpoint.
                        textDrawer.drawText(slotChars[i], xOffset + slotWidth / 2, canvas);
                    }
                }
                // Cursor bar: centred in an empty slot, and near the right edge of a filled one.
                // Example with slotWidth 93px and cursorWidth 6px: it spans x+43.5 to x+49.5 when
                // empty and x+78 to x+84 when filled, and reaches 10px above and below the text
                // centre.
                if (focused && cursorIndex == i) {
                    if (slotChars[i] == null) {
                        canvas.drawRect(xOffset + slotWidth / 2 - cursorWidth/2
                                , (getHeight() - baselineOffset) / 2 - 10
                                , xOffset + slotWidth / 2 + cursorWidth/2
                                , (getHeight() + baselineOffset) / 2 + 10
                                , fillPaint);
                    } else {
                        canvas.drawRect(xOffset + slotWidth - cursorWidth*2 - cursorWidth/2
                                , (getHeight() - baselineOffset) / 2 - 10
                                , xOffset + slotWidth - cursorWidth*2 + cursorWidth/2
                                , (getHeight() + baselineOffset) / 2 + 10
                                , fillPaint);
                    }
                }
                // Moves past this slot; the next slot adds slotSpacing first.
                xOffset = xOffset + slotWidth;
            }
        }
        // 3. 右侧
        if (rightChars != null && slotChars != null) {
            xOffset += slotSpacing;
        }
        if (rightChars != null) {
            for (int i = 0; i < rightChars.length; i++) {
                if (i != 0) {
                    xOffset += charSpacing;
                }
                float strWidth = textPaint.measureText(rightChars[i]);
                canvas.drawText(rightChars[i], xOffset + strWidth / 2, yOffset, textPaint);
                xOffset += strWidth;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys this view handles are consumed before the default key handling runs.
        if (handleKeyEvent(event)) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Returning true lets the input method attach to this custom view.
        return true;
    }

    /**
     * commitText ignores newCursorPosition and sends the text to commitCommittedText; sendKeyEvent
     * tries this view's key handling first and falls back to the default behaviour.
     */
    public BaseInputConnection inputConnection = new BaseInputConnection(this, false) {
        @Override
        public final boolean commitText(CharSequence text, int newCursorPosition) {
            return TextInputView.commitCommittedText(TextInputView.this, text);
        }

        @Override
        public final boolean sendKeyEvent(KeyEvent event) {
            return TextInputView.handleKeyEventFor(TextInputView.this, event) || super.sendKeyEvent(event);
        }
    };

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // No extract UI, so a landscape full-screen input method does not cover the slots;
        // inputType picks the keyboard layout.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        outAttrs.inputType = inputType;
        return inputConnection;
    }

    /**
     * Incremented for each digit key press and decremented for each delete key press.
     */
    public int keyCount = 0;

    private boolean handleKeyEvent(KeyEvent event) {
        // Only key-down events are handled; key-up and unlisted keys return false so they
        // propagate.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_0
                    || event.getKeyCode() == KeyEvent.KEYCODE_1
                    || event.getKeyCode() == KeyEvent.KEYCODE_2
                    || event.getKeyCode() == KeyEvent.KEYCODE_3
                    || event.getKeyCode() == KeyEvent.KEYCODE_4
                    || event.getKeyCode() == KeyEvent.KEYCODE_5
                    || event.getKeyCode() == KeyEvent.KEYCODE_6
                    || event.getKeyCode() == KeyEvent.KEYCODE_7
                    || event.getKeyCode() == KeyEvent.KEYCODE_8
                    || event.getKeyCode() == KeyEvent.KEYCODE_9) {
                keyCount++;
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_0) {
                return inputChar("0");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_1) {
                return inputChar("1");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_2) {
                return inputChar("2");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_3) {
                return inputChar("3");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_4) {
                return inputChar("4");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_5) {
                return inputChar("5");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_6) {
                return inputChar("6");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_7) {
                return inputChar("7");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_8) {
                return inputChar("8");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_9) {
                return inputChar("9");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) { // 删除键
                keyCount--;
                return deleteChar();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) { // 右移
                // The cursor stops at the last slot.
                if (cursorIndex != slotChars.length - 1) {
                    ++cursorIndex;
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) { // 左移
                // The cursor stops at the first slot.
                if (cursorIndex != 0) {
                    --cursorIndex;
                    invalidate();
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) { // 回车
                // Enter is consumed even when it does not submit.
                if (isAllFilled() && submitListener != null) {
                    submitListener.onSubmit();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 在当前光标位置输入s
     */
    private boolean inputChar(String s) {
        // Returns true even without slots, so the key is still consumed.
        if (slotChars == null) {
            return true;
        }
        // Overwrites whatever the cursor slot holds and then moves right, except on the last slot.
        // With 4 full slots and the cursor on slot 3, every further digit replaces slot 3 and
        // fires completion again.
        slotChars[cursorIndex] = s;
        if (cursorIndex != slotChars.length - 1) {
            ++cursorIndex;
        }
        invalidate();

        if (completionCallback != null && isAllFilled()) {
            if (hideKeyboardOnComplete) {
                ActivityUtils.hideKeyboard(this);
            }
            completionCallback.onResult(true);
        }
        return true;
    }

    /**
     * 删除光标处字符
     */
    private boolean deleteChar() {
        // A filled cursor slot is cleared in place and completion is reported as false; on an
        // empty slot the cursor steps back and clears the previous slot. Example: slots [1, 2, _,
        // _] with the cursor on 2 clear slot 1 and move the cursor to 1; on slot 0 when it is
        // empty, nothing changes.
        if (slotChars[cursorIndex] != null) {
            slotChars[cursorIndex] = null;
            if (completionCallback != null) {
                completionCallback.onResult(false);
            }
            invalidate();
        } else if (cursorIndex > 0) {
            slotChars[--cursorIndex] = null;
            invalidate();
        }
        return true;
    }

    /**
     * Static bridge so the anonymous input connection can reach the private key handler.
     */
    public static boolean handleKeyEventFor(TextInputView inputView, KeyEvent event) {
        return inputView.handleKeyEvent(event);
    }

    /**
     * Trims the text, then rejects it when it is empty or longer than the slots left from the
     * cursor. Example: 6 slots with the cursor on 2 accept at most 4 chars.
     */
    public static boolean commitCommittedText(TextInputView inputView, CharSequence text) {
        String strIn = text.toString().trim();
        if (inputView.slotChars == null || strIn.length() <= 0
                || strIn.length() > inputView.slotChars.length - inputView.cursorIndex) {
            return false;
        }
        // 数字或电话键盘下只接受纯数字
        if (inputView.inputType == InputType.TYPE_CLASS_NUMBER
                || inputView.inputType == InputType.TYPE_CLASS_PHONE) {
            if (!UiUtils.isNumeric((CharSequence) strIn)) {
                return false;
            }
        }
        if (null != inputView.valueCallback) {
            inputView.valueCallback.onResult(text.toString());
        }
        // 数字+字母混合
        if (inputView.inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)) {
            boolean isDigit = UiUtils.isNumeric((CharSequence) strIn);
            if (!isDigit && !strIn.equals("x")) {
                // 字母
                return false;
            }
        }
        // The length check uses the untrimmed text, so a single char goes to inputChar; anything
        // else is split into chars and written from the cursor onward.
        if (text.length() == 1) {
            return inputView.inputChar(strIn);
        } else {
            String[] s = new String[strIn.length()];
            for (int i = 0; i < strIn.length(); i++) {
                char c = strIn.charAt(i);
                s[i] = String.valueOf(c);
            }
            int start = inputView.cursorIndex;
            // Each char fills the next slot and moves the cursor, which stops on the last slot.
            // Example: 4 empty slots, cursor 0, "1234" fill slots 0 to 3 and leave the cursor on
            // 3; completion fires at the last step.
            for (int i = inputView.cursorIndex; i < inputView.slotChars.length; i++) {
                int index = i - start;
                if (index > s.length - 1) {
                    break;
                }
                inputView.slotChars[i] = s[index];

                if (i != inputView.slotChars.length - 1) {
                    ++inputView.cursorIndex;
                }
                if (inputView.completionCallback != null && inputView.isAllFilled()) {
                    if (inputView.hideKeyboardOnComplete) {
                        ActivityUtils.hideKeyboard(inputView);
                    }
                    inputView.completionCallback.onResult(true);
                }
            }
            inputView.invalidate();
            return true;
        }
    }

    /**
     * True when forced, when inputType is either of two exact values, or for a text password or
     * web password variation, or a number password variation.
     */
    private boolean isPasswordMode() {
        int typeClass = inputType & InputType.TYPE_MASK_CLASS;
        int variation = inputType & InputType.TYPE_MASK_VARIATION;
        return forcePassword || inputType == 128 || inputType == 16
                || (typeClass == InputType.TYPE_CLASS_TEXT
                && (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD))
                || (typeClass == InputType.TYPE_CLASS_NUMBER
                && variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /**
     * 获取焦点，弹出键盘
     */
    public static void showKeyboard(TextInputView inputView) {
        // Static entry point used by the delayed runnable and by touch handling.
        ActivityUtils.showKeyboard(inputView);
    }

    // 延迟弹出键盘
    private void scheduleCursorShow() {
        // Waits 200 ms before asking for the keyboard, then goes through showKeyboard.
        postDelayed(() -> showKeyboard(this), 200L);
    }

    // 点击某个输入框时把光标移到该位置并弹出键盘
    public static boolean onSlotTouch(TextInputView inputView, View slotView, MotionEvent event) {
        // Only ACTION_DOWN is handled. It requests focus even when the touch misses every slot,
        // and returns false on a miss so other touch handling can continue.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            inputView.requestFocus();
            float eventX = event.getX();
            float eventY = event.getY();
            if (inputView.slotRects == null) {
                return false;
            }
            for (int i = 0; i < inputView.slotRects.length; i++) {
                if (inputView.slotRects[i] == null) {
                    continue;
                }
                RectF rect = inputView.slotRects[i];
                // The slot bounds include their edges; a hit moves the cursor there and shows the
                // keyboard right away.
                if (eventX >= rect.left && eventX <= rect.right && eventY >= rect.top && eventY <= rect.bottom) {
                    if (inputView.cursorIndex != i) {
                        inputView.cursorIndex = i;
                        inputView.invalidate();
                    }
                    showKeyboard(inputView);
                    return true;
                }
            }
        }
        return false;
    }

    public static void onFocusChange(TextInputView inputView, View v, boolean hasFocus) {
        // pendingShowCursor is never cleared here, so every later focus gain schedules the
        // keyboard again; losing focus hides it.
        inputView.focused = hasFocus;
        if (inputView.focused && inputView.pendingShowCursor) {
            inputView.scheduleCursorShow();
        } else if (!inputView.focused) {
            ActivityUtils.hideKeyboard(inputView);
        }
        if (hasFocus) {
            // Each focus gain builds an input session for this view and activates it.
            InputSession inputSession = InputSession.from(inputView);
            inputSession.activate();
        }

        // Redraws so the cursor bar appears or disappears with focus.
        inputView.invalidate();
    }

    private void initTextPaint() {
        // Created only once; later calls keep the existing paint and its settings.
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setColor(Color.BLACK);
            textPaint.setDither(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(textSize);

            // Computed from the text size in effect at creation.
            baselineOffset = ActivityUtils.getBaselineOffset(textPaint);
        }
    }

    /**
     * Creates the stroke paint if needed and always ensures the text and fill paints too, so one
     * call prepares every paint onDraw uses.
     */
    private void initStrokePaint() {
        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setColor(frameColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setDither(true);
            strokePaint.setAntiAlias(true);
        }
        initTextPaint();
        initFillPaint();
    }

    private void initFillPaint() {
        if (fillPaint == null) {
            fillPaint = new Paint();
            fillPaint.setColor(cursorColor);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setDither(true);
            fillPaint.setStrokeCap(Paint.Cap.SQUARE);
            fillPaint.setAntiAlias(true);
        }
    }

    /**
     * The flag is checked again inside the lock, so two threads cannot both queue a decode;
     * starLoading is cleared by decodeStarBitmap once it finishes.
     */
    public void loadStarBitmap() {
        if (starBitmap == null && !starLoading) {
            synchronized (this) {
                if (starBitmap == null && !starLoading) {
                    starLoading = true;
                    bitmapExecutor.execute(() -> decodeStarBitmap(this));
                }
            }
        }
    }

    // 在后台线程解码并着色密码星星图片
    public static void decodeStarBitmap(TextInputView inputView) {
        // Runs on the pool thread: decodes the star drawable and tints it with the UI config's
        // primary colour.
        Bitmap temp = BitmapFactory
                .decodeResource(inputView.getResources(), R.drawable.yoda_pwd_star);

        inputView.starBitmap = BitmapUtils.tint(temp, UiConfig.getInstance().getPrimaryColor());

        // Bounds are set only when tinting returned a bitmap.
        if (inputView.starBitmap != null) {
            inputView.starBounds = new Rect(0, 0, inputView.starBitmap.getWidth(), inputView.starBitmap.getHeight());
        }
        // slotWidth is already in pixels here because initView converted it in the constructor.
        inputView.starRadius = inputView.slotWidth / 4f;
        inputView.starLoading = false;
    }
}
