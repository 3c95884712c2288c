/*
 * Image popup. ImgDialogFragmentClosure stores the loaded drawable in imageDrawable before showing
 * the fragment, and onActivityCreated puts it into the content ImageView, starting it first when
 * it is a GIF. Tapping either the close button or the image dismisses the popup; with no drawable
 * set it dismisses itself at once. The shown flag, read through isShown and set through setShown,
 * lets the closure show the popup only once.
 */
package com.meituan.grocery.homepage.home.shadow.ui.exhibition;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.meituan.android.paladin.b;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;
import com.squareup.picasso.PicassoDrawable;
import com.squareup.picasso.PicassoGifDrawable;

public class ImgDialogFragment extends BaseExhibitionDialogFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        b.a("595de20542f0d94d6f65460a993c6680");
    }

    @Override
    public final int getLayoutId() {
        return b.a(R.layout.home_layout_exhibition_img_dialog);
    }

    public static ImgDialogFragment newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "880e514198532c3036605bf32823fe69", 4611686018427387904L)) {
            return (ImgDialogFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "880e514198532c3036605bf32823fe69");
        } else {
            return new ImgDialogFragment();
        }
    }

    public PicassoDrawable imageDrawable;
    /**
     * Starts false; once setShown sets it, nothing in this class resets it.
     */
    public boolean shown = false;
    public ImageView closeButton;
    public ImageView contentImage;

    public static boolean isShown(ImgDialogFragment fragment) {
        return fragment.shown;
    }

    // Always marks the fragment as shown, whatever the flag passed
    public static boolean setShown(ImgDialogFragment fragment, boolean shown) {
        fragment.shown = true;
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton = view.findViewById(R.id.iv_close);
        contentImage = view.findViewById(R.id.iv_content);
        closeButton.setOnClickListener(ImgDialogFragment.this);
        contentImage.setOnClickListener(ImgDialogFragment.this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both views are bound in onViewCreated, which runs before onActivityCreated, so
        // contentImage is available here.
        if (imageDrawable != null) {
            if (imageDrawable instanceof PicassoGifDrawable) {
                imageDrawable.a(-1);
                imageDrawable.start();
            }
            contentImage.setImageDrawable(imageDrawable);
        } else {
            // With no image there is nothing to display, so the popup closes;
            // dismissAllowingStateLoss acts only if the fragment is added.
            dismissAllowingStateLoss();
        }

    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            dismissAllowingStateLoss();
        } else if (v == contentImage) {
            dismissAllowingStateLoss();
        }
    }
}
