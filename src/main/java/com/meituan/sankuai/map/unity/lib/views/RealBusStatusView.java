/*
 * Inflates unit_real_bus_status into this frame and keeps references to its children, with no
 * logic of its own.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

public class RealBusStatusView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView etaIcon;
    public View etaLine;
    public TextView etaStatusView;
    public TextView etaBusView;

    /**
     * Two alternative containers in the layout; this class sets neither's visibility, so switching
     * between them is up to the caller.
     */
    public LinearLayout normalLayout;
    public LinearLayout unnormalLayout;

    public TextView invalidTrafficView;

    /**
     * Looks each child up once after inflation and exposes it as a public field; callers change
     * the display by editing these views directly, and a field is null if the layout lacks that
     * id.
     */
    public RealBusStatusView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.unit_real_bus_status, this);

        etaBusView = (TextView) findViewById(R.id.transit_eta_bus);
        etaStatusView = (TextView) findViewById(R.id.transit_eta_status);
        etaIcon = (ImageView) findViewById(R.id.transit_eta_icon);
        etaLine = findViewById(R.id.transit_eta_line);
        normalLayout = (LinearLayout) findViewById(R.id.ll_real_bus_normal);
        unnormalLayout = (LinearLayout) findViewById(R.id.ll_real_bus_unnormal);
        invalidTrafficView = (TextView) findViewById(R.id.tv_invalid_traffic);
    }
}
