/*
 * A tab strip built on a FrameLayout: tabs sit in a horizontal row, a padded indicator slides
 * underneath the selected tab, and a separate divider row is stacked on top. initViews builds the
 * three containers in each constructor, so they exist before any setter runs. Selection goes
 * through setTabSelected, which moves the indicator by the tab's position, restores the previous
 * tab's normal text and icon colour, and applies the selected colours to the new tab. TabItemView
 * keeps two colour resource ids and an optional left icon, and applyIconTint recolours that icon
 * to match the tab's state.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.theme.ThemeManager;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点详情TabLayout
 */

public class RecommendPOITabLayout extends FrameLayout {

    /**
     * Checked by the PatchProxy calls at the start of several methods; when PatchProxy.isSupport
     * accepts the call, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public OnTabClickListener tabListener;
    @ColorRes
    public int dividerBackgroundColor;
    /**
     * Null until the first call to setTabSelected; it is then the tab whose colours must be reset
     * at the next selection.
     */
    public TabItemView selectedTab;

    /**
     * 游标容器
     */
    public LinearLayout indicatorContainer;

    /**
     * tab容器
     */
    public LinearLayout tabContainer;

    /**
     * 分割线容器
     */
    public LinearLayout dividerContainer;

    public List<TabItemView> tabs;
    public View indicatorView;

    /**
     * Both paddings are in dp and are read once in initViews, so assigning them later does not
     * change the existing indicator padding.
     */
    public int verticalPadding = 14;
    public int horizontalPadding = 12;
    public Context context;


    public int dividerHeight;
    public int dividerWidth;

    /**
     * Read during construction to pick the initial indicator background from ThemeManager;
     * setTheme then chooses between two fixed drawables.
     */
    public int theme = 1;

    /**
     * Must run before any other method, because the setters and selection code dereference the
     * containers and indicatorView created here.
     */
    private void initViews(Context context) {
        this.context = context;
        tabs = new ArrayList<>();
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Added as the first child, so the divider row added last is drawn above the tabs.
        addView(tabContainer, new LayoutParams(-1, -1));

        indicatorContainer = new LinearLayout(context);
        LinearLayout.LayoutParams maskParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // Starts invisible; the first selection makes it visible, so no indicator shows before a
        // tab is chosen.
        indicatorContainer.setVisibility(View.INVISIBLE);
        indicatorContainer.setGravity(Gravity.CENTER);
        // The padding insets indicatorView inside its slot, so the visible bar is the slot size
        // minus 12dp on each side and 14dp at top and bottom.
        indicatorContainer.setPadding(DensityUtils.dp2px(context, horizontalPadding),
                DensityUtils.dp2px(context, verticalPadding), DensityUtils.dp2px(context, horizontalPadding),
                DensityUtils.dp2px(context, verticalPadding));

        indicatorView = new View(context);
        // Uses the default theme value 1 from the field initializer, because setTheme cannot have
        // run yet.
        indicatorView.setBackgroundResource(ThemeManager.getInstance().getTheme(theme).getIndicatorBackground());
        indicatorContainer.addView(indicatorView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Weight 1 with zero width gives the indicator slot its share of tabContainer's width;
        // setTabSelected relies on this width as the per-tab step.
        tabContainer.addView(indicatorContainer, maskParams);

        dividerContainer = new LinearLayout(context);
        dividerContainer.setOrientation(LinearLayout.HORIZONTAL);
        dividerContainer.setGravity(Gravity.CENTER_VERTICAL);
        // Matches the parent in both directions, with children centred vertically.
        addView(dividerContainer, new LayoutParams(-1, -1));
    }

    public RecommendPOITabLayout(Context context) {
        super(context);
        initViews(context);
    }

    public RecommendPOITabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RecommendPOITabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Only 0 selects the default drawable; every other value, including 1, selects the blue
     * variant.
     */
    public void setTheme(int theme) {
        this.theme = theme;
        if (this.theme == 0) {
            indicatorView.setBackgroundResource(R.drawable.poi_detail_tab_indicator_bg);
        } else {
            indicatorView.setBackgroundResource(R.drawable.poi_detail_tab_indicator_bg_blue);
        }
    }

    /**
     * 设置选中
     */
    public void setTabSelected(TabItemView tab) {
        // The same PatchProxy check appears in the other guarded methods; when it passes, none of
        // the selection logic below runs.
        if (PatchProxy.isSupport(new Object[]{tab}, this, changeQuickRedirect, false, "1fb0d0b9792e6a023bb1dd47d00cb22e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tab}, this, changeQuickRedirect, false, "1fb0d0b9792e6a023bb1dd47d00cb22e");
            return;
        }
        if (indicatorContainer != null) {
            if (indicatorContainer.getVisibility() != View.VISIBLE) {
                setIndicatorVisibility(View.VISIBLE);
            }
            // Shifts the indicator by whole slot widths: with a 200px slot, the tab at position 2
            // moves it to translationX 400. Before layout the width is 0, so the indicator stays
            // at the start.
            indicatorContainer.setTranslationX(tab.getPosition() * indicatorContainer.getWidth());
        }
        // The previous tab is reset before the new one is styled, so reselecting the current tab
        // still leaves it selected.
        if (selectedTab != null) {
            selectedTab.setTextColor(selectedTab.getTextNormalColor());
            selectedTab.setSelected(false);
            TabItemView.applyIconTint(selectedTab, false);
        }

        // Text colour, selected state and icon tint are updated together to keep the three
        // consistent.
        tab.setTextColor(tab.getTextSelectedColor());
        tab.setSelected(true);
        TabItemView.applyIconTint(tab, true);
        selectedTab = tab;

    }

    /**
     * The three divider setters only store their values; nothing in this class reads them.
     */
    public void setDividerViewWidth(int width) {
        this.dividerWidth = width;
    }

    public void setDividerViewHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setDividerBackGroundColor(int backgroundColor) {
        this.dividerBackgroundColor = backgroundColor;
    }

    /**
     * 游标是否显示
     */
    public void setIndicatorVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, false, "0e5465c713a889640d62ae8dd5286042", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, false, "0e5465c713a889640d62ae8dd5286042");
            return;
        }
        indicatorContainer.setVisibility(visibility);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabListener = listener;
    }

    /**
     * Shared click handler, and its cast requires that it is attached only to TabItemView
     * instances.
     */
    public OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public final void onClick(View v) {
            // A click only updates selection here; tabListener is not called.
            TabItemView tab = (TabItemView) v;

            setTabSelected(tab);
        }
    };

    public interface OnTabClickListener {
    }

    /**
     * Counts only what has been added to tabs; the list starts empty in initViews.
     */
    public int getTabCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3bd92126023a31f5617892efe630c98", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3bd92126023a31f5617892efe630c98");
        }
        return tabs.size();
    }

    public TabItemView getCurSelectedTab() {
        return selectedTab;
    }

    /**
     * A text tab that stores its colours as resource ids and resolves them when read, plus an
     * index that drives the indicator offset.
     */
    public static final class TabItemView extends AppCompatTextView {

        /**
         * Separate from the outer class's field; it guards the PatchProxy calls in this class's
         * methods.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        @ColorRes
        public int textNormalColorRes;
        @ColorRes
        public int textSelectedColorRes;
        /**
         * Zero-based slot index, multiplied by the indicator slot width in setTabSelected.
         */
        public int position;
        public Context context;
        public Drawable icon;

        /**
         * Static and takes the view explicitly, so the outer class can recolour both the old and
         * new tab with the same call.
         */
        public static void applyIconTint(TabItemView view, boolean selected) {
            if (PatchProxy.isSupport(new Object[]{Byte.valueOf(selected ? (byte) 1 : (byte) 0)}, view, changeQuickRedirect, false, "5670d3bd76f90d7302e7223e2f0ccf19", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Byte.valueOf(selected ? (byte) 1 : (byte) 0)}, view, changeQuickRedirect, false, "5670d3bd76f90d7302e7223e2f0ccf19");
                return;
            }
            // A colour resource id, which ContextCompat resolves to an actual colour below.
            @ColorRes
            int color = selected ? view.textSelectedColorRes : view.textNormalColorRes;
            Drawable icon = view.icon;
            if (icon != null) {
                icon.setColorFilter(ContextCompat.getColor(view.getContext(), color), PorterDuff.Mode.SRC_ATOP);
                // The icon is set again as the left drawable with 3.5dp padding so the tinted
                // drawable is shown; a tab without an icon is left unchanged.
                view.setCompoundDrawablesWithIntrinsicBounds(view.icon, null, null, null);
                view.setCompoundDrawablePadding(DensityUtils.dp2px(view.context, 3.5f));
            }
        }

        public final int getPosition() {
            return position;
        }

        public final void setPosition(int position) {
            this.position = position;
        }

        @ColorInt
        public final int getTextNormalColor() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4ec9c36218b074bda62a7b975eecdddd", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4ec9c36218b074bda62a7b975eecdddd");
            }
            // Turns the stored resource id into a packed colour for setTextColor.
            return context.getResources().getColor(textNormalColorRes);
        }

        public final void setTextNormalColor(@ColorRes int color) {
            this.textNormalColorRes = color;
        }

        @ColorInt
        public final int getTextSelectedColor() {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8a06bfe71c9ee13d7cd6c416e1dc4a22", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8a06bfe71c9ee13d7cd6c416e1dc4a22");
            }
            return context.getResources().getColor(textSelectedColorRes);
        }

        public final void setTextSelectedColor(@ColorRes int color) {
            this.textSelectedColorRes = color;
        }

        /**
         * An empty or null type returns before any change; a type not matched below keeps any
         * earlier icon and still applies the tint.
         */
        public final void setDrawableIcon(String type) {

            if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "dbb761501f4a509f196ac2754f2701a2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "dbb761501f4a509f196ac2754f2701a2");
                return;
            }
            if (TextUtils.isEmpty(type)) return;
            switch (type) {
                case "HAPPY":
                    icon = getResources().getDrawable(R.drawable.icon_happy_nor);
                    break;
                case "TRAVEL":
                    icon = getResources().getDrawable(R.drawable.icon_travel_nor);
                    break;
                case "FOOD":
                    icon = getResources().getDrawable(R.drawable.icon_food_nor);
                    break;
                case "HOTEL":
                    icon = getResources().getDrawable(R.drawable.icon_hotel_nor);
                    break;
                case "SHOPPING":
                    icon = getResources().getDrawable(R.drawable.icon_shopping_nor);
                    break;
                case "TRAFFIC":
                    icon = getResources().getDrawable(R.drawable.icon_traffic_nor);
                    break;
            }

            if (icon != null) {
                // mutate gives this tab its own drawable state, so the colour filter does not
                // recolour other views that use the same resource.
                icon.mutate();
                // New icons are tinted with the normal colour, so a tab that is already selected
                // shows the normal tint until applyIconTint runs again.
                icon.setColorFilter(ContextCompat.getColor(this.getContext(), textNormalColorRes), PorterDuff.Mode.SRC_ATOP);
                setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                setCompoundDrawablePadding(DensityUtils.dp2px(this.context, 3.5f));
            }
        }

        /**
         * Protected on a final class, so only code in this package, such as the outer layout, can
         * construct tabs.
         */
        protected TabItemView(Context context) {
            super(context);
            this.context = context;
        }
    }
}
