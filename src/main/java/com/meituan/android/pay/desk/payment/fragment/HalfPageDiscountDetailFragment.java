package com.meituan.android.pay.desk.payment.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.android.pay.common.promotion.bean.PayLabel;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.utils.FragmentUtils;
import com.meituan.android.paycommon.lib.widgets.NavigationBar;

import java.util.ArrayList;

/**
 * The discounts of the payment over the half page; leaving it tells the home to show the discount again.
 */
public class HalfPageDiscountDetailFragment extends PayBaseFragment {

    public interface OnDiscountChangeListener {
        void onDiscountChanged();
    }

    public OnDiscountChangeListener listener;

    public static HalfPageDiscountDetailFragment newInstance(ArrayList<PayLabel> discounts) {
        HalfPageDiscountDetailFragment fragment = new HalfPageDiscountDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("discounts", discounts);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);
        NavigationBar.NavigationCallback back = new NavigationBar.NavigationCallback() {
            @Override
            public void onBackClick(View view) {
                onBackPressed();
            }
        };
        new NavigationBar.Builder(getContext()).setTitle("优惠详情").setActionVisibility(View.GONE).attachTo(root).setOnBackClickListener(back).build();
        ArrayList<PayLabel> discounts = (ArrayList<PayLabel>) getArguments().getSerializable("discounts");
        if (discounts != null) {
            for (PayLabel label : discounts) {
                TextView row = new TextView(getContext());
                row.setText(label.getContent());
                root.addView(row);
            }
        }
        return root;
    }

    @Override
    public boolean onBackPressed() {
        FragmentUtils.popBackStack(getActivity());
        if (listener != null) {
            listener.onDiscountChanged();
        }
        return true;
    }
}
