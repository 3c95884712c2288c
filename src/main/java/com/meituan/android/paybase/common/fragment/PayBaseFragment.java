package com.meituan.android.paybase.common.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the pay SDK's fragments.
 */
public class PayBaseFragment extends Fragment {
}
