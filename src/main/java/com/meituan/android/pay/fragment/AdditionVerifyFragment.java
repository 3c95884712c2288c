package com.meituan.android.pay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.desk.component.bean.standardcomponent.OtherVerifyType;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.utils.FragmentUtils;
import com.meituan.android.paycommon.lib.widgets.NavigationBar;

import java.util.HashMap;

/**
 * The page of another verify type offered after a wrong password, for the payment under way.
 */
public class AdditionVerifyFragment extends PayBaseFragment {

    public static void show(FragmentActivity activity, OtherVerifyType verifyType, MTPayment payment,
                            HashMap tracker, Object extra, HashMap<String, String> extraParams) {
        AdditionVerifyFragment fragment = new AdditionVerifyFragment();
        Bundle args = new Bundle();
        args.putSerializable("other_verify_type", verifyType);
        args.putSerializable("payment", payment);
        fragment.setArguments(args);
        FragmentUtils.show(activity, fragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setClickable(true);
        NavigationBar.NavigationCallback back = new NavigationBar.NavigationCallback() {
            @Override
            public void onBackClick(View view) {
                onBackPressed();
            }
        };
        new NavigationBar.Builder(getContext()).setTitle("其他验证方式").setActionVisibility(View.GONE).attachTo(root).setOnBackClickListener(back).build();
        MTPayment payment = (MTPayment) getArguments().getSerializable("payment");
        TextView paymentView = new TextView(getContext());
        paymentView.setText(payment == null ? "" : payment.getName());
        root.addView(paymentView);
        return root;
    }

    @Override
    public boolean onBackPressed() {
        FragmentUtils.popBackStack(getActivity());
        return true;
    }
}
