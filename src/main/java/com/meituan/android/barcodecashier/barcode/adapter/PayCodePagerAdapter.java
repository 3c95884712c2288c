package com.meituan.android.barcodecashier.barcode.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.android.barcodecashier.barcode.BarCodeActivity;
import com.meituan.android.barcodecashier.barcode.BarCodePayCodeFragment;
import com.meituan.android.barcodecashier.barcode.entity.PayInfo;

import java.util.ArrayList;

/**
 * One pay code page per pay type, titled with its name; the page shown is held in {@link #fragmentHolder}.
 */
public class PayCodePagerAdapter extends FragmentPagerAdapter {

    /** The page now shown. */
    public static class FragmentHolder {
        public Fragment currentFragment;
    }

    public final FragmentHolder fragmentHolder = new FragmentHolder();
    private final ArrayList<PayInfo> payInfos;

    public PayCodePagerAdapter(FragmentManager fragmentManager, BarCodeActivity activity, ArrayList<PayInfo> payInfos) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.payInfos = payInfos;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return BarCodePayCodeFragment.newInstance(payInfos.get(position).getName());
    }

    @Override
    public int getCount() {
        return payInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return payInfos.get(position).getName();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        fragmentHolder.currentFragment = (Fragment) object;
    }
}
