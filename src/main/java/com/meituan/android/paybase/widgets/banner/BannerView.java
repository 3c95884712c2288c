/*
 * Shows a horizontally paged banner with a row of dot indicators and timed auto-advance. The
 * constructor reads margin, padding, radius and indicator-mode attributes, then onFinishInflate
 * inflates the inner layout and initView applies those margins to the ViewPager and RadioGroup.
 * items, itemCount, pageListener and itemListener are read here but assigned from outside.
 * updateIndicators builds the dots, and setViewPagerListener maps each selected pager position to
 * a real index, checks the matching dot and notifies itemListener. autoPlayTask runs on a lazily
 * created Handler; it starts when the window gains focus and stops on focus loss or detach.
 */
package com.meituan.android.paybase.widgets.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.meituan.android.paybase.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.util.List;

public class BannerView<T extends BannerView.BannerItem> extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewPager viewPager;
    public RadioGroup indicatorGroup;

    public BannerItemListener<T> itemListener;

    /**
     * Its getRealCount supplies the divisor that folds a pager position into an index of items and
     * indicatorGroup. It must be set and greater than zero before any page is selected.
     */
    public BannerPagerAdapter<T> pageListener;

    /**
     * Gates auto-play: below 2, startAutoPlay does nothing and a running autoPlayTask stops
     * rescheduling itself.
     */
    public int itemCount;

    // config
    public int marginTop;
    public int marginBottom;
    public int marginLeft;
    public int marginRight;
    /**
     * These values are pixel sizes from styled attributes and are 0 when the attribute is absent.
     * This class only stores the image padding and radius; the getters below expose the paddings.
     */
    public int imagePaddingLeft;
    public int imagePaddingRight;
    public int imageRadius;
    public int indicatorMode; // 0 none 1 display
    /**
     * Delay in milliseconds between auto-advances, passed to Handler.postDelayed.
     */
    public long autoPlayInterval = 4000;

    public Handler handler;
    public Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Returning here without reposting ends the chain, so a banner that drops below two
            // items stops cycling.
            if (itemCount < 2) {
                return;
            }
            ViewPager vp = viewPager;
            if (vp != null && vp.getAdapter() != null) {
                int count = vp.getAdapter().getCount();
                int nextIndex = vp.getCurrentItem() + 1;
                // The pager wraps from its last page to the first. With count 5, page 2 advances
                // to 3 and page 4 goes to 0.
                vp.setCurrentItem(vp.getCurrentItem() == count - 1 ? 0 : nextIndex);
            }
            // The task reposts itself, so one start gives a loop that runs until stopAutoPlay
            // removes the pending post.
            handler.postDelayed(autoPlayTask, autoPlayInterval);
        }
    };


    public List<T> items;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When the patch check takes over, the attribute reads below are skipped and every config
        // field keeps its Java default.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "29fad3c49c60d5bc03a871f3ce1884c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "29fad3c49c60d5bc03a871f3ce1884c3");
            return;
        }
        // The array indices used below follow the order of this attribute list. For example, index
        // 7 is bannerIndicatorMode, which defaults to 1 (shown) when unset.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {R.attr.bannerMarginTop,R.attr.bannerMarginBottom,R.attr.bannerMarginLeft,R.attr.bannerMarginRight,R.attr.imagePaddingLeft,R.attr.imagePaddingRight,R.attr.imageRadius,R.attr.bannerIndicatorMode});
        marginTop = a.getDimensionPixelSize(0, 0);
        marginBottom = a.getDimensionPixelSize(1, 0);
        marginLeft = a.getDimensionPixelSize(2, 0);
        marginRight = a.getDimensionPixelSize(3, 0);
        imagePaddingLeft = a.getDimensionPixelSize(4, 0);
        imagePaddingRight = a.getDimensionPixelSize(5, 0);
        imageRadius = a.getDimensionPixelSize(6, 0);
        indicatorMode = a.getInt(7, 1);
        // TypedArray must be recycled after use; every value has already been copied into a field.
        a.recycle();
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7ebb0ef4dfe2f4ed55ef587b1f55b7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7ebb0ef4dfe2f4ed55ef587b1f55b7b");
            return;
        }
        super.onFinishInflate();
        // The inner layout is inflated only after this view's own XML children are in place.
        // initView then looks up the pager and indicator group inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.paybase__banner_view, this, true);

        initView();
    }

    public boolean isReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dcada33ba0fe994fd64f922f81d7b154", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dcada33ba0fe994fd64f922f81d7b154");
        }
        // startAutoPlay checks this, so auto-play cannot begin before onFinishInflate has found
        // both views.
        return viewPager != null && indicatorGroup != null;
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "329b9cbd519eac39980db145af773444", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "329b9cbd519eac39980db145af773444");
            return;
        }
        viewPager = (ViewPager)findViewById(R.id.vp_banner_item_container);
        indicatorGroup = (RadioGroup)findViewById(R.id.rg_banner_indicator);

        // The margins are written into the params object the view already holds, and they take
        // effect at its next layout.
        if (viewPager.getLayoutParams() != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            layoutParams.topMargin = marginTop;
            layoutParams.bottomMargin = marginBottom;
            layoutParams.leftMargin = marginLeft;
            layoutParams.rightMargin = marginRight;
        }
        if (indicatorGroup.getLayoutParams() != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorGroup.getLayoutParams();
            // The dots sit marginBottom plus DensityUtils.dip2px(getContext(), 6) from the bottom,
            // so they stay inside the pager's bottom margin.
            layoutParams.bottomMargin = marginBottom + DensityUtils.dip2px(getContext(), 6);
        }

        // 0 makes the dots INVISIBLE, which keeps their space in the layout. 1 shows them. Any
        // other value leaves the visibility from the inflated layout.
        if (indicatorMode == 0) {
            indicatorGroup.setVisibility(INVISIBLE);
        } else if (indicatorMode == 1) {
            indicatorGroup.setVisibility(VISIBLE);
        }
    }

    public void updateIndicators(int indicatorSelectorRes, int pageCount) {
        if (PatchProxy.isSupport(new Object[]{indicatorSelectorRes, pageCount}, this, changeQuickRedirect, false, "eef8076259745849a9dc73d852e242f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{indicatorSelectorRes, pageCount}, this, changeQuickRedirect, false, "eef8076259745849a9dc73d852e242f0");
            return;
        }
        RadioGroup radioGroup = indicatorGroup;
        // With one page or none, no dots are shown. With more, old buttons are cleared first so
        // repeated calls do not pile up dots.
        if (pageCount > 1) {
            radioGroup.removeAllViewsInLayout();
            for (int i = 0; i < pageCount; i++) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, indicatorSelectorRes);
                // Adding the button to a RadioGroup gives it a generated id if it has none.
                // onPageSelected passes that id to check().
                radioGroup.addView(radioButton);
                RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) radioButton.getLayoutParams();
                params.width = LayoutParams.WRAP_CONTENT;
                params.height = LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                radioButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                // Only indicatorSelectorRes, drawn below the empty text, is visible. The default
                // radio circle and background are removed.
                radioButton.setButtonDrawable(null);

                radioButton.setChecked(false);
                // The dots ignore touch and focus, so only onPageSelected changes which one is
                // checked.
                radioButton.setClickable(false);
                radioButton.setEnabled(false);
                radioButton.setFocusable(false);
                radioButton.setFocusableInTouchMode(false);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setPadding(getResources().getDimensionPixelOffset(R.dimen.paybase__banner_indicator_item_padding), 0, getResources().getDimensionPixelOffset(R.dimen.paybase__banner_indicator_item_padding), 0);
                radioButton.setText("");
            }
        } else {
            radioGroup.removeAllViews();
        }
    }

    public void setViewPagerListener(ViewPager viewPager) {
        if (PatchProxy.isSupport(new Object[]{viewPager}, this, changeQuickRedirect, false, "cd7266e8d959af50cb790aea995b076c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewPager}, this, changeQuickRedirect, false, "cd7266e8d959af50cb790aea995b076c");
            return;
        }

        // Clearing first keeps repeated calls from stacking page listeners.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is reduced to an index of items. For a real count of 3, position 7
                // gives 1. indicatorGroup must already hold that many dots from updateIndicators,
                // and items must have an entry at that index.
                int curPos = position % pageListener.getRealCount();
                indicatorGroup.check(indicatorGroup.getChildAt(curPos).getId());

                if (itemListener != null) {
                    itemListener.onItemSelected(items.get(curPos), curPos);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPager.setOnTouchListener(com.meituan.android.paybase.widgets.banner.a.a(this));
    }

    public void startAutoPlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "459080d9bdf3c879da3af47930d21dc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "459080d9bdf3c879da3af47930d21dc6");
            return;
        }
        if (!isReady() || itemCount < 2) {
            return;
        }
        // Removing any pending post first keeps two auto-advance loops from running at once.
        stopAutoPlay();
        if (handler == null) {
            // The Handler is created on the calling thread's Looper, so autoPlayTask runs on that
            // thread.
            handler = new Handler();
        }
        handler.postDelayed(autoPlayTask, autoPlayInterval);
    }

    public void stopAutoPlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc78046af0ad3dfa087b7b994a505500", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc78046af0ad3dfa087b7b994a505500");
            return;
        }
        if (handler != null) {
            handler.removeCallbacks(autoPlayTask);
        }
    }

    public int getImagePaddingLeft() {
        return imagePaddingLeft;
    }

    public int getImagePaddingRight() {
        return imagePaddingRight;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (PatchProxy.isSupport(new Object[]{hasWindowFocus ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "14bd9f0af713d3b738e2a72de4ea719b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{hasWindowFocus ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "14bd9f0af713d3b738e2a72de4ea719b");
            return;
        }
        super.onWindowFocusChanged(hasWindowFocus);
        // Auto-play is tied to window focus, so the banner pauses while another window or dialog
        // holds focus.
        if (hasWindowFocus) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a937d046ded90f1f63716dfaca3814cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a937d046ded90f1f63716dfaca3814cc");
            return;
        }
        super.onDetachedFromWindow();
        // Stopping here means no autoPlayTask post is left pending on the Handler once the view
        // leaves the window.
        stopAutoPlay();
    }

    public interface BannerItem {
        /**
         * Each page's image URL, which is passed to BannerItemListener.loadImage.
         */
        String getImgUrl();
    }

    public interface BannerItemListener<T> {

        void onItemBound(T item, int index);

        /**
         * Called from onPageSelected with the folded real index, not the raw pager position.
         */
        void onItemSelected(T item, int index);

        void onItemClick(T item, int index);

        void loadImage(ImageView imageView, String url);
    }
}
