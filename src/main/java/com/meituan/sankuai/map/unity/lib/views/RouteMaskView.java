/*
 * Overlay built from the routing mask layout that shows a tip line, plus a modify text, a scan
 * icon and an inner CustomLayout. All of these are looked up once after inflation. The two tip
 * text views take every touch event without acting on it. appendTip grows the content text tip by
 * tip, starting with a hint string.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

public class RouteMaskView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView modifyTextView;
    public TextView contentTextView;
    public View scanIcon;
    public CustomLayout maskLayout;

    public RouteMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the layout's children directly to it, so
        // the findViewById calls that follow can see them.
        inflate(context, R.layout.layout_routing_mask, this);
        maskLayout = findViewById(R.id.layout_route_mask);
        modifyTextView = findViewById(R.id.route_mask_tip_modify_text);
        contentTextView = findViewById(R.id.route_mask_tip_content_text);
        scanIcon = findViewById(R.id.iv_scan);

        // Returning true consumes each touch, so the text view's own touch handling never runs and
        // the event is reported as handled.
        modifyTextView.setOnTouchListener(new OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        contentTextView.setOnTouchListener(new OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Does nothing if the tip is null. The first tip goes after the hint string; later tips are
     * joined with "-". Tips A then B give the hint followed by A-B.
     */
    public final void appendTip(String tip) {
        if (PatchProxy.isSupport(new Object[]{tip}, this, changeQuickRedirect, false, "9e369c14b3c04e1667afa19d828e4ce9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tip}, this, changeQuickRedirect, false, "9e369c14b3c04e1667afa19d828e4ce9");
            return;
        }
        if (null != contentTextView && null != tip) {
            StringBuilder builder = new StringBuilder();
            // Empty text is treated as having no tips yet, so the hint is written only once.
            if (TextUtils.isEmpty(contentTextView.getText().toString())) {
                final String substring = getResources().getString(R.string.mask_tip_modify_content_hint);
                builder.append(substring).append(contentTextView.getText().toString()).append(tip);
            } else {
                builder.append(contentTextView.getText().toString()).append("-").append(tip);
            }
            contentTextView.setText(builder.toString());
        }
    }
}
