/*
 * Picasso target that, once the image has loaded, hands the drawable to its ImgDialogFragment and
 * shows that fragment in the activity under the tag exhibition_dialog_img. A null resource, or a
 * fragment already marked as shown, leads to no action, and a failed load only calls the
 * superclass.
 */
package com.meituan.grocery.homepage.home.shadow.ui.exhibition;

import android.graphics.drawable.Drawable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoDrawable;
import com.squareup.picasso.PicassoDrawableTarget;

public final class ImgDialogFragmentClosure extends PicassoDrawableTarget {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ImgDialogFragment fragment;
    public final FragmentActivity activity;

    public ImgDialogFragmentClosure(
            ImgDialogFragment fragment,
            FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(PicassoDrawable resource, Picasso.LoadedFrom from) {
        super.onResourceReady(resource, from);
        if (resource == null) {
            return;
        }
        // The shown flag stops a second onResourceReady from showing the popup again.
        if (!ImgDialogFragment.isShown(fragment)) {
            // This has to be assigned before showing, because the fragment reads it in
            // onActivityCreated and dismisses itself if it is null.
            fragment.imageDrawable = resource;
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager == null) {
                return;
            }
            fragment.showFragment(supportFragmentManager, "exhibition_dialog_img", fragment);
            ImgDialogFragment.setShown(fragment, true);
        }
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }
}
