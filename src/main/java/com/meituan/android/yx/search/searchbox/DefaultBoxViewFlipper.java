/*
 * Shows the search box's default words in a two-child ViewFlipper. Two TextViews, created at
 * construction, start with the hint string, and showNext binds the next word from defaultWords
 * into whichever child is hidden before flipping to it. The word bound to a child is kept as its
 * tag, so getCurDefWord reads the shown word back and showNext finds its position in defaultWords
 * to pick the one after it, wrapping to index 0. A ViewFlippingStrategy, flipInterval and the list
 * size decide whether flipping goes on. Each shown word is reported as an exposure event carrying
 * the entranceId and source fields.
 */
package com.meituan.android.yx.search.searchbox;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meituan.android.yx.search.searchbox.model.DefaultWordBean;
import com.meituan.android.yx.search.searchbox.utils.EntranceUtils;
import com.meituan.android.yx.search.searchbox.utils.TraceUtils;
import com.meituan.android.yx.sr.core.base.performance.SRThreadPool;
import com.meituan.android.yx.sr.core.base.utils.LogUtil;
import com.meituan.grocery.common.biz.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.ColorUtils;
import com.sankuai.youxuan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultBoxViewFlipper extends ViewFlipper {

    /**
     * Consulted at the start of each showNext; returning false skips that flip and leaves the
     * shown word unchanged.
     */
    public interface ViewFlippingStrategy {
        /**
         * 是否允许轮播到下一个默认词
         * @return
         */
        boolean canFlip();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Combines the class name with hashCode so log lines from separate instances can be told
     * apart; used by onDetachedFromWindow.
     */
    public final String logTag = "Model#com.meituan.android.yx.search.searchbox.DefaultBoxViewFlipper#" + hashCode();// 日志TAG


    /**
     * Set true when a flip starts with an in-animation set, and cleared 210 ms later by a Runnable
     * posted to this view.
     */
    public boolean isAnimating = false;
    /**
     * Milliseconds passed to setFlipInterval on each flip; zero or less makes showNext stop
     * flipping, and under a blocking strategy zero also stops it while a positive value only
     * reschedules.
     */
    public int flipInterval = 0;//轮播间隔时间
    public String entranceId; //MV埋点需要的入口
    public String source; //MV埋点需要的来源


    /**
     * Read once from resources in each constructor; used for new TextViews and passed as the
     * default to ColorUtils.parseColor in bindWord.
     */
    public final int defaultTextColor;


    public ViewFlippingStrategy flippingStrategy;//轮播条件判断器



    /**
     * Leaves entranceId and source null, so exposure reports omit those keys until setEntrance or
     * setSource is called.
     */
    public DefaultBoxViewFlipper(Context context) {
        super(context);
        defaultTextColor = getResources().getColor(R.color.box_default_word_color);
        initViews();
    }

    public DefaultBoxViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultTextColor = getResources().getColor(R.color.box_default_word_color);
        TypedArray a = null;
        try {
            // Reads the one custom fromCategory attribute; index 0 matches its position in the
            // one-element array.
            a = context.obtainStyledAttributes(attrs, new int[]{R.attr.fromCategory});
            boolean fromCategory = a.getBoolean(0, false);
            // Only when fromCategory is false or absent do entrance and source get these values;
            // otherwise they stay null.
            if (!fromCategory) {
                entranceId = "28";
                source = "35";
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading the attribute
            // throws.
            if (a != null) {
                a.recycle();
            }
        }
        initViews();
    }

    public void setViewFlippingStrategy(ViewFlippingStrategy viewFlippingStrategy){
        flippingStrategy = viewFlippingStrategy;
    }

    /**
     * Words to cycle through; showNext looks up the shown child's tag here with indexOf, so the
     * tag must equal an element of this list for the cycle to advance past it.
     */
    public List<DefaultWordBean.DefaultWordItem> defaultWords;


    // 初始化
    private void initViews() {
        disableAnimation();// 初始无切换动画
        stopFlipping();// 初始不轮播
        // Leaves the flipper with just the two TextViews added below; getNextView relies on
        // children 0 and 1 existing.
        removeAllViews();
        String hint = getResources().getString(R.string.search_box_default_hint);
        TextView firstTextView = createTextView();
        firstTextView.setText(hint);
        firstTextView.setContentDescription(hint + "搜索框，点击可搜索");
        // Both children start with the hint and no tag, so getCurDefWord returns null until a word
        // is bound.
        addView(firstTextView);

        TextView secondTextView = createTextView();
        secondTextView.setText(hint);
        secondTextView.setContentDescription(hint + "搜索框，点击可搜索");
        addView(secondTextView);

        // Child 0 is current at this point, so the first exposure reported is the hint.
        reportExposure();
        setBackgroundColor(Color.WHITE);// 背景色
        requestFocus();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void showNext() {
        // A blocking strategy skips this flip; with flipInterval 0 flipping is stopped outright,
        // otherwise the interval is applied again and the shown word stays.
        if (flippingStrategy != null && !flippingStrategy.canFlip()){
            if (flipInterval == 0) {
                stopFlipping();
                disableAnimation();
            } else {
                setFlipInterval(flipInterval);
            }
            return;
        }
        if (getInAnimation() != null) {
            isAnimating = true;
            postDelayed(new Runnable() {
                @Override
                public final void run() {
                    isAnimating = false;
                }
            }, 210L);
        }
        // Read before any binding, because bindWord below only changes the hidden child.
        DefaultWordBean.DefaultWordItem curDefWord = getCurDefWord();
        TextView nextView = getNextView();
        // No words or a non-positive interval halts flipping and keeps the current text in place.
        if (CollectionUtils2.isEmpty(defaultWords) || flipInterval <= 0) {
            stopFlipping();
            disableAnimation();
            return;
        }
        int nextPosition = defaultWords.indexOf(curDefWord);
        // -1 covers the hint (null tag) and a word no longer in the list; for list [A,B,C] with
        // the hint shown, A is bound and animation is switched on, so that first flip animates.
        if (nextPosition == -1) {
            enableAnimation();
            bindWord(nextView, defaultWords.get(0));
        } else {
            // A lone word that is already shown stops flipping, since there is nothing else to
            // rotate to.
            if (defaultWords.size() == 1 || flipInterval <= 0) {
                stopFlipping();
                disableAnimation();
                return;
            }
            // Example: list [A,B,C] with C shown gives position 2; size 3 is not greater than 3,
            // so A is bound next and the cycle wraps.
            if (defaultWords.size() > nextPosition + 1) {
                bindWord(nextView, defaultWords.get(nextPosition + 1));
            } else {
                bindWord(nextView, defaultWords.get(0));
            }
        }
        // Applied before super.showNext so the next automatic flip uses the current flipInterval.
        setFlipInterval(flipInterval);
        super.showNext();
        //曝光上报
        reportExposure();
    }

    private TextView getNextView() {
        // With a redirect registered on changeQuickRedirect, PatchProxy.accessDispatch supplies
        // the result and the body is skipped; the same guard opens the other methods below that
        // carry it.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ffc711d19f52473c5c52ee1565cdda4e", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ffc711d19f52473c5c52ee1565cdda4e");
        }
        // With two children the hidden one is whichever index is not displayed; a displayed index
        // of 1 gives child 0.
        return (TextView) getChildAt(getDisplayedChild() == 0 ? 1 : 0);
    }


    /**
     * Text, hint and tag are captured on the calling thread; the map is filled and sent on the
     * SRThreadPool executor after a post to this view's message queue.
     */
    public void reportExposure(){
        Map<String, Object> params = new HashMap<>();

        TextView nextView = (TextView) getCurrentView();
        // Nothing is reported when there is no current view, for example with no children.
        if (nextView == null){
            return;
        }
        final String keyword = nextView.getText() != null ? nextView.getText().toString() : "";
        final String hint = getResources().getString(R.string.search_box_default_hint);
        final DefaultWordBean.DefaultWordItem item = (DefaultWordBean.DefaultWordItem)nextView.getTag();

        post(new Runnable() {
            @Override
            public void run() {
                com.meituan.android.yx.sr.core.base.performance.SRThreadPool.getInstance().executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // An empty shown text is reported as the hint.
                        params.put("keyword", TextUtils.isEmpty(keyword) ? hint : keyword);
                        // Empty entrance and source are left out of the map rather than sent
                        // blank.
                        if(!TextUtils.isEmpty(entranceId))  params.put("entrance_id", entranceId);
                        if(!TextUtils.isEmpty(source))  params.put("source", source);

                        Object traceInfo = null;
                        String key = null;
                        // Only a DefaultWordItem tag contributes trace info and a query; the hint
                        // child, with a null tag, reports the hint as search_key and -999 as
                        // trace_info.
                        if (nextView.getTag() instanceof DefaultWordBean.DefaultWordItem && item != null){
                            if (item.trace != null){
                                traceInfo = TraceUtils.toTraceInfo(item.trace);
                            }
                            key = item.query;
                        }
                        params.put("trace_info", traceInfo == null ? "-999" : traceInfo);
                        params.put("search_key", TextUtils.isEmpty(key) ? hint : key);
                        Analytics.reportView(getContext(), "b_group_sinking_kqjelt7s_mv", params, EntranceUtils.resolve(entranceId));
                    }
                });
            }
        });


    }

    /**
     * 传null时显示默认提示词
     * @param textView
     * @param defaultWordItem
     */
    public void bindWord(TextView textView, DefaultWordBean.DefaultWordItem defaultWordItem) {
        if (PatchProxy.isSupport(new Object[]{textView, defaultWordItem}, this, changeQuickRedirect, false, "a608e66c76efa64e8706b20c03aba86f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textView, defaultWordItem}, this, changeQuickRedirect, false, "a608e66c76efa64e8706b20c03aba86f");
            return;
        }
        // A null item restores the hint and clears the tag, which makes getCurDefWord and showNext
        // treat the child as showing no word; the text color is left as it was.
        if (defaultWordItem == null) {
            String hint = getResources().getString(R.string.search_box_default_hint);
            textView.setText(hint);
            textView.setContentDescription(hint + " 搜索框，点击可搜索");
            textView.setTag(null);
            return;
        }
        String text;
        // An item with an empty editorWord is still colored and tagged, but it shows the hint
        // text.
        if (!TextUtils.isEmpty(defaultWordItem.editorWord)) {
            text = defaultWordItem.editorWord;
        } else {
            text = getResources().getString(R.string.search_box_default_hint);
        }
        textView.setTextColor(ColorUtils.parseColor(defaultWordItem.color, defaultTextColor));
        textView.setText(text);
        textView.setContentDescription(text + " 搜索框，点击可搜索");
        textView.announceForAccessibility(text + " 搜索框，点击可搜索");
        // Set last; showNext, getCurDefWord and reportExposure read the word back from this tag.
        textView.setTag(defaultWordItem);
    }

    private TextView createTextView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1ae9cbcca485b3eeda469681ec01de4d", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1ae9cbcca485b3eeda469681ec01de4d");
        }
        TextView textView = new TextView(getContext());
        // Each child fills the flipper and is centred vertically on a single line, cut with an
        // ellipsis at the end.
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setBackgroundColor(getResources().getColor(R.color.transparent));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(0, 0, 0, 0);
        setTypeface(textView);
        textView.setTextColor(defaultTextColor);
        textView.setSingleLine();
        textView.setBackgroundColor(Color.WHITE);
        return textView;
    }

    private void setTypeface(TextView textView) {
        if (PatchProxy.isSupport(new Object[]{textView}, this, changeQuickRedirect, false, "74b5de1877d3a62b99c0200dd0b9cf05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textView}, this, changeQuickRedirect, false, "74b5de1877d3a62b99c0200dd0b9cf05");
            return;
        }
        // API 28 and up derive weight 400 from the current typeface; older versions use the
        // default normal style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface typeface = Typeface.create(textView.getTypeface(), 400, false);
            textView.setTypeface(typeface);
        } else {
            Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            textView.setTypeface(typeface);
        }
    }

    public void enableAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "157abf576ce6b9c33c80c4e63e1fa5c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "157abf576ce6b9c33c80c4e63e1fa5c7");
            return;
        }
        // Loading is wrapped so a failure is logged rather than thrown; disableAnimation does the
        // same.
        try {
            setInAnimation(getContext(), R.anim.def_text_anim_in);
            setOutAnimation(getContext(), R.anim.def_text_anim_out);
        } catch (Throwable th) {
            LogUtil.logThrowable(th);
        }
    }

    public void disableAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "92fdd6ef2b5f1195b33c465d60e0b5db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "92fdd6ef2b5f1195b33c465d60e0b5db");
            return;
        }
        try {
            // Null animations make the next flip switch children at once, and showNext then leaves
            // isAnimating false.
            setInAnimation(null);
            setOutAnimation(null);
        } catch (Throwable th) {
            LogUtil.logThrowable(th);
        }
    }

    public DefaultWordBean.DefaultWordItem getCurDefWord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f27ea5505120c64d7e880103f0ec4989", 4611686018427387904L)) {
            return (DefaultWordBean.DefaultWordItem) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f27ea5505120c64d7e880103f0ec4989");
        }
        // Returns the tag only when it is a DefaultWordItem, so the hint child and an empty
        // flipper both give null.
        View curView = getCurrentView();
        if (curView != null) {
            Object tag = curView.getTag();
            if (tag instanceof DefaultWordBean.DefaultWordItem) {
                return (DefaultWordBean.DefaultWordItem) tag;
            }
        }
        return null;
    }

    @Override
    public void onDetachedFromWindow() {
        // An Exception from the super call is caught and logged only in debug builds, so it does
        // not propagate from here.
        try {
            super.onDetachedFromWindow();
        }catch (Exception ex){
            if (LogUtil.isDebug) {
                LogUtil.log(logTag, String.valueOf(ex));
            }
        }

    }

    /**
     * Read again when each exposure is sent, so a change here applies from the next report on.
     */
    public void setEntrance(String entrance){
        this.entranceId = entrance;
    }

    public void setSource(String source){
        this.source = source;
    }
}
