/*
 * Click handler that hides the given preview view by setting it GONE, which also removes it from
 * layout rather than only making it invisible.
 */
package com.meituan.sankuai.map.unity.lib.views.imgpreview;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public final class PreviewImgViewClosure implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PreviewImgView previewView;

    public PreviewImgViewClosure(PreviewImgView previewImgView) {
        this.previewView = previewImgView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.previewView.setVisibility(View.GONE);
    }
}
