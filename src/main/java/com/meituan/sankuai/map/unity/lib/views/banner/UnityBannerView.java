/*
 * Shows a list of banner items as a horizontally paged carousel with a row of indicator dots,
 * advances one page per interval while it is on screen and has window focus, and clips itself to
 * rounded corners. Callers pass items through setItems or bindItems, which store them, build or
 * refresh the pager adapter, attach the page-change and touch listeners, rebuild the dots and
 * start the timer. The page-change listener treats pager positions 0 and realCount + 1 as extra
 * end pages and, once a scroll settles on one, jumps silently to the matching real page so paging
 * wraps around. The runnable, the Handler and the touch, focus and detach callbacks share one
 * pending task, which startAutoScroll removes before reposting. setAnimVisibility grows or shrinks
 * the layout height over 150 ms instead of switching visibility at once.
 */
package com.meituan.sankuai.map.unity.lib.views.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.BannerItem;
import com.meituan.sankuai.map.unity.lib.utils.DisplayUtils;
import com.meituan.sankuai.map.unity.lib.views.banner.view.AlternateBannerPagerAdapter;
import com.meituan.sankuai.map.unity.lib.views.banner.view.BannerPagerAdapter;
import com.sankuai.youxuan.R;

import java.util.List;

// 轮播区域总控
public class UnityBannerView extends RelativeLayout {

    /**
     * Passed to the PatchProxy.isSupport checks in this class's own methods; when a check reports
     * support, PatchProxy.accessDispatch runs in place of the method body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ViewPager viewPager;
    public RadioGroup indicator;

    /**
     * Created by the first startAutoScroll that gets past its guards and null until then, which is
     * why stopAutoScroll checks it.
     */
    public Handler handler;
    /**
     * Holds the last non-empty list given to bindItems; itemCount is its size and gates auto
     * scroll, which only runs with two or more items.
     */
    public List<BannerItem> items;
    public int itemCount;
    public OnItemClickListener listener;
    /**
     * Delay in milliseconds between automatic page advances, used for the first post and for each
     * repost.
     */
    public long autoScrollInterval = 2000;
    public BannerPagerAdapter adapter;
    /**
     * Most recent height animation started by setAnimVisibility, kept so cancelAnimation can end
     * it early.
     */
    public ValueAnimator animator;

    // Supports rounded corners
    public float cornerRadius;
    /**
     * Rebuilt on each getClipPath call; clipRect covers the whole view and is set in
     * onSizeChanged, so it is empty until the first size change.
     */
    public Path clipPath;
    public Paint paint;
    public RectF clipRect = new RectF();

    /**
     * Gap in pixels (9 dp) handed to the adapter when it is first created.
     */
    public int itemSpacing;


    /**
     * Reads banner_radius from the layout attributes, defaulting to 0, which leaves the corners
     * square. On API 28 and above the view draws on a hardware layer and clips with clipPath;
     * below that the DST_IN paint masks a saved layer instead.
     */
    public UnityBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipPath = new Path();
        paint = new Paint();
        TypedArray typearray = context.obtainStyledAttributes(attrs, new int[] {R.attr.banner_radius});
        cornerRadius = typearray.getDimension(0, 0);

        if (Build.VERSION.SDK_INT >= 28) {
            setLayerType(View.LAYER_TYPE_HARDWARE,null);
            paint.setStyle(Paint.Style.FILL);//画实心矩形
        }
        // DST_IN keeps already drawn pixels only where the path paints, so drawing the rounded
        // rectangle over the content erases the corners outside it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        typearray.recycle();
    }

    /**
     * Picks the adapter class: 1 selects AlternateBannerPagerAdapter and any other value the
     * default BannerPagerAdapter; it is read only when the adapter is first created.
     */
    public int mode = 0;
    /**
     * Each run moves the pager one page forward and reposts itself after autoScrollInterval, so a
     * single post keeps it going until stopAutoScroll removes it.
     */
    public Runnable autoScrollTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void run() {
            // With fewer than two items it returns without reposting, which ends the loop.
            if (UnityBannerView.getItemCount(UnityBannerView.this) < 2) {
                return;
            }
            ViewPager viewPager = UnityBannerView.getViewPager(UnityBannerView.this);
            if (viewPager != null && viewPager.getAdapter() != null) {
                // Moving past the last real page lands on the trailing extra page; the idle
                // listener then jumps back to page 1.
                int currentItem = viewPager.getCurrentItem() + 1;
                UnityBannerView.getViewPager(UnityBannerView.this).setCurrentItem(currentItem);
            }
            UnityBannerView.getHandler(UnityBannerView.this).postDelayed(UnityBannerView.getAutoScrollTask(UnityBannerView.this), UnityBannerView.getAutoScrollInterval(UnityBannerView.this));
        }
    };

    /**
     * Static helpers through which the anonymous listeners in this class read and write its fields
     * and call its private methods.
     */
    public static ValueAnimator setAnimator(UnityBannerView unityBannerView, ValueAnimator animator) {
        unityBannerView.animator = animator;
        return animator;
    }

    // The start value is ignored; the animation always begins at 0
    public static ValueAnimator createHeightAnimator(UnityBannerView unityBannerView, View view, int start, int end) {
        return unityBannerView.createHeightAnimator(view, 0, end);
    }

    public static BannerPagerAdapter getBannerAdapter(UnityBannerView unityBannerView) {
        return unityBannerView.adapter;
    }

    public static RadioGroup getIndicator(UnityBannerView unityBannerView) {
        return unityBannerView.indicator;
    }

    public static ViewPager getViewPager(UnityBannerView unityBannerView) {
        return unityBannerView.viewPager;
    }

    public static void stopAutoScroll(UnityBannerView unityBannerView) {
        unityBannerView.stopAutoScroll();
    }

    public static void startAutoScroll(UnityBannerView unityBannerView) {
        unityBannerView.startAutoScroll();
    }

    public static int getItemCount(UnityBannerView unityBannerView) {
        return unityBannerView.itemCount;
    }

    public static Runnable getAutoScrollTask(UnityBannerView unityBannerView) {
        return unityBannerView.autoScrollTask;
    }

    public static long getAutoScrollInterval(UnityBannerView unityBannerView) {
        return unityBannerView.autoScrollInterval;
    }

    public static Handler getHandler(UnityBannerView unityBannerView) {
        return unityBannerView.handler;
    }

    public static ValueAnimator getAnimator(UnityBannerView unityBannerView) {
        return unityBannerView.animator;
    }

    /**
     * Inflates layout_banner_view into this view and looks up the pager and indicator; bindItems
     * does nothing while either is still null, so items can only be shown after this runs.
     */
    @Override // android.view.View
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1df7059004a4dfc59a10c0f5849d99f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1df7059004a4dfc59a10c0f5849d99f9");
            return;
        }
        super.onFinishInflate();
        View.inflate(getContext(), R.layout.layout_banner_view, this);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cccfe3c95d2adad76747f427d0f31800", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cccfe3c95d2adad76747f427d0f31800");
        } else {
            this.viewPager = (ViewPager) findViewById(R.id.unity_banner_item_container);
            this.indicator = (RadioGroup) findViewById(R.id.unity_banner_indicator);
            if (this.indicator.getLayoutParams() != null) {
                ((RelativeLayout.LayoutParams) this.indicator.getLayoutParams()).bottomMargin = DisplayUtils.dp2px(getContext(), 6.0f);
            }
            this.indicator.setVisibility(View.VISIBLE);
        }
        // Set before any items are bound, so setupAdapter passes the spacing when it builds the
        // adapter.
        this.itemSpacing = DisplayUtils.dp2px(getContext(), 9.0f);
    }

    /**
     * Builds the adapter on the first call and afterwards only swaps in the new list, so a later
     * mode change has no effect. It then replaces the page-change and touch listeners, so repeated
     * calls leave only one of each.
     */
    private void setupAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b0651c62a66602e43b51d8b0fbad03f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b0651c62a66602e43b51d8b0fbad03f4");
            return;
        }
        if (this.adapter == null) {
            this.adapter = this.mode == 1 ? new AlternateBannerPagerAdapter(getContext(), this.items, this.listener, 0, 0, this.itemSpacing) : new BannerPagerAdapter(getContext(), this.items, this.listener, 0, 0, this.itemSpacing);
            this.viewPager.setAdapter(this.adapter);
        } else {
            this.adapter.setItems(this.items);
        }
        this.adapter.notifyDataSetChanged();
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "49ba2cdc6bbe7afce84eafffd1249d74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "49ba2cdc6bbe7afce84eafffd1249d74");
            return;
        }
        // Clearing first keeps each rebinding from stacking another copy of the listener.
        this.viewPager.clearOnPageChangeListeners();
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPageSelected(int index) {
                // Maps pager positions to dots. With 3 real items the positions are 0 to 4:
                // position 0 checks dot 2, position 4 checks dot 0, and position 2 checks dot 1.
                if (index == 0) {
                    RadioGroup viewGroup = UnityBannerView.getIndicator(UnityBannerView.this);
                    viewGroup.check(viewGroup.getChildAt(UnityBannerView.getBannerAdapter(UnityBannerView.this).getRealCount() - 1).getId());
                } else if (index == UnityBannerView.getBannerAdapter(UnityBannerView.this).getRealCount() + 1) {
                    RadioGroup viewGroup2 = UnityBannerView.getIndicator(UnityBannerView.this);
                    viewGroup2.check(viewGroup2.getChildAt(0).getId());
                } else {
                    RadioGroup viewGroup3 = UnityBannerView.getIndicator(UnityBannerView.this);
                    viewGroup3.check(viewGroup3.getChildAt(index - 1).getId());
                }
            }


            @Override
            public final void onPageScrollStateChanged(int state) {
                if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "a962f4ab7f3a4fad24a65641f4b8b0f3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "a962f4ab7f3a4fad24a65641f4b8b0f3");
                    return;
                }
                // Jumps only after the scroll has settled and without animation, so the switch
                // from an end page to its real twin is not seen. With 3 items, position 0 goes to
                // 3 and position 4 goes to 1.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int pagerPos = UnityBannerView.getViewPager(UnityBannerView.this).getCurrentItem();
                    if (pagerPos == 0) {
                        UnityBannerView.getViewPager(UnityBannerView.this).setCurrentItem(UnityBannerView.getBannerAdapter(UnityBannerView.this).getRealCount(), false);
                    } else if (pagerPos == UnityBannerView.getBannerAdapter(UnityBannerView.this).getRealCount() + 1) {
                        UnityBannerView.getViewPager(UnityBannerView.this).setCurrentItem(1, false);
                    }
                }
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        this.viewPager.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // Dragging pauses the timer and lifting the finger restarts it with a full
                // interval; returning false lets the pager still handle the touch.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    UnityBannerView.stopAutoScroll(UnityBannerView.this);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    UnityBannerView.startAutoScroll(UnityBannerView.this);
                }
                return false;
            }
        });
    }

    /**
     * Rebuilds one RadioButton per item, each showing resId as its bottom drawable, and checks the
     * first. With one item or fewer it removes every dot instead, so a single banner shows no
     * indicator.
     */
    private void buildIndicators(int resId, int count) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(resId), Integer.valueOf(count)}, this, changeQuickRedirect, false, "0ac556f3a067e10bb20b1b8761ccbc98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(resId), Integer.valueOf(count)}, this, changeQuickRedirect, false, "0ac556f3a067e10bb20b1b8761ccbc98");
            return;
        }
        RadioGroup radioGroup = this.indicator;
        if (count > 1) {
            radioGroup.removeAllViewsInLayout();
            for (int i = 0; i < count; i++) {
                RadioButton radioButton = (RadioButton) View.inflate(getContext(), R.layout.unity_banner_indicator, null);
                radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, resId);
                radioGroup.addView(radioButton);
            }
            // The first dot matches pager position 1, which bindItems selects right after.
            indicator.check(indicator.getChildAt(0).getId());
        } else {
            radioGroup.removeAllViews();
        }
    }

    /**
     * Does nothing until both views exist and there are at least two items. Stopping first removes
     * any pending task so the runnable is not queued twice; new Handler() binds to the calling
     * thread's looper.
     */
    private void startAutoScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e8397c90a744f57b618f05659f71b40d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e8397c90a744f57b618f05659f71b40d");
        } else if (this.viewPager == null || this.indicator == null || this.itemCount < 2) {
        } else {
            stopAutoScroll();
            if (this.handler == null) {
                this.handler = new Handler();
            }
            this.handler.postDelayed(this.autoScrollTask, this.autoScrollInterval);
        }
    }

    /**
     * With no handler yet nothing has been posted, so there is nothing to remove.
     */
    private void stopAutoScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64cda9754d3fbf9ad7faa33d6a5dc724", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64cda9754d3fbf9ad7faa33d6a5dc724");
        } else if (this.handler != null) {
            this.handler.removeCallbacks(this.autoScrollTask);
        }
    }

    public void setMode(int mode2) {
        this.mode = mode2;
    }

    public final void setItems(List<BannerItem> items2, OnItemClickListener l) {
        if (PatchProxy.isSupport(new Object[]{items2, l}, this, changeQuickRedirect, false, "c1e3ec63ccfea0f3d53ad4068b5e2cc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{items2, l}, this, changeQuickRedirect, false, "c1e3ec63ccfea0f3d53ad4068b5e2cc7");
        } else {
            // Binds with the light indicator drawable.
            bindItems(items2, R.drawable.unity_banner_indicator_light, l);
        }
    }

    /**
     * A non-empty list is stored, makes the view visible, refreshes the adapter and dots, selects
     * page 1 when there are several items, and starts auto scroll. An empty list stops the timer
     * and hides the view with GONE, leaving the stored items as they were.
     */
    public final void bindItems(List<BannerItem> items2, @DrawableRes int indicatorRes, OnItemClickListener l) {
        if (PatchProxy.isSupport(new Object[]{items2, Integer.valueOf(R.drawable.unity_banner_indicator_light), l}, this, changeQuickRedirect, false, "496344c2912359a948148229d4786c83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{items2, Integer.valueOf(R.drawable.unity_banner_indicator_light), l}, this, changeQuickRedirect, false, "496344c2912359a948148229d4786c83");
        } else if (this.viewPager == null || this.indicator == null) {
        } else {
            if (!items2.isEmpty()) {
                this.items = items2;
                this.itemCount = items2.size();
                this.listener = l;
                if (getVisibility() != View.VISIBLE) {
                    setVisibility(View.VISIBLE);
                }
                setupAdapter();
                buildIndicators(R.drawable.unity_banner_indicator_light, items2.size());
                if (items2.size() > 1) {
                    // Position 1 is the first real page, since position 0 is the leading extra
                    // page.
                    this.viewPager.setCurrentItem(1);
                }
                // startAutoScroll returns early for a single item, so one banner stays still.
                startAutoScroll();
                return;
            }
            stopAutoScroll();
            setVisibility(View.GONE);
        }
    }

    @Override // android.view.View
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Pauses the timer whenever the window loses focus and resumes it when focus returns.
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    @Override
    // android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the queued task so the Handler stops running the runnable once the view has left
        // the window.
        stopAutoScroll();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // clipRect follows the view size, so the rounded path matches the current bounds.
        clipRect.set(0,0,w,h);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (null == canvas) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            canvas.save();
            canvas.clipPath(getClipPath());
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            canvas.saveLayer(clipRect, null, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.drawPath(getClipPath(), paint);
            canvas.restore();
        }
    }



    @Override
    public void onDraw(Canvas canvas) {
        if (this.cornerRadius > 0) {
            if (Build.VERSION.SDK_INT >= 28) {
                if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "dae7371a2388fa0d66997782ad32f7de", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "dae7371a2388fa0d66997782ad32f7de");
                } else {
                    canvas.save();
                    canvas.clipPath(getClipPath());
                    super.onDraw(canvas);
                    canvas.restore();
                }
            } else if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "fdc6d5a2ba887e3928dcefb925c8b8be", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "fdc6d5a2ba887e3928dcefb925c8b8be");
            } else {
                canvas.saveLayer(this.clipRect, null, 31);
                super.onDraw(canvas);
                canvas.drawPath(getClipPath(), this.paint);
                canvas.restore();
            }
            return;
        }
        super.onDraw(canvas);
    }


    /**
     * The eight values are the x and y radii of the four corners, all set to cornerRadius. The one
     * Path object is reset and refilled on each call.
     */
    private Path getClipPath() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dbd984c06623f29956168a81c07c2d41", 4611686018427387904L)) {
            return (Path) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dbd984c06623f29956168a81c07c2d41");
        }
        this.clipPath.reset();
        float[] fArr = {this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius};
        this.clipPath.addRoundRect(this.clipRect, fArr, Path.Direction.CW);
        return this.clipPath;
    }

    /**
     * Callback passed to the adapter when it is created.
     */
    public interface OnItemClickListener {
        void onItemClick(BannerItem item, int i);
    }

    /**
     * 0 (VISIBLE) animates the height up from 0, and 8 (GONE) animates it down to 0 and then hides
     * the view; any other value is ignored.
     */
    public void setAnimVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, "23528acac9f6dba2ae8d3353c4b3773f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, "23528acac9f6dba2ae8d3353c4b3773f");
        } else if (visibility == 0) {
            setVisibility(View.VISIBLE);
            // Posting waits for the layout pass after the view becomes visible, so
            // getMeasuredWidth holds the real width.
            post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    // The height keeps a 357 to 66 width-to-height ratio; a 714 px wide view gets
                    // (714 / 357) × 66 = 132 px.
                    final int height = (int) ((UnityBannerView.this.getMeasuredWidth() * 1.0f / 357.0f) * 66.0f);
                    UnityBannerView.setAnimator(UnityBannerView.this, UnityBannerView.createHeightAnimator(UnityBannerView.this, UnityBannerView.this, 0, height));
                    UnityBannerView.getAnimator(UnityBannerView.this).addListener(new AnimatorListenerAdapter() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onAnimationEnd(Animator animation) {
                            if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "a79b4a8f97018a13360978bd87bb7685", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "a79b4a8f97018a13360978bd87bb7685");
                                return;
                            }
                            // Sets the target height once the animation ends, which is also where
                            // cancelAnimation's end() lands.
                            UnityBannerView.this.getLayoutParams().height = height;
                            UnityBannerView.this.requestLayout();
                        }
                    });
                    UnityBannerView.getAnimator(UnityBannerView.this).start();
                }
            });
        } else if (visibility == 8) {
            // Starts from the current height, because this call goes to the instance method, which
            // honours its start value.
            this.animator = createHeightAnimator(this, getHeight(), 0);
            this.animator.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onAnimationEnd(Animator animation) {
                    // GONE is set only after the height reaches 0, so the collapse stays visible.
                    UnityBannerView.this.setVisibility(View.GONE);
                }
            });
            this.animator.start();
        }
    }

    /**
     * Each frame writes the animated int into the view's layout height and requests layout, so the
     * view must already have layout params. The animator lasts 150 ms and is not started here.
     */
    private ValueAnimator createHeightAnimator(final View view, int start, int end) {
        if (PatchProxy.isSupport(new Object[]{view, Integer.valueOf(start), Integer.valueOf(end)}, this, changeQuickRedirect, false, "efdcb251942d3c8dc2ec46639840f022", 4611686018427387904L)) {
            return (ValueAnimator) PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(start), Integer.valueOf(end)}, this, changeQuickRedirect, false, "efdcb251942d3c8dc2ec46639840f022");
        }
        ValueAnimator animator2 = ValueAnimator.ofInt(start, end);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = ((Integer) animation.getAnimatedValue()).intValue();
                view.requestLayout();
            }
        });
        animator2.setDuration(150L);
        return animator2;
    }

    /**
     * end() jumps to the final value and runs the onAnimationEnd listeners, so a collapse still
     * finishes as GONE and an expansion at full height. Only a running animator is ended.
     */
    public final void cancelAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc6a879d0f98af0f9fe065ec3a048999", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc6a879d0f98af0f9fe065ec3a048999");
        } else if (this.animator != null && this.animator.isRunning()) {
            this.animator.end();
        }
    }
}
