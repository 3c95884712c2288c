/*
 * Horizontally scrolling strip of channel tabs: setChannels builds one item view per ChannelTab
 * inside a padded tab bar, loading icons from resources or URLs, and registers this view as each
 * item's click handler. A tap or a selectItem call runs selectItemAnimated, which finds the item
 * by id, moves the checked state from mSelectedItem to it, optionally plays a switch animation and
 * reports the matching ChannelTab and its list index to the registered listeners. mSelectedItem,
 * mChannels and the animatorSet are the shared state these methods keep in step, and setChannels
 * must run before any selection can find an item.
 */
package com.meituan.sankuai.map.unity.lib.views.mapchanneltab.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.manager.ChannelManager;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.ImageTransformUtils;
import com.meituan.sankuai.map.unity.lib.views.mapchanneltab.ChannelTab;
import com.meituan.sankuai.map.unity.lib.views.mapchanneltab.ChannelTabBar;
import com.meituan.sankuai.map.unity.lib.views.mapchanneltab.ChannelTabListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class MapChannelTabLayoutAnim extends HorizontalScrollView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the last switch animation so a new switch can end it and detaching can cancel it; set
     * to null only when detaching cancels a running set.
     */
    public AnimatorSet animatorSet;
    /**
     * Receivers of onTabSelected, filled by callers through this public list.
     */
    public List<ChannelTabListener> listeners;
    /**
     * Channel data, index-aligned with the item views setChannels creates; the list passed in is
     * kept by reference.
     */
    public ArrayList<ChannelTab> mChannels;
    /**
     * The item currently checked, or null before any selection or after a state-only selection
     * that matched no id.
     */
    public MapChannelTabItemView mSelectedItem;
    public ChannelTabBar mTabBar;
    /**
     * Strong references to pending image targets; Picasso holds targets only weakly, so without
     * this list a load could be collected before its callback runs. Each target removes itself on
     * success or failure.
     */
    private final List<Target> iconTargets = new ArrayList<>();

    public MapChannelTabLayoutAnim(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mChannels = new ArrayList<>();
        this.listeners = new ArrayList<>();
        // 14 dp of horizontal padding on both ends of the tab bar.
        int a = DensityUtils.dp2px(getContext(), 14.0f);
        setHorizontalScrollBarEnabled(false);
        this.mTabBar = new ChannelTabBar(context, null);
        // MATCH_PARENT width and WRAP_CONTENT height; gravity 16 is Gravity.CENTER_VERTICAL,
        // centring the bar within this scroll view's height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 16;
        this.mTabBar.setLayoutParams(layoutParams);
        this.mTabBar.setPadding(a, 0, a, 0);
        addView(this.mTabBar);
    }

    private void animateSwitch(MapChannelTabItemView mapChannelTabItemView, MapChannelTabItemView mapChannelTabItemView2) {
        Object[] objArr = {mapChannelTabItemView, mapChannelTabItemView2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        String str = "b746d49989d03b95f605da87ce81fa4f";
        // When PatchProxy reports a replacement for this method, the arguments are dispatched to
        // it and the local body is skipped; most methods here open with the same guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, str);
            return;
        }
        // Both the outgoing and incoming items are needed; when either is null, as on a first
        // selection with no prior item, or when either lacks a translation animator, no animation
        // plays and the state change stands alone.
        if (mapChannelTabItemView != null && mapChannelTabItemView2 != null) {
            ValueAnimator titleTranslationAnim = mapChannelTabItemView.getTitleTranslationAnim();
            if (titleTranslationAnim == null) {
                return;
            }
            titleTranslationAnim.setDuration(300);
            titleTranslationAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            ValueAnimator titleColorAnim = mapChannelTabItemView.getTitleColorAnim();
            titleColorAnim.setDuration(250);
            titleColorAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            ValueAnimator titleTranslationAnim2 = mapChannelTabItemView2.getTitleTranslationAnim();
            if (titleTranslationAnim2 == null) {
                return;
            }
            titleTranslationAnim2.setDuration(300);
            titleTranslationAnim2.setInterpolator(new AccelerateDecelerateInterpolator());
            ValueAnimator titleColorAnim2 = mapChannelTabItemView2.getTitleColorAnim();
            titleColorAnim2.setDuration(200);
            titleColorAnim2.setInterpolator(new AccelerateDecelerateInterpolator());
            // Ending rather than cancelling an unfinished set jumps its animators to their final
            // values and fires its end callbacks, so the previous pair settles before the new set
            // takes over.
            if (this.animatorSet != null && this.animatorSet.isRunning()) {
                this.animatorSet.end();
            }
            this.animatorSet = new AnimatorSet();
            this.animatorSet.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                public final void onAnimationCancel(Animator animator) {
                    super.onAnimationCancel(animator);
                }

                @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                public final void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // Start and end callbacks fan out to both items, so each can prepare and
                    // restore its own state around the shared animation.
                    mapChannelTabItemView.onSwitchAnimEnd();
                    mapChannelTabItemView2.onSwitchAnimEnd();
                }

                @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                public final void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                    mapChannelTabItemView.onSwitchAnimStart();
                    mapChannelTabItemView2.onSwitchAnimStart();
                }
            });
            // Every animator hangs off the play node: after(50) puts a 50 ms delay before it, and
            // with() ties the others to start with it. So all four start 50 ms after start();
            // translations run 300 ms, the outgoing color 250 ms and the incoming color 200 ms,
            // finishing near 350 ms.
            this.animatorSet.play(titleTranslationAnim).with(titleTranslationAnim2).with(titleColorAnim2).after(50).with(titleColorAnim);
            this.animatorSet.start();
        }
    }

    private void loadIcon(String str, final MapChannelTabItemView mapChannelTabItemView) {
        Object[] objArr = {str, mapChannelTabItemView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "511b0dd452d1e03e304d8f7b524b1948", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "511b0dd452d1e03e304d8f7b524b1948");
            return;
        }
        Target target = new Target() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.squareup.picasso.Target
            public final void onBitmapFailed(Drawable drawable) {
                // A failed load leaves the item's current drawable in place; the target is only
                // released.
                MapChannelTabLayoutAnim.this.iconTargets.remove(this);
            }

            @Override // com.squareup.picasso.Target
            public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                MapChannelTabLayoutAnim.this.iconTargets.remove(this);
                if (!(bitmap == null || mapChannelTabItemView == null)) {
                    // Wrapping the bitmap with this view's resources gives the drawable the screen
                    // density.
                    mapChannelTabItemView.setLeftDrawable(new BitmapDrawable(MapChannelTabLayoutAnim.this.getResources(), bitmap));
                }
            }

            @Override // com.squareup.picasso.Target
            public final void onPrepareLoad(Drawable drawable) {
            }
        };
        // The target is held before the request starts, so it is already referenced even if a
        // cached bitmap is delivered synchronously during the call.
        this.iconTargets.add(target);
        // The 18 dp size goes to the transformation built by ImageTransformUtils.
        Picasso.i(getContext()).c(str).a(ImageTransformUtils.createTransformation(DensityUtils.dp2px(getContext(), 18.0f))).a(target);
    }

    /**
     * When {@code z} is true only the checked state of the items is updated,
     * without animation and without notifying the listeners.
     */
    public final void selectItemAnimated(String str, boolean z, boolean z2) {
        Object[] objArr = {str, z ? (byte) 1 : 0, z2 ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        String str2 = "57f5dd1bf8cf00d57bb66de274740231";
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, str2, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, str2);
            return;
        }
        // State-only path: each item's checked flag is set without animation from an id
        // comparison, str must be non-null, and mSelectedItem becomes the matching item or null if
        // none matches.
        if (z) {
            MapChannelTabItemView mapChannelTabItemView = null;
            for (int i2 = 0; i2 < this.mTabBar.getChildCount(); i2++) {
                View childAt = this.mTabBar.getChildAt(i2);
                if (childAt instanceof MapChannelTabItemView) {
                    MapChannelTabItemView mapChannelTabItemView2 = (MapChannelTabItemView) childAt;
                    if (!str.equals(mapChannelTabItemView2.getItemId())) {
                        mapChannelTabItemView2.setItemChecked(false, false);
                    } else {
                        mapChannelTabItemView2.setItemChecked(true, false);
                        mapChannelTabItemView = mapChannelTabItemView2;
                    }
                }
            }
            this.mSelectedItem = mapChannelTabItemView;
            return;
        }
        MapChannelTabItemView selectedView;
        int i3 = 0;
        // Scans for the first item whose id equals str; running off the end resets selectedView to
        // null, since the cast inside the loop may have left it on a non-matching item.
        while (true) {
            if (i3 >= this.mTabBar.getChildCount()) {
                selectedView = null;
                break;
            }
            View childAt2 = this.mTabBar.getChildAt(i3);
            if (childAt2 instanceof MapChannelTabItemView) {
                selectedView = (MapChannelTabItemView) childAt2;
                if (str.equals(selectedView.getItemId())) {
                    break;
                }
            }
            i3++;
        }
        // Selecting the item already checked does nothing, so listeners hear only real changes.
        if (selectedView != null && !selectedView.checked) {
            ChannelTab channelTab = null;
            int i = 0;
            // i counts entries, null ones included, so it is the tab's index in mChannels; with no
            // matching id channelTab stays null and no listener is told. The item's current
            // measured size is copied onto the tab for listeners.
            for (ChannelTab next : this.mChannels) {
                if (next != null && TextUtils.equals(next.itemId, selectedView.getItemId())) {
                    next.width = selectedView.getWidth();
                    next.height = selectedView.getHeight();
                    channelTab = next;
                    break;
                }
                i++;
            }
            // The previous item is unchecked and the new one checked before mSelectedItem is
            // reassigned, because animateSwitch needs the old reference as its outgoing item.
            MapChannelTabItemView mapChannelTabItemView3 = this.mSelectedItem;
            if (mapChannelTabItemView3 != null) {
                mapChannelTabItemView3.setItemChecked(false, z2);
            }
            selectedView.setItemChecked(true, z2);
            if (z2) {
                animateSwitch(this.mSelectedItem, selectedView);
            }
            this.mSelectedItem = selectedView;
            // Listeners receive the animate flag, true for taps through onClick and false through
            // selectItem.
            for (ChannelTabListener channelTabListener : this.listeners) {
                if (channelTab != null) {
                    channelTabListener.onTabSelected(channelTab, i, z2);
                }
            }
        }
    }

    /**
     * Never animates: when z is true it takes the state-only path, otherwise the full path that
     * notifies listeners without animation.
     */
    public final void selectItem(String str, boolean z) {
        Object[] objArr = {str, z ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "379bad36f884a1b03864d6fccbcebd4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "379bad36f884a1b03864d6fccbcebd4c");
            return;
        }
        selectItemAnimated(str, z, false);
    }

    @Override
    public void onClick(View view) {
        if (view instanceof MapChannelTabItemView) {
            // A tap always takes the full, animated path.
            selectItemAnimated(((MapChannelTabItemView) view).getItemId(), false, true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // super runs before the guard, so the superclass cleanup happens even when the method is
        // redirected.
        super.onDetachedFromWindow();
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        String str = "c1ee0aa1c0b14ac29e8ae456733e37f0";
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, str);
        } else if (this.animatorSet != null && this.animatorSet.isRunning()) {
            this.animatorSet.cancel();
            this.animatorSet = null;
        }
    }

    public void setCheckedItemBackground(@DrawableRes int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e4c8dc93b106a7a4a7bfe14fa8dec187", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e4c8dc93b106a7a4a7bfe14fa8dec187");
        } else if (this.mSelectedItem != null) {
            this.mSelectedItem.setTitleBackground(i);
        }
    }

    public final void setChannels(ArrayList<ChannelTab> arrayList) {
        Object[] objArr = {arrayList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13dcdb0395235ab4081af93bd5ed2ac3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13dcdb0395235ab4081af93bd5ed2ac3");
            return;
        }
        // A null or empty list is ignored, leaving the current tabs and channel list untouched.
        if (arrayList != null && arrayList.size() != 0) {
            this.mChannels = arrayList;
            // Old items are dropped before rebuilding, so the bar holds exactly one item per
            // channel, in list order.
            this.mTabBar.removeAllViews();
            // One MATCH_PARENT by WRAP_CONTENT params object is shared by every item.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
            for (int i = 0; i < this.mChannels.size(); i++) {
                MapChannelTabItemView mapChannelTabItemView = new MapChannelTabItemView(getContext());
                ChannelTab channelTab = this.mChannels.get(i);
                mapChannelTabItemView.setTitle(channelTab.title);
                // A nonzero iconRes wins over iconUrl; with neither, the item gets no left
                // drawable.
                if (channelTab.iconRes != 0) {
                    mapChannelTabItemView.setLeftDrawable(getContext().getResources().getDrawable(channelTab.iconRes));
                } else if (!TextUtils.isEmpty(this.mChannels.get(i).iconUrl)) {
                    loadIcon(channelTab.iconUrl, mapChannelTabItemView);
                }
                mapChannelTabItemView.channelConfig = ChannelManager.getInstance().getChannelConfig(channelTab.itemId);
                mapChannelTabItemView.setItemId(channelTab.itemId);
                mapChannelTabItemView.setColorNor(channelTab.colorNormal);
                mapChannelTabItemView.setColorPre(channelTab.colorPressed);
                // selectRes is applied only when nonzero, so zero keeps the item's default.
                if (channelTab.selectRes != 0) {
                    mapChannelTabItemView.setSelectRes(channelTab.selectRes);
                }
                // This view handles every item's click, which is how taps reach
                // selectItemAnimated.
                mapChannelTabItemView.setOnClickListener(this);
                this.mTabBar.addView(mapChannelTabItemView, layoutParams);
            }
        }
    }
}
