/*
 * Shows a string as a row of character columns, each a RelativeLayout that stacks a top and a
 * bottom TextView. setText rebuilds every column, then calls animateDigit on each one with a
 * starting value of 0. animateDigit slides the bottom view up and out. After config.animationDelay
 * it slides the top view in from below showing the next value, then calls itself with that value,
 * until the value matches the target digit. Non-digit characters, and text equal to the previous
 * text, are shown at once without rolling. config supplies the column count, text size, font style
 * and delay.
 */
package com.sankuai.meituan.turbogamevideo.widget.RollTextView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RollingTextView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only a config.fontStyle equal to the first entry gets bold; any other value gets the normal
     * typeface.
     */
    public final String fontStyles[] = {"Bold", "Normal"};
    public TextView topViews[];
    public TextView bottomViews[];
    public RelativeLayout digitContainer;
    public LinearLayout.LayoutParams digitParams;
    public TextView bottomText, topText;
    /**
     * Three zeros are the default, and the value used again when setText gets an empty string.
     */
    public char digits[] = {'0', '0', '0'};
    /**
     * Holds the previously set text, compared in setText to decide whether to roll.
     */
    public String currentText = "";
    public TextConfig config = new TextConfig();

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void setText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "206798e0aef8b8e1e72fcd078ea49412", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "206798e0aef8b8e1e72fcd078ea49412");
            return;
        }
        // A null text is ignored and the current views stay as they are.
        if (text == null) return;
        // removing all views
        removeAllViews();
        // updating config
        if (text.length() == 0) {
            // Empty text is shown as three zero columns.
            digits = new char[]{'0', '0', '0'};
            config.digitCount = digits.length;
        } else {
            config.digitCount = text.length();
            char chars[] = text.toCharArray();
            digits = new char[text.length()];
            for (int i = 0; i < text.length(); i++) {
                digits[i] = chars[i];
            }
        }

        //判断是不是同一个文本
        boolean isSame = true;
        // isSame stays true on the first call, when currentText is empty, and when the text is
        // unchanged. So setText("12") first shows 12 without animating. A later setText("15")
        // rolls every column up from 0, including the unchanged 1.
        if (currentText != null && !currentText.isEmpty() && !currentText.equals(text)) {
            isSame = false;
        }

        // creating new views
        if (PatchProxy.isSupport(new Object[]{(byte) (isSame ? 1 : 0)}, this, changeQuickRedirect, false, "4a55876a2d280653b30bf28470dc1804", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte)(isSame ? 1 : 0)}, this, changeQuickRedirect, false, "4a55876a2d280653b30bf28470dc1804");
        } else {
            // Fresh arrays each call, sized to the new column count.
            topViews = new TextView[config.digitCount];
            bottomViews = new TextView[config.digitCount];

            for (int i = 0; i < config.digitCount; i++) {
                digitContainer = new RelativeLayout(getContext());

            /* Setting parameters */
                digitParams = new LinearLayout.LayoutParams(
                        getTextWidthPixels(digits[i]), LinearLayout.LayoutParams.WRAP_CONTENT);
                // A negative left margin pulls each column slightly over its left neighbour.
                digitParams.setMargins(-5, 0, 0, 0);
                digitContainer.setLayoutParams(digitParams);
                topText = new TextView(getContext());
                bottomText = new TextView(getContext());

                RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                topText.setLayoutParams(textViewParams);
                bottomText.setLayoutParams(textViewParams);

                // Both views are inserted at index 0, so topText ends at index 0 and bottomText at
                // index 1. In default drawing order, bottomText is drawn over topText.
                digitContainer.addView(bottomText, 0);
                digitContainer.addView(topText, 0);
                addView(digitContainer);

                topText.setTextSize(config.textSize);
                bottomText.setTextSize(config.textSize);
                topText.setTextColor(0xffd94924);
                bottomText.setTextColor(0xffd94924);

                // Dropping font padding and line spacing keeps each text view tight around its
                // glyph.
                topText.setIncludeFontPadding(false);
                topText.setLineSpacing(0, 0);

                bottomText.setIncludeFontPadding(false);
                bottomText.setLineSpacing(0, 0);

                topText.setPadding(0, 0, 0, 0);
                bottomText.setPadding(0, 0, 0, 0);

                if (config.fontStyle.equals(fontStyles[0])) {
                    topText.setTypeface(Typeface.DEFAULT_BOLD);
                    bottomText.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    topText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    bottomText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                topViews[i] = topText;
                bottomViews[i] = bottomText;

                // A duration of -1 makes animateDigit derive its own per-step duration from the
                // target digit.
                animateDigit(digits[i], 0, topViews[i], bottomViews[i], -1, isSame);
            }
        }

        currentText = text;
    }

    /**
     * Get the text width in pixels of a view depending on given digit
     *
     * @param digit to get text width
     * @return text width in pixels
     */
    private int getTextWidthPixels(char digit) {
        if (PatchProxy.isSupport(new Object[]{new Character(digit)}, this, changeQuickRedirect, false, "6028876c8a6ef406c69d012b314afdc0", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Character(digit)}, this, changeQuickRedirect, false, "6028876c8a6ef406c69d012b314afdc0");
        }
        // Every column is measured from the glyph "0" whatever the character, so all digits share
        // one width. A '.' gets that width minus 6 and every other character plus 12.
        Rect bounds = new Rect();
        TextView textView = new TextView(getContext());
        textView.setTextSize(config.textSize);
        Paint textPaint = textView.getPaint();

        textPaint.getTextBounds("0", 0, 1, bounds);
        // getting text height
        int height = bounds.height();
        return bounds.width() + (digit == '.' ? -6 : 12);
    }

    /**
     * Check whether provided text is digit or not
     *
     * @param text which will used to check
     * @return true if provided text is digit, otherwise false
     */
    private boolean isDigit(char text) {
        if (PatchProxy.isSupport(new Object[]{new Character(text)}, this, changeQuickRedirect, false, "86d91826c92af1f2a905d0e3847383e4", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Character(text)}, this, changeQuickRedirect, false, "86d91826c92af1f2a905d0e3847383e4");
        }
        // Integer.parseInt on the one-character string succeeds for a digit such as '5' and throws
        // for '.', which maps to false.
        try {
            Integer.parseInt(text + "");
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Converts given text into digit
     *
     * @param s text which will convert to digit format
     * @return digit of provided text
     */
    private int toDigit(char s) {
        if (PatchProxy.isSupport(new Object[]{new Character(s)}, this, changeQuickRedirect, false, "a85b3a4e089f1dfc604352af84767609", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Character(s)}, this, changeQuickRedirect, false, "a85b3a4e089f1dfc604352af84767609");
        }
        try {
            // Any character that fails to parse counts as 0.
            return Integer.parseInt(s + "");
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * This is the most critical function for rolling text view
     * This code will run recursively until out equals input
     *
     * @param input      digit to roll to
     * @param out        digit currently shown in the bottom view
     * @param topView    the top text view
     * @param bottomView the bottom text view
     * @param duration   animation duration, computed when not positive
     * @param isSame     whether the text is unchanged, which skips the animation
     */
    public final void animateDigit(final char input, final int out,
                              final TextView topView, final TextView bottomView, final int duration, boolean isSame) {
        if (PatchProxy.isSupport(new Object[]{new Character(input), new Integer(out), topView, bottomView, new Integer(duration), (byte) (isSame ? 1 : 0)}, this, changeQuickRedirect, false, "a6496e983ed5307740cbbc4035599a11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Character(input), new Integer(out), topView, bottomView, new Integer(duration), (byte)(isSame ? 1 : 0)}, this, changeQuickRedirect, false, "a6496e983ed5307740cbbc4035599a11");
            return;
        }
        // setting current value for next animation
        bottomView.setText(" " + out + " ");

        // hide top view
        topView.setVisibility(View.GONE);

        // No animation needed: show the final digit directly
        if ((toDigit(input) == out || !isDigit(input) || isSame)) {

            // After a roll the bottom view keeps its last translation, so the top view is the one
            // left showing the final digit in place.
            bottomView.setText(" " + input + " ");

            // re-show top view
            topView.setText(" " + input + " ");
            topView.setVisibility(View.VISIBLE);

        } else {

            // On the first call the one second is split across the steps. Target 5 from 0 gives
            // 1000 / 5 = 200 ms per step, and that value is passed down so every later step also
            // uses 200 ms. This branch runs only while out is below the target, so the divisor is
            // positive.
            final int animationDuration = duration <= 0 ? (1000 / (toDigit(input) - out)) : duration;
            // Bottom view translation animation
            AnimatorSet bottomSet = new AnimatorSet();
            bottomSet.setInterpolator(new LinearInterpolator());
            // The bottom view moves from its place to three text sizes above it, out of the
            // column.
            bottomSet.playTogether(ObjectAnimator.ofFloat(
                    bottomView, "translationY", 0f, -(this.config.textSize * 3)));
            bottomSet.setDuration(animationDuration);
            bottomSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                }
            });
            bottomSet.start();
            // wait before animating the top view
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // re-show top view
                    topView.setVisibility(View.VISIBLE);

                    // Top view translation animation
                    AnimatorSet topSet = new AnimatorSet();
                    // The top view starts three text sizes below and slides up into place.
                    topSet.playTogether(ObjectAnimator.ofFloat(
                            topView, "translationY", RollingTextView.this.config.textSize * 3, 0f));
                    topSet.setDuration(animationDuration);
                    topSet.setInterpolator(new LinearInterpolator());
                    topSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);

                            // setting current value for next animation
                            topView.setText(" " + ((out + 1) % 10) + " ");
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Each step calls animateDigit again with out + 1, the same duration
                            // and isSame false. For target 3 the steps run 0→1, 1→2 and 2→3, and
                            // the fourth call stops with 3 in both views.
                            super.onAnimationEnd(animation);
                            // run recursively until, input equals to out
                            RollingTextView.this.animateDigit(input, out + 1, topView,
                                    bottomView, animationDuration, false);
                        }
                    });
                    topSet.start();

                }
            }, config.animationDelay);
        }
    }

}
