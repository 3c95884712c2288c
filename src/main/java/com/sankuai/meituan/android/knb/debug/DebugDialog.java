/*
 * A web-page debug panel. It shows the user agent and has rows for the URL dialog, a refresh
 * action, the cookie list, a vConsole switch, JS-injection switches, an AppMock switch,
 * offline-cache info and hiding the panel. Refresh and hide forward to listeners set through
 * setters. The URL and cookie rows read mUrl. These fields are read when the row is clicked, so
 * the setters only need to run before the relevant click. Switches write their state to the
 * JsInjector and AppMockManager singletons. Where a change needs the page reloaded, the switch
 * triggers the refresh row.
 */
package com.sankuai.meituan.android.knb.debug;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.titans.offline.OfflineDebugInfo;
import com.dianping.titansadapter.TitansWebManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBConfigEntity;
import com.sankuai.meituan.android.knb.proxy.AppMockManager;
import com.sankuai.meituan.android.knb.util.JsInjector;
import com.sankuai.meituan.android.knb.util.UIUtil;
import com.sankuai.titans.adapter.base.observers.DebugSwitch;
import com.sankuai.titans.base.debug.DebugUrlDialog;
import com.sankuai.youxuan.R;

import java.util.List;

public class DebugDialog extends DebugBaseDialog {


    public static ChangeQuickRedirect changeQuickRedirect;
    public View.OnClickListener mRefreshListener;
    public View.OnClickListener mHideTxtListener;
    public String mUrl;
    public ViewGroup mInjectChildLayout;
    public TextView mRefreshTxt;

    public DebugDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knb_view_debug_dialog);
        TextView uaTxt = (TextView) findViewById(R.id.txt_ua);
        uaTxt.setText(TitansWebManager.ua());

        TextView urlTxt = (TextView) findViewById(R.id.txt_url);
        urlTxt.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // This panel is dismissed before the URL dialog opens, so the new dialog replaces
                // it. The cookie row below does not dismiss, so the cookie dialog opens on top of
                // this panel.
                dismiss();
                DebugUrlDialog dialog = new DebugUrlDialog(getContext());
                dialog.setUrl(mUrl).show();
            }
        });


        mRefreshTxt = (TextView) findViewById(R.id.txt_refresh);
        mRefreshTxt.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // With no refresh listener set, tapping refresh does nothing. The switches that
                // call performClick on this row then only save their state.
                if (mRefreshListener != null) {
                    mRefreshListener.onClick(v);
                }
            }
        });

        TextView cookieTxt = (TextView) findViewById(R.id.txt_cookie);
        cookieTxt.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                DebugCookieDialog dialog = new DebugCookieDialog(getContext());
                dialog.setUrl(mUrl).show();
            }
        });

        final DebugSwitch vConsoleSwitch = (DebugSwitch) findViewById(R.id.layout_vconsole);
        vConsoleSwitch.setTitle("开启VConsole");
        vConsoleSwitch.changeSwitch(JsInjector.getInstance().enableVConsole());
        vConsoleSwitch.setSwitchListener(new DebugSwitch.OnSwitchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSwitch(boolean on) {
                JsInjector.getInstance().setVConsoleable(on);
                // performClick runs the refresh row's listener above, which forwards to
                // mRefreshListener, so the page reloads with the new vConsole setting.
                mRefreshTxt.performClick();
            }
        });

        final DebugSwitch injectSwitch = (DebugSwitch) findViewById(R.id.layout_inject);
        mInjectChildLayout = (ViewGroup) findViewById(R.id.layout_inject_child);
        injectSwitch.setTitle("JS注入调试");
        injectSwitch.changeSwitch(JsInjector.getInstance().enableJsInject());
        injectSwitch.setSwitchListener(new DebugSwitch.OnSwitchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSwitch(boolean on) {
                JsInjector.getInstance().setJsInjectable(on);
                // The master inject switch does not refresh the page. It only shows or hides the
                // per-script switches, and those trigger the refresh.
                buildInjectChild(on);
            }
        });

        // Builds or hides the child switches once at creation so they match the stored state
        // before any toggle.
        buildInjectChild(JsInjector.getInstance().enableJsInject());

        final DebugSwitch appMockSwitch = (DebugSwitch) findViewById(R.id.layout_app_mock);
        appMockSwitch.setTitle("AppMock调试");
        appMockSwitch.changeSwitch(AppMockManager.getInstance().enable());
        appMockSwitch.setSwitchListener(new DebugSwitch.OnSwitchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSwitch(boolean on) {
                AppMockManager.getInstance().setEnable(on);
            }
        });

        final TextView offlineTxt = (TextView) findViewById(R.id.txt_offline);
        offlineTxt.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // With no offline list for the page, a toast is shown and the panel stays open.
                if (OfflineDebugInfo.pageOfflineList == null || OfflineDebugInfo.pageOfflineList.size() == 0) {
                    UIUtil.showShortToast(offlineTxt, "该页面未使用离线化");
                } else {
                    dismiss();
                    OfflineDebugDialog dialog = new OfflineDebugDialog(getContext());
                    dialog.setOfflineInfo(OfflineDebugInfo.pageOfflineList).show();
                }
            }
        });

        TextView offlineGlobalTxt = (TextView) findViewById(R.id.txt_offline_global);
        offlineGlobalTxt.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                dismiss();
                OfflineGlobalDialog dialog = new OfflineGlobalDialog(getContext());
                dialog.show();
            }
        });

        TextView hideTxt = (TextView) findViewById(R.id.txt_hide_debug);
        hideTxt.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // The panel is dismissed only when a hide listener exists; otherwise tapping the
                // row does nothing.
                if (mHideTxtListener != null) {
                    dismiss();
                    mHideTxtListener.onClick(v);
                }
            }
        });
    }

    public void setRefreshListener(View.OnClickListener listener) {
        mRefreshListener = listener;
    }

    public void setHideTxtListener(View.OnClickListener listener) {
        mHideTxtListener = listener;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    private void buildInjectChild(boolean isOn) {
        if (PatchProxy.isSupport(new Object[]{isOn ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "52420d5abf660b4745232ddcf02a8cc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isOn ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "52420d5abf660b4745232ddcf02a8cc3");
            return;
        }
        // Visibility follows isOn on every call, even when the children already exist.
        mInjectChildLayout.setVisibility(isOn ? View.VISIBLE : View.GONE);
        // getDebugList must not return null, because isEmpty is called on the result.
        List<KNBConfigEntity.DebugJsInject> injectList = JsInjector.getInstance().getDebugList();
        // Children are built only once: when the switch is on, the container is empty and the list
        // has entries. Later toggles only show or hide those views, so a debug list that changes
        // afterwards is not reflected.
        if (isOn && mInjectChildLayout.getChildCount() == 0 && !injectList.isEmpty()) {
            for (final KNBConfigEntity.DebugJsInject inject : injectList) {
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // These margins are raw pixels, not density-scaled values.
                params.topMargin = 10;
                params.bottomMargin = 10;
                DebugSwitch switchView = new DebugSwitch(getContext());
                switchView.setLayoutParams(params);
                switchView.setTitle(inject.label);
                // Each child switch starts from the inject state stored for its labelId.
                switchView.changeSwitch(JsInjector.getInstance().enableInject(inject.labelId));
                switchView.setSwitchListener(new DebugSwitch.OnSwitchListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSwitch(boolean on) {
                        // On adds the labelId to the injected set and off removes it. Either way
                        // the refresh row is clicked, so the page reloads with the new scripts.
                        if (on) {
                            JsInjector.getInstance().addInjectId(inject.labelId);
                        } else {
                            JsInjector.getInstance().removeInjectId(inject.labelId);
                        }
                        mRefreshTxt.performClick();
                    }
                });
                mInjectChildLayout.addView(switchView);
            }
        }
    }
}
