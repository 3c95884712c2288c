/*
 * An image view that shows a compass drawable turned to a given angle. It starts disabled, which
 * hides it with zero alpha and INVISIBLE, and it is sized to a five-dp square. Enabling it shows
 * it at full alpha. updateRotation keeps the angle it is given in the rotation field, but turns
 * the view only while it is enabled. Every method other than the constructors first asks
 * PatchProxy whether a handler exists; when one does, the call goes to that handler and the
 * method's own body is skipped.
 */
package com.sankuai.meituan.mapsdk.core.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompassView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Any animation attached to this view. cancelAnimation cancels it when present and clears the
     * reference in every case.
     */
    public ViewPropertyAnimatorCompat animator;
    /**
     * The last angle passed to updateRotation, in the degrees that setRotation takes. It is stored
     * even while the view is disabled.
     */
    public float rotation;

    /**
     * All three constructors reset the stored angle and then run initView, so a new compass always
     * starts disabled and hidden.
     */
    public CompassView(Context context) {
        super(context);
        this.rotation = 0.0f;
        initView(context);
    }

    public CompassView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.rotation = 0.0f;
        initView(context);
    }

    public CompassView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.rotation = 0.0f;
        initView(context);
    }

    private void cancelAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When isSupport finds a handler for this method, the call is dispatched to it and the
        // body below does not run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c450829c13c687203ec2bfa650c8a3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1c450829c13c687203ec2bfa650c8a3b");
            return;
        }
        // The null check covers the first call, which comes from initView before any animator
        // exists. The field is cleared either way, so a cancelled animator is not cancelled again.
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = null;
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "177466c8994768d3551cfacc31a6f5d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "177466c8994768d3551cfacc31a6f5d1");
            return;
        }
        // This goes through the overridden setEnabled, so besides clearing the enabled flag it
        // also sets alpha to 0 and visibility to INVISIBLE.
        setEnabled(false);
        // Converts 5 dp to pixels and truncates the result. At density 2.75 this gives 13.75,
        // which becomes a 13 by 13 pixel square.
        int i = (int) (context.getResources().getDisplayMetrics().density * 5.0f);
        setLayoutParams(new ViewGroup.LayoutParams(i, i));
    }

    @Override // android.view.View
    public final void setEnabled(boolean z) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b431c5628d01ce821a5f662d14b9105", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b431c5628d01ce821a5f662d14b9105");
            return;
        }
        // The superclass flag is set first because updateRotation reads it through isEnabled.
        super.setEnabled(z);
        // Both branches stop any animation before setting alpha and visibility, so a running
        // animation cannot override those values later. INVISIBLE still keeps the view's space in
        // the layout, unlike GONE.
        if (z) {
            cancelAnimation();
            setAlpha(1.0f);
            setVisibility(View.VISIBLE);
            return;
        }
        cancelAnimation();
        setAlpha(0.0f);
        setVisibility(View.INVISIBLE);
    }

    public final Drawable getCompassImage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "89cbd7a95d7418fb8a2295f331dc19be", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "89cbd7a95d7418fb8a2295f331dc19be");
        }
        return getDrawable();
    }

    public final void setCompassImage(Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e56d37551274a0f7aa05d17bc0320d24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e56d37551274a0f7aa05d17bc0320d24");
        } else {
            setImageDrawable(drawable);
        }
    }

    /**
     * Example: updateRotation(45.0) on an enabled view stores 45 and turns the view to 45 degrees.
     * On a disabled view it only stores 45. The view then keeps its old rotation until the next
     * call made while it is enabled, because setEnabled(true) does not apply the stored angle.
     */
    public final void updateRotation(double d) {
        Object[] objArr = {new Double(d)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f5a2728ad12685b27e357b9cb4788ace", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f5a2728ad12685b27e357b9cb4788ace");
            return;
        }
        this.rotation = (float) d;
        if (!isEnabled()) {
            return;
        }
        // Sets full alpha and visibility again in case they changed after the view was enabled.
        cancelAnimation();
        setAlpha(1.0f);
        setVisibility(View.VISIBLE);
        setRotation(this.rotation);
    }
}
