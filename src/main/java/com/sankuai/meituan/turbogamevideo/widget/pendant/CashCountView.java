/*
 * A pendant panel that inflates its own layout into itself, exposes title and summary text views
 * for callers to fill, and starts hidden; tapping its close control hides it again.
 */
package com.sankuai.meituan.turbogamevideo.widget.pendant;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

public class CashCountView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleView;
    public TextView summaryView;

    public CashCountView(Context context) {
        this(context, null);
    }

    public CashCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CashCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's children directly here, so the
        // findViewById lookups below resolve inside this panel.
        LayoutInflater.from(context).inflate(R.layout.short_video_pendant_cash_count_view, this);
        titleView = (TextView) findViewById(R.id.short_video_get_cash_title);
        summaryView = (TextView) findViewById(R.id.short_video_get_cash_summary);
        findViewById(R.id.short_video_get_cash_close).setOnClickListener(v -> this.setVisibility(GONE));
        // Hidden from construction on, so callers must set it VISIBLE themselves to show it.
        setVisibility(GONE);
    }
}
