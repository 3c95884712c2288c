/*
 * Base DialogFragment that reports its own lifecycle through a LifecycleRegistry, tracks shown
 * dialogs in a shared static list, and shows messages. Each lifecycle callback marks the matching
 * registry state and stores the latest event in currentEvent; ON_PAUSE maps back to STARTED and
 * ON_STOP back to CREATED. show records the dialog in openDialogs after a successful show.
 * dismiss, dismissAllowingStateLoss and onDestroy remove it, and dismissAll closes and clears
 * every recorded dialog. openDialogs is created lazily, so it is null until the first recorded
 * show.
 */
package com.sankuai.meituan.turbogamevideo.dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.sankuai.meituan.turbogamevideo.fragment.ShortVideoUnideepinFragment;
import com.sankuai.meituan.turbogamevideo.utils.ConfigUtils;
import com.sankuai.meituan.turbogamevideo.utils.MoneyUtils;
import com.sankuai.youxuan.R;

import java.util.ArrayList;

public class BaseDialog extends DialogFragment implements LifecycleOwner {

    /**
     * getLifecycle returns this registry, so observers see only the states marked in the callbacks
     * below.
     */
    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public Lifecycle.Event currentEvent = Lifecycle.Event.ON_CREATE;

    //记录当前已展示的弹框
    public static ArrayList<BaseDialog> openDialogs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog window is built, so the title-less style takes
        // effect.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ShortVideoAccelerateStyle);
        lifecycleRegistry.markState(Lifecycle.State.CREATED);
        currentEvent = Lifecycle.Event.ON_CREATE;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleRegistry.markState(Lifecycle.State.STARTED);
        currentEvent = Lifecycle.Event.ON_START;
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleRegistry.markState(Lifecycle.State.RESUMED);
        currentEvent = Lifecycle.Event.ON_RESUME;
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleRegistry.markState(Lifecycle.State.STARTED);
        currentEvent = Lifecycle.Event.ON_PAUSE;
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleRegistry.markState(Lifecycle.State.CREATED);
        currentEvent = Lifecycle.Event.ON_STOP;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED);
        currentEvent = Lifecycle.Event.ON_DESTROY;
        // Removing here also drops dialogs closed by the system, so dismissAll never touches
        // destroyed instances.
        if(openDialogs != null) {
            openDialogs.remove(this);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * 展示失败时改用允许状态丢失的方式提交
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The dialog shows only if it is not already added, the manager is non-null, no
            // fragment holds the same tag, and ShortVideoUnideepinFragment.fragmentVisible is
            // true. Otherwise the call does nothing and nothing is recorded.
            if(!isAdded() && manager != null && manager.findFragmentByTag(tag) == null
                    && ShortVideoUnideepinFragment.fragmentVisible) {
                super.show(manager, tag);
                if(openDialogs == null) {
                    openDialogs = new ArrayList<BaseDialog>();
                }
                openDialogs.add(this);
            }
        } catch (Exception e) {
            // If super.show throws, the dialog is added through a transaction that tolerates saved
            // state. This path does not record it in openDialogs.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
            // If super.dismiss throws, the exception is swallowed and the dialog stays in the
            // list.
            if(openDialogs != null && openDialogs.contains(this)) {
                openDialogs.remove(this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();

            if(openDialogs != null && openDialogs.contains(this)) {
                openDialogs.remove(this);
            }

        } catch (Exception e) {
        }
    }

    /**
     * 关闭所有已展示的弹框
     */
    public static void dismissAll() {
        try {
            if(openDialogs != null && openDialogs.size() > 0) {
                // The loop runs backwards because each dismissAllowingStateLoss removes its own
                // entry. With three dialogs it removes index 2, then 1, then 0, so no index shifts
                // under the loop. The size check skips an index if the list shrank by more than
                // one.
                for(int i = openDialogs.size() -1; i >= 0; i--) {
                    if (openDialogs.size() > i && openDialogs.get(i) != null) {
                        openDialogs.get(i).dismissAllowingStateLoss();
                    }
                }
                // Clears any entries still left, for example ones whose dismiss threw before
                // removal.
                if(openDialogs != null && openDialogs.size() > 0) {
                    openDialogs.clear();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 展示默认提示信息
     */
    public final void showDefaultMessage(){
        showMessage(ConfigUtils.getDefaultMessage());
    }

    /**
     * 展示提示信息
     * @param message
     */
    public final void showMessage(String message){
        // With no view yet, or with it already destroyed, the message goes through the host
        // activity instead.
        if(getView() == null) {
            MoneyUtils.showMessage(getActivity(), message);
        } else {
            MoneyUtils.showMessage(getView(), message);
        }
    }
}
