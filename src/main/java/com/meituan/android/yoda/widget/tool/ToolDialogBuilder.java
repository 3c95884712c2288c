package com.meituan.android.yoda.widget.tool;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

/**
 * The parts of a Yoda option dialog: a vertical content layout (title, options, buttons) that the
 * page fills, set into an alert dialog.
 */
public class ToolDialogBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static int padding = 36;
    public static int titleColor = Color.parseColor("#333333");

    public final Context context;
    public final LinearLayout contentLayout;
    public final AlertDialog.Builder alertBuilder;
    public TextView titleView;

    private ToolDialogBuilder(Context context) {
        this.context = context;
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        alertBuilder = new AlertDialog.Builder(context, R.style.YodaAlertDialogStyle);
    }

    public static ToolDialogBuilder with(Context context) {
        return new ToolDialogBuilder(context);
    }

    /** One row per option; a click tells {@code listener} the option's place. */
    public static class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context context;
        private final String[] items;
        private final DialogInterface.OnClickListener listener;

        public ItemAdapter(Context context, String[] items, DialogInterface.OnClickListener listener) {
            this.context = context;
            this.items = items;
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(context);
            view.setPadding(padding, padding / 2, padding, padding / 2);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items[position]);
            holder.itemView.setOnClickListener(v -> listener.onClick(null, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.length;
        }
    }
}
