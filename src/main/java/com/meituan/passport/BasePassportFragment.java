package com.meituan.passport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Parent of the passport's fragments: inflates {@link #getLayoutId()}, then hands the view to
 * {@link #initView} and the saved state to {@link #initData}.
 */
public abstract class BasePassportFragment extends Fragment {

    public static <T extends BasePassportFragment> T newInstance(Class<T> type) {
        try {
            return type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public abstract int getLayoutId();

    public abstract void initView(View view, Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView(view, savedInstanceState);
        initData(savedInstanceState);
    }
}
