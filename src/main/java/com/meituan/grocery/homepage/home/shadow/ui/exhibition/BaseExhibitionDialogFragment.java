/*
 * Base for full-screen, frameless exhibition popups, in which each subclass supplies only a layout
 * id that onCreateView inflates with no parent. onCreate picks the frameless theme.
 * onActivityCreated makes the window transparent, edge-to-edge and non-cancellable, and routes key
 * events to handleBackKey. onStart turns off background dimming. Closing goes through
 * dismissAllowingStateLoss, which does nothing unless the fragment is added, and showFragment adds
 * a popup under a tag after removing any fragment already there, in one transaction.
 */
package com.meituan.grocery.homepage.home.shadow.ui.exhibition;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

public abstract class BaseExhibitionDialogFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.home_marketing_dialog);
    }

    public abstract int getLayoutId();

    @Override
    public void onStart() {
        super.onStart();
        // Disable the background dimming behind the dialog
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.dimAmount = 0.0f;
        window.setAttributes(wlp);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When PatchProxy reports support for this method, the call is dispatched through it and
        // the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cf497065fd3cbfeacf3d07ba51616929", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cf497065fd3cbfeacf3d07ba51616929");
            return;
        }
        final Dialog dialog = getDialog();
        // The light-status-bar flag needs API 23, so older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View view = dialog.getWindow().getDecorView();
            // Clearing translucent status and drawing system-bar backgrounds lets the transparent
            // bar colour take effect; LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content extend
            // beneath the bar.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        // Back presses and outside taps do not cancel the dialog by themselves; back is handled by
        // the key listener instead, so it ends in dismissAllowingStateLoss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> handleBackKey(this, dialogInterface, keyCode, event));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), null, false);
    }

    /**
     * An event with the BACK key code dismisses the fragment and returns true so the dialog
     * consumes it; any other key returns false and is handled normally.
     */
    public static boolean handleBackKey(BaseExhibitionDialogFragment fragment, DialogInterface dialog, int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{fragment, dialog, keyCode, event}, null, changeQuickRedirect, true, "e1bfdfa1ef2212a2220975315112266f", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{fragment, dialog, keyCode, event}, null, changeQuickRedirect, true, "e1bfdfa1ef2212a2220975315112266f");
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            fragment.dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dcacffda8ac5ba38bd598ec7d5a82d8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dcacffda8ac5ba38bd598ec7d5a82d8f");
            return;
        }
        // If the fragment is not added, for example because it was already removed, the call is a
        // no-op.
        if (isAdded()) {
            super.dismissAllowingStateLoss();
        }
    }

    // Replaces any fragment already added under the same tag
    public final void showFragment(final FragmentManager manager, final String popupTag, final Fragment fragment) {
        if (PatchProxy.isSupport(new Object[]{manager, popupTag, fragment}, this, changeQuickRedirect, false, "e0b161933b52bc8018757e99d7813b1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, popupTag, fragment}, this, changeQuickRedirect, false, "e0b161933b52bc8018757e99d7813b1b");
            return;
        }
        // A null manager, a null or empty tag, or a null fragment makes the call do nothing.
        if (manager == null || TextUtils.isEmpty(popupTag) || fragment == null) {
            return;
        }
        // Removal and add share one transaction; commitAllowingStateLoss lets the commit go
        // through even after the host has saved its state, though the change may then be lost on
        // restore.
        FragmentTransaction ft = manager.beginTransaction();
        Fragment oldExist = manager.findFragmentByTag(popupTag);
        if (oldExist != null) {
            ft.remove(oldExist);
        }
        ft.add(fragment, popupTag).commitAllowingStateLoss();
    }

}
