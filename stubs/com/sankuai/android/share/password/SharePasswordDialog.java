// Stand-in for the share SDK's password dialog (Meituan's share kit): a plain dialog with the builder's title,
// description, icon and colours, and the password found.
package com.sankuai.android.share.password;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SharePasswordDialog extends Dialog {
    private final TextView password;

    private SharePasswordDialog(Builder builder) {
        super(builder.context);
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackground(builder.background);
        TextView title = new TextView(builder.context);
        title.setText(builder.title);
        title.setCompoundDrawablesWithIntrinsicBounds(builder.icon, null, null, null);
        TextView description = new TextView(builder.context);
        description.setText(builder.description);
        password = new TextView(builder.context);
        for (TextView view : new TextView[]{title, description, password}) {
            view.setTextColor(Color.parseColor(builder.textColor));
            content.addView(view);
        }
        setContentView(content);
    }

    public void show(String text) {
        password.setText(text);
        show();
    }

    public static class Builder {
        final Context context;
        public String title;
        public String description;
        public Drawable icon;
        public Drawable background;
        public String textColor = "#000000";

        public Builder(Context context) {
            this.context = context;
        }

        public SharePasswordDialog build() {
            return new SharePasswordDialog(this);
        }
    }
}
