package com.sankuai.meituan.turbogamevideo.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.turbogamevideo.network.bean.CoinTaskItem;
import com.sankuai.meituan.turbogamevideo.network.bean.TaskReward;

import java.util.ArrayList;
import java.util.List;

/**
 * The coin tasks of the reward sheet: name, detail, progress and the task's button (status 0: do it,
 * 1: take the reward); a tap on the button goes to the listener. Finished or rewarded tasks take their
 * new state through {@link RewardTaskUpdater}.
 */
public class CoinTaskAdapter extends RecyclerView.Adapter<CoinTaskAdapter.TaskHolder> implements RewardTaskUpdater {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnTaskClickListener {
        void onTaskClick(android.view.View view, int position, CoinTaskItem item);
    }

    static class TaskHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView detail;
        final TextView button;

        TaskHolder(LinearLayout row) {
            super(row);
            name = new TextView(row.getContext());
            detail = new TextView(row.getContext());
            button = new TextView(row.getContext());
            row.addView(name);
            row.addView(detail);
            row.addView(button);
        }
    }

    private final Context context;
    public final List<CoinTaskItem> taskList = new ArrayList<>();
    public OnTaskClickListener onTaskClickListener;

    public CoinTaskAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return new TaskHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull final TaskHolder holder, int position) {
        final CoinTaskItem item = taskList.get(position);
        holder.name.setText(item.getTaskName());
        holder.detail.setText(item.detail == null ? "" : item.detail + " " + item.progress + "/" + item.totalProgress);
        holder.button.setText(item.getButtonName());
        holder.button.setOnClickListener(v -> {
            if (onTaskClickListener != null) {
                onTaskClickListener.onTaskClick(v, holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    @Override
    public void updateTask(int taskId, int status, String buttonText, boolean rewarded, List rewardList) {
        for (int i = 0; i < taskList.size(); i++) {
            CoinTaskItem item = taskList.get(i);
            if (item.taskId == taskId) {
                item.status = status;
                item.buttonName = buttonText;
                if (rewarded && rewardList != null) {
                    item.rewardList = (List<TaskReward>) rewardList;
                }
                notifyItemChanged(i);
                return;
            }
        }
    }
}
