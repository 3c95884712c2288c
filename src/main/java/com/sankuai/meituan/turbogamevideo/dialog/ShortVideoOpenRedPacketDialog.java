/*
 * Shows an opened red packet with a reward value, a description and one of three unit styles: the
 * text 元, a coin icon on the left, or a money icon on the right. onCreate reads back the arguments
 * set by newInstance and prepares both icons at 12dp. onCreateView binds the text, starts the
 * button's pulse animation and picks the style by showType. The accept button does not dismiss the
 * dialog itself; it passes the dialog to listener, which decides what happens next.
 */
package com.sankuai.meituan.turbogamevideo.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.turbogamevideo.utils.ViewUtils;
import com.sankuai.meituan.turbogamevideo.widget.animation.AnimationUtils;
import com.sankuai.youxuan.R;

public class ShortVideoOpenRedPacketDialog extends BaseDialog{

    /**
     * showType values; the right-icon style is 0, so a missing showType argument, which reads as
     * 0, selects it.
     */
    public static int textType = 1;
    public static int leftIconType = 2;
    public static int rightIconType = 0;

    public int showType; // 0 -> right icon， 1 -> 现金， 2 -> left icon
    public String rewardValue;
    public String bottomDesc;
    /**
     * onCreate builds both drawables from the application context whatever the showType, and at
     * most one of them is shown.
     */
    public Drawable leftIconDrawable;
    public Drawable rightIconDrawable;

    public OnRedPacketActionListener listener;

    public static ShortVideoOpenRedPacketDialog newInstance(int type, String rewardValue, String bottomDesc) {
        Bundle args = new Bundle();
        args.putString("rewardValue", rewardValue);
        args.putString("bottomDesc", bottomDesc);
        args.putInt("showType", type);

        ShortVideoOpenRedPacketDialog fragment = new ShortVideoOpenRedPacketDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        rewardValue = args.getString("rewardValue");
        bottomDesc = args.getString("bottomDesc");
        showType = args.getInt("showType");

        int size = ViewUtils.dpToPx(AppContextHolder.context, 12.0f);
        leftIconDrawable = AppContextHolder.context.getResources().getDrawable(R.drawable.short_video_small_group_coin);
        leftIconDrawable.setBounds(0, 0, size, size);

        rightIconDrawable = AppContextHolder.context.getResources().getDrawable(R.drawable.short_video_icon_money);
        rightIconDrawable.setBounds(0, 0, size, size);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.dialog_shortvideo_open_red_packet, container, false);

        ((TextView)root.findViewById(R.id.dialog_money_value)).setText(rewardValue);
        ((TextView)root.findViewById(R.id.dialog_open_packet_desc)).setText(bottomDesc);

        View acceptBtn =  root.findViewById(R.id.dialog_open_packet_accept_btn);
        AnimationUtils.pulse(acceptBtn,
                600L, null,
                1.0f, 1.1f, 1f);

        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, tapping accept has no visible effect because the dialog
                // stays open.
                if (listener != null) {
                    listener.onRedPacketAction(ShortVideoOpenRedPacketDialog.this, view);
                }
            }
        });
        // replace icon
        TextView units = (TextView)root.findViewById(R.id.dialog_money_unit);
        if (showType == textType) {
            units.setVisibility(View.VISIBLE);
            units.setText("元");
        } else {
            // INVISIBLE hides the unit for the icon styles while keeping its space in the layout.
            units.setVisibility(View.INVISIBLE);
            units.setText("");
            ImageView rightImage = (ImageView)root.findViewById(R.id.dialog_money_icon_r);
            ImageView leftImage = (ImageView)root.findViewById(R.id.dialog_money_icon_l);
            // Any showType other than 0, 1 or 2 hides the unit and leaves both images as the
            // layout defines them.
            if (showType == rightIconType) {
                leftImage.setVisibility(View.INVISIBLE);
                rightImage.setVisibility(View.VISIBLE);
                rightImage.setImageDrawable(rightIconDrawable);
            } else if (showType == leftIconType) {
                rightImage.setVisibility(View.INVISIBLE);
                leftImage.setVisibility(View.VISIBLE);
                leftImage.setImageDrawable(leftIconDrawable);
            }
        }

        return root;
    }

    /**
     * Receives the dialog as well as the tapped view, so the handler can dismiss it or read its
     * fields.
     */
    public interface OnRedPacketActionListener {
        void onRedPacketAction(ShortVideoOpenRedPacketDialog dialog, View view);
    }
}
