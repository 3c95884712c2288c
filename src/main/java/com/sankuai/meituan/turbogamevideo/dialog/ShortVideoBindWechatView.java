/*
 * Builds a full-size overlay that starts hidden and asks the user to bind a WeChat account.
 * Tapping anywhere outside the inner container hides the overlay, and the inner container swallows
 * its own taps. The button copies a configured account to the clipboard, raises the static
 * ShortVideoSignDialog.pendingWechatBind flag, hides the overlay and logs a click event. Showing
 * the overlay again is left to whoever holds the view, through setVisibility.
 */
package com.sankuai.meituan.turbogamevideo.dialog;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sankuai.meituan.turbogamevideo.utils.ClipboardUtils;
import com.sankuai.meituan.turbogamevideo.utils.ConfigUtils;
import com.sankuai.meituan.turbogamevideo.utils.EventTracker;
import com.sankuai.youxuan.R;

import java.util.HashMap;
import java.util.Map;

public class ShortVideoBindWechatView extends FrameLayout{
    public ShortVideoBindWechatView(@NonNull Context context) {
        super(context);
        setupView(context);
    }

    public ShortVideoBindWechatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public ShortVideoBindWechatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    /**
     * Final because every constructor calls it, and an override would run before the subclass's
     * fields are initialized.
     */
    public final void setupView(Context context){
        // Because this is passed as the root, inflate attaches the layout to this FrameLayout and
        // returns this same view, so the listener below covers the whole overlay.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shortvideo_sign_wechat_bind, this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShortVideoBindWechatView.this.setVisibility(View.INVISIBLE);
            }
        });

        view.findViewById(R.id.short_video_sign_wechat_bind_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // consume clicks so they don't reach the outer view and hide it
            }
        });

        view.findViewById(R.id.short_video_sign_wechat_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cs = ConfigUtils.getWechatAccount();
                // When no account is configured, nothing is copied, the overlay stays up and no
                // event is logged.
                if (TextUtils.isEmpty(cs)) {
                    return;
                }
                ClipboardUtils.copy(getContext(), cs);
                ShortVideoSignDialog.pendingWechatBind = true;
                ShortVideoBindWechatView.this.setVisibility(View.INVISIBLE);
                Map<String, String> params = new HashMap<>();
                params.put("click_status", "1");
                EventTracker.track("b_game_3s5sye7e_mc", null, params);
            }
        });

        setVisibility(View.INVISIBLE);
    }
}
