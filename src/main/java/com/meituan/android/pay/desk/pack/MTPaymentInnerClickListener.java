package com.meituan.android.pay.desk.pack;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Told of the taps inside a Meituan Pay payment row: the row, its detail, its tip, a refresh, and its switches.
 */
public interface MTPaymentInnerClickListener {

    void onItemClick(View view);

    void onDetailClick(View view);

    void onTipClick(View view);

    void onRefresh();

    void onCheckedChanged(View view, CompoundButton button, boolean checked);

    void onSubCheckedChanged(View view, CompoundButton button, boolean checked);
}
