/*
 * Debug screen with switches for guard mode, the webview debug preference, preloading and forced
 * multi-process mode, plus a field that opens a typed URI inside this app. A list shows the alive
 * engines and then the running app processes, each group under a header row. The shared items list
 * is rebuilt by refreshList whenever the screen resumes, the refresh button is pressed, a process
 * changes state, or an engine is destroyed or a process killed from a row button. The adapter
 * reads that same list, and each item's type picks both the view type and the way its row is
 * filled. The process listener is added in onCreate and removed in onDestroy.
 */
package com.meituan.mmp.lib;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.mmp.lib.engine.PreloadSettings;
import com.meituan.mmp.lib.executor.MMPExecutor;
import com.meituan.mmp.lib.executor.MMPRunnable;
import com.meituan.mmp.lib.mp.MMPProcess;
import com.meituan.mmp.lib.mp.MMPProcessManager;
import com.meituan.mmp.lib.mp.ProcessStateMonitor;
import com.meituan.mmp.lib.utils.GuardSettings;
import com.meituan.mmp.lib.utils.ToastHelper;
import com.meituan.mmp.main.MMPEnvHelper;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MMPDebugActivity extends BaseActivity {
    /**
     * Written only by refreshList, which clears and rebuilds it before notifying the adapter, and
     * read by the adapter at each position.
     */
    List<ListItem>  items       = new ArrayList<>();
    DebugListAdapter adapter     = new DebugListAdapter();
    CheckBox         multiProcessBox;
    /**
     * Kept in a field so the same instance added in onCreate can be removed in onDestroy; each
     * process state change rebuilds the whole list.
     */
    ProcessStateMonitor.Listener processListener = new ProcessStateMonitor.Listener() {
        @Override
        public final void onProcessStateChanged(MMPProcess process) {
            refreshList();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hera_debugview_activity);

        ActionBar actionBar = getSupportActionBar();
        // The up arrow is handled in onOptionsItemSelected, which finishes the activity.
        actionBar.setDisplayHomeAsUpEnabled(true);

        final EditText pathText = (EditText) this.findViewById(R.id.mini_app_path_txt);

        Button submitButton = (Button)this.findViewById(R.id.enter_button);
        // The intent carries only the parsed URI as data and is limited to this app's package, so
        // only this app's activities can receive it. Any failure, such as no activity matching the
        // URI, is printed and swallowed.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse(pathText.getText().toString());
                    Intent intent = new Intent().setData(uri).setPackage(getPackageName());
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        CheckBox checkBox = (CheckBox) findViewById(R.id.cb_guard);
        // Starts from the stored guard setting, and each toggle writes straight back to it.
        checkBox.setChecked(GuardSettings.isEnabled());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GuardSettings.setEnabled(isChecked);
            }
        });

        CheckBox debugWebView = (CheckBox) findViewById(R.id.debug_webview_btn);
        debugWebView.setChecked(DebugHelper.webViewDebugEnabled);
        debugWebView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves the choice under "debug_webview" in the default preferences. The box's
                // starting state comes from DebugHelper.webViewDebugEnabled rather than from this
                // preference.
                PreferenceManager.getDefaultSharedPreferences(MMPEnvHelper.getContext()).edit()
                        .putBoolean("debug_webview", isChecked)
                        .apply();

                if (isChecked) {
                    ToastHelper.showToast("按horn配置预加载");
                } else {
                    ToastHelper.showToast("禁用预加载");
                }
            }
        });
        CheckBox preLoadCheckBox = (CheckBox) findViewById(R.id.cb_preload);
        preLoadCheckBox.setChecked(PreloadSettings.isPreloadEnabled());
        preLoadCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreloadSettings.setPreloadEnabled(isChecked);
            }
        });

        View btnRefresh = findViewById(R.id.get_process_btn);
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshList();
            }
        });

        multiProcessBox = (CheckBox) findViewById(R.id.debug_mp_btn);
        // Mode 1 forces multi-process on and mode 2 forces it off; 0 (set by the clear button)
        // follows online config. The box is checked only for 1, so both 0 and 2 show it unchecked.
        multiProcessBox.setChecked(DebugHelper.getMultiProcessMode() == 1);
        multiProcessBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DebugHelper.setMultiProcessMode(1);
                    ToastHelper.showMessage("强制开启多进程");
                } else {
                    DebugHelper.setMultiProcessMode(2);
                    ToastHelper.showMessage("强制关闭多进程");
                }
            }
        });

        findViewById(R.id.clear_multiProcess_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the box was checked, unchecking it fires the listener, which stores mode 2.
                // Setting mode 0 after that overrides it. In the opposite order, 0 would be
                // overwritten by 2.
                multiProcessBox.setChecked(false);

                DebugHelper.setMultiProcessMode(0);

                ToastHelper.showMessage("采用在线配置");
            }
        });

        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);

        // Paired with the removal in onDestroy so the activity does not keep getting callbacks
        // after it is destroyed.
        ProcessStateMonitor.addListener(processListener);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Brings the box back in line with the stored mode after the activity was stopped. If the
        // checked state changes here, the listener fires and writes mode 1 or 2.
        multiProcessBox.setChecked(DebugHelper.getMultiProcessMode() == 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list each time the screen returns to the foreground, since engines and
        // processes may have changed meanwhile.
        refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProcessStateMonitor.removeListener(processListener);
    }

    /**
     * Item order fixes the row order: the engine header, one row per alive engine, the process
     * header, then one row per running process.
     */
    final void refreshList() {
        items.clear();
        items.add(new HeaderItem("活着的引擎(不包含reload状态的引擎)"));
        items.addAll(buildAppItems());
        items.add(new HeaderItem("进程"));
        items.addAll(buildProcessItems());
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId()==android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Makes one row per engine that MMPProcessManager reports as alive, in the order it gives
     * them.
     */
    private List<AppItem> buildAppItems() {
        List<AppItem> appInfos = new ArrayList<>();
        for (MMPProcessManager.EngineInfo appState : MMPProcessManager.getInstance().getAliveEngines()) {
            appInfos.add(new AppItem(appState));
        }
        return appInfos;
    }

    /**
     * State stays null when a running process name maps to no MMPProcess, or when the state map
     * has no entry for it. Each process is still listed with its name and pid.
     */
    private List<ProcessItem> buildProcessItems() {
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = ((ActivityManager)getApplicationContext().getSystemService(ACTIVITY_SERVICE)).getRunningAppProcesses();
        Map<MMPProcess, MMPProcess.ProcessState> processStateMap = MMPProcess.checkAllProcessStates();
        List<ProcessItem> items = new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
            MMPProcess.ProcessState state = null;
            MMPProcess mmpProcess = MMPProcess.getProcessByName(process.processName);
            if (mmpProcess != null) {
                state = processStateMap.get(mmpProcess);
            }
            items.add(new ProcessItem(process.processName, process.pid, state));
        }
        return items;
    }


    /**
     * getItemType must return 0, 1 or 2, because the adapter uses it as the view type and declares
     * three view types.
     */
    static abstract class ListItem {
        abstract int getItemType();
    }

    /**
     * Only the title is set by the constructor, so a header built here has a null listener and its
     * row hides the action button.
     */
    static final class HeaderItem extends ListItem {
        String title;
        String actionText;
        View.OnClickListener clickListener;

        HeaderItem(String title) {
            this.title = title;
        }

        @Override
        final int getItemType() {
            return 0;
        }
    }

    /**
     * Wraps one engine; its appId, process, downloadOnly and keepAlive fields feed the row text.
     */
    static final class AppItem extends ListItem {
        MMPProcessManager.EngineInfo app;

        AppItem(MMPProcessManager.EngineInfo app) {
            this.app = app;
        }

        @Override
        final int getItemType() {
            return 1;
        }
    }

    /**
     * state is null for processes that are not known MMPProcess instances; the row then shows only
     * the pid.
     */
    static final class ProcessItem extends ListItem {
        String  processName;
        int     pid;
        MMPProcess.ProcessState state;

        ProcessItem(String processName, int pid, MMPProcess.ProcessState state) {
            this.processName = processName;
            this.pid = pid;
            this.state = state;
        }

        @Override
        final int getItemType() {
            return 2;
        }
    }

    /**
     * Inner class so it can read the activity's items list and call refreshList from its row
     * buttons.
     */
    final class DebugListAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int i) {
            return null;
        }

        @Override
        public final long getItemId(int i) {
            return 0;
        }

        @Override
        public final int getViewTypeCount() {
            // 0:type HeaderItem
            // 1:type AppItem
            // 2:type ProcessItem
            return 3;
        }

        /**
         * Grouping rows by type means a recycled view only ever comes from a row of the same kind.
         * That is why each case below sets only the parts its own kind uses.
         */
        @Override
        public final int getItemViewType(int position) {
            return items.get(position).getItemType();
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            // All three kinds share one layout. The holder comes from a fresh inflation, or from
            // the tag of the recycled view, which replaces the new holder.
            ViewHolder holder = new ViewHolder();
            final ListItem item = items.get(i);
            if (view == null) {
                view = LayoutInflater.from(getBaseContext()).inflate(R.layout.hera_debugview_listview_item, null);
                holder.titleView = (TextView) view.findViewById(R.id.item_title_view);
                holder.summaryView = (TextView) view.findViewById(R.id.item_summary_view);
                holder.actionButton = (Button) view.findViewById(R.id.item_button);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            switch (item.getItemType()) {
                case 0:
                    final HeaderItem headerItem = (HeaderItem) item;
                    holder.titleView.setText(headerItem.title);
                    // The action button shows only when the header has a listener; header rows
                    // never show a summary.
                    if (headerItem.clickListener != null) {
                        holder.actionButton.setOnClickListener(headerItem.clickListener);
                        holder.actionButton.setText(headerItem.actionText);
                        holder.actionButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.actionButton.setVisibility(View.GONE);
                    }
                    holder.summaryView.setVisibility(View.GONE);
                    break;
                case 1:
                    final AppItem app = (AppItem) item;
                    holder.titleView.setText(app.app.appId);
                    // The package name is stripped from the process name. With package
                    // "com.example", a process "com.example:p1" leaves ":p1" and gets the process
                    // label, while the main process named exactly "com.example" leaves "" and gets
                    // the main-process label.
                    String homeSummary = app.app.process.getProcessName().replace(getPackageName(), "");
                    if (homeSummary.isEmpty()) {
                        homeSummary = "主进程";
                    } else {
                        homeSummary = "进程 " + homeSummary;
                    }
                    if (app.app.downloadOnly) {
                        homeSummary = homeSummary + "\ndownloadOnly";
                    }
                    if (app.app.keepAlive) {
                        homeSummary = homeSummary + "\n引擎保活";
                    }
                    holder.summaryView.setText(homeSummary);
                    holder.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list is refreshed once right away and again after 1000 ms, so
                            // changes that land after the first refresh still show up.
                            MMPProcessManager.getInstance().destroyEngine(app.app.appId);
                            MMPExecutor.post(new MMPRunnable() {
                                @Override
                                public void run() {
                                    refreshList();
                                }
                            });
                            MMPExecutor.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshList();
                                }
                            }, 1000);
                        }
                    });
                    break;
                case 2:
                    final ProcessItem process = (ProcessItem) item;
                    holder.titleView.setText(process.processName);
                    // Builds text like "pid: 1234 RUNNING" (when a state is known), followed by a
                    // line for the main process and/or one for the current process.
                    StringBuilder processSummary = new StringBuilder("pid: " + process.pid);
                    if (process.state != null) {
                        processSummary.append(" ").append(process.state.name());
                    }
                    // Compares by reference against the MAIN instance that getProcessByName
                    // returns for the main process name.
                    if (MMPProcess.MAIN == MMPProcess.getProcessByName(process.processName)) {
                        processSummary.append("\n 主进程");
                    }
                    if (TextUtils.equals(MMPProcess.getCurrentProcessName(), process.processName)) {
                        processSummary.append("\n 当前进程");
                    }
                    holder.summaryView.setText(processSummary);
                    holder.actionButton.setText("杀死进程");
                    holder.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // the kill command waits for completion, so it runs off the main thread
                            MMPExecutor.worker.submit(new Runnable() {
                                @Override
                                public void run() {
                                    Runtime rt = Runtime.getRuntime();
                                    try {
                                        // Runs kill -9 on the row's pid. Only exit code 0 leads to
                                        // the toast and the two refreshes; any other code does
                                        // nothing, and exceptions are printed.
                                        Process p = rt.exec("kill -9 " + process.pid + "\n");
                                        if (p.waitFor() == 0) {
                                            ToastHelper.showToast("Process已经终止，进程id : " + process.pid);
                                            MMPExecutor.post(new MMPRunnable() {
                                                @Override
                                                public void run() {
                                                    refreshList();
                                                }
                                            });
                                            MMPExecutor.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    refreshList();
                                                }
                                            }, 1000);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                            // These refreshes are posted at once, without waiting for the worker,
                            // so they may run before the kill has finished. The worker's own
                            // refreshes after a successful kill cover that case.
                            MMPExecutor.post(new MMPRunnable() {
                                @Override
                                public void run() {
                                    refreshList();
                                }
                            });
                            MMPExecutor.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshList();
                                }
                            }, 1000);
                        }
                    });
                    break;
                default:
                    break;
            }
            return view;
        }


        /**
         * Stored as the row's tag so a recycled row reuses its three views without looking them up
         * again.
         */
        final class ViewHolder {
            TextView titleView;
            TextView summaryView;
            Button actionButton;

            private ViewHolder() {}
        }
    }
}
