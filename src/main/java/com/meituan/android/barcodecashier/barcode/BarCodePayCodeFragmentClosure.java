/*
 * Click listener that, on a tap, asks the BarCodeActivity belonging to the held fragment to start
 * card binding; it keeps no other state.
 */
package com.meituan.android.barcodecashier.barcode;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public final class BarCodePayCodeFragmentClosure implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BarCodePayCodeFragment fragment;

  public BarCodePayCodeFragmentClosure(BarCodePayCodeFragment fragment2) {
    this.fragment = fragment2;
  }

  @Override
  public final void onClick(View v) {
    BarCodePayCodeFragment.getBarCodeActivity(this.fragment).openBindCard();
  }
}
