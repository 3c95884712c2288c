/*
 * Abstract base for map screens that drives its own LifecycleRegistry, moving it to CREATED,
 * STARTED, RESUMED and back down as the Activity callbacks fire. onCreate sets up the registry,
 * turns off autofill, styles the status bar, caches the screen size and a statistics page key, and
 * then calls the subclass's parsingIntent. Each setContentView overload then calls initView unless
 * shouldAutoInvokeInitView has been cleared. Helpers cover the soft keyboard, permission checks
 * and requests (results come back through onRequestPrivacyPermissionsResult), alert dialogs, click
 * and view statistics keyed by pageInfoKey and mCid, and feature switches read through
 * ConfigManager.
 */
package com.meituan.sankuai.map.unity.lib.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.PermissionCallback;
import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.sankuai.map.unity.lib.utils.StatusBarUtils;
import com.meituan.sankuai.map.unity.lib.utils.LogUtils;
import com.sankuai.youxuan.R;

import java.util.HashMap;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity
        implements LifecycleOwner {

    /**
     * Set to this activity in onCreate; the ConfigManager-backed is* helpers pass it along, so
     * they must not run before onCreate.
     */
    public Context mContext;
    public String mCid;
    /**
     * Pixel size of the default display, read once in onCreate; both stay 0 until then.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    public String pageInfoKey;
    public String mMapSource = "";
    public Bundle savedInstanceState;
    /**
     * Extra parameters sent with every click and view event from addBackStatistics and
     * addBackDisplayStatistics; subclasses fill it.
     */
    public HashMap<String, Object> uploadParams = new HashMap<>();
    public LifecycleRegistry mLifecycleRegistry;
    /**
     * When false, the setContentView overrides skip initView; setContentViewWithDataBinding clears
     * it so initView is not called twice.
     */
    public boolean shouldAutoInvokeInitView = true;

    public PermissionCallback mPermissionCallback = new PermissionCallback() {
        @Override
        public void onResult(String permission, int result) {
            // Forwards every privacy-guard permission result to the overridable hook below.
            onRequestPrivacyPermissionsResult(permission, result);
        }
    };

    /**
     * Empty by default; subclasses override it to react to requests made through
     * requestPermission.
     */
    public void onRequestPrivacyPermissionsResult(String permission, int result) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Created first so that, from here on, getLifecycle returns this registry instead of the
        // superclass's.
        mLifecycleRegistry = new LifecycleRegistry(this);
        // the saved state is restored while the lifecycle is still INITIALIZED
        super.onCreate(savedInstanceState);
        // Marked only after super.onCreate returns; onStart, onResume, onPause, onStop and
        // onDestroy keep it in step afterwards.
        mLifecycleRegistry.markState(Lifecycle.State.CREATED);
        disableAutoFill();
        mContext = this;
        this.savedInstanceState = savedInstanceState;

        //初始化状态栏
        setTitleBarStyle(ContextCompat.getColor(mContext, R.color.transparent));

        //获取屏幕大小
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

        // One key per activity instance; the channel name set next and both statistics methods use
        // it.
        pageInfoKey = AppUtil.generatePageInfoKey(this);
        // 设置页面渠道名
        Statistics.setDefaultChannelName(pageInfoKey, "ditu");
        // Runs last, so the subclass can already rely on mContext, savedInstanceState, the screen
        // size and pageInfoKey.
        parsingIntent();
    }

    /**
     * 解析intent
     */
    public abstract void parsingIntent();


    /**
     * 设置包含DataBinding的Content
     */
    public void setContentViewWithDataBinding(@NonNull Activity activity, int contentViewLayoutResId) {
        // With the flag cleared, the setContentView override does not call initView, so the
        // explicit call below is the only one; the flag is then restored for later calls.
        shouldAutoInvokeInitView = false;
        setContentView(contentViewLayoutResId);
        // setContentView() 执行完成后调用initView
        initView(savedInstanceState);
        shouldAutoInvokeInitView = true;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // initView receives the Bundle stored in onCreate; all three overloads behave the same
        // way.
        if(shouldAutoInvokeInitView){
            // setContentView() 执行完成后调用initView
            initView(savedInstanceState);
        }

    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if(shouldAutoInvokeInitView){
            // setContentView() 执行完成后调用initView
            initView(savedInstanceState);
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if(shouldAutoInvokeInitView){
            // setContentView() 执行完成后调用initView
            initView(savedInstanceState);
        }
    }

    /**
     * 中部视图初始化
     */
    public abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * 显示键盘并获取焦点，默认延迟300ms
     */
    public void showKeyBoard(EditText editText) {
        // The default delay is 300 ms.
        showKeyBoard(editText, 300);
    }

    /**
     * 显示键盘并获取焦点
     */
    public void showKeyBoard(EditText editText, long delay) {
        // Returns at once; focus and the keyboard request run on the view's queue after the delay.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) BaseActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(editText, 1);
                }
            }
        }, delay);
    }

    public void removeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        View curView = getCurrentFocus();
        // Does nothing when no view has focus, because there is then no window token to hide the
        // keyboard from.
        if (curView != null) {
            imm.hideSoftInputFromWindow(curView.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home/up item acts as back, but the super call still runs and its result is
        // returned.
        if (item != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 判断是否有某项权限或某几项权限
     */
    public boolean checkPermission(String[] permissionStrs) {
        // Below API 23 permissions are granted at install time, so this reports them as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // All permissions must be granted; one missing gives false, and an empty array gives true.
        for (String permissionStr : permissionStrs) {
            if (ContextCompat.checkSelfPermission(this, permissionStr) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 验证所有权限是否都有权限
     */
    public boolean verifyPermissions(int[] grantResults) {
        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            // Same all-or-nothing rule over request results; an empty array counts as fully
            // granted.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 请求权限
     */
    public void requestPermission(String permission, String explain) {
        PermissionGuard permissionGuard = Privacy.createPermissionGuard();
        // Without a guard the request is silently dropped and no result callback fires.
        if (permissionGuard == null) {
            return;
        }
        // The result arrives asynchronously through mPermissionCallback, which hands it to
        // onRequestPrivacyPermissionsResult.
        permissionGuard.requestPermission(this, permission, explain, mPermissionCallback);
    }

    /**
     * AlertDialog
     */
    public void showAlertDialog(String title, String msg, String negativeTxt,
                                DialogInterface.OnClickListener negativeListener,
                                String positiveText, DialogInterface.OnClickListener positiveListener) {
        // The dialog is built and shown at once; a button given a null listener just dismisses the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(negativeTxt, negativeListener)
                .setPositiveButton(positiveText, positiveListener)
                .show();
    }

    /**
     * 点击事件打点埋点
     */
    public void addBackStatistics(String val_cid) {
        // Records a click on the "ditu" channel with the shared uploadParams; mCid stays null
        // unless a subclass sets it.
        Statistics.getChannel("ditu").writeModelClick(pageInfoKey, val_cid, uploadParams, mCid);
    }

    /**
     * 展示埋点
     */
    public void addBackDisplayStatistics(String val_cid) {
        // Same as the click event, but records a view/exposure event.
        Statistics.getChannel("ditu").writeModelView(pageInfoKey, val_cid, uploadParams, mCid);
    }

    @Override
    public Lifecycle getLifecycle() {
        // the activity's constructor asks for it before onCreate creates the page's own registry
        return mLifecycleRegistry != null ? mLifecycleRegistry : super.getLifecycle();
    }

    /**
     * 设置标题栏样式
     */
    public void setTitleBarStyle(int color) {
        // Any failure is only logged, so status bar styling can never abort onCreate.
        try {
            //透明状态栏+标题栏
            StatusBarUtils.setRootViewFitsSystemWindows(this, true);
            // Before Lollipop only the status bar colour is set, and the system UI flags below are
            // skipped.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                StatusBarUtils.setStatusBarColor(this,
                        ContextCompat.getColor(this, R.color.color_01222222));
                return;
            }
            //SYSTEM_UI_FLAG_LAYOUT_STABLE
            //这个flag的含义是，顾名思义就是让viewgroup稳定，即如果发现app中有immersive content (全面屏展示) 、SYSTEM_UI_FLAG_HIDE_NAVIGATION (隐藏 navigation bar)、
            //SYSTEM_UI_FLAG_FULLSCREEN (隐藏 status bar)的时候，viewgroup也不会随着状态栏和导航栏的显隐而跳动。如果不加这个属性做处理，
            //则会出现当隐藏状态栏的时候，原来状态栏位置处于隐藏的状态，但是状态栏底下的内容还是处于原来状态栏位置，隐藏之后，状态栏底下的内容才移动到顶部。
            //所以加上这个属性之后，即便是隐藏了状态栏，状态栏底下内容也会处于状态栏的位置。（相当于hide和show的时候都计算了状态栏的高度）。
            View view = getWindow().getDecorView();
            // Sets LAYOUT_FULLSCREEN | LAYOUT_STABLE; the check below compares against
            // LIGHT_STATUS_BAR | LAYOUT_FULLSCREEN, so the two differ.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(
                    ContextCompat.getColor(this, R.color.color_01222222));
            //SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN  根据Google文档，它的意思是布局位于状态栏下方,这样会导致activity的布局占据状态栏的空间，这样application的一部分内容就会被status bar挡住。
            // SYSTEM_UI_FLAG_FULLSCREEN和SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN这两个属性如果同时设置则可以达到沉浸到状态栏效果。
            if (view.getSystemUiVisibility() != (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) {
                // Replaces rather than adds flags: the final value is LIGHT_STATUS_BAR |
                // LAYOUT_FULLSCREEN, and LAYOUT_STABLE from the earlier call is dropped.
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
    }


    /**
     * 判断是否展示历史搜索记录
     *
     * @return true:展示历史搜索记录，false:不展示历史搜索记录
     */
    public boolean isShowHistory() {
        // Each of these switches reads the current on/off config through mContext on every call,
        // with no caching here.
        return ConfigManager.INSTANCE.getOnOffData(mContext).getShow_history_record();
    }

    /**
     * 判断是否有跨城逻辑
     *
     * @return true:支持跨城，false:不支持跨城
     */
    public boolean isCrossRoute() {
        return ConfigManager.INSTANCE.getOnOffData(mContext).getCross_town();
    }

    /**
     * 判断是否展示自己位置
     *
     * @return true:展示自己位置，false:不展示自己位置
     */
    public boolean isShowLocation() {
        return ConfigManager.INSTANCE.getOnOffData(mContext).getShow_user_loc();
    }

    /**
     * 判断是否展示选点小弹窗
     *
     * @return true:展示选点小弹窗，false:不展示选点小弹窗
     */
    public boolean isShowSelectPoint() {
        return ConfigManager.INSTANCE.getOnOffData(mContext).getShow_map_sel();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every lifecycle override marks the registry after its super call and expects onCreate to
        // have created it.
        mLifecycleRegistry.markState(Lifecycle.State.STARTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        mLifecycleRegistry.markState(Lifecycle.State.CREATED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLifecycleRegistry.markState(Lifecycle.State.DESTROYED);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing steps down from RESUMED to STARTED, and onStop steps down to CREATED, mirroring
        // the Activity's own states.
        mLifecycleRegistry.markState(Lifecycle.State.STARTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleRegistry.markState(Lifecycle.State.RESUMED);
    }

    /**
     * 关闭Android 8.0自动填充
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void disableAutoFill() {
        // Autofill settings exist only from API 26; any exception is printed and otherwise
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                getWindow().getDecorView().setImportantForAutofill(8);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getCid() {
        // May be null; nothing in this class assigns mCid.
        return mCid;
    }
}
