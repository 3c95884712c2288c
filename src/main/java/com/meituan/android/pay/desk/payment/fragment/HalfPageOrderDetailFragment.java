package com.meituan.android.pay.desk.payment.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.android.pay.desk.component.bean.precomponent.MTHalfPageOrderInfo;
import com.meituan.android.pay.desk.component.bean.precomponent.MTHalfPageOrderInfoBlock;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.utils.FragmentUtils;
import com.meituan.android.paycommon.lib.widgets.NavigationBar;

/**
 * The order's details over the half page: one row per block of the order.
 */
public class HalfPageOrderDetailFragment extends PayBaseFragment {

    public MTHalfPageOrderInfo orderInfo;

    public static HalfPageOrderDetailFragment newInstance(MTHalfPageOrderInfo orderInfo) {
        HalfPageOrderDetailFragment fragment = new HalfPageOrderDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("order_info", orderInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        orderInfo = (MTHalfPageOrderInfo) getArguments().getSerializable("order_info");
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);
        NavigationBar.NavigationCallback back = new NavigationBar.NavigationCallback() {
            @Override
            public void onBackClick(View view) {
                FragmentUtils.popBackStack(getActivity());
            }
        };
        new NavigationBar.Builder(getContext()).setTitle("订单详情").setActionVisibility(View.GONE).attachTo(root).setOnBackClickListener(back).build();
        if (orderInfo != null && orderInfo.getOrderInfoBlocks() != null) {
            for (MTHalfPageOrderInfoBlock block : orderInfo.getOrderInfoBlocks()) {
                TextView row = new TextView(getContext());
                row.setText(block.getTitle() + "  " + block.getContent());
                root.addView(row);
            }
        }
        return root;
    }

    @Override
    public boolean onBackPressed() {
        FragmentUtils.popBackStack(getActivity());
        return true;
    }
}
