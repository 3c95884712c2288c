/*
 * Shows a RealNameDialog built from a RealNameGuide and a string map that travel in the fragment's
 * arguments. newInstance stores both in a Bundle, onCreate reads them back, and onAttach takes the
 * submit listener from the host activity, so these fields are filled for createDialog to pass into
 * the dialog. If the arguments are missing, guide and params stay null and are passed on as null.
 * A cancel ends the payment through PayActivity.cancelPay with a fixed code.
 */
package com.meituan.android.pay.dialogfragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.hellodialog.RealNameDialog;
import com.meituan.android.pay.model.bean.RealNameGuide;
import com.meituan.android.paybase.common.fragment.MTPayBaseDialogFragment;
import com.meituan.android.paybase.dialog.BaseDialog;
import com.sankuai.youxuan.R;

import java.util.HashMap;

public class CertificateDialogFragment extends MTPayBaseDialogFragment {

    private RealNameGuide guide;
    private HashMap<String,String> params;

    @Override
    public final String getFragmentName() {
        return "CertificateDialogFragment";
    }

    @Override
    public final BaseDialog createDialog(Bundle savedInstanceState) {
        setDialogCancelable(false);
        return new RealNameDialog(getActivity(),listener,guide,params);
    }

    private RealNameDialog.SubmitButtonListener listener;

    /**
     * Creating through this factory matters: the arguments Bundle is kept across fragment
     * recreation, while the fields are filled only from it in onCreate, under the same two keys
     * used here.
     */
    public static CertificateDialogFragment newInstance(RealNameGuide guide, HashMap<String,String> params) {
        CertificateDialogFragment certificateDialogFragment = new CertificateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("realNameGuide",guide);
        bundle.putSerializable("param",params);
        certificateDialogFragment.setArguments(bundle);
        return certificateDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            guide = (RealNameGuide) getArguments().getSerializable("realNameGuide");
            params = (HashMap<String,String>) getArguments().getSerializable("param");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast when the host activity does not implement the listener, since the dialog is
        // handed this listener and no fallback exists.
        if (getActivity() instanceof RealNameDialog.SubmitButtonListener) {
            listener = (RealNameDialog.SubmitButtonListener) getActivity();
        } else {
            throw new IllegalStateException("activity must implement OnClickSubmitButtonListener");
        }
    }

    @Override
    public void onDetach() {
        // Dropped so the fragment stops referring to the activity once detached.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        PayActivity.cancelPay(getContext(),getString(R.string.mpay__cancel_msg3),-11013);
    }
}
