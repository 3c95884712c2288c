/*
 * Refresh layout that, when built, sets its parent helper to refresh mode 0 and installs a
 * RefreshHeaderView as the only child of the inherited header container, anchored bottom-center.
 * It also stores an optional ScaleChangeListener and a lock flag that freezes the enabled state.
 * Calls to the constructor's header step and to onPull can be redirected through PatchProxy when a
 * redirect is installed.
 */
package com.sankuai.meituan.turbogamevideo.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShortVideoPoisonRefreshLayout extends ShortVideoRefreshHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ScaleChangeListener scaleChangeListener;
    /**
     * While true, setEnabled calls are dropped, so the enabled state stays whatever it was when
     * the lock was set.
     */
    public boolean refreshLocked = false;

    public interface ScaleChangeListener {
        void onStart();

        void onScale(boolean isUp, float scale, int dragDistance, int refreshDistance, float parallaxOffset);

        void onFinish(int dragDistance, int refreshDistance);
    }

    public ShortVideoPoisonRefreshLayout(Context context) {
        this(context, null);
    }

    public ShortVideoPoisonRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshMode(0);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RefreshHeaderView refreshHeaderView = new RefreshHeaderView(getContext());
        // The header gets its back-reference to this layout before it is attached.
        refreshHeaderView.setRefreshLayout(this);
        // Put the header view into the parent's header container
        Object[] args = {refreshHeaderView, lp};
        // Checks the parent class's redirect field, not this class's, so the header-installing
        // step can be redirected as a parent method; when it is, the header is never added here.
        if (PatchProxy.isSupport(args, this, ShortVideoRefreshHelper.changeQuickRedirect, false, "1636fb8eae99aa449b2ceaded7354e95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, ShortVideoRefreshHelper.changeQuickRedirect, false, "1636fb8eae99aa449b2ceaded7354e95");
            return;
        }
        // With no header container, the new header is discarded and headerView keeps its previous
        // value.
        if (headerContainer != null) {
            headerView = refreshHeaderView;
            // Clearing first keeps exactly one header in the container, even if the parent had
            // already added one.
            headerContainer.removeAllViews();
            headerContainer.addView(headerView, lp);
            // Runs only after addView, so the hook sees the header already attached to the
            // container.
            onHeaderViewAttached();
        }
    }

    public void setScaleChangeListener(ScaleChangeListener scaleChangeListener) {
        this.scaleChangeListener = scaleChangeListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (!refreshLocked) {
            super.setEnabled(enabled);
        }
    }

    public final void onPull(float progress) {
        Object[] args = {progress};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a790f3412967ff6f7145b5bf7aeecb90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a790f3412967ff6f7145b5bf7aeecb90");
            return;
        }
    }
}
