package com.meituan.android.paycommon.lib.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sankuai.youxuan.R;

/**
 * The pay screen's pages: fragments in its content, the later ones over the earlier.
 */
public class FragmentUtils {

    private static boolean usable(FragmentActivity activity) {
        return activity != null && !activity.isFinishing() && !activity.getSupportFragmentManager().isDestroyed();
    }

    /** Puts the page over the others, for good. */
    public static void add(FragmentActivity activity, Fragment fragment, String tag) {
        if (usable(activity)) {
            activity.getSupportFragmentManager().beginTransaction().add(R.id.content, fragment, tag).commitAllowingStateLoss();
        }
    }

    public static void addFragment(FragmentActivity activity, Fragment fragment, String tag) {
        add(activity, fragment, tag);
    }

    public static void addFragment(FragmentActivity activity, Fragment fragment) {
        add(activity, fragment, null);
    }

    /** Puts the page over the others until the back stack is popped. */
    public static void show(FragmentActivity activity, Fragment fragment) {
        if (usable(activity)) {
            activity.getSupportFragmentManager().beginTransaction().add(R.id.content, fragment)
                    .addToBackStack(null).commitAllowingStateLoss();
        }
    }

    public static void hide(FragmentActivity activity, Fragment fragment) {
        if (usable(activity) && fragment != null) {
            activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    public static void hideFragment(FragmentActivity activity, Fragment fragment) {
        hide(activity, fragment);
    }

    public static void showFragment(FragmentActivity activity, Fragment fragment) {
        if (usable(activity) && fragment != null) {
            activity.getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    public static void popBackStack(FragmentActivity activity) {
        if (usable(activity)) {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    public static void popBack(FragmentActivity activity) {
        popBackStack(activity);
    }

    public static void popAll(FragmentActivity activity) {
        if (usable(activity)) {
            activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public static void removeFragment(FragmentActivity activity, Fragment fragment) {
        if (usable(activity) && fragment != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public static void removeCurrentFragment(FragmentActivity activity) {
        if (usable(activity)) {
            removeFragment(activity, activity.getSupportFragmentManager().findFragmentById(R.id.content));
        }
    }

    public static void removeAllFragments(FragmentActivity activity) {
        if (usable(activity)) {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                removeFragment(activity, fragment);
            }
        }
    }

    public static void clearFragments(FragmentActivity activity) {
        removeAllFragments(activity);
    }
}
