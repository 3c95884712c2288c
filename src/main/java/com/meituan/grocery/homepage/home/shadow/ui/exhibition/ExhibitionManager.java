package com.meituan.grocery.homepage.home.shadow.ui.exhibition;

import android.content.MutableContextWrapper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.singleton.AppContext;
import com.meituan.grocery.homepage.home.api.bean.ExhibitionResource;
import com.meituan.grocery.homepage.home.shadow.ui.exhibition.h5.H5DialogFragment;
import com.meituan.grocery.homepage.home.shadow.ui.exhibition.h5.H5DialogFragmentClosure;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.android.knb.TitansXWebView;
import com.squareup.picasso.Picasso;

/**
 * Decides the home page's marketing popup from the display data's {@link ExhibitionResource}: the
 * first visible item whose popup was not shown yet. An "img" item loads its picture and shows it in
 * an {@link ImgDialogFragment}; an "h5" item loads its page in a web view and shows it in an
 * {@link H5DialogFragment} once the page has loaded. Each popup is shown once: its storage flag
 * ({@link #getStorageKey()}) is set when it is shown.
 */
public class ExhibitionManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TYPE_IMG = "img";
    public static final String TYPE_H5 = "h5";

    private static volatile ExhibitionManager instance;

    public final CIPStorageCenter storage = CIPStorageCenter.instance(AppContext.context, "grocery_home_exhibition");
    /** The item whose popup is being shown. */
    public ExhibitionResource.ItemVO currentItem;

    public static ExhibitionManager getInstance() {
        if (instance == null) {
            synchronized (ExhibitionManager.class) {
                if (instance == null) {
                    instance = new ExhibitionManager();
                }
            }
        }
        return instance;
    }

    /** The storage flag of the current item's popup. */
    public String getStorageKey() {
        return "exhibition_shown_" + (currentItem == null ? "" : currentItem.exhibitionType + "_" + currentItem.targetUrl);
    }

    public void show(FragmentActivity activity, ExhibitionResource resource) {
        if (activity == null || resource == null || resource.itemVOs == null) {
            return;
        }
        for (ExhibitionResource.ItemVO item : resource.itemVOs) {
            if (item == null || !item.visible || TextUtils.isEmpty(item.targetUrl)) {
                continue;
            }
            currentItem = item;
            if (storage.getBoolean(getStorageKey(), false)) {
                continue;
            }
            if (TYPE_IMG.equals(item.exhibitionType)) {
                storage.setBoolean(getStorageKey(), true);
                Picasso.i(activity).c(item.targetUrl).a(new ImgDialogFragmentClosure(ImgDialogFragment.newInstance(), activity));
                return;
            }
            if (TYPE_H5.equals(item.exhibitionType)) {
                H5DialogFragment fragment = H5DialogFragment.newInstance();
                fragment.webView = new TitansXWebView(new MutableContextWrapper(activity.getApplicationContext()));
                fragment.webView.setOnWebViewClientListener(new H5DialogFragmentClosure(fragment, activity));
                fragment.webView.loadUrl(item.targetUrl);
                return;
            }
        }
    }
}
