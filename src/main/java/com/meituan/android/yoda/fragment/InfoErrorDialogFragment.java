/*
 * Shows a dialog with a message and two buttons, whose texts come from fragment arguments and
 * whose click handlers are held in public fields. newInstance stores the three strings in a Bundle
 * under "main_content", "left_content" and "right_content" and assigns the listeners directly.
 * onViewCreated reads the strings back through getArgumentString and binds the texts and listeners
 * to the inflated layout. Because the listeners live outside the Bundle, onCreate closes an
 * instance the system restores without them.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

public class InfoErrorDialogFragment extends DialogFragment {

    /**
     * Static patch hook shared by every instance; newInstance and getArgumentString hand it to
     * PatchProxy before running their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public View.OnClickListener leftClickListener;
    public View.OnClickListener rightClickListener;

    public static InfoErrorDialogFragment newInstance(String mainContent, String leftBtnStr,
                                                      View.OnClickListener leftClickListener,
                                                      String rightBtnStr,
                                                      View.OnClickListener rightClickListener) {
        // When PatchProxy reports a patch for this static method (null receiver, static flag
        // true), the patched result is returned and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{mainContent, leftBtnStr, leftClickListener, rightBtnStr,
                rightClickListener}, null, changeQuickRedirect, true, "5a39e40c11cdff5f7c0bccd344352079", 4611686018427387904L)) {
            return (InfoErrorDialogFragment) PatchProxy.accessDispatch(new Object[]{mainContent, leftBtnStr, leftClickListener, rightBtnStr,
                    rightClickListener}, null, changeQuickRedirect, true, "5a39e40c11cdff5f7c0bccd344352079");
        }
        InfoErrorDialogFragment dialogFragment = new InfoErrorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("main_content", mainContent);
        bundle.putString("left_content", leftBtnStr);
        bundle.putString("right_content", rightBtnStr);
        // A Bundle holds storable values such as strings, so the listeners go into fields instead
        // and are null after the system recreates the fragment.
        dialogFragment.leftClickListener = leftClickListener;
        dialogFragment.rightClickListener = rightClickListener;
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before the dialog and its view are created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.YodaAlertDialogStyle);
        // restored by the system without its page's listeners: the page loads again and shows a new one if it must
        if (savedInstanceState != null && leftClickListener == null && rightClickListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_infoerrordialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.yoda_infoerror_content)).setText(getArgumentString("main_content"));
        Button leftBtn = (Button) view.findViewById(R.id.yoda_infoerror_button_left);
        leftBtn.setText(getArgumentString("left_content"));
        // Without a listener the button shows its text but nothing is bound to its clicks here.
        if (leftClickListener != null) {
            leftBtn.setOnClickListener(leftClickListener);
        }

        Button rightBtn = (Button) view.findViewById(R.id.yoda_infoerror_button_right);
        rightBtn.setText(getArgumentString("right_content"));
        if (rightClickListener != null) {
            rightBtn.setOnClickListener(rightClickListener);
        }
    }

    /**
     * Never returns null: missing arguments or a missing key give an empty string.
     */
    private String getArgumentString(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "782e892f48baf0ac3418754145d43721", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "782e892f48baf0ac3418754145d43721");
        }
        String str = null;
        if (getArguments() != null) {
            str = getArguments().getString(key);
        }
        // For example, newInstance("msg", null, l, "OK", r) stores null under "left_content", so
        // the left button shows "".
        if (str == null) {
            str = "";
        }
        return str;
    }

}
